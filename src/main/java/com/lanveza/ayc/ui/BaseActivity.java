/*
 * Runs a fixed onCreate sequence: it hands intent extras to the subclass, sets the layout, binds
 * views, wires the shared title bar, then calls initViews. It also provides title-bar setters,
 * activity launch helpers, Fragment replacement into fl_content, and passes permission results on
 * to fragments. Subclasses override onClick and switch on view ids, including imgbtnBack and
 * btnNext.
 */
package com.lanveza.ayc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lanveza.ayc.R;

import butterknife.ButterKnife;

/**
 * Activity 基类：取参数、设布局、绑定控件、标题栏、页面跳转和 Fragment 切换
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Points at this activity, for subclasses that need a Context inside listeners or anonymous
     * classes.
     */
    protected Context mContext;

    // 公共标题栏（布局里没有时为 null）
    private View imgbtnBack;
    private TextView btnNext;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are delivered before setContentView and initViews, so fields filled from the
        // intent are ready when the views are set up.
        mContext = this;
        // 没有参数时不调用，子类可直接使用 extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // ButterKnife binds only after setContentView, since it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Each title-bar view may be absent from a layout, so every helper below checks for null.
        imgbtnBack = findViewById(R.id.imgbtnBack);
        btnNext = (TextView) findViewById(R.id.btnNext);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (imgbtnBack != null) {
            // Both title buttons report to this activity's onClick, which subclasses override.
            imgbtnBack.setOnClickListener(this);
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(this);
        }
        initViews();
    }

    /**
     * Called only when the intent has extras; otherwise fields set here keep their defaults.
     */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * Each screen here returns null.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViews();

    /** 子类在 switch 中处理各自的点击（包括返回键和右侧按钮） */
    @Override
    public void onClick(View v) {
    }

    /** 在 Activity 中申请的权限，结果也交给当前的 Fragment */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each fragment known to the support FragmentManager gets the same request code and
        // results, so a fragment can act on a request its activity made.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void setTitleString(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void showBackButton() {
        if (imgbtnBack != null) {
            imgbtnBack.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBackButton() {
        if (imgbtnBack != null) {
            imgbtnBack.setVisibility(View.GONE);
        }
    }

    protected void showNextButton() {
        if (btnNext != null) {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    protected void hideNextButton() {
        if (btnNext != null) {
            btnNext.setVisibility(View.GONE);
        }
    }

    protected void setNextBtnString(String text) {
        if (btnNext != null) {
            btnNext.setText(text);
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 替换布局中 fl_content 里的 Fragment，不入返回栈 */
    protected void replace(Fragment fragment) {
        replace(fragment, null);
    }

    protected void replace(Fragment fragment, String tag) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
        // lost if the activity is restored. The layout must contain fl_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, tag)
                .commitAllowingStateLoss();
    }
}
