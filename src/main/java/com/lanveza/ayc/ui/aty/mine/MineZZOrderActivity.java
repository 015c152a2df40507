/*
 * Earnings-record screen with two tabs, each a button that swaps in its own fragment. initViews
 * opens on the MineZZOrder_wjs_Frag tab. onClick replaces the fragment and calls setTabSelected,
 * which marks the chosen button and removes selection and the indicator from every other child of
 * ll_mineZZOrder.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.DensityUtils;
import com.lanveza.ayc.lib.utils.ResourceReader;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.frg.mine.MineZZOrder_wjs_Frag;
import com.lanveza.ayc.ui.frg.mine.MineZZOrder_yjs_Frag;

public class MineZZOrderActivity extends BaseActivity {

    @Bind(R.id.ll_mineZZOrder)
    LinearLayout ll_mineZZOrder;
    @Bind(R.id.btn_mine_zzOrder_btn_wjiesuan)
    Button btn_mine_zzOrder_btn_wjiesuan;
    @Bind(R.id.btn_mine_zzOrder_btn_yjiesuan)
    Button btn_mine_zzOrder_btn_yjiesuan;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_zzorder;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的收益记录");

        // The first tab's fragment and indicator are set before the listeners are attached, so the
        // screen opens with that tab selected.
        replace(new MineZZOrder_wjs_Frag());
        setTabSelected(btn_mine_zzOrder_btn_wjiesuan);
        btn_mine_zzOrder_btn_wjiesuan.setOnClickListener(this);
        btn_mine_zzOrder_btn_yjiesuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_mine_zzOrder_btn_wjiesuan:
                // Each tap builds a new fragment instance, even when the same tab is tapped again.
                replace(new MineZZOrder_wjs_Frag());
                setTabSelected(btn_mine_zzOrder_btn_wjiesuan);
                break;

            case R.id.btn_mine_zzOrder_btn_yjiesuan:
                replace(new MineZZOrder_yjs_Frag());
                setTabSelected(btn_mine_zzOrder_btn_yjiesuan);
                break;
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }
    private void setTabSelected(Button btnSelected) {
        // The underline is half the screen width and 3 dp tall. On a screen 1080 px wide, it is
        // 540 px wide.
        Drawable selectedDrawable = ResourceReader.readDrawable(this,
                R.drawable.shape_nav_indicator);
        int width = DensityUtils.getScreenSize(this)[0] / 2;
        selectedDrawable.setBounds(0, 0, width,
                DensityUtils.dipTopx(this, 3));

        btnSelected.setSelected(true);
        // setCompoundDrawables draws with the bounds set above, so setBounds has to run first.
        btnSelected.setCompoundDrawables(null, null, null, selectedDrawable);
        int size = ll_mineZZOrder.getChildCount();
        for (int i = 0; i < size; i++) {
            // Every child other than the selected one is cast to Button, so ll_mineZZOrder must
            // contain only buttons.
            if (btnSelected.getId() != ll_mineZZOrder.getChildAt(i).getId()) {
                ll_mineZZOrder.getChildAt(i).setSelected(false);
                ((Button) ll_mineZZOrder.getChildAt(i))
                        .setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity and returns false; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
