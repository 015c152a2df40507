/*
 * Displays fixed contact details. initViews configures the title bar with a back button and no
 * next button, then writes three hard-coded strings into the bound views. Nothing is loaded from
 * the network or from the intent, and a click on the back button finishes the activity.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;

public class KeFuActivity extends BaseActivity {


    @Bind(R.id.tv_kefu_phone_value)
    TextView tv_kefu_phone_value;
    @Bind(R.id.tv_kefu_weichar_value)
    TextView tv_kefu_weichar_value;
    @Bind(R.id.tv_kefu_qq_value)
    TextView tv_kefu_qq_value;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("客服");
        // These literals are the only source for the three views, so changing a contact detail
        // means editing them here.
        tv_kefu_phone_value.setText("010-55501234");
        tv_kefu_weichar_value.setText("support_example");
        tv_kefu_qq_value.setText("10000001");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            default:
                break;
        }
    }




}
