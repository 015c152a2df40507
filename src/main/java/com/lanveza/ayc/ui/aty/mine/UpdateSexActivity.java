/*
 * Lets the user pick a gender, stored as "m" or "f", and save it to the server. The current value
 * arrives in extras and preselects a radio button, and tapping a row checks its radio. The title
 * bar's save button builds a map of the UID and the chosen code for reSetSex, which posts it as a
 * multipart form with OkHttp. Its callbacks run off the main thread, so the outcome goes to
 * handler as message 100011 or 100012, and the toast and finish happen in handleMessage.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改性别
 */
public class UpdateSexActivity extends BaseActivity {


    @Bind(R.id.ra_mine_sex_man)
    RadioButton ra_mine_sex_man;
    @Bind(R.id.ra_mine_sex_woman)
    RadioButton ra_mine_sex_woman;
    @Bind(R.id.rl_updateSex_man)
    RelativeLayout rl_updateSex_man;
    @Bind(R.id.rl_updateSex_woman)
    RelativeLayout rl_updateSex_woman;
    /**
     * Set only when saving, from whichever radio is checked; the man radio is tested first.
     */
    private String updateLoginSex;
    private String loginSex;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "" default makes a missing key give an empty string rather than null, so the equals
        // calls in initViews can run.
        loginSex = extras.getString("loginSex", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updatesex;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("性别");
        setNextBtnString("保存");
        rl_updateSex_man.setOnClickListener(this);
        rl_updateSex_woman.setOnClickListener(this);
        // Anything other than "m" or "f", including the empty default, falls back to the man
        // option.
        if (loginSex.equals("m")) {
            ra_mine_sex_man.setChecked(true);
        } else if (loginSex.equals("f")) {
            ra_mine_sex_woman.setChecked(true);
        } else {
            ra_mine_sex_man.setChecked(true);
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_updateSex_man:
                ra_mine_sex_man.setChecked(true);
                break;
            case R.id.rl_updateSex_woman:
                ra_mine_sex_woman.setChecked(true);
                break;
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                if (ra_mine_sex_man.isChecked()) {
                    updateLoginSex = "m";
                } else if (ra_mine_sex_woman.isChecked()) {
                    updateLoginSex = "f";
                }
                // An absent UID becomes the empty string and is still sent as id.
                String uid = (String) SP.getParam(this, "UID", "");
                Map<String, Object> map = new HashMap<>();
                map.put("id", uid);
                map.put("gender", updateLoginSex);
                // No file is passed, so the request holds only the id and gender fields.
                reSetSex("http://203.0.113.1:8080/rest/user/api/update/", map, null);
                break;

        }
    }

    /**
     * Created with no looper argument, it attaches to the thread that builds the activity, the
     * main thread, so handleMessage may touch the UI. 100011 shows the success toast and closes;
     * 100012 shows the failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100011:
                    ToastUtils.showLongToast(UpdateSexActivity.this, "修改成功！");
                    finish();
                    break;
                case 100012:
                    ToastUtils.showLongToast(UpdateSexActivity.this, "修改失败！");
                    break;
            }
        }
    };

    private void reSetSex(String url, Map<String, Object> map, File file) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //form 表单形式上传
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A given image file becomes a headImage part under its own file name.
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            requestBody.addFormDataPart("headImage", file.getName(), body);
        }
        if (map != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry entry : map.entrySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // null.
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(requestBody.build()).build();
        // readTimeout("请求超时时间" , 时间单位);
        mOkHttpClient.newBuilder().readTimeout(10000, TimeUnit.MILLISECONDS).build().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Only logged: no message reaches handler, so the screen stays open
                        // without feedback.
                        L.e("dev", "修改用户信息：failure-name- ");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body can be read only once, so this string serves both the log
                            // and the parse.
                            String resp = response.body().string();
                            L.e("dev", "修改用户信息：success-name- " + resp);
                            if (!TextUtils.isEmpty(resp)) {
                                try {
                                    JSONObject jObj = new JSONObject(resp);
                                    // optInt gives 0 when state is absent or not numeric, which
                                    // sends the success message; states other than 0 and 1 send
                                    // nothing.
                                    int state = jObj.optInt("state");
                                    if (state == 0) {
                                        handler.sendEmptyMessage(100011);
                                    } else if (state == 1) {
                                        handler.sendEmptyMessage(100012);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Non-2xx replies are only logged, with their status message and body.
                            Log.i("dev", response.message() + " error : body " + response.body().string());
                        }
                    }
                });

    }
}
