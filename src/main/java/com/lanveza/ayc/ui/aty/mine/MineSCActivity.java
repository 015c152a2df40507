/*
 * Shows the current user's favorites as a vertical pull-to-refresh list. On start the user ID is
 * read from SP, and getFavoriteList requests one page over HTTP GET. A reply with state 0 is
 * parsed by Gson and posted to the handler, which ends the refresh animation and installs a fresh
 * MineSCAdapter on the handler's thread. Pull-to-refresh resets PAGER_INDEX to 1 and fetches
 * again.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MineSCAdapter;
import com.lanveza.ayc.bean.MineSCBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.BaseActivity;

public class MineSCActivity extends BaseActivity {
    @Bind(R.id.xrycl_mineSC)
    XRecyclerView xrycl_mineSC;
    /**
     * Current user ID read from SP. It is empty when no user is stored, and then the first fetch
     * is skipped.
     */
    private String uid;
    /**
     * Page number sent as the "page" parameter. It starts at 1, refresh resets it to 1, and
     * load-more increments it.
     */
    private int PAGER_INDEX = 1;

    private static final int SETADAPTER_MINE_SC = 41111;
    /**
     * Network callbacks post the parsed result here, so list updates run on the thread that
     * created the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Re-reads the stored UID and fetches the current page again. The handler is
                // public, so other classes can send this code.
                case 668899:
                    //获取当前用户ID
                    uid = (String) SP.getParam(MineSCActivity.this, "UID", "");
                    if (!TextUtils.isEmpty(uid))
                        getFavoriteList(uid, PAGER_INDEX);
                    break;
                case SETADAPTER_MINE_SC:
                    MineSCBean mineSCBean = (MineSCBean) msg.obj;
                    if (mineSCBean.getList().size() != -1)
                        xrycl_mineSC.refreshComplete();

                    // A new adapter replaces the old one on every reply, so the list shows only
                    // the latest page instead of appending to it.
                    MineSCAdapter mineSCAdapter = new MineSCAdapter(MineSCActivity.this, mineSCBean.getList());
                    xrycl_mineSC.setAdapter(mineSCAdapter);
                    break;
                    default:
                        break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_sc;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的收藏");

        initRecyclerView();
        //获取当前用户ID
        uid = (String) SP.getParam(this, "UID", "");
        if (!TextUtils.isEmpty(uid))
            getFavoriteList(uid, PAGER_INDEX);
    }
    private void initRecyclerView() {
        xrycl_mineSC=(XRecyclerView)findViewById(R.id.xrycl_mineSC);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrycl_mineSC.setLayoutManager(layoutManager);
        xrycl_mineSC.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xrycl_mineSC.setLaodingMoreProgressStyle(ProgressStyle.BallRotate);
        xrycl_mineSC.setArrowImageView(R.mipmap.iconfont_downgrey);
        // With load-more turned off, only pull-to-refresh reaches the listener below.
        xrycl_mineSC.setLoadingMoreEnabled(false);
        xrycl_mineSC.setLoadingListener (new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, and unlike initViews it sends the request
                // without checking uid.
                PAGER_INDEX=1;
                getFavoriteList(uid, PAGER_INDEX);
            }

            @Override
            public void onLoadMore() {
                PAGER_INDEX++;
                getFavoriteList(uid, PAGER_INDEX);
            }
        });
    }

    /**
     * Appends the user id to the favorites path and sends the page as a query parameter. For id
     * "12" and pager 2, the request goes to .../favorites/12 with page=2.
     */
    private void getFavoriteList(String id, int pager) {
        HttpParam param = new HttpParam();
        param.put("page", String.valueOf(pager));
        L.e("zhao", "获取用户收藏 参数：-- " + id + "--"+pager);
        APIManager
                .createApi(new HttpApi("http://203.0.113.1:8080/rest/station/api/favorites/"+id))
                .param(param)
                .httpMode (HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("zhao", "获取用户收藏 参数：-ok- " + result);
                        // The refresh animation ends as soon as any reply arrives, before parsing,
                        // so a body that fails to parse does not keep it running.
                        xrycl_mineSC.refreshComplete();
                        try {
                            Gson gson = new Gson();
                            MineSCBean mineSCBean = gson.fromJson(result, MineSCBean.class);

                            // Only state 0 is passed on. Any other state, or an exception caught
                            // below, leaves the current list unchanged.
                            if (mineSCBean.getState() == 0 ){
                                Message msg = new Message();
                                msg.what = SETADAPTER_MINE_SC;
                                msg.obj = mineSCBean;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void failure(Api api, String error) {
                        L.e("zhao", "获取用户收藏 参数：-failure- " + error);
                        // A failure only stops the refresh animation; the list keeps its content.
                        xrycl_mineSC.refreshComplete();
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
        }
    }
}
