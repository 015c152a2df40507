/*
 * Lists the comments the signed-in user has written. getPLunData requests page 1 of those comments
 * by the stored UID, parses a state-0 response with Gson into MinePJiaList and posts it to the
 * handler, which sets a fresh MinePJAdapter on the list. The handler also accepts message code
 * 121212, which re-reads the UID and runs the same request again. Because the handler is public,
 * any holder of the activity can trigger that reload.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MinePJAdapter;
import com.lanveza.ayc.adapter.MinePJReplyAdapter;
import com.lanveza.ayc.bean.MinePJiaList;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePJActivity extends BaseActivity {


    /**
     * Message code whose obj is a parsed MinePJiaList.
     */
    private static final int GETPINGUN_SUCCESS = 14043;


    private static final int GETPINGUN_FAILURE = 18724;

    private Button btn_comment;
    private Button btn_reply;
    private MinePJAdapter minePJAdapter;
    private MinePJReplyAdapter minePJReplyAdapter;
    @Bind(R.id.lv_comments)
    ListView lv_comments;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETPINGUN_SUCCESS:
                    MinePJiaList minePJiaList = (MinePJiaList) msg.obj;
                    // A new adapter is created for each load, discarding the previous one and its
                    // state.
                    minePJAdapter = new MinePJAdapter(MinePJActivity.this, minePJiaList.getList(), minePJReplyAdapter);
                    lv_comments.setAdapter(minePJAdapter);
                    break;
                // reload the comment list
                case 121212:
                    String uid = (String) SP.getParam(MinePJActivity.this, "UID", "");
                    // Reloads always start again from page 1, matching the initial load in
                    // initViews.
                    int page = 1;
                    if (!TextUtils.isEmpty(uid)) {
                        getPLunData(uid, page);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_pj;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的评价");
        String uid = (String) SP.getParam(this, "UID", "");
        int page = 1;
        // No request is sent without a stored UID, leaving the list empty.
        if (!TextUtils.isEmpty(uid)) {
            getPLunData(uid, page);
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
        }

    }

    /**
     * Requests one page of the user's comments; results reach the list only through the handler
     * message, never directly from the callback.
     */
    private void getPLunData(String uid, int page) {
        HttpParam param = new HttpParam();
        // The page number is sent as a request parameter, while the UID is appended to the URL
        // path.
        param.put("page", String.valueOf(page));
        Log.e("dev", "获取评论列表  参数：-- " + uid + " - - " + page);
        String url = "http://203.0.113.10:8080/rest/station/api/mycmts/" + uid;
        APIManager.createApi(new HttpApi(url))
                .param(param)
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("dev", "获取评论列表  ok：-- " + result);
                        try {
                            JSONObject jo = new JSONObject(result);
                            int state = jo.optInt("state");
                            // optInt returns 0 when state is missing, so such a response is parsed
                            // as a list too.
                            if (state == 0) {
                                Gson gson = new Gson();
                                MinePJiaList minePJiaList = gson.fromJson(result, MinePJiaList.class);
                                Message msg = new Message();
                                msg.obj = minePJiaList;
                                msg.what = GETPINGUN_SUCCESS;
                                handler.sendMessage(msg);

                            } else if (state == 1) {
                                // Only state 1 shows a toast; other non-zero states and unparsable
                                // bodies are dropped without a message, keeping whatever adapter
                                // the list already has.
                                ToastUtils.showShortToast(MinePJActivity.this, "获取评论列表失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure shows a toast and leaves the list unchanged.
                    @Override
                    public void failure(Api api, String error) {
                        Log.e("dev", "获取评论列表  failure：-- " + error);
                        ToastUtils.showShortToast(MinePJActivity.this, "网络连接失败");
                    }
                });
    }

}
