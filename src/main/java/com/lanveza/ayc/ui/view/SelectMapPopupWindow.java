/*
 * A bottom popup offering two map app buttons and a cancel button. A button is hidden when its app
 * is reported missing. Both app buttons share the caller's listener, which tells them apart by id.
 * On a release inside the root view above pop_layout, the popup is dismissed; every touch on the
 * root is consumed.
 */
package com.lanveza.ayc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveza.ayc.R;

public class SelectMapPopupWindow extends PopupWindow {
	
	private Button btn_go_baidu, btn_go_gaode;
	private Button btn_cancel;
	private View mMenuView;
	
	public SelectMapPopupWindow(Activity context,View.OnClickListener itemsOnClick,boolean isBaiduMap,boolean isGaodeMap){
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_map, null);
		
		btn_go_baidu = (Button) mMenuView.findViewById(R.id.btn_go_baidu);
		btn_go_gaode = (Button) mMenuView.findViewById(R.id.btn_go_gaode);
		// A hidden button keeps the shared listener but cannot be tapped while GONE.
		if(!isBaiduMap){
			btn_go_baidu.setVisibility(View.GONE);
		}
		if(!isGaodeMap){
			btn_go_gaode.setVisibility(View.GONE);
		}
		btn_cancel =(Button) mMenuView.findViewById(R.id.btn_cancel);
		
		//取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				//销毁弹出框
				dismiss();
			}
		});
		
		//设置按钮监听
		btn_go_baidu.setOnClickListener(itemsOnClick);
		btn_go_gaode.setOnClickListener(itemsOnClick);
		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置动画
		this.setAnimationStyle(R.style.AnimBottom);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event) {
				
				// Both values are in the root view's coordinates. With pop_layout's top at 800, a
				// release at y=500 dismisses the popup, and one at y=900 keeps it open.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				// Returns true for every action, so touches on the root never pass through.
				return true;
			}
		});
		
	}
}
