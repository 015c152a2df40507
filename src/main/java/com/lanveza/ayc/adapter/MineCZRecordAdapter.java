/*
 * Renders a list of top-up records, one row per entry, showing the amount, the formatted charge
 * time and a payment-method label chosen from payBy. Rows reuse their inflated views through a
 * holder kept in the view tag.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.CZRecordBean;
import com.lanveza.ayc.lib.utils.DateUtils;

import java.util.List;

public class MineCZRecordAdapter extends BaseAdapter {
	private List<CZRecordBean.ListBean> mList;
	private Context mContext;

	public MineCZRecordAdapter(Context context, List<CZRecordBean.ListBean> list) {
		mContext = context;
		// The list is kept by reference, so the caller's changes appear once the list view is
		// refreshed.
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows inflate the layout and find their three text views once; recycled rows take the
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_mine_czrecord_item, null);
			holder.tv_czRecord_money = (TextView) convertView
					.findViewById(R.id.tv_czRecord_money);
			holder.tv_czRecord_date = (TextView) convertView
					.findViewById(R.id.tv_czRecord_date);
			holder.tv_czRecord_type = (TextView) convertView.findViewById(R.id.tv_czRecord_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CZRecordBean.ListBean record = mList.get(position);
		holder.tv_czRecord_money.setText(record.getAmount());
		String dateStr = DateUtils.formatGMTUnixTime(Long.valueOf(record.getChargeTime()));
		holder.tv_czRecord_date.setText(dateStr);
		// Only payBy 0 and 1 set a label. Any other value leaves the text from whatever record
		// last used this recycled row.
		if (record.getPayBy() == 0){
			holder.tv_czRecord_type.setText("支付宝");
		}else if (record.getPayBy() == 1){
			holder.tv_czRecord_type.setText("微信");
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_czRecord_money, tv_czRecord_date, tv_czRecord_type;
	}
}
