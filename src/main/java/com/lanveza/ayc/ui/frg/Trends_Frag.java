/*
 * Shows the news screen: a vertical XRecyclerView with a banner header above a list of news items.
 * On view setup, initViews hides the title's back and next buttons, builds the list, and POSTs a
 * request for page 1. A successful response is parsed into TrendsNews and posted to the handler.
 * The handler turns each item into a NewsBean.ListBean appended to newsData, appends banner ids
 * and image URLs to two parallel lists, passes the URLs to the header and refreshes the adapter.
 * Tapping a banner opens the detail screen with that banner's id; pull-to-refresh and load-more
 * are turned off, and initViews is the only caller of initData.
 */
package com.lanveza.ayc.ui.frg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.NewsAdapter;
import com.lanveza.ayc.bean.NewsBean;
import com.lanveza.ayc.bean.TrendsNews;
import com.lanveza.ayc.lib.base.BaseFragment;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.aty.trends.TrendsNewsDetailActivity;
import com.lanveza.ayc.view.ProgressDialogView;
import com.lanveza.ayc.view.RollHeaderView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Trends_Frag extends BaseFragment {

    private XRecyclerView news_rv;
    private NewsAdapter newsAdapter;
    /**
     * Passed to the adapter in initRecyclerView; the handler appends to it and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private LinkedList<NewsBean.ListBean> newsData = new LinkedList<>();

    private RollHeaderView rollHeaderView;
    /**
     * Kept parallel with imgIdList: index i of both lists refers to the same banner, which is what
     * lets a header click position look up its id.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> imgIdList = new ArrayList<>();

    /**
     * Message codes for handler; only GETTRENDS_SUCCESS has a case there, and any other code falls
     * through to default.
     */
    private static final int GETTRENDS_SUCCESS = 74971;
    private static final int GETTRENDSIGES_SUCCESS = 75043;
    private static final int GETTRENDS_FAILURE = 74972;
    private static final int GETTRENDSIGES_FAILURE = 75044;
    /**
     * Sent as the string "1" for the request's page parameter.
     */
    private static final int PAGE_INDEX = 1;
    private Dialog progressDialog;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETTRENDS_SUCCESS:
                    TrendsNews trendsNews = (TrendsNews) msg.obj;
                    // Each item is copied field by field; numeric id and createTime become
                    // strings, so an id of 42 becomes "42".
                    for (int i = 0; i < trendsNews.getList().size(); i++) {
                        TrendsNews.ListBean listBean = trendsNews.getList().get(i);
                        newsData.add(new NewsBean.ListBean(
                                String.valueOf(listBean.getId()), listBean.getTitle(),
                                listBean.getSubTitle(), listBean.getContent(), listBean.getImage(),
                                listBean.getThumbnail(), String.valueOf(listBean.getCreateTime())
                        ));
                    }
                    // Each banner entry is an id; its image URL is that id appended to the news
                    // image path, while the raw id goes to imgIdList for click handling.
                    for (int i = 0; i < trendsNews.getBanners().size(); i++) {
                        imgIdList.add(trendsNews.getBanners().get(i));
                        imgList.add("http://203.0.113.10:8080/rest/news/api/image/" + trendsNews.getBanners().get(i));
                    }
                    // The header receives URLs only when at least one banner was returned.
                    if (!imgList.isEmpty()) {
                        //图片
                        rollHeaderView.setImgUrlData(imgList);
                    }
                    newsAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_trends;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        View title = getActivity().findViewById(R.id.trends_title);
        title.findViewById(R.id.imgbtnBack).setVisibility(View.GONE);
        title.findViewById(R.id.btnNext).setVisibility(View.GONE);
        ((TextView) title.findViewById(R.id.tvTitle)).setText("动态");
        //等待数据对话框
        if (progressDialog == null) {
            progressDialog = ProgressDialogView.getProgress(getActivity());
        }
        //recyclerView
        initRecyclerView();
        //数据获取
        initData(String.valueOf(PAGE_INDEX));
    }

    //获取数据
    private void initData(String page) {
        //Dialog 显示
        if (progressDialog != null) {
            // Shown before each request; both the success and failure callbacks dismiss it.
            progressDialog.show();
        }
        HttpParam param = new HttpParam();
        param.put("page", page);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/news/api/list/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("mina", "获取新闻列表  success -- " + result);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A parse error is printed and dropped, no message is sent, and the list
                        // stays as it was.
                        try {
                            Gson gson = new Gson();
                            TrendsNews trendsNews = gson.fromJson(result, TrendsNews.class);
                            Message msg = new Message();
                            msg.what = GETTRENDS_SUCCESS;
                            msg.obj = trendsNews;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Log.e("mina", "获取新闻列表  failure -- " + error);
                        // On failure the list stays empty and only a long toast is shown.
                        ToastUtils.showLongToast(getActivity(), "网络连接错误！");
                    }
                });
    }

    //recyclerView
    private void initRecyclerView() {
        news_rv = (XRecyclerView) getActivity().findViewById(R.id.news_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        news_rv.setLayoutManager(layoutManager);
        //下拉刷新进度样式
        news_rv.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //默认下拉刷新箭头
        news_rv.setArrowImageView(R.mipmap.iconfont_downgrey);
        //上拉加载
        news_rv.setLoadingMoreEnabled(false);
        //下拉刷新
        news_rv.setPullRefreshEnabled(false);

        //头部 自定义view
        rollHeaderView = new RollHeaderView(getActivity());
        rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                // Banner clicks are ignored until at least one banner id has arrived.
                if (imgIdList == null || imgIdList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), TrendsNewsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The banner id at the clicked position is passed as the "results" extra, relying
                // on the header positions following the imgList order.
                bundle.putSerializable("results", imgIdList.get(position));
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        // The header is added before the adapter is set, so the banner row sits above the news
        // items.
        news_rv.addHeaderView(rollHeaderView);
        //adapter
        newsAdapter = new NewsAdapter(getActivity(), newsData);
        news_rv.setAdapter(newsAdapter);
    }

}
