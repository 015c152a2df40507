/*
 * Shows a login form that takes a mobile number and a password and sends them to a fixed HTTP
 * endpoint. initViews makes the activity the click listener for three buttons. onClick checks the
 * input, shows a progress dialog and calls toLogin, which posts the username and the hashed
 * password. The JSON reply is handled in callbacks. On state 0 the returned uid is saved under
 * "UID" in SP and MainActivity opens. The other two buttons open password recovery or
 * registration. onPause and onResume forward lifecycle events to MobclickAgent.
 */
package com.lanveza.ayc.ui.aty.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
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
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录activity
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned directly by LoginActivity$$ViewBinder in the same package, so they
     * must not be private.
     */
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.et_loginName)
    EditText et_loginName;
    @Bind(R.id.et_loginPass)
    EditText et_loginPass;
    @Bind(R.id.btn_forgetPass)
    Button btn_forgetPass;
    @Bind(R.id.btn_register)
    Button btn_register;

    /**
     * Stays null until initViews runs; onClick uses it for toasts.
     */
    private Context mContext;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        // The bound buttons must already be set here, or these calls fail with a null reference.
        btn_login.setOnClickListener(this);
        btn_forgetPass.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        hideBackButton();
        hideNextButton();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void onClick(View view) {
        // Passes the click to BaseActivity's handler before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_login:
                String loginName = et_loginName.getText().toString();
                String loginPass = et_loginPass.getText().toString();
                // Emptiness is checked before format. For example, an empty name with any password
                // shows the first toast and never reaches the phone-number check.
                if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPass)) {
                    ToastUtils.showLongToast(mContext,"请输入用户名密码！");
                } else {
                    // Only the name is checked for format. Any non-empty password is accepted.
                    if (RegularUtils.isMobileNumberExact(loginName)){
                        final Dialog d = ProgressDialogView.getProgress(LoginActivity.this);
                        // getProgress may return null. In that case the login request still runs
                        // without a dialog, and both callbacks null-check d again.
                        if (d != null) {
                            d.show();
                        }
                        toLogin(loginName, loginPass,d);
                    }else {
                        ToastUtils.showLongToast(mContext,"请输入正确格式的手机号！");
                    }

                }
                break;
            case R.id.btn_forgetPass:
                readyGo(ForgetPassActivity.class);
                break;
            case R.id.btn_register:
                readyGo(RegisterActivity.class);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a POST request with "username" and "password" parameters and runs it asynchronously.
     * The caller's dialog d is dismissed in whichever callback fires.
     */
    public void toLogin(String loginName, String loginPass, final Dialog d) {
        String baseUrl = "http://203.0.113.10:8080/rest/user/api/login/";
        HttpParam httpParam = new HttpParam();
        httpParam.put("username", loginName);
        // The password is sent as MD5Utils.Encrypt of the plain text with a null second argument,
        // so the server must compare against the same transformation.
        String passEncrypt = MD5Utils.Encrypt(loginPass, null);
        httpParam.put("password", passEncrypt);

        L.e("debug", loginName + " -login 参数- ");

        APIManager.createApi(new HttpApi(baseUrl))
                .param(httpParam)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("debug", "登录 -ok- ：" + result);
                        // The dialog is dismissed before parsing, so it closes on the success,
                        // error and unknown-state paths alike.
                        if (d != null) {
                            d.dismiss();
                        }

                        L.e("debug", "----login----- " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // optInt returns 0 when "state" is absent or not numeric, so a JSON
                            // object without a state field takes the success branch.
                            int state = jsonObject.optInt("state");
                            L.e("debug", "----login---state-- " + state);
                            if (state==0){
                                String uid = jsonObject.optString("uid");
                                // An empty or missing uid is not written, which leaves any
                                // previously stored UID in place.
                                if (!TextUtils.isEmpty(uid)) {
                                    L.e("debug", "----login---uid-- " + uid);
                                    SP.setParam(LoginActivity.this, "UID", uid);
                                }
                                readyGo(MainActivity.class);
                                // finish removes the login screen, so pressing back from
                                // MainActivity does not return here.
                                finish();
                            }else if (state == 1){
                                // Any state other than 0 or 1 falls through both branches and
                                // shows nothing.
                                Toast.makeText(LoginActivity.this, "请输入正确的用户名及密码！", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // This runs only when result cannot be parsed as a JSON object, for
                            // example an HTML error page.
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败，帐号不存在或服务器错误！", Toast.LENGTH_SHORT).show();

                        }
                    }
                    @Override
                    public void failure(Api api, String error) {
                        L.e("debug", "登录 -failure- ：" + error);
                        if (d != null) {
                            d.dismiss();
                        }
                        Toast.makeText(LoginActivity.this, "网络连接错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Moves the cursor to the end of text when it is Spannable. For example, a ten-character value
     * gets its selection set at index 10. Other CharSequence types are left unchanged.
     */
    public static void setCursorIndex(CharSequence text) {
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each onPause is paired with the onResume below so MobclickAgent can measure time spent
        // on this screen.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
