/*
 * Static screen for the user's QR code: it loads its layout, sets up the title bar with a back
 * button and no next button, and handles only the back button click, which finishes the activity.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.view.View;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;

public class MineQRCodeActivity extends BaseActivity{
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_qrcode;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的二维码");

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }
}
