/*
 * Bottom popup for choosing DC or AC: it inflates the layout, wires the buttons and sets window
 * properties. The caller shows it, for example with showAtLocation.
 */
package com.lanveza.ayc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanveza.ayc.R;

/**
 * 选择充电桩类型（直流/交流）的底部弹出框。两个选项只调用调用方的监听器。
 */
public class SelectZJLiuPopupWindow extends PopupWindow {

	public SelectZJLiuPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout params are dropped; width and height are
		// set on the window below instead.
		View mMenuView = inflater.inflate(R.layout.alert_dialog_zjliu, null);
		// Both choices share one listener, so the caller tells them apart by the ids btn_zhil and
		// btn_jiaol.
		mMenuView.findViewById(R.id.btn_zhil).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_jiaol).setOnClickListener(itemsOnClick);
		//取消按钮
		mMenuView.findViewById(R.id.btn_zjliu_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes key events and the back key dismisses it.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// A background drawable lets touches outside dismiss the window; 0xb0 alpha makes the
		// black partly see-through.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
