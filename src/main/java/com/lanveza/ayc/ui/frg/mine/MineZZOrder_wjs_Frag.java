/*
 * Reads the stored user id and requests page "1" of that user's orders. On a success callback it
 * parses the body into an OrderBean and posts it through the handler, which installs a
 * MineOrderAdapter on the list. The flow runs in a fixed order: initViews, initListView,
 * initDatas, getWJSOrderMeth, the network callback and then the handler. The list field and the
 * handler field are the only state the callback and the handler share. A body with state 1, and a
 * failed request, show a toast. Any other state, and JSON that will not parse, change nothing on
 * screen.
 */
package com.lanveza.ayc.ui.frg.mine;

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
import com.lanveza.ayc.lib.base.BaseFragment;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored user's orders from a request whose path ends in "/0". Only page "1" is fetched,
 * once, when the views are set up. The refresh and load-more callbacks are empty, so pulling the
 * list is turned off.
 */
public class MineZZOrder_wjs_Frag extends BaseFragment {

    /**
     * Message code passed from the success callback to the handler; it only has to match the case
     * the handler checks.
     */
    private static final int SETADAPTER_MINE_ORDER = 41113;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine_zzorder;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Bind(R.id.lv_mine_zzOrder)
    XRecyclerView lv_mine_zzOrder;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Called by the base class; it builds the list and starts the single fetch.
        initListView();
    }

    //初始化listview
    private void initListView() {
        // Looks the list up through the hosting activity's view tree, replacing the bound field,
        // so it takes the first view with this id anywhere in that activity.
        lv_mine_zzOrder = (XRecyclerView) getActivity().findViewById(R.id.lv_mine_zzOrder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_mine_zzOrder.setLayoutManager(layoutManager);
        lv_mine_zzOrder.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        lv_mine_zzOrder.setLoadingMoreEnabled(false);
        lv_mine_zzOrder.setPullRefreshEnabled(false);
        lv_mine_zzOrder.setArrowImageView(R.mipmap.iconfont_downgrey);

        // The request is asynchronous, so the adapter arrives later through the handler, not
        // before this method returns.
        initDatas();

        lv_mine_zzOrder.setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
    }

    private void initDatas() {
        // Uses an empty default, so with no stored id the request is skipped and the list stays
        // without an adapter.
        String uid = (String) SP.getParam(getActivity(),"UID","");
        if (!TextUtils.isEmpty(uid)){
            getWJSOrderMeth(uid,"1");
        }

    }

    private void getWJSOrderMeth(String uid, String page) {
        HttpParam param = new HttpParam();
        param.put("page",page);
        // The user id is placed in the path, and the page number travels in the GET parameter set
        // rather than the path.
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api/o/"+uid+"/0"))
                .param(param)
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success( Api api, String result ) {
                        Log.e("dev","获取桩主订单  success -- " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when "state" is absent or not a number, so such a
                            // body takes the success branch below.
                            int state = jsonObject.optInt("state");
                            if (state==0){
                                Gson gson=new Gson();
                                OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                                Message msg = new Message();
                                msg.what = SETADAPTER_MINE_ORDER;
                                msg.obj = orderBean;
                                // Hands the bean to the handler so the adapter is set on the
                                // handler's thread, not on the network callback.
                                handler.sendMessage(msg);
                            }else if (state==1){
                                // Only state 1 shows the toast; other non-zero states fall through
                                // with no message.
                                ToastUtils.showShortToast(getActivity(),"查询失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure( Api api, String error ) {
                        Log.e("dev","获取桩主订单  failure -- " + error);
                        ToastUtils.showShortToast(getActivity(),"查询失败");
                    }
        } );
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, which
     * is where handleMessage runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SETADAPTER_MINE_ORDER:
                    OrderBean orderBean = (OrderBean) msg.obj;
                    // Builds a new adapter for every message, wrapping the list object from the
                    // parsed bean as it is.
                    MineOrderAdapter mineOrderAdapter = new MineOrderAdapter(getActivity(),orderBean.getList());
                    lv_mine_zzOrder.setAdapter(mineOrderAdapter);
                    break;
            }
        }
    };

}
