/*
 * Shows the signed-in user's consumption orders in a pull-to-refresh list. initViews configures
 * the XRecyclerView first and then loads data, because both the request callback and the handler
 * act on that list. getOrderList fetches page 1 for the stored UID, parses a state-0 response with
 * Gson into an OrderBean and hands it to the handler, which replaces the list's adapter with a new
 * MineOrderAdapter. Pull-to-refresh repeats the same request; loading more is switched off.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MineOrderAdapter;
import com.lanveza.ayc.bean.OrderBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.view.SpacesItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class MineOrderActivity extends BaseActivity {
    @Bind(R.id.lv_mineOrder)
    XRecyclerView lv_mineOrder;
    /**
     * Cached by initDatas so the refresh listener can re-request the same user's orders without
     * reading preferences again.
     */
    private String uid;
    /**
     * Message code telling the handler that obj holds a parsed OrderBean.
     */
    private static final int SETADAPTER_MINE_ORDER = 41111;
    /**
     * Every successful load replaces the whole adapter rather than updating the existing one, so
     * each refresh rebuilds the list from the fetched page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SETADAPTER_MINE_ORDER:
                    OrderBean orderBean = (OrderBean) msg.obj;

                    if (!(orderBean.getList().size() == -1)) {
                        lv_mineOrder.refreshComplete();

                    }
                    lv_mineOrder.setAdapter(new MineOrderAdapter(MineOrderActivity.this, orderBean.getList()));
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的消费记录");
//        listView初始化
        initListView();
//        数据初始化
        initDatas();
    }

    private void initListView() {
        lv_mineOrder = (XRecyclerView) findViewById(R.id.lv_mineOrder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_mineOrder.setLayoutManager(layoutManager);
        // Gap between order items, taken from the dimen_20px resource as pixels.
        SpacesItemDecoration decoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_20px));
        lv_mineOrder.addItemDecoration(decoration);

//        设置下拉刷新进度条的样式
        lv_mineOrder.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        lv_mineOrder.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Only pull-to-refresh is active and onLoadMore is empty, so just the first page of orders
        // is ever shown.
        lv_mineOrder.setLoadingMoreEnabled(false);
        lv_mineOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList(uid);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initDatas() {
        uid = (String) SP.getParam(this, "UID", "");
        // Without a stored UID no request is made and the list stays empty.
        if (!TextUtils.isEmpty(uid)) {
            getOrderList(uid);
        }
    }

    private void getOrderList(String uid) {
        HttpParam param = new HttpParam();
        // The page is fixed at 1 for the first load and for every refresh.
        param.put("page", "1");
        Log.e("dev", "我的订单 参数 -- " + uid);
        String url = "http://203.0.113.10:8080/rest/order/api/u/" + uid;
        APIManager.createApi(new HttpApi(url))
                .param(param)
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {

                    @Override
                    public void success(Api api, String result) {
                        Log.e("dev", "获取用户订单 success -- " + result);
                        // Stops the refresh indicator before parsing, so it ends even when the
                        // state is non-zero or the body fails to parse.
                        lv_mineOrder.refreshComplete();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0) {
                                Gson gson = new Gson();
                                // The same response string is parsed twice: once with JSONObject
                                // to read state, then with Gson into the bean.
                                OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                                Message msg = new Message();
                                msg.what = SETADAPTER_MINE_ORDER;
                                msg.obj = orderBean;
                                handler.sendMessage(msg);
                            } else if (state == 1) {
                                // State 1 only shows a toast and leaves the current adapter in
                                // place.
                                ToastUtils.showShortToast(MineOrderActivity.this, "查询无数据");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("dev", "获取用户订单 failure -- " + error);
                        // Failure also ends the refresh animation so the list does not stay in its
                        // loading state.
                        lv_mineOrder.refreshComplete();
                        ToastUtils.showShortToast(MineOrderActivity.this, "网络连接失败");
                    }
                });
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
}
