/*
 * Lets the saved user post a new comment on a station. The station id comes from the launch
 * extras, the user id from SP under "UID", and the text from the edit field. When both the user id
 * and the text are non-empty, setPJMeth shows a progress dialog and POSTs the comment to the
 * save-comment endpoint. The JSON reply's state decides what happens next: 0 closes the screen, 1
 * shows a failure toast, and a parse error or network failure dismisses the dialog and shows a
 * toast.
 */
package com.lanveza.ayc.ui.aty.search;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPJActivity extends BaseActivity {

    private Dialog progressDialog;

    @Bind(R.id.et_search_cdz_pj_msg)
    EditText et_search_cdz_pj_msg;

    @Bind(R.id.btn_search_cdz_pj_next)
    Button btn_search_cdz_pj_next;

    /**
     * This is the station the comment is attached to. getString gives null if the "stationId"
     * extra is absent.
     */
    private String stationId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_cdz_pj;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        stationId = extras.getString("stationId");
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("评价");

        // The dialog is created once and reused. Every show and dismiss below checks it for null
        // first.
        if (progressDialog == null) {
            progressDialog = ProgressDialogView.getProgress(this);
        }
        btn_search_cdz_pj_next.setOnClickListener(this);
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
            case R.id.btn_search_cdz_pj_next:
                // A missing UID reads back as the empty string. So with no stored user, or with
                // empty text, tapping submit sends nothing and shows no message.
                String uid = (String) SP.getParam(this, "UID", "");
                String msg = et_search_cdz_pj_msg.getText().toString();
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(msg)) {
                    // Sends isReply "0" with the station id and no parent comment. The reply
                    // screen sends the opposite pattern: isReply "1" with a commentId and an empty
                    // stationId.
                    setPJMeth(uid, "0", stationId, "1", msg);
                }

                break;
        }
    }

    private void setPJMeth(String userId, String isReply, String sid, String types, String content) {
        // The dialog is shown before the request. Each path through both callbacks below dismisses
        // it again.
        if (progressDialog != null) {
            progressDialog.show();
        }
        HttpParam httpParam = new HttpParam();
        httpParam.put("userId", userId);
        httpParam.put("isReply", isReply);
        httpParam.put("stationId", sid);
        // commentId is sent as an empty string rather than left out, so the form always carries
        // the same six keys.
        httpParam.put("commentId", "");
        httpParam.put("types", types);
        httpParam.put("content", content);

        Log.e("zhao", "添加电站评论 参数：-- " + userId + " - " + isReply + " - "
                + sid + " - " + types + " - " + content);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/saveCmt"))//
                .param(httpParam)//
                .httpMode(HttpMode.post)//
                .execute(new StringCallBackResult() {//
                    @Override
                    public void success(Api api, String result) {
                        Log.e("zhao", "添加电站评论 success：-- " + result);
                        try {
                            JSONObject json = new JSONObject(result);
                            // optInt returns 0 when state is missing or not numeric. For example,
                            // a body of {} counts as success and closes the screen.
                            int state = json.optInt("state");
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Any state other than 0 or 1 keeps the screen open with the dialog
                            // dismissed and no message.
                            if (state == 0) {
                                finish();
                            } else if (state == 1) {
                                ToastUtils.showLongToast(SearchPJActivity.this, "添加电站评论失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showLongToast(SearchPJActivity.this, "添加电站评论失败！");
                        }

                    }

                    // A transport error only dismisses the dialog and shows a toast. The typed
                    // text stays in the field, so the user can tap submit again.
                    @Override
                    public void failure(Api api, String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Log.e("zhao", "添加电站评论 failure：-- " + error);
                        ToastUtils.showLongToast(SearchPJActivity.this, "网络连接失败！");
                    }
                });
    }

}
