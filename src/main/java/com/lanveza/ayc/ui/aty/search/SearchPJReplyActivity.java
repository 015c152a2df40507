/*
 * Lets the saved user post a reply to an existing comment. The comment id arrives as an int extra.
 * On submit, the text must be non-empty, and replyMeth then shows a progress dialog and POSTs the
 * user id, the comment id and the text to the same save-comment endpoint the new-comment screen
 * uses. On state 0, and also on the back button, the screen passes SearchCDZPJActivity to readyGo
 * and then finishes.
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

public class SearchPJReplyActivity extends BaseActivity {

    @Bind(R.id.btn_search_cdz_pj_reply_next)
    Button btn_search_cdz_pj_reply_next;

    @Bind(R.id.et_search_cdz_pj_reply_msg)
    EditText et_search_cdz_pj_reply_msg;

    /**
     * This is the parent comment id. getInt yields 0 when the extra is absent, so a launch without
     * it sends commentId "0".
     */
    int commentId;
    private Dialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_cdz_pj_reply;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        commentId = extras.getInt("commentId");

        Log.e("zhao", "commentId - " + commentId);
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("回复");

        // The dialog is created once per activity. It is checked for null before each show and
        // each dismiss.
        if (progressDialog == null) {
            progressDialog = ProgressDialogView.getProgress(this);
        }

        btn_search_cdz_pj_reply_next.setOnClickListener(this);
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
                // Back does not just finish. It first hands SearchCDZPJActivity to readyGo, the
                // same two steps the success path takes.
                readyGo(SearchCDZPJActivity.class);
                finish();
                break;
            case R.id.btn_search_cdz_pj_reply_next:
                // Here an empty UID is not checked; only empty text is rejected, with a short
                // toast. An absent UID therefore goes out as an empty userId.
                String userId = (String) SP.getParam(this, "UID", "");
                String content = et_search_cdz_pj_reply_msg.getText().toString();

                if (!TextUtils.isEmpty(content)) {
                    // The int comment id is turned back into a string for the form. isReply and
                    // types are both sent as "1".
                    replyMeth(userId, String.valueOf(1), String.valueOf(commentId), String.valueOf(1), content);
                } else {
                    ToastUtils.showShortToast(this, "回复不可为空！");
                }
                break;
        }
    }

    private void replyMeth(String userId, String isReply, String commentId, String types, String content) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        HttpParam httpParam = new HttpParam();
        httpParam.put("userId", userId);
        httpParam.put("isReply", isReply);
        // stationId is empty and commentId is set, the reverse of the new-comment form, which
        // fills stationId and leaves commentId empty.
        httpParam.put("stationId", "");
        httpParam.put("commentId", commentId);
        httpParam.put("types", types);
        httpParam.put("content", content);

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/saveCmt"))//
                .param(httpParam)//
                .httpMode(HttpMode.post)//
                .execute(new StringCallBackResult() {//
                    @Override
                    public void success(Api api, String result) {
                        Log.e("zhao", "回复 success：-- " + result);
                        try {
                            JSONObject json = new JSONObject(result);
                            // optInt gives 0 when state is missing or not numeric. Such a reply
                            // counts as success and leaves the screen.
                            int state = json.optInt("state");
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // State 0 goes back through readyGo and closes this screen. Any value
                            // other than 0 or 1 keeps the screen open with no toast.
                            if (state == 0) {
                                readyGo(SearchCDZPJActivity.class);
                                finish();
                            } else if (state == 1) {
                                ToastUtils.showShortToast(SearchPJReplyActivity.this, "回复不可为空！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A body that is not a JSON object gets the same toast as a network
                            // failure, after the dialog is dismissed.
                            ToastUtils.showShortToast(SearchPJReplyActivity.this, "网络连接失败");
                        }

                    }

                    // A network failure only dismisses the dialog and shows a short toast. The
                    // typed reply stays in the field, ready to resend.
                    @Override
                    public void failure(Api api, String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Log.e("zhao", "评论 failure：-- " + error);
                        ToastUtils.showShortToast(SearchPJReplyActivity.this, "网络连接失败");
                    }
                });
    }

}
