/*
 * Sends a new password for the phone number passed in through the launching intent's extras. A
 * click on the next button takes the text of the single field, hashes it and posts it with the
 * phone to the reset endpoint. A success reply opens the login page, while the error states show
 * toasts. getBundleExtras must have filled phone before the click for the request to carry it.
 */
package com.lanveza.ayc.ui.aty.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.MD5Utils;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码页面
 */
public class ResetPassActivity extends BaseActivity {

    @Bind(R.id.et_resetPassPhone)
    EditText et_resetPassPhone;
    @Bind(R.id.btn_resetPass_next)
    Button btn_resetPass_next;

    private Context mContext;
    private String phone;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // phone stays null if the extras lack the "phone" key, and resetPass then receives null
        // for it.
        phone = extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resetpass;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        showBackButton();
        hideNextButton();
        setTitleString("重置密码");
        btn_resetPass_next.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btn_resetPass_next:
                // The text of et_resetPassPhone is used as the new password. The only check is
                // that it is non-empty; an empty field shows a toast instead.
                final String newPass = et_resetPassPhone.getText().toString();
                if (!TextUtils.isEmpty(newPass)) {
                    resetPass(newPass, phone);
                } else {
                    ToastUtils.showLongToast(mContext, "请填写正确的手机号！");
                }
                break;
        }
    }

    public void resetPass(String newPass, final String phone) {
        HttpParam param = new HttpParam();
        param.put("phone", phone);
        // Only the MD5Utils hash of the new password is posted, together with the phone taken from
        // the extras.
        String passEncrypt = MD5Utils.Encrypt(newPass, null);
        param.put("password", passEncrypt);
        L.e("applog", "重置密码 -参数- ："+phone);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/resetpwd/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("applog", "重置密码 -ok- ："+result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            // State 0 opens LoginActivity with an empty bundle without finishing
                            // this page, and states 1 and 2 show their toasts. optInt gives 0 for
                            // a missing state, so such a reply also goes to the login page.
                            if (state == 0) {//成功
                                Bundle bundle = new Bundle();
                                readyGo(LoginActivity.class, bundle);
                            } else if (state == 1) {//密码有误
                                Toast.makeText(ResetPassActivity.this, "密码有误，请重新输入！", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (state == 2) {//用户不存在
                                Toast.makeText(ResetPassActivity.this, "用户不存在！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        // A network failure is only logged, so the user sees no message.
                        L.e("applog", "重置密码 -failure- ："+error);
                    }
                });


    }
}
