/*
 * Shows one news item. The id read from the launch extras drives both a GET request for the item's
 * text and an image load into the header ImageView, which run independently. The request callback
 * parses the JSON into a detail bean and posts it through a Handler, whose message handling
 * dismisses the progress dialog and fills the text view. On failure the callback dismisses the
 * dialog and shows a toast instead. newsId must be set by getBundleExtras before initViews runs,
 * or both URLs end in "null".
 */
package com.lanveza.ayc.ui.aty.trends;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.TrendsNewsDetails;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;

/**
 * description: 新闻详情
 */

public class TrendsNewsDetailActivity extends BaseActivity {
    private String newsId;
    /**
     * Message codes for the Handler; handleMessage matches only GETDATA_SUCCESS.
     */
    private static final int GETDATA_SUCCESS = 1233333;
    private static final int GETDATA_FAILURE = 1233334;
    private static final int GETDATAIMG_SUCCESS = 1233343;
    private static final int GETDATAIMG_FAILURE = 1233344;

    @Bind(R.id.img_trends_news_bg)
    ImageView img_trends_news_bg;

    @Bind(R.id.tv_trends_news_dtails)
    TextView tv_trends_news_dtails;
    private Dialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_trends_newdtail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras.get returns Object, so the cast assumes the "results" extra holds a String; any
        // other type throws ClassCastException.
        newsId = (String) extras.get("results");
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("新闻详情");
        // Creates the dialog once, so getNewsDetails can show it and both the success and failure
        // paths can dismiss it.
        if (progressDialog == null) {
            progressDialog = ProgressDialogView.getProgress(this);
        }
        getNewsDetails(newsId);
        // The image URL is built from the same id as the text request, and Glide fills the header
        // view on its own schedule.
        Glide.with(mContext).load("http://203.0.113.10:8080/rest/news/api/image/" + newsId).into(img_trends_news_bg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the activity, which
     * is the main thread, so the view update below runs there whatever thread delivered the
     * network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETDATA_SUCCESS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // msg.obj carries the bean placed in the success callback, so this cast
                    // matches what that callback sends.
                    TrendsNewsDetails t = (TrendsNewsDetails) msg.obj;
                    tv_trends_news_dtails.setText(t.getContent());
                    break;
            }
        }
    };

    //获取新闻详情
    private void getNewsDetails(String id) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        HttpParam params = new HttpParam();
        params.put("id", id);
        // The id travels in the URL path, and the request is made as a GET.
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/news/api/" + id)).httpMode(HttpMode.get).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("dev","获取新闻详情  ok"+result);
                Gson g = new Gson();
                // Parses the body into the bean and passes it to the handler instead of touching
                // the views from inside the callback.
                TrendsNewsDetails t = g.fromJson(result, TrendsNewsDetails.class);
                Message m = new Message();
                m.obj = t;
                m.what = GETDATA_SUCCESS;
                handler.sendMessage(m);
            }

            @Override
            public void failure(Api api, String error) {
                // The failure path dismisses the dialog directly, because no message is sent to
                // the handler in this case.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.e("dev","获取新闻详情  error"+error);
                Toast.makeText(TrendsNewsDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
