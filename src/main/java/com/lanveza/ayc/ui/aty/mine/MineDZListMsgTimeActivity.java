/*
 * Shows the user's time ranges as a vertical list and opens the editing screen to add one. Each
 * time the activity resumes, it fetches the ranges for the stored user id and parses the body with
 * Gson into MineDZTimeBean in the network callback. It then hands the result to the handler, which
 * installs a fresh adapter on the list. Because the fetch happens in onResume, coming back from
 * the editing screen reloads the list. Pull refresh and load-more are both switched off, so
 * onResume is the only reload path.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MineDZListTimeAdapter;
import com.lanveza.ayc.bean.MineDZTimeBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.view.SpacesItemDecoration;

public class MineDZListMsgTimeActivity extends BaseActivity {

    /**
     * Message codes passed from the network callback to the handler; only the success code is ever
     * sent and handled.
     */
    private static final int GETTIME_SUCCESS = 0x249;
    private static final int GETTIME_FAILURE = 0x24a;
    @Bind(R.id.lv_dzListMsg_time)
    XRecyclerView lv_dzListMsg_time;


    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzlistmsg_time;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("时间选择");
        setNextBtnString("添加");
        initRecyclerview();
    }

    private void initRecyclerview(){
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        lv_dzListMsg_time.setLayoutManager(linearLayoutManager);
        // The gap between rows comes from the dimen_20px resource.
        lv_dzListMsg_time.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_20px)));
        lv_dzListMsg_time.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // With both of these off, the empty loading listener below is not triggered by pull or
        // scroll gestures.
        lv_dzListMsg_time.setLoadingMoreEnabled(false);
        lv_dzListMsg_time.setPullRefreshEnabled(false);
        lv_dzListMsg_time.setArrowImageView(R.mipmap.iconfont_downgrey);

        lv_dzListMsg_time.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no uid is stored, the empty default makes the request path end in the trailing
        // slash.
        String uid = (String) SP.getParam(this, "UID", "");
        getDZTime(uid);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                // No "timeDate" extra is passed here, so the editing screen opens without prefill
                // and saves without an id.
                readyGo(MineDZListMTimeSwitchActivity.class);
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the activity; the adapter is set there rather than inside the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GETTIME_SUCCESS:
                    MineDZTimeBean mineDzTimeBean = (MineDZTimeBean) msg.obj;
                    // Each success sets a new adapter, which replaces the previous list contents
                    // as a whole instead of updating them.
                    lv_dzListMsg_time.setAdapter(new MineDZListTimeAdapter
                            (MineDZListMsgTimeActivity.this, mineDzTimeBean.getList()));

                    break;
            }
        }
    };

    /**
     * 获取电桩时间段接口 method get uid
     */
    private void getDZTime(String uid) {
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/pile/api/time/"+uid))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("dev", "获取充电时间段  success --  " + result);
                        Gson gson = new Gson();
                        // If the body does not parse into the bean, fromJson throws inside the
                        // callback and no message reaches the handler.
                        MineDZTimeBean mineDzTimeBean = gson.fromJson(result, MineDZTimeBean.class);
                        Message msg = new Message();
                        msg.what = GETTIME_SUCCESS;
                        msg.obj = mineDzTimeBean;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("dev", "获取充电时间段  failure --  " + error);
                        // On failure only a short toast is shown, and the list keeps whatever
                        // adapter it already had.
                        ToastUtils.showShortToast(MineDZListMsgTimeActivity.this, "网络连接失败！");

                    }
                });
    }
}
