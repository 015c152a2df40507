/*
 * Shared screen for editing one text field of the profile. A subclass constructor fixes the title,
 * the extra key that carries the current value, the form field name, the hint and the input type.
 * getBundleExtras reads the current value, initViews sets up and pre-fills the EditText, and the
 * Save button posts the user id and new text as a multipart form. OkHttp answers on a background
 * thread; the callback only sends message codes to a main-thread Handler, which shows the toast
 * and finishes on success.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料 -- 修改一项文字资料（姓名、QQ、通信地址），由子类给出标题、传入的key、上传的参数名、提示和输入类型
 */
public abstract class UpdateTextActivity extends BaseActivity {
    /**
     * Private message codes; they only need to differ from each other within this handler.
     */
    private static final int SETCALLBACK_UPDATE = 100031;
    private static final int SETCALLBACK_UPDATE_ERROR = 100032;
    private final String title, extraKey, paramName, hint;
    private final int inputType;
    EditText et_updateText;
    private String loginText;
    /**
     * Made during field initialisation, which happens when the activity is created on the main
     * thread, so the Handler uses the main looper. Toasts and finish() therefore run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On success the screen closes after the toast; on failure it stays so the user
                // can retry.
                case SETCALLBACK_UPDATE:
                    ToastUtils.showLongToast(UpdateTextActivity.this, "修改成功！");
                    finish();
                    break;
                case SETCALLBACK_UPDATE_ERROR:
                    ToastUtils.showLongToast(UpdateTextActivity.this, "修改失败！");
                    break;
            }
        }
    };

    /**
     * Fields are final and set before onCreate, so getBundleExtras and initViews always see them.
     */
    protected UpdateTextActivity(String title, String extraKey, String paramName, String hint, int inputType) {
        this.title = title;
        this.extraKey = extraKey;
        this.paramName = paramName;
        this.hint = hint;
        this.inputType = inputType;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_text;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString(title);
        setNextBtnString("保存");
        et_updateText = (EditText) findViewById(R.id.et_updateText);
        et_updateText.setHint(hint);
        et_updateText.setInputType(inputType);
        // If nothing came in the intent, loginText stays null or "", and the hint shows instead.
        if (!TextUtils.isEmpty(loginText))
            et_updateText.setText(loginText);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives "", not null.
        loginText = extras.getString(extraKey, "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                String newText = et_updateText.getText().toString();
                // UID comes from preferences; if none is stored, "" is sent as the id.
                String uid = (String) SP.getParam(this, "UID", "");
                // Only empty text is rejected; whitespace-only input is sent as typed.
                if (TextUtils.isEmpty(newText)) {
                    ToastUtils.showLongToast(this, "修改后的" + title + "不能为空！");
                } else {
                    // The form always holds two fields: "id", and the subclass's paramName with
                    // the new value.
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", uid);
                    param.put(paramName, newText);
                    reSetText("http://203.0.113.1:8080/rest/user/api/update/", param);
                }
                break;
        }
    }

    /**
     * Sends the fields as a multipart form POST without blocking; the result arrives later in the
     * Callback.
     */
    private void reSetText(String url, Map<String, Object> param) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // String.valueOf makes each key and value text, so a null value would be sent as
            // "null".
            multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()),
                    String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url)
                .post(multipartBuilder.build()).build();
        // A new client is built for each save, with a 10-second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so they only send Handler
        // messages and never touch views.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors and timeouts.
                L.e("zhao", "修改用户信息：failure-" + paramName + "- ");
                handler.sendEmptyMessage(SETCALLBACK_UPDATE_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be read only once; it is read
                // before checking the status so it can be logged.
                String rs = response.body().string();
                L.e("zhao", "修改用户信息：-" + paramName + "- " + rs);
                if (response.isSuccessful() && !TextUtils.isEmpty(rs)) {
                    try {
                        JSONObject jsonObject = new JSONObject(rs);
                        // optInt returns 0 when "state" is missing or not a number, and that takes
                        // the success branch. State 1 reports failure; other values send no
                        // message.
                        int state = jsonObject.optInt("state");
                        if (state == 0)
                            handler.sendEmptyMessage(SETCALLBACK_UPDATE);
                        else if (state == 1)
                            handler.sendEmptyMessage(SETCALLBACK_UPDATE_ERROR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(SETCALLBACK_UPDATE_ERROR);
                }
            }
        });
    }
}
