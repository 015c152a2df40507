/*
 * Shows a screen whose text body is fetched from the server. initViews sets up the title bar and
 * requests document "0". The network callback parses the JSON reply and, when its types field is
 * 0, posts the content string to the handler, which writes it into tv_mine_bzfk_value. The handler
 * was created with the activity, so the text view is updated on that handler's thread rather than
 * on whatever thread the callback uses. A failed request or an unparsable reply is only logged,
 * and the text view keeps whatever the layout gave it.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BzFkActivity extends BaseActivity {


    @Bind(R.id.rl_mine_bzfk_kf_value)
    RelativeLayout rl_mine_bzfk_kf_value;
    @Bind(R.id.tv_mine_bzfk_value)
    TextView tv_mine_bzfk_value;

    /**
     * Message codes matched in handleMessage; the values only need to differ from each other.
     */
    private static final int GETMESSAGE_SUCCESS = 0x63;
    private static final int GETMESSAGE_FAILURE = 0x58;

    /**
     * 设置UI更新
     **/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Empty or null content leaves the previous text in place instead of blanking the
                // view.
                case GETMESSAGE_SUCCESS:
                    String content = (String) msg.obj;
                    if(!TextUtils.isEmpty(content)){
                        tv_mine_bzfk_value.setText(content);
                        }

                break;
                default:
                    break;
            }
        }
    };



    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bzfk;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("帮助与反馈");
        // The "0" becomes the last path segment of the request URL, choosing which document the
        // server returns.
        getFkWenanMeth("0");
    }


    private void getFkWenanMeth(String urlValue) {
        String url = "http://203.0.113.10:8080/rest/doc/api/" + urlValue;
        APIManager.createApi(new HttpApi(url))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "返回信息  -成功- " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt returns 0 when "types" is missing or not numeric, so a reply
                            // without that field is treated like types 0 and its content is still
                            // posted.
                            int types = jsonObject.optInt("types");
                            if (types == 0) {
                                String content = jsonObject.optString("content");
                                Message msg = new Message();
                                msg.what = GETMESSAGE_SUCCESS;
                                msg.obj = content;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("devlog", "返回信息  -失败- " + error);

                    }
                });
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            default:
                break;
        }
    }




}
