/*
 * Shows a popup for the first station in the given list: its name, address, star rating, a price
 * chosen by time slot, and an icon loaded on a background thread. Tapping the body opens the
 * station detail screen. The navigation icon opens a SelectMapPopupWindow, and its buttons come
 * back to itemsOnClick. Any touch that reaches the menu's root view dismisses the popup. Only
 * element 0 of sdzList is ever read, so an empty list makes get(0) throw inside the constructor.
 */
package com.lanveza.ayc.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.SystemUtils;
import com.lanveza.ayc.map.GoMapUtil;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.aty.search.SearchCDZActivity;
import com.lanveza.ayc.utils.DataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 站点列表
 */
public class BottomMenu implements View.OnClickListener , View.OnTouchListener {

	/**
	 * Owned by this class; it is created focusable in the constructor and dismissed by onClick and
	 * onTouch.
	 */
	private PopupWindow popupWindow;
	private Activity mContext;
	private View.OnClickListener clickListener;
	private View mMenuView;
	/**
	 * Replaced on every tap of the navigation icon; itemsOnClick dismisses the latest one.
	 */
	private SelectMapPopupWindow menuWindow;
	private ArrayList<SearchDZListBean> sdzList;
	private TextView tv_search_mapdz_title;
	private TextView tv_search_mapdz_isNet;
	private TextView tv_search_mapdz_address;
	private TextView tv_search_mapdz_distance;
	private ImageView img_search_mapdz_gjz;
	private ImageView img_search_mapdz_dh;
	private CircleImageView img_mine_userImg;
	private RatingBar search_mapdz_ratingBar;
	private RelativeLayout pop;
	private TextView tv_search_price;

	/**
	 * Message code linking the icon thread to the handler.
	 */
	private static final int GETDLOGOIMG = 23;

	public BottomMenu( Activity context, View.OnClickListener clickListener,ArrayList<SearchDZListBean> sdzList) {

		LayoutInflater inflater = LayoutInflater.from(context);
		this.clickListener=clickListener;
		mContext = context;
		this.sdzList=sdzList;
		mMenuView = inflater.inflate(R.layout.layout_popwindow, null);
		popupWindow= new PopupWindow(
				mMenuView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Starts the thread before initView assigns the image view. The result still cannot land
		// early, because the handler delivers it on the constructing thread's looper after the
		// constructor returns.
		getDZLogo("http://203.0.113.10:8080/rest/user/icon/"+sdzList.get(0).getUserId());
		initView(mMenuView);
		initDatas();
		// Registered last, so touches on the root dismiss the popup while child views with their
		// own click listeners still handle their taps.
		mMenuView.setOnTouchListener(this);
	}

	/**
	 * 得到电桩logo头像
	 * @param url
	 */
	private void getDZLogo(final String url) {
		new Thread(){
			public void run() {
				try {
					OkHttpImgUtils okHttpImgUtils = new OkHttpImgUtils();
					InputStream inputStream = okHttpImgUtils.getInpuStream(url);
					// BitmapFactory returns null for undecodable data, so the icon may be cleared.
					// An IOException sends no message, and the icon stays as laid out.
					Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
					Message msg = new Message();
					msg.what = GETDLOGOIMG;
					msg.obj = mBitmap;
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	private void initDatas() {
		//获取时间判断峰平谷
		int currentTimes = DataUtils.getTime();
		// For slots 1 to 4 one of four price getters fills the label; any other value from
		// DataUtils.getTime leaves the price text untouched.
		if (currentTimes==1){
			tv_search_price.setText("￥"+sdzList.get(0).getJian()+"/kwh");
		}else if (currentTimes==2){
			tv_search_price.setText("￥"+sdzList.get(0).getFeng()+"/kwh");
		}else if (currentTimes==3){
			tv_search_price.setText("￥"+sdzList.get(0).getPing()+"/kwh");
		}else if (currentTimes==4){
			tv_search_price.setText("￥"+sdzList.get(0).getGu()+"/kwh");
		}
		tv_search_mapdz_title.setText(sdzList.get(0).getName());
		tv_search_mapdz_address.setText(sdzList.get(0).getAddress());
		search_mapdz_ratingBar.setRating(Float.valueOf(sdzList.get(0).getStar()));
	}

	private void initView(View mMenuView) {
		pop = (RelativeLayout) mMenuView.findViewById(R.id.pop);
		tv_search_mapdz_title = (TextView) mMenuView.findViewById(R.id.tv_search_mapdz_title);
		tv_search_mapdz_isNet = (TextView) mMenuView.findViewById(R.id.tv_search_mapdz_isNet);
		tv_search_mapdz_address = (TextView) mMenuView.findViewById(R.id.tv_search_mapdz_address);
		tv_search_mapdz_distance = (TextView) mMenuView.findViewById(R.id.tv_search_mapdz_distance);
		tv_search_price = (TextView) mMenuView.findViewById(R.id.tv_search_price);
		search_mapdz_ratingBar = (RatingBar) mMenuView.findViewById(R.id.search_mapdz_ratingBar);
		img_search_mapdz_gjz = (ImageView) mMenuView.findViewById(R.id.img_search_gjz);
		img_search_mapdz_dh = (ImageView) mMenuView.findViewById(R.id.img_search_dh);
		img_mine_userImg = (CircleImageView) mMenuView.findViewById(R.id.img_mine_userImg);

		// 打开站点详情
		pop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the whole first station under "result" so the detail screen receives the
				// same entry shown here.
				Intent intent = new Intent(mContext, SearchCDZActivity.class);
				intent.putExtra("result", sdzList.get(0));
				mContext.startActivity(intent);
			}
		});

		img_search_mapdz_gjz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});
		
		/**
		 * 导航 百度 高德
		 */
		img_search_mapdz_dh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks whether each of two map app packages is installed; the results decide
				// which buttons the chooser shows.
				boolean isBaiduMap = SystemUtils.isAvilible(mContext, "com.baidu.BaiduMap");
				boolean isGaodeMap = SystemUtils.isAvilible(mContext, "com.autonavi.minimap");
				
				// The chooser is built before the check, but it is shown only when at least one
				// app is present.
				menuWindow = new SelectMapPopupWindow(mContext, itemsOnClick,isBaiduMap,isGaodeMap);
				
				if(!isBaiduMap && !isGaodeMap){
					Toast.makeText(mContext, "请安装地图客户端", Toast.LENGTH_LONG).show();
				}else{
					// Anchors the chooser to the activity's search_map view, so that id must exist
					// in the host layout.
					menuWindow.showAtLocation((View) mContext.findViewById(R.id.search_map), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
				} 
			}
		});
	}

	/**
	 * 显示popupWindow
	 */
	public void show() {

		ViewGroup rootView = (ViewGroup) mContext.findViewById(R.id.search_map);
		int[] location = new int[2];
		rootView.getLocationOnScreen(location);
		// getHeight returns the WRAP_CONTENT (-2) passed to the constructor, so the y offset is
		// location[1] + 2. For example, a root at y=300 places the popup at y=302.
		popupWindow.showAtLocation(
				rootView,
				Gravity.NO_GRAVITY,
				location[0],
				location[1] - popupWindow.getHeight());
	}

	@Override
	public void onClick(View view) {
		// Any click routed here dismisses the popup whatever the id.
		popupWindow.dismiss();
		view.getId();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true, so the root consumes the touch that dismisses the popup.
		popupWindow.dismiss();
		return true;
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case GETDLOGOIMG:
					Bitmap bitmap = (Bitmap) msg.obj;
					img_mine_userImg.setImageBitmap(bitmap);
					break;
			}
		}
	};
	
	/**
	 * Dismisses the chooser first, then dispatches by button id; other ids do nothing.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_go_baidu:
				// Reads the current position from stored "LOG" and "LAT" strings, with empty
				// defaults, as the route origin; the destination is the first station.
				String lon = (String) SP.getParam(mContext, "LOG", "");
				String lat = (String) SP.getParam(mContext, "LAT", "");
				GoMapUtil.openBaiduMap(mContext,lon, lat, sdzList.get(0).getLng(), sdzList.get(0).getLat(), sdzList.get(0).getName());
				break;
			case R.id.btn_go_gaode:
				// This call takes latitude before longitude, the reverse of the call above.
				GoMapUtil.goToNaviActivity(mContext, "i易充",sdzList.get(0).getName(), sdzList.get(0).getLat(), sdzList.get(0).getLng(), "0", "0");
				break;
			default:
				break;
			}
		}
	};
}
