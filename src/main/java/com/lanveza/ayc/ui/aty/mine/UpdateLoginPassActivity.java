/*
 * Lets the signed-in user change the login password. initViews makes this activity the click
 * listener of the submit button. onClick reads the three fields and rejects empty input or a
 * mismatched confirmation with a toast; otherwise it calls reSetLoginPass with the user id stored
 * under "UID". reSetLoginPass runs the old and new passwords through MD5Utils.Encrypt and posts
 * them with the id. It then turns the reply's "state" into a toast and closes the screen on
 * success.
 */
package com.lanveza.ayc.ui.aty.mine;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class UpdateLoginPassActivity extends BaseActivity {


    @Bind(R.id.et_setOldLoginPass)
    EditText et_setOldLoginPass;
    @Bind(R.id.et_setNewLoginPass)
    EditText et_setNewLoginPass;
    @Bind(R.id.et_setTwoNewLoginPass)
    EditText et_setTwoNewLoginPass;
    @Bind(R.id.btn_updateLoginPass)
    Button btn_updateLoginPass;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updatelp;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        showBackButton();
        // The title bar's next button stays hidden and submission goes through
        // btn_updateLoginPass, so the label set below is not seen while hidden.
        hideNextButton();
        setTitleString("修改密码");
        setNextBtnString("确定");
        btn_updateLoginPass.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack://返回
                finish();
                break;
            case R.id.btn_updateLoginPass:
                String oldLoginPass = et_setOldLoginPass.getText().toString();
                String newOneLoginPass = et_setNewLoginPass.getText().toString();
                String newTwoLoginPass = et_setTwoNewLoginPass.getText().toString();
                // A missing UID gives the empty string, which is still sent as the id; the cast
                // requires the stored value to be a String.
                String uid = (String) SP.getParam(this, "UID", "");
                // All three fields must be non-empty before the match is checked. For example, new
                // "abc" with confirm "abd" gets the mismatch toast and no request is made.
                if (!TextUtils.isEmpty(oldLoginPass) && !TextUtils.isEmpty(newOneLoginPass) && !TextUtils.isEmpty(newTwoLoginPass)) {
                    if (!newOneLoginPass.equals(newTwoLoginPass)) {
                        ToastUtils.showLongToast(this, "新密码输入不一致！");
                    } else {
                        reSetLoginPass(uid, oldLoginPass, newOneLoginPass, newTwoLoginPass);
                    }
                } else {
                    ToastUtils.showLongToast(this, "原密码及确认密码都不能为空！");
                }
                break;

        }
    }

    private void reSetLoginPass(String uid, String oldLoginPass, String newOneLoginPass, String newTwoLoginPass) {
        String oldPass = MD5Utils.Encrypt(oldLoginPass, null);
        // Encrypts the confirmation copy, which onClick has already found equal to the first new
        // entry.
        String newPass = MD5Utils.Encrypt(newTwoLoginPass, null);

        HttpParam param = new HttpParam();
        // Server field names: id for the user, password for the new value, opassword for the old
        // one.
        param.put("id", uid);
        param.put("password", newPass);
        param.put("opassword", oldPass);
        L.e("dev", "修改用户信息 参数：-pass- " + uid);
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/user/api/updatePwd/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("dev", "修改用户信息 参数：-pass- " + result);
                        try {
                            JSONObject jObj = new JSONObject(result);
                            // optInt yields 0 when state is absent or not numeric, so such a reply
                            // takes the success branch; values other than 0, 1 and 2 show nothing.
                            int state = jObj.optInt("state");
                            if (state == 0) {
                                ToastUtils.showLongToast(UpdateLoginPassActivity.this, "密码修改成功！");
                                finish();
                            } else if (state == 1) {
                                ToastUtils.showLongToast(UpdateLoginPassActivity.this, "密码修改失败！");
                            } else if (state == 2) {
                                ToastUtils.showLongToast(UpdateLoginPassActivity.this, "旧密码不正确！");
                            }

                        } catch (JSONException e) {
                            // An unparseable reply only prints the stack trace, so the user gets
                            // no message and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        // A network failure is only logged and no toast is shown.
                        L.e("dev", "修改用户信息 参数：-pass- " + error);

                    }
                });


    }
}
