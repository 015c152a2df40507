/*
 * Shows a single text field for a receiving account and checks it when Next is tapped. An empty
 * entry raises a long toast. A non-empty entry is read but nothing more is done with it in this
 * class, and the screen stays open either way.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

public class MineDZMoneyActivity extends BaseActivity{

    @Bind(R.id.et_mine_dzMoney_alipay)
    EditText et_mine_dzMoney_alipay;     //支付宝收款账号

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzmoney;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("电桩收款账号");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                // The text is passed on unchanged, so a value made only of spaces counts as
                // non-empty.
                String alipay = et_mine_dzMoney_alipay.getText().toString();
                setAlipayName(alipay);
                break;
        }
    }

    private void setAlipayName(String alipay){
        if (TextUtils.isEmpty(alipay)){
            ToastUtils.showLongToast(this, "输入帐号不能为空！！");
        }
    }

}
