/*
 * Lets the user edit and save their ID card number. getBundleExtras takes the current number from
 * the launch extras, and initViews shows it in the edit box. The save button validates the text
 * with IdCardUtil, then reSetICCard posts it with the stored user ID as a multipart form over
 * OkHttp. The reply's state becomes a handler message, which shows a toast on the main thread and
 * closes the screen on success.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.utils.IdCardUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateICCardActivity extends BaseActivity {
    /**
     * Codes sent from the OkHttp callback to the handler: success shows a toast and finishes the
     * activity, while error only shows a toast.
     */
    private static final int SETCALLBACK_UPDATEIC = 100021;
    private static final int SETCALLBACK_UPDATEIC_ERROR = 100022;
    @Bind(R.id.et_setICCard)
    EditText et_setICCard;
    private String loginICCard;
    private String loginName;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SETCALLBACK_UPDATEIC:
                    ToastUtils.showLongToast(UpdateICCardActivity.this,"修改成功！");
                    finish();
                    break;
                case SETCALLBACK_UPDATEIC_ERROR:
                    ToastUtils.showLongToast(UpdateICCardActivity.this,"修改失败！");
                    break;
            }
        }
    };
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updateic;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("身份证号码");
        setNextBtnString("保存");
        //设置身份证号码
        if (!TextUtils.isEmpty(loginICCard))
            et_setICCard.setText(loginICCard);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields an empty string, which skips the pre-fill in initViews. extras
        // itself must not be null here.
        loginICCard = extras.getString("loginICCard", "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                // Empty input is rejected first, then IdCardUtil checks the format. Only a valid
                // number is sent, with the SP user ID as "id" and the number as "idNo".
                String newICCardNum = et_setICCard.getText().toString();
                String uid = (String) SP.getParam(this, "UID", "");
                if (TextUtils.isEmpty(newICCardNum)) {
                    ToastUtils.showLongToast(this,"修改后的身份证不能为空！");
                } else if (new IdCardUtil(newICCardNum).validate()){
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", uid);
                    param.put("idNo", newICCardNum);
                    // No file is passed, so the form carries only the two text fields.
                    reSetICCard("http://203.0.113.1:8080/rest/user/api/update/", param, null);
                }else {
                    Toast.makeText(this, "请输入正确格式的身份证号", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
    /**
     * Builds a multipart form from param plus an optional image under "headImage", posts it to
     * url, and handles the reply asynchronously.
     */
    private void reSetICCard(String url, Map<String, Object> param, File file) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBuilder.addFormDataPart("headImage", file.getName(), fileBody);
        }
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                // Each value goes through String.valueOf, so a null value is sent as the text
                // "null".
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()),
                        String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url)
                .post(multipartBuilder.build()).build();
        // newBuilder keeps the client's other settings and changes only the read timeout, to
        // 10,000 ms.
        client = client.newBuilder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // enqueue runs these callbacks off the main thread, so results are posted to the handler
        // before any toast is shown or the screen closes.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                L.e("zhao", "修改用户信息：failure-name- ");
                // Network errors and timeouts both end in the failure toast.
                handler.sendEmptyMessage(SETCALLBACK_UPDATEIC_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in rs for logging and parsing.
                    String rs = response.body().string();
                    L.e("zhao", "修改用户信息：success-name- " + rs);

                    if (!TextUtils.isEmpty(rs)) {
                        try {
                            JSONObject jsonObject = new JSONObject(rs);
                            // optInt returns 0 when "state" is absent, so such a reply counts as
                            // success. States other than 0 and 1 send no message.
                            int state = jsonObject.optInt("state");
                            if (state == 0)
                                handler.sendEmptyMessage(SETCALLBACK_UPDATEIC);
                            else if (state == 1)
                                handler.sendEmptyMessage(SETCALLBACK_UPDATEIC_ERROR);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showLongToast(UpdateICCardActivity.this,"修改失败！");
                    Log.i("zhao", response.message() + " error : body " + response.body().string());
                }
            }
        });
    }
}
