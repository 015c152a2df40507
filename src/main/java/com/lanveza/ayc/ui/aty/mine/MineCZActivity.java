/*
 * Recharge screen: checks the typed amount, saves it in preferences under "MONEY", and sends a pay
 * request through the WeChat API with the app id from Constants. The back button closes the
 * screen.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.net.Constants;
import com.lanveza.ayc.ui.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 我的钱包 -- 充值。金额存入 SP "MONEY"，微信支付结果由 WXPayEntryActivity 处理并提交充值记录
 */
public class MineCZActivity extends BaseActivity {
    EditText et_mineCZ_money;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_cz;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("充值");
        et_mineCZ_money = (EditText) findViewById(R.id.et_mineCZ_money);
        findViewById(R.id.btn_mineCZ_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base onClick does nothing; each id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btn_mineCZ_pay:
                String money = et_mineCZ_money.getText().toString();
                // 只收数字金额（"." 之类不是数）
                if (!money.matches("\\d+\\.?\\d*|\\.\\d+") || Double.valueOf(money) <= 0) {
                    ToastUtils.showShortToast(this, "请输入充值金额！");
                    return;
                }
                // The amount is stored as typed, before sendReq, so it is already in preferences
                // when the payment result is handled.
                SP.setParam(this, "MONEY", money);
                // A new API object is made on each tap, keyed by the same app id the request
                // carries.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WXAPPID);
                PayReq req = new PayReq();
                req.appId = Constants.WXAPPID;
                // sendReq only reports whether the request was handed to WeChat, not whether
                // payment succeeded; the result is logged.
                boolean sent = api.sendReq(req);
                L.e("zhao", "微信充值 " + money + " sendReq：" + sent);
                break;
        }
    }
}
