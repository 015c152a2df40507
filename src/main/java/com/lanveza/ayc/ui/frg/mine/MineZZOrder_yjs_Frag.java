/*
 * Runs the same fetch-parse-post sequence as the "/0" fragment, but works on the bound list field
 * directly instead of looking it up again. It sets only a layout manager and turns off pull
 * refresh before the single request. The error feedback is reversed from the "/0" fragment: here a
 * parse failure shows a toast, while a network failure is only logged. The handler installs an
 * adapter only when the list has at least one entry.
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
 * Same request and parsing as the "/0" order fragment, but the path ends in "/1". No listener
 * is set here, so pulling the list is turned off, and an adapter is installed only for a non-empty list.
 */
public class MineZZOrder_yjs_Frag extends BaseFragment {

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
        // Depends on the binder having filled lv_mine_zzOrder before initViews runs; nothing here
        // looks the view up.
        lv_mine_zzOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_mine_zzOrder.setPullRefreshEnabled(false);
        String uid = (String) SP.getParam(getActivity(),"UID","");
        if (!TextUtils.isEmpty(uid)){
            getYJSOrderMeth(uid);
        }
    }

    private void getYJSOrderMeth(String uid) {
        HttpParam param = new HttpParam();
        param.put("page","1");
        // The path differs from the "/0" fragment only in its last segment, and the page is fixed
        // at "1".
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api/o/"+uid+"/1"))
                .param(param)
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success( Api api, String result ) {
                        Log.e("dev","获取桩主订单  success -- " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or non-numeric "state" reads as 0, so such a body is
                            // parsed as a success.
                            int state = jsonObject.optInt("state");
                            if (state==0){
                                Gson gson=new Gson();
                                OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                                Message msg = new Message();
                                msg.what = SETADAPTER_MINE_ORDER;
                                msg.obj = orderBean;
                                handler.sendMessage(msg);
                            }else if (state==1){
                                ToastUtils.showShortToast(getActivity(),"查询失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON shows the same toast as state 1.
                            ToastUtils.showShortToast(getActivity(),"查询失败");
                        }
                    }

                    @Override
                    public void failure( Api api, String error ) {
                        // A network failure only logs, so the user sees no message for it.
                        Log.e("dev","获取桩主订单  failure -- " + error);
                    }
                } );
    }

    /**
     * Created on the fragment's constructing thread, so the adapter is installed there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SETADAPTER_MINE_ORDER:
                    OrderBean orderBean = (OrderBean) msg.obj;
                    // With an empty list, setAdapter is skipped, so the view keeps whatever
                    // adapter it had, which is none after the single fetch.
                    if (orderBean.getList().size()>0){
                        MineOrderAdapter mineOrderAdapter = new MineOrderAdapter(getActivity(),orderBean.getList());
                        lv_mine_zzOrder.setAdapter(mineOrderAdapter);
                    }
                    break;
            }
        }
    };

}
