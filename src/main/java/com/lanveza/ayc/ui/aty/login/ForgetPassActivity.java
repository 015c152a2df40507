/*
 * The first step of a password reset: the user enters a phone number, asks for a verification
 * code, then submits phone and code to be checked. onClick validates the input and calls
 * getAuthCode or forgetPass. getAuthCode turns the server's state into a message for handler, and
 * a message of 0 starts runnable, a once-a-second countdown on the request button driven by the
 * shared recLen. forgetPass closes the progress dialog it was given and, when the state is 0,
 * opens ResetPassActivity with the phone number.
 */
package com.lanveza.ayc.ui.aty.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.RegularUtils;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 *
 */
public class ForgetPassActivity extends BaseActivity {

    @Bind(R.id.imgbtnBack)
    ImageButton imageButton;
    @Bind(R.id.et_forgetPassPhone)
    EditText et_forgetPassPhone;//手机号
    @Bind(R.id.et_forgetPassAuthCode)
    EditText et_forgetPassAuthCode;//验证码
    @Bind(R.id.btn_getForgetPassAuthCode)
    Button btn_getForgetPassAuthCode;//获取验证码
    @Bind(R.id.btn_forgetPass_next)
    Button btn_forgetPass_next;//下一步


    /**
     * Set to this in initViews and used as the toast Context in the next-step branch, so it is
     * null before initViews runs.
     */
    private Context mContext;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgetpass;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        setTitleString("重置密码");
        hideNextButton();
        // Registering this activity as the listener routes both button taps into onClick below.
        btn_getForgetPassAuthCode.setOnClickListener(this);
        btn_forgetPass_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack: //关闭
                finish();
                break;
            case R.id.btn_getForgetPassAuthCode: //获取验证码
                String phone = et_forgetPassPhone.getText().toString();
                // Empty input is reported before the stricter isMobileNumberExact check, so an
                // empty field shows 手机号不能为空 rather than the format message.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast(this, "手机号不能为空！");
                } else if (RegularUtils.isMobileNumberExact(phone)) {
                    getAuthCode(phone);
                } else {
                    ToastUtils.showLongToast(this, "请输入正确的手机号！");
                }
                break;
            case R.id.btn_forgetPass_next: //下一步
                String forgetPassPhone = et_forgetPassPhone.getText().toString();
                String forgetPassAuthCode = et_forgetPassAuthCode.getText().toString();
                // Both fields must be non-empty before the phone format is checked. Only the phone
                // is validated; the code is sent exactly as typed.
                if (!TextUtils.isEmpty(forgetPassPhone) && !TextUtils.isEmpty(forgetPassAuthCode)) {
                    if (RegularUtils.isMobileNumberExact(forgetPassPhone)) {
                        // getProgress may return null, so the dialog is shown only when present.
                        // The same reference goes to forgetPass so that either callback can
                        // dismiss it.
                        Dialog d = ProgressDialogView.getProgress(this);
                        if (d != null) {
                            d.show();
                        }
                        forgetPass(forgetPassPhone, forgetPassAuthCode, d);
                    } else {
                        ToastUtils.showLongToast(mContext, "请输入正确格式的手机号！");
                    }

                } else {
                    ToastUtils.showLongToast(mContext, "请填写手机号验证码！");
                }
                break;

        }
    }

    //忘记密码验证验证码
    private void forgetPass(final String phone, String authCode, final Dialog d) {
        // Sends the phone number and code in a POST request under the keys phone and code.
        HttpParam param = new HttpParam();
        param.put("phone", phone);
        param.put("code", authCode);

        L.e("zhao", "忘记密码验证码 -参数- ：" + phone);
        APIManager.createApi(
                new HttpApi("http://203.0.113.1:8080/rest/user/api/verify/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        // The dialog is dismissed before parsing so that it closes even when the
                        // body is not JSON and the JSONException is only printed.
                        if (d != null) d.dismiss();
                        L.e("zhao", "忘记密码 -ok- ：" + result);
                        try {
                            // optInt yields 0 when state is missing, so a JSON object without
                            // state counts as success and opens ResetPassActivity. States other
                            // than 0 and 1 show nothing.
                            int state = new JSONObject(result).optInt("state");
                            if (state == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                readyGo(ResetPassActivity.class, bundle);
                            } else if (state == 1) {
                                ToastUtils.showLongToast(ForgetPassActivity.this, "请输入正确的手机号及验证码！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        if (d != null) d.dismiss();
                        ToastUtils.showLongToast(ForgetPassActivity.this, "网络连接错误！");
                    }
                });
    }

    //忘记密码发送获取验证码
    private void getAuthCode(String phone) {
        APIManager.createApi(
                new HttpApi("http://203.0.113.1:8080/rest/user/api/code/"))
                .param("phone", phone)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("zhao", "忘记密码获取验证码 -ok- ：" + result);
                        try {
                            // A state of 0 becomes message 0, and any other value (for example 2)
                            // becomes message 1, so every parsed reply gets feedback through
                            // handler.
                            int state = new JSONObject(result).optInt("state");
                            Message msg = handler.obtainMessage();
                            if (state == 0) {
                                msg.what = 0;
                            } else {
                                msg.what = 1;
                            }
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(Api api, String error) {
                        L.e("zhao", "忘记密码获取验证码 -failure- ：" + error);
                        ToastUtils.showLongToast(ForgetPassActivity.this, "网络连接错误！");
                    }
                });
    }


    /**
     * Message 0 locks the request button and schedules the first countdown tick one second later.
     * Message 1 only reports the failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Keeping the button unclickable stops repeat taps from starting a second
                    // countdown while one is running. runnable re-enables the button when recLen
                    // reaches 0.
                    btn_getForgetPassAuthCode.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                    ToastUtils.showLongToast(ForgetPassActivity.this, "验证码已发送，请注意查收");
                    break;
                case 1:
                    ToastUtils.showLongToast(ForgetPassActivity.this, "验证码获取失败");
                    break;
            }
        }
    };
    /**
     * Seconds left on the countdown. runnable restores it to 60 on reaching 0, so each new request
     * starts from 60.
     */
    private int recLen = 60;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Each tick decrements first and then displays, so the button reads 重发(59) after one
            // second and 重发(0) after sixty. The tick at sixty-one seconds finds 0, restores the
            // label and clickability, and posts nothing further.
            if (recLen <= 0) {
                btn_getForgetPassAuthCode.setClickable(true);
                btn_getForgetPassAuthCode.setText("获取验证码");
                recLen = 60;
            } else {
                recLen--;
                btn_getForgetPassAuthCode.setText("重发(" + recLen + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };


}
