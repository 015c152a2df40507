/*
 * Drives sign-up by phone number. Once the phone field holds 11 characters it triggers an
 * existence check, and the code button requests an SMS code only when that check reported a new
 * user. The next button validates the form and starts a chain of requests: verify the code, then
 * sign in. The userExists flag is the state shared between the existence check and the code
 * button, and the progress dialog created on the next click is passed down the request chain. A
 * Handler and a self-reposting Runnable run a 60-second resend countdown on the code button after
 * a code is sent.
 */
package com.lanveza.ayc.ui.aty.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.MD5Utils;
import com.lanveza.ayc.lib.utils.RegularUtils;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面，用于获取手机号、验证码、密码
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.imgbtnBack)
    ImageButton imageButton;
    @Bind(R.id.btn_register_next)
    Button btn_register_next;
    @Bind(R.id.et_registerPhone)
    EditText et_registerPhone;
    @Bind(R.id.et_registerPassOne)
    EditText et_registerPassOne;
    @Bind(R.id.et_registerPassTwo)
    EditText et_registerPassTwo;
    @Bind(R.id.et_registerAuthCode)
    EditText et_registerAuthCode;
    @Bind(R.id.btn_getRegisterAuthCode)
    Button btn_getRegisterAuthCode;
    private Context mContext;
    /**
     * Starts true, so the code button refuses to request a code until checkUserExists has received
     * state 0 with exists false; a failed or unreadable check leaves the previous value in place.
     */
    private boolean userExists =true;

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the activity. getAuthCode reports its outcome here as a Message whose what is 0 for
     * sent and 1 for failed, and this handler also schedules the countdown runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Blocks further taps before starting the countdown; the runnable makes the
                    // button clickable again once recLen reaches 0.
                    btn_getRegisterAuthCode.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                    ToastUtils.showLongToast(RegisterActivity.this, "验证码已发送，请注意查收");
                    break;
                case 1:
                    ToastUtils.showLongToast(RegisterActivity.this, "验证码获取失败");
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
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
        mContext = this;
        setTitleString("注册");
        hideNextButton();
        // Both buttons report to this activity's onClick, which dispatches on the view id.
        btn_register_next.setOnClickListener(this);
        btn_getRegisterAuthCode.setOnClickListener(this);


        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is checked only when it is exactly 11 characters long, so
                // shorter or longer input triggers nothing. Each edit that leaves 11 characters
                // sends a fresh existence request.
                String phone = s.toString().trim();
                L.e("applog", "phone ：" + phone);
                if (phone.length() == 11) {
                    if (RegularUtils.isMobileNumberExact(phone)) {
                        checkUserExists(phone);
                    } else {
                        ToastUtils.showShortToast(RegisterActivity.this, "手机号格式有误，请重新输入");
                    }
                }
            }
        });
    }


    /**
     * 判断用户是否存在
     *
     * @param phone
     */
    private void checkUserExists(String phone) {
        HttpParam httpParam = new HttpParam();
        httpParam.put("username", phone);
        L.e("applog", "校验用户是否存在 -参数- ："+phone +" -- "+"http://203.0.113.10:8080/rest/user/api/exists/");
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/exists/"))
                .param(httpParam)
                .httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {//{"state":0,"exists":true}
                L.e("applog", "校验用户是否存在 -ok- ："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when state is absent, so a reply without it is read as a
                    // successful check. State 1 shows an error toast, and any other value is
                    // ignored; in both cases userExists keeps its previous value.
                    int state = jsonObject.optInt("state");
                    if (state == 0) {
                        boolean exists = jsonObject.optBoolean("exists");
                        if (exists) {
                            userExists =true;
                            ToastUtils.showShortToast(RegisterActivity.this, "用户已存在！");
                        }else {
                            userExists = false;
                        }
                    } else if (state == 1) {
                        ToastUtils.showShortToast(RegisterActivity.this, "用户是否存在校验失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                // A failure leaves userExists unchanged, so after a network error the code button
                // follows the last successful result, or true if there was none.
                L.e("applog", "校验验证码 -failure- ："+error);
                ToastUtils.showLongToast(RegisterActivity.this, "网络连接错误！");
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            // Checks run in order: all four fields non-empty, the phone matching the exact mobile
            // pattern, then both passwords equal. The first failing check shows its toast and
            // stops; only a fully valid form shows the dialog and calls register.
            case R.id.btn_register_next:
                final String registerPhone = et_registerPhone.getText().toString();
                String registerAuthCode = et_registerAuthCode.getText().toString();
                String passOne = et_registerPassOne.getText().toString();
                String passTwo = et_registerPassTwo.getText().toString();

                // The dialog is created on every click but shown only when validation passes; from
                // then on register and savePass dismiss it on their ending paths.
                Dialog dialog = ProgressDialogView.getProgress(RegisterActivity.this);

                if (!TextUtils.isEmpty(registerPhone) && !TextUtils.isEmpty(registerAuthCode)
                        && !TextUtils.isEmpty(passOne) && !TextUtils.isEmpty(passTwo)) {
                    if (RegularUtils.isMobileNumberExact(registerPhone)) {
                        if (passOne.equals(passTwo)) {
                            if (dialog != null) {
                                dialog.show();
                            }

                            //判断验证码
                            register(registerPhone, registerAuthCode, passTwo,dialog);

                        } else {
                            ToastUtils.showLongToast(mContext, "两次密码不一致！");
                        }
                    } else {
                        ToastUtils.showLongToast(mContext, "请输入正确格式的手机号！");
                    }
                } else {
                    ToastUtils.showLongToast(mContext, "请输入！");
                }
                break;
            // Requires a non-empty phone in exact mobile format and userExists false. For example,
            // a valid new number yields exists false from the check, so the tap reaches
            // getAuthCode, while a tap before the check has answered is refused as an existing
            // user.
            case R.id.btn_getRegisterAuthCode:
                String phone = et_registerPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast(this, "手机号不能为空！");
                } else {
                    if (RegularUtils.isMobileNumberExact(phone)) {
                        if (!userExists){
                            getAuthCode(phone);
                        }else {
                            ToastUtils.showLongToast(this, "用户已存在！");
                        }

                    } else {
                        ToastUtils.showLongToast(this, "请输入正确的手机号！");
                    }
                }

                break;
        }
    }

    /**
     * 手机发验证码
     * @param phone
     */
    private void getAuthCode(String phone) {
        // Posts the phone to request an SMS code. The result is not acted on directly but handed
        // to handler as a Message, so the toast, the button lock and the countdown all happen in
        // handleMessage.
        APIManager
                .createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/code/"))
                .param("phone", phone)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("applog", "获取验证码 -ok- ："+result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            // optInt yields 0 when state is missing, so such a reply counts as
                            // sent. A body that cannot be parsed throws before any message is
                            // sent, which leaves the button unchanged.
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
                        L.e("applog", "获取验证码 -failure- ："+error);
                        // A failure only shows a short toast with the raw error text and never
                        // starts the countdown.
                        Toast.makeText(RegisterActivity.this, "3333-error- " + error, Toast.LENGTH_SHORT).show();
                    }
                })
        ;

    }

    //验证码验证
    private void register(final String registerPhone, final String registerAuthCode,final String password, final Dialog dialog) {
        // Sends the phone and the entered code to the verify endpoint. Only state 0 goes on to
        // savePass, passing the dialog along; every other outcome dismisses the dialog here.
        HttpParam param = new HttpParam();
        param.put("phone", registerPhone);
        param.put("code", registerAuthCode);
        L.e("applog", "校验验证码 -参数- ："+registerPhone+" -- "+registerAuthCode);

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/verify/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("applog", "校验验证码 -ok- ："+result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0) {
                                // registerPhone fills both the username and the name arguments of
                                // savePass.
                                savePass(registerPhone, registerPhone, password,dialog);
                            } else {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showLongToast(RegisterActivity.this, "请输入正确的手机号及验证码！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        L.e("applog", "校验验证码 -failure- ："+error);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.showLongToast(RegisterActivity.this, "网络连接错误！");
                    }
                });


    }

    /**
     * 注册
     * @param phone
     * @param name
     * @param password
     * @param dialog
     */
    private void savePass(final String phone, String name, final String password, final Dialog dialog) {
        // The password is hashed with MD5Utils.Encrypt before being posted, so only the hash goes
        // into the parameters; username and name come from the caller.
        HttpParam httpParam = new HttpParam();
        httpParam.put("username", phone);
        httpParam.put("name", name);
        String passEncrypt = MD5Utils.Encrypt(password, null);
        httpParam.put("password", passEncrypt);
        L.e("applog", "注册 参数 -- "+phone +" -- "+name);
        APIManager.createApi(
                new HttpApi("http://203.0.113.10:8080/rest/user/api/signin/"))
                .param(httpParam)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("applog", "注册 -ok- ："+result);
                        // The dialog is closed as soon as any reply arrives, before parsing, so
                        // every state branch below runs with it already dismissed.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0) {
                                // The returned uid (0 if absent) is stored as a string under the
                                // key "UID" through SP. The user is then sent to UserInfoActivity,
                                // and this page is finished so that Back does not return to the
                                // form.
                                int uid = jsonObject.optInt("uid");
                                SP.setParam(RegisterActivity.this, "UID", String.valueOf(uid));
                                ToastUtils.showLongToast(RegisterActivity.this, "注册成功");
                                readyGo(UserInfoActivity.class);
                                finish();
                            } else if (state == 1) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showLongToast(RegisterActivity.this, "注册失败");
                            } else if (state == -1) {
                                ToastUtils.showLongToast(RegisterActivity.this, "注册失败, 手机号重复");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(Api api, String error) {
                        L.e("applog", "注册 -failure- ："+error);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.showLongToast(RegisterActivity.this, "网络连接错误！");
                    }
                });

    }


    /**
     * Seconds left in the resend countdown; it is reset to 60 when the countdown ends, so the next
     * code request starts from the full length.
     */
    private int recLen = 60;
    /**
     * Each run either decrements recLen and reposts itself one second later, or, at 0, restores
     * the button. The first run, at 1 s, shows 重发(59); the sixtieth run, at 60 s, shows 重发(0); the
     * sixty-first, at 61 s, makes the button clickable again with its original label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen <= 0) {
                btn_getRegisterAuthCode.setClickable(true);
                btn_getRegisterAuthCode.setText("获取验证码");
                recLen = 60;
            } else {
                recLen -= 1;
                btn_getRegisterAuthCode.setText("重发(" + recLen + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };

}
