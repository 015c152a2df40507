/*
 * Screen for editing the user's charging-pile payment account. initViews fills the input from the
 * value cached in preferences under PAYACCOUNT. onClick reads the stored UID, shows a progress
 * dialog and posts the account through setPayAccount. On state 0 the new value is written back to
 * that key, so the next visit shows it, and the screen closes.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDZSKActivity extends BaseActivity {
    @Bind(R.id.et_mine_dzskzh)
    EditText et_mine_dzskzh;
    @Bind(R.id.btn_mine_dzskzh_next)
    Button btn_mine_dzskzh_next;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzskzh;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("电桩收款帐号");
        // The empty-string default means a first visit shows an empty field rather than null text.
        String payAccount= (String) SP.getParam(this,"PAYACCOUNT","");
        et_mine_dzskzh.setText(payAccount);
        btn_mine_dzskzh_next.setOnClickListener(this);

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_mine_dzskzh_next:
                final String skzhStr = et_mine_dzskzh.getText().toString();
                String uid = (String) SP.getParam(this, "UID", "");
                // Both the typed account and the UID must be non-empty; otherwise the click does
                // nothing and shows no message.
                if (!TextUtils.isEmpty(skzhStr) && !TextUtils.isEmpty(uid)) {
                    Dialog d = ProgressDialogView.getProgress(this);
                    // The dialog is passed on even when null, because both callbacks dismiss it
                    // and null-check it first.
                    if (d != null) {
                        d.show();
                    }
                    setPayAccount(skzhStr, uid, d);
                }
                break;
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }

    /**
     * Sends id and payAccount as POST parameters; skzhStr is final because the success callback
     * stores it in preferences once the server accepts it.
     */
    private void setPayAccount(final String skzhStr, String uid, final Dialog d) {
        HttpParam param = new HttpParam();
        param.put("id", uid);
        param.put("payAccount", skzhStr);

        Log.e("dev", "设置收款帐号 参数 -- " + uid + " -- " + skzhStr);
        String url = "http://203.0.113.10:8080/rest/user/api/setPayAccount/";
        APIManager.createApi(new HttpApi(url))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        if (d != null) {
                            d.dismiss();
                        }
                        try {
                            JSONObject jo = new JSONObject(result);
                            // optInt yields 0 when state is absent, so such a response takes the
                            // success branch; any state other than 0 or 1 only closes the dialog.
                            int state = jo.optInt("state");
                            if (state == 0) {
                                SP.setParam(MineDZSKActivity.this, "PAYACCOUNT", skzhStr);
                                Toast.makeText(MineDZSKActivity.this, "电桩收款帐号设置成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (state == 1) {
                                Toast.makeText(MineDZSKActivity.this, "电桩收款帐号设置失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported with the same toast as
                            // state 1.
                            e.printStackTrace();
                            Toast.makeText(MineDZSKActivity.this, "电桩收款帐号设置失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Toast.makeText(MineDZSKActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        if (d != null) {
                            d.dismiss();
                        }
                    }
                });
    }
}
