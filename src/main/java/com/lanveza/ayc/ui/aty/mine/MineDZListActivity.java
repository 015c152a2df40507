/*
 * Shows the user's entries in an XRecyclerView with pull-to-refresh. initViews builds the recycler
 * view, and onResume reloads page 1 whenever the screen returns to the foreground, using the
 * stored UID. getDZListMeth sends the page request. Its success callback parses the reply with
 * Gson, stores the reported count and posts the bean to the handler, which ends the refresh
 * animation and installs a new adapter. A network failure ends the refresh and shows a toast, and
 * the next button opens MineDZADDListMsgActivity.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MineDZListAdapter;
import com.lanveza.ayc.bean.MineDZListBean;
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

public class MineDZListActivity extends BaseActivity {


    private XRecyclerView mRecyclerView;

    private static final int GETDZLIST_SUCCESS = 0x9;
    private static final int GETDZLIST_FAILURE = 0x12;
    /**
     * Set in initDatas and reused by the refresh listener. It stays null until onResume has run
     * once, and an empty value stops the automatic load but not a later pull-to-refresh.
     */
    private String uid;

    /**
     * 设置UI更新
     **/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GETDZLIST_SUCCESS:
                    MineDZListBean mdzlbean = (MineDZListBean) msg.obj;

                    if (mdzlbean.getList().size() != -1) {
                        mRecyclerView.refreshComplete();

                    }
                    // Each message replaces the adapter with one holding only this reply's page,
                    // so rows from earlier pages are not kept.
                    mRecyclerView.setAdapter(new MineDZListAdapter(MineDZListActivity.this, mdzlbean.getList()));


                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Total reported by the last successful reply; onLoadMore fetches another page only while this
     * exceeds the incremented page index. With count 3, the first load-more raises PAGER_INDEX to
     * 2 and fetches page 2; the next raises it to 3 and fetches nothing.
     */
    int count;
    private int PAGER_INDEX = 1;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzlist;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("电桩列表");
        setNextBtnString("添加");
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load happens in onResume, the list is fetched again each time the screen
        // comes back, for example after the add screen closes.
        initDatas();
    }

    /**
     * 初始化RecycleView
     */
    private void initListView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.lv_mineDZList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_20px)));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1 and leaves PAGER_INDEX unchanged.
                getDZListMeth(uid, 1);
            }

            @Override
            public void onLoadMore() {
                PAGER_INDEX++;
                if (count > PAGER_INDEX) {
                    getDZListMeth(uid, PAGER_INDEX);
                    mRecyclerView.refreshComplete();
                }
            }
        });

    }

    private void initDatas() {
        uid = (String) SP.getParam(this, "UID", "");
        if (!TextUtils.isEmpty(uid)) {
            getDZListMeth(uid, 1);
        }

    }


    private void getDZListMeth(String uid, int page) {
        HttpParam param = new HttpParam();
        param.put("page", String.valueOf(page));
        Log.e("devlog", "电桩列表 参数 -- " + uid + " -- " + page);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/pile/api/u/" + uid))
                .param(param).httpMode(HttpMode.get).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("devlog", "电桩列表 success -- " + result);
                Gson gson = new Gson();
                // A reply Gson cannot parse as MineDZListBean throws here, before count is updated
                // or any message is posted.
                MineDZListBean mdzlbean = gson.fromJson(result, MineDZListBean.class);
                count = mdzlbean.getCount();
                Message msg = new Message();
                msg.what = GETDZLIST_SUCCESS;
                msg.obj = mdzlbean;
                handler.sendMessage(msg);
            }

            @Override
            public void failure(Api api, String error) {
                Log.e("devlog", "电桩列表 failure -- " + error);
                // Ending the refresh here stops the spinner that a failed pull would otherwise
                // leave running.
                mRecyclerView.refreshComplete();
                ToastUtils.showShortToast(MineDZListActivity.this, "网络连接失败！");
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
            case R.id.btnNext:
                readyGo(MineDZADDListMsgActivity.class);
                break;
            default:
                break;
        }
    }


}
