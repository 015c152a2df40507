/*
 * Second step of sign-up: takes the phone number passed in by the caller, lets the user enter a
 * name and password, and posts them to the sign-in endpoint. A click on the next button checks the
 * two fields, shows a progress dialog and hands off to savePass. The savePass callback closes the
 * dialog and then either stores the returned uid and opens MainActivity, or shows a failure toast.
 * The phone field must be set by getBundleExtras before the button is used.
 */
package com.lanveza.ayc.ui.aty.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassActivity extends BaseActivity {

    @Bind(R.id.btn_setPass_next)
    Button btn_setPass_next;
    @Bind(R.id.et_setName)
    EditText et_setName;
    @Bind(R.id.et_setPass)
    EditText et_setPass;

    /**
     * Sent as the username; it stays null when the extras carry no "phone" key.
     */
    private String phone;

    @Override
    protected void getBundleExtras(Bundle extras) {
        phone = extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setpass;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        //显示返回按钮
        showBackButton();
        //设置标题
        setTitleString("设置密码");

        //隐藏下一按钮
        hideNextButton();

        btn_setPass_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btn_setPass_next:
                String name = et_setName.getText().toString();
                String pass = et_setPass.getText().toString();
                // Both fields must be non-empty; whitespace alone still passes, since only
                // emptiness is checked.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)) {
                    // The dialog may be null, so every show and dismiss is guarded; it is passed
                    // on so the callback can close it.
                    final Dialog d = ProgressDialogView.getProgress(this);
                    if (d!=null){
                        d.show();
                    }
                    savePass(phone, name, pass, d);
                }else{
                    ToastUtils.showLongToast(this, "请输入正确的用户名和密码！");
                }
                break;
        }
    }

    private void savePass(String phone, String name, String password, final Dialog d) {
        HttpParam httpParam = new HttpParam();
        httpParam.put("username", phone);
        httpParam.put("name", name);
        // The password parameter carries the result of MD5Utils.Encrypt, called with a null second
        // argument, not the typed text.
        String passEncrypt = MD5Utils.Encrypt(password, null);
        httpParam.put("password", passEncrypt);
        L.e("devtag", "注册 参数 -- " + phone + " -- " + name);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/signin/")).param(httpParam).httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                L.e("devtag", "注册 -ok- ：" + result);
                if (d!=null){
                    d.dismiss();
                }
                // Parsing happens after the dialog is closed, so a malformed reply leaves no
                // dialog open but shows no message either.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.optInt("state");
                    // State 0 means the account was made; any state other than 0 or 1 falls
                    // through silently.
                    if (state==0){
                        int uid = jsonObject.optInt("uid");
                        // The uid is saved as a string under "UID", where UserInfoActivity later
                        // reads it back.
                        SP.setParam(SetPassActivity.this,"UID",String.valueOf(uid));
                        readyGo(MainActivity.class);
                        ToastUtils.showLongToast(SetPassActivity.this,"注册成功，请稍等。。");
                    }else if(state==1){
                        ToastUtils.showLongToast(SetPassActivity.this,"注册失败，请重新输入");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                L.e("devtag", "注册 -failure- ：" + error);
                if (d!=null){
                    d.dismiss();
                }
                ToastUtils.showLongToast(SetPassActivity.this,"网络连接错误！");
            }
        });
    }
}
