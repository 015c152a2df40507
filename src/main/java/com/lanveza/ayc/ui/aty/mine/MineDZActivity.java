/*
 * Acts as a menu screen. initViews sets up the title bar and registers the activity itself as the
 * click listener for three rows. onClick maps each row's id to a separate activity opened through
 * readyGo. The back button id finishes the screen, and any other id is ignored once the base class
 * has handled it.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;

public class MineDZActivity extends BaseActivity {


    @Bind(R.id.rl_mineDZ_dzList)
    RelativeLayout rl_mineDZ_dzList;
    @Bind(R.id.rl_mineDZ_dd)
    RelativeLayout rl_mineDZ_dd;
    @Bind(R.id.rl_mineDZ_dzMoney)
    RelativeLayout rl_mineDZ_dzMoney;


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dz;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的电桩");
        // Without these registrations the rows never reach onClick, because the activity itself is
        // their only listener.
        rl_mineDZ_dzList.setOnClickListener(this);
        rl_mineDZ_dd.setOnClickListener(this);
        rl_mineDZ_dzMoney.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_mineDZ_dzList:
                readyGo(MineDZListActivity.class);
                break;
            case R.id.rl_mineDZ_dd:
                readyGo(MineZZOrderActivity.class);
                break;
            case R.id.rl_mineDZ_dzMoney:
                readyGo(MineDZSKActivity.class);
                break;
            case R.id.imgbtnBack:
                finish();
                break;
            default:
                break;
        }
    }
}
