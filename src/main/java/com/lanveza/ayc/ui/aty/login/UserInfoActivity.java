/*
 * Collects the profile of a newly registered user and uploads it as a multipart form. The next
 * button checks name, sex, id number and QQ, adds the uid stored earlier under "UID", and calls
 * insertUserInfoMeth, which posts the form with OkHttp on a background thread. Its callback turns
 * the reply's state into a message for the handler, which runs on the main thread to show a toast
 * and, on success, open MainActivity. The skip button opens MainActivity without uploading
 * anything.
 */
package com.lanveza.ayc.ui.aty.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.aty.MainActivity;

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

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.et_userInfo_name)
    EditText et_userInfo_name;
    @Bind(R.id.ra_userInfo_sex_man)
    RadioButton ra_userInfo_sex_man;
    @Bind(R.id.ra_userInfo_sex_woman)
    RadioButton ra_userInfo_sex_woman;
    @Bind(R.id.et_userInfo_idcard)
    EditText et_userInfo_idcard;
    @Bind(R.id.et_userInfo_qq)
    EditText et_userInfo_qq;
    @Bind(R.id.btn_userInfo_tg)
    Button btn_userInfo_tg;
    @Bind(R.id.btn_userInfo_next)
    Button btn_userInfo_next;

    /**
     * Kept across clicks and only ever set, never cleared, so it starts null and then holds the
     * last checked choice: "m" for man, "f" for woman.
     */
    private String sex;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        //隐藏返回按钮
        hideBackButton();

        //隐藏下一按钮
        hideNextButton();

        //设置标题
        setTitleString("个人信息");

        btn_userInfo_tg.setOnClickListener(this);
        btn_userInfo_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_userInfo_tg:
                readyGo(MainActivity.class);
                finish();
                break;
            case R.id.btn_userInfo_next:
                //姓名
                String name = et_userInfo_name.getText().toString();
                //性别
                if (ra_userInfo_sex_man.isChecked()){
                    sex = "m";
                }else if (ra_userInfo_sex_woman.isChecked()){
                    sex = "f";
                }
                //身份证号
                String idCard = et_userInfo_idcard.getText().toString();
                String QQ = et_userInfo_qq.getText().toString();
                // All four values must be non-empty; with neither radio checked, sex is still null
                // and the toast is shown instead.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(QQ)) {
                    // An absent UID yields the default "", which is still sent as the id.
                    String uid = (String) SP.getParam(this, "UID", "");
                    Map<String, Object> map = new HashMap<>();
                    map.put("id",uid);
                    map.put("gender",sex);
                    map.put("name",name);
                    map.put("idNo",idCard);
                    map.put("qq",QQ);
                    // No file is passed, so the form carries only the five text fields and no
                    // headImage part.
                    insertUserInfoMeth("http://203.0.113.10:8080/rest/user/api/update/", map, null);
                }else{
                    ToastUtils.showShortToast(this, "请完善个人信息！");
                }
                break;
        }
    }

    private void insertUserInfoMeth(String url, Map<String, Object> map, File file) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            requestBody.addFormDataPart("headImage", file.getName(), body);
        }

        // Each key and value goes through String.valueOf, so a null value would be sent as the
        // text "null".
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(requestBody.build()).build();
        // newBuilder derives a client with a 10-second read timeout from the fresh one; the call
        // is enqueued, so both callbacks run off the main thread.
        mOkHttpClient.newBuilder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the user sees no message.
                L.e("devtag", "修改用户信息：" + "failure-name- ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in resp for both the log and
                    // the parse.
                    String resp = response.body().string();
                    L.e("devtag", "修改用户信息：" + "success-name- " + resp);
                    if (!TextUtils.isEmpty(resp)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp);
                            int state = jsonObject.optInt("state");
                            if (state==0){
                                // Toasts and navigation need the main thread, so the result is
                                // posted to the handler: 100091 for state 0, 100092 for state 1.
                                // Other states and malformed JSON send nothing.
                                handler.sendEmptyMessage(100091);
                            }else if(state==1){
                                handler.sendEmptyMessage(100092);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("devtag", response.message() + " error : body " + response.body().string());
                }
            }
        });
    }

    /**
     * Created without a Looper argument, it binds to the thread that builds the activity, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100091:
                    ToastUtils.showLongToast(UserInfoActivity.this, "个人信息添加成功！");
                    // On success the screen opens MainActivity and finishes, so back does not
                    // return to the form.
                    readyGo(MainActivity.class);
                    finish();
                    break;
                case 100092:
                    ToastUtils.showLongToast(UserInfoActivity.this, "个人信息添加失败！");
                    break;
            }
        }
    };
}
