/*
 * A screen that checks a phone number and verification code before moving on to SetPassActivity.
 * onClick validates the fields with RegularUtils.isMobileNumber and calls getAuthcodeMeth, which
 * posts them and dismisses the progress dialog it was given. On a state of 0 it opens
 * SetPassActivity with the phone number. The request-code button is routed to getAuthCode. handler
 * and runnable share recLen to run a sixty-second countdown on that button, which starts only when
 * handler receives a message with what 0.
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
import android.widget.Toast;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.RegularUtils;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码1
 *
 */
public class GetAuthCodeActivity extends BaseActivity {

    @Bind(R.id.imgbtnBack)
    ImageButton imageButton;
    @Bind(R.id.btn_getAuthCode_next)
    Button btn_getAuthCode_next; //下一步
    @Bind(R.id.et_getAuthCodePhone)
    EditText et_getAuthCodePhone; //手机号
    @Bind(R.id.et_getAuthCode)
    EditText et_getAuthCode;   //验证码

    @Bind(R.id.btn_getAuthCode)
    Button btn_getAuthCode;  //获取验证码btn
    private Context mContext;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_getatthcode;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        setTitleString("注册");
        hideNextButton();
        // Registering this activity as the listener sends both button taps to onClick.
        btn_getAuthCode_next.setOnClickListener(this);
        btn_getAuthCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack: //关闭
                finish();
                break;
            case R.id.btn_getAuthCode_next: // 下一步
                String authPhone = et_getAuthCodePhone.getText().toString();
                String authCode = et_getAuthCode.getText().toString();
                // A single combined check: an empty phone, an empty code, or a phone failing
                // isMobileNumber all produce the same message.
                if (TextUtils.isEmpty(authPhone) || TextUtils.isEmpty(authCode) || !RegularUtils.isMobileNumber(authPhone)) {
                    ToastUtils.showLongToast(mContext, "请输入正确的手机号和验证码！");
                } else {
                    //弹出进度条
                    Dialog d = ProgressDialogView.getProgress(this);
                    // getProgress may return null, so the dialog is shown only when present and
                    // then passed on for the callbacks to dismiss.
                    if (d != null) d.show();
                    getAuthcodeMeth(authPhone, authCode, d);
                }
                break;
            case R.id.btn_getAuthCode: // 获取验证码
                String phone = et_getAuthCodePhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast(this, "手机号不能为空！");
                } else if (RegularUtils.isMobileNumber(phone)) {
                    getAuthCode(phone);
                } else {
                    ToastUtils.showLongToast(this, "请输入正确的手机号！");
                }
                break;

        }
    }

    private void getAuthCode(String phone) {
    }

    //忘记密码验证码
    private void getAuthcodeMeth(final String phone, String authCode, final Dialog d) {
        // The phone number and code go under the keys phone and code in a POST request.
        HttpParam param = new HttpParam();
        param.put("phone", phone);
        param.put("code", authCode);
        APIManager.createApi(
                new HttpApi("http://203.0.113.1:8080/rest/user/api/resetpwd/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        // Dismissing before parsing closes the dialog even when the body is not
                        // JSON.
                        if (d != null) d.dismiss();
                        try {
                            // optInt returns 0 when state is missing, so such a reply counts as
                            // success. Values other than 0 and 1 show nothing.
                            int state = new JSONObject(result).optInt("state");
                            if (state == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                readyGo(SetPassActivity.class, bundle);
                            } else if (state == 1) {
                                ToastUtils.showLongToast(GetAuthCodeActivity.this, "请输入正确的手机号及验证码！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        if (d != null) d.dismiss();
                        // Unlike the success path, this shows the callback's raw error text in a
                        // short toast.
                        Toast.makeText(GetAuthCodeActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * Message 0 locks btn_getAuthCode and schedules the first countdown tick a second later.
     * Message 1 only reports the failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_getAuthCode.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                    ToastUtils.showLongToast(GetAuthCodeActivity.this, "验证码已发送，请注意查收");
                    break;
                case 1:
                    ToastUtils.showLongToast(GetAuthCodeActivity.this, "验证码获取失败");
                    break;
            }
        }
    };
    /**
     * Seconds left on the countdown. runnable resets it to 60 at zero, so the next countdown
     * starts full.
     */
    private int recLen = 60;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Starting from 60, the label runs from 重发(59) to 重发(0) over sixty one-second ticks.
            // The next tick finds 0, restores 获取验证码 and clickability, and stops rescheduling.
            if (recLen <= 0) {
                btn_getAuthCode.setClickable(true);
                btn_getAuthCode.setText("获取验证码");
                recLen = 60;
            } else {
                recLen--;
                btn_getAuthCode.setText("重发(" + recLen + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };


}
