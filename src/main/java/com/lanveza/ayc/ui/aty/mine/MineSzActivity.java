/*
 * Settings screen that shows the size of the app's internal cache and clears it on tap. initViews
 * wires the clear row to onClick and fills in the current size. clearCache starts the cleanup,
 * then after a three-second delay shows "0M" and a success toast.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.DataCleanManager;
import com.lanveza.ayc.ui.BaseActivity;

public class MineSzActivity extends BaseActivity {
    @Bind(R.id.rl_sz_clear)
    RelativeLayout rl_sz_clear;
    @Bind(R.id.tv_sz_clearValue)
    TextView tv_sz_clearValue;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sz;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("设置");

        rl_sz_clear.setOnClickListener(this);
        setClearValue();
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_sz_clear:
                clearCache();
                break;
            // The title bar's back button closes the screen.
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }

    private void setClearValue() {
        try {
            // The size is measured from getCacheDir only. If an exception occurs, the label keeps
            // its layout text.
            String s = DataCleanManager.getCacheSize(getCacheDir());
            tv_sz_clearValue.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCache() {
        Toast.makeText(this, "正在清除...", Toast.LENGTH_SHORT).show();
        DataCleanManager.cleanInternalCache(this);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCleanManager.getCacheSize(getCacheDir());
                    tv_sz_clearValue.setText("0M");
                    Toast.makeText(MineSzActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }


}
