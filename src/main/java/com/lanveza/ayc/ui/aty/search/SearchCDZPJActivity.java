/*
 * Shows all comments for one station in a list. initViews posts message 1212 to the handler, which
 * calls initDatas. initDatas reads the station id saved under "ZID" in SP and requests page 1 of
 * that station's comments with a GET. The success callback parses the body with Gson into a
 * DZPLBean and posts it back as GETPL_SUCCESS. The handler then builds a CommentAdapter from the
 * bean's list and puts it on lv_comments, so the network callbacks only hand data to the handler
 * and never set the list's adapter themselves.
 */
package com.lanveza.ayc.ui.aty.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.CommentAdapter;
import com.lanveza.ayc.adapter.CommentReplyAdapter;
import com.lanveza.ayc.bean.DZPLBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCDZPJActivity extends BaseActivity {
    /**
     * These are the what values the handler switches on for comment-load results, next to the 1212
     * code that starts the load.
     */
    private static final int GETPL_SUCCESS = 37449;
    private static final int GETPL_FAILURE = 37450;
    private static final int ONE_COMMENT_CODE = -1;

    @Bind(R.id.lv_comments)
    ListView lv_comments;

    private EditText edt_reply;
    private Button btn_reply;

    private CommentAdapter commentAdapter;
    private CommentReplyAdapter commentReplyAdapter;

    private List<DZPLBean.ListBean> commentList;//评论列表
    private List<DZPLBean.ListBean.ReplyBean> replyList;//回复列表

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_cdzallpj;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("全部评价");

        commentList = new ArrayList<>();

        // loads the comments through the handler
        handler.sendEmptyMessage(1212);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * After the base class has its turn, the back image button closes this screen.
     */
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
     * An absent "ZID" reads back as the empty string. Only page "1" is ever requested from here.
     */
    private void initDatas() {
        final String zId = (String) SP.getParam(this, "ZID", "");
        getDZPJMeth("1", zId);
    }

    /**
     * The page goes out as a query parameter and zId is appended to the comments path. With an
     * empty zId, the request goes to the bare comments path ending in a slash.
     */
    private void getDZPJMeth(String page, final String zId) {
        HttpParam httpParam = new HttpParam();
        httpParam.put("page", page);

        Log.e("zhao", "获取电站评论 参数：-- " + zId);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/comments/" + zId))//
                .param(httpParam)//
                .httpMode(HttpMode.get)//
                .execute(new StringCallBackResult() {//
                    @Override
                    public void success(Api api, String result) {
                        Log.e("zhao", "获取电站评论 success：-- " + result);
                        Gson gson = new Gson();
                        DZPLBean dzplbean = gson.fromJson(result, DZPLBean.class);
                        // The parsed bean travels in msg.obj, so the adapter is built inside
                        // handleMessage and not in this callback.
                        Message msg = new Message();
                        msg.what = GETPL_SUCCESS;
                        msg.obj = dzplbean;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("zhao", "获取电站评论 failure：-- " + error);
                        // Failure only shows a long toast. The list keeps whatever adapter it had,
                        // which is none if this was the first load.
                        ToastUtils.showLongToast(SearchCDZPJActivity.this, "网络获取失败！");
                    }
                });
    }

    /**
     * This Handler is built with the no-argument constructor, so it runs on the looper of the
     * thread that creates the activity. It handles 1212 and GETPL_SUCCESS; any other what value
     * falls through with nothing done.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1212:
                    SearchCDZPJActivity.this.initDatas();
                    break;
                case GETPL_SUCCESS:
                    DZPLBean dzplBean = (DZPLBean) msg.obj;
                    // Each success builds a new adapter from the fresh list and replaces the
                    // previous one on lv_comments. commentReplyAdapter is passed as it stands at
                    // that moment.
                    commentAdapter = new CommentAdapter(SearchCDZPJActivity.this, dzplBean.getList(), commentReplyAdapter);
                    lv_comments.setAdapter(commentAdapter);
                    break;
            }
        }
    };

}
