/*
 * Shows one station record received through the launching intent, including its prices, DC and AC
 * pile counts, rating, favorite state and newest comment. From here the user can favorite the
 * station, comment on it, open more comments or start navigation. initViews and onResume both read
 * result, so they depend on getBundleExtras having set it first. Each onResume refills the fields
 * from result and requests comment page 1, and the first comment's avatar is then downloaded on a
 * worker thread. The comment and the avatar reach the UI through handler, and the progress dialog
 * closes wherever that chain ends.
 */
package com.lanveza.ayc.ui.aty.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.DZPLBean;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.SystemUtils;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.map.GoMapUtil;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.view.CircleImageView;
import com.lanveza.ayc.ui.view.SelectMapPopupWindow;
import com.lanveza.ayc.utils.DataUtils;
import com.lanveza.ayc.view.ProgressDialogView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCDZActivity extends BaseActivity {


    @Bind(R.id.btn_search_cdz_dianping)
    Button btn_search_cdz_dianping;
    @Bind(R.id.btn_search_cdz_daohang)
    Button btn_search_cdz_daohang;

    @Bind(R.id.tv_search_cdz_type1)
    TextView tv_search_cdz_type1;
    @Bind(R.id.tv_search_cdz_type2)
    TextView tv_search_cdz_type2;
    @Bind(R.id.tv_search_cdz_type3)
    TextView tv_search_cdz_type3;
    @Bind(R.id.tv_search_cdz_type4)
    TextView tv_search_cdz_type4;
    @Bind(R.id.img_search_cdz_imv)
    ImageView img_search_cdz_imv;
    /**
     * This is the favorite icon and also the click target that starts an add or a remove. After
     * each successful server reply its image matches result.getIsFavored().
     */
    @Bind(R.id.img_search_cdz_sc)
    ImageView img_search_cdz_sc;
    @Bind(R.id.tv_search_cdz_price)
    TextView tv_search_cdz_price;
    @Bind(R.id.tv_search_cdz_address)
    TextView tv_search_cdz_address;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_search_cdz_yunyingshang)
    TextView tv_search_cdz_yunyingshang;
    @Bind(R.id.tv_search_cdz_gddianping)
    TextView tv_search_cdz_gddianping;
    @Bind(R.id.tv_search_cdz_name)
    TextView tv_search_cdz_name;
    @Bind(R.id.tv_search_cdz_dzleixing)
    TextView tv_search_cdz_dzleixing;
    @Bind(R.id.tv_search_cdz_wang)
    TextView tv_search_cdz_wang;
    @Bind(R.id.tv_search_cdz_jffangshi)
    TextView tv_search_cdz_jffangshi;
    @Bind(R.id.tv_search_cdz_gongneng)
    TextView tv_search_cdz_gongneng;
    @Bind(R.id.tv_search_cdz_sheshi)
    TextView tv_search_cdz_sheshi;
    @Bind(R.id.tv_search_cdz_dzmiaoshu)
    TextView tv_search_cdz_dzmiaoshu;  //电站描述

    private Context mContext;
    private Dialog progressDialog;
    /**
     * The station record from the launching intent. Most display code and every action read it.
     * The favorite callbacks update its isFavored flag, so the next onResume shows the same icon.
     */
    private SearchDZListBean result;
    /**
     * Kept in a field because the popup's item listener must dismiss the window it belongs to.
     * Each navigation tap replaces it with a new window.
     */
    private SelectMapPopupWindow menuWindow;
    @Bind(R.id.iv_user_photo)
    CircleImageView iv_user_photo;      //用户头像
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;              //用户名称
    @Bind(R.id.tv_user_comment)
    TextView tv_user_comment;           //用户评价内容
    @Bind(R.id.ll_search_cdz_pj)
    LinearLayout ll_search_cdz_pj;      //放评价内容的父布局
    @Bind(R.id.rl_cdz_gdpj)             //更多评价的布局
            RelativeLayout rl_cdz_gdpj;
    /**
     * These are message codes for handler. SUCCESS carries the avatar bitmap and GETPL_SUCCESS
     * carries the parsed comment bean, so the two values only need to differ.
     */
    private static final int SUCCESS = 232321;
    private static final int GETPL_SUCCESS = 12332;
    private String zId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the extras hold no entry under result, the next line throws NullPointerException. The
        // starting intent must therefore carry a SearchDZListBean under that key.
        result = (SearchDZListBean) extras.get("result");
        zId = result.getId();
        // The id is stored in SP under ZID, and initPJData reads it from there rather than from
        // the field.
        SP.setParam(this, "ZID", zId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_cdz;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mContext = this;
        // The dialog is created only once, so each show call from onResume reuses the same dialog
        // instead of stacking new ones.
        if (progressDialog == null) progressDialog = ProgressDialogView.getProgress(mContext);
        showBackButton();
        hideNextButton();
        setTitleString(result.getName());

        img_search_cdz_sc.setOnClickListener(this);
        btn_search_cdz_dianping.setOnClickListener(this);
        btn_search_cdz_daohang.setOnClickListener(this);
        //查看更多评价
        tv_search_cdz_gddianping.setOnClickListener(this);

        if (mContext != null) {
            // The header image path ends in the station id, so each station loads its own icon,
            // and Glide fills the view asynchronously.
            Glide.with(mContext).load("http://203.0.113.10:8080/rest/station/icon/" + result.getId()).into(img_search_cdz_imv);
        }
    }

    private boolean flag;

    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
        // These calls run on every resume, not just once. initDatas redraws only from result,
        // while initPJData goes back to the server, so the comment preview is fetched again each
        // time the screen returns.
        initDatas(result);
        initPJData();
    }

    private void initPJData() {
        String zId = (String) SP.getParam(this, "ZID", "");
        // The dialog stays up until a comment result hides the comment section or until the
        // commenter's avatar download ends.
        if(progressDialog != null) progressDialog.show();
        // Always asks for page 1, because this screen previews only the first comment.
        getDZPJMeth("1", zId);
    }

    private void getDZPJMeth(String page, String zId) {
        HttpParam param = new HttpParam();
        param.put("page", page);

        Log.e("devlog", "获取电站评论 参数：-- " + zId);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/comments/" + zId)).
                param(param).httpMode(HttpMode.get).
                execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {

                        Log.e("devlog", "获取电站评论 success：-- " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            int state = obj.
                                    optInt("state");

                            // optInt returns 0 when the key is absent, so a reply without state is
                            // also parsed as a success. Any nonzero value takes the else branch.
                            if (state == 0) {
                                Gson gson = new Gson();

                                // Gson maps the whole reply into DZPLBean. The bean is handed to
                                // handler rather than applied here, so the view updates happen in
                                // handleMessage.
                                DZPLBean dzplBean = gson.fromJson(result, DZPLBean.class);
                                Message msg = new Message();
                                msg.what = GETPL_SUCCESS;
                                msg.obj = dzplBean;
                                handler.sendMessage(msg);
                            } else {
                                // A nonzero state hides both comment containers and closes the
                                // dialog here, because no avatar download will follow to close it.
                                rl_cdz_gdpj.setVisibility(View.GONE);
                                ll_search_cdz_pj.setVisibility(View.GONE);
                                if (progressDialog != null) progressDialog.dismiss();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        if (progressDialog != null) progressDialog.dismiss();
                        Log.e("devlog", "获取电站评论 failure：-- " + error);
                        ToastUtils.showLongToast(SearchCDZActivity.this, "网络获取失败！");
                    }
                });
    }

    //设置UI
    private Handler handler = new Handler() {
        // Handles both message kinds on the main thread, because the no-argument Handler binds to
        // the looper of the thread that runs the field initializer, which is the thread
        // constructing the activity.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The avatar reply ends the loading chain, so the dialog closes here whether or
                // not a bitmap arrived.
                case SUCCESS:
                    if (progressDialog != null) progressDialog.dismiss();
                    Bitmap bit = (Bitmap) msg.obj;
                    // decodeStream returns null when the bytes are not an image, and a failed
                    // download sends none; setImageBitmap(null) then clears the photo.
                    iv_user_photo.setImageBitmap(bit);
                    break;
                case GETPL_SUCCESS:
                    DZPLBean dzplBean = (DZPLBean) msg.obj;
                    // Only the first entry is shown. For example, a list of three comments shows
                    // only the first author's name and text. A null or empty list hides both
                    // containers and closes the dialog, because no avatar request starts.
                    if (dzplBean.getList() != null && dzplBean.getList().size() > 0) {
                        ll_search_cdz_pj.setVisibility(View.VISIBLE);
                        rl_cdz_gdpj.setVisibility(View.VISIBLE);
                        DZPLBean.ListBean listBean = dzplBean.getList().get(0);
                        int userId = listBean.getUserId();
                        String userName = listBean.getUserName();
                        String content = listBean.getContent();
                        // The avatar download starts before the texts are set. The dialog stays
                        // open until that download reports back through SUCCESS.
                        getUserIcon(userId);
                        tv_user_name.setText(userName);
                        tv_user_comment.setText(content);
                    } else {
                        rl_cdz_gdpj.setVisibility(View.GONE);
                        ll_search_cdz_pj.setVisibility(View.GONE);
                        if (progressDialog != null) progressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * The download runs on a new thread because network calls are not allowed on the main thread.
     * The bitmap returns through handler. On IOException the message carries no bitmap.
     */
    private void getUserIcon(int uid) {
        // The user id forms the last path segment. For example, uid 42 ends the path in /42.
        final String url = "http://203.0.113.10:8080/rest/user/icon/" + uid;
        new Thread() {
            public void run() {
                try {
                    InputStream inputStream = new OkHttpImgUtils().getInpuStream(url);
                    Bitmap bit = BitmapFactory.decodeStream(inputStream);
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = bit;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An empty SUCCESS message still reaches handler, so the dialog closes even
                    // when the download fails.
                    handler.sendEmptyMessage(SUCCESS);
                }
            }
        }.start();
    }

    private void initDatas(SearchDZListBean result) {
        tv_search_cdz_address.setText(result.getAddress());
        // A time code of 1 to 4 selects the jian, feng, ping or gu price. For example, 3 shows ￥
        // followed by getPing() and /kwh. Any other value leaves the price text as it was.
        int time = DataUtils.getTime();
        if (time == 1) {
            tv_search_cdz_price.setText("￥" + result.getJian() + "" + "/kwh");
        } else if (time == 2) {
            tv_search_cdz_price.setText("￥" + result.getFeng() + "" + "/kwh");
        } else if (time == 3) {
            tv_search_cdz_price.setText("￥" + result.getPing() + "" + "/kwh");
        } else if (time == 4) {
            tv_search_cdz_price.setText("￥" + result.getGu() + "" + "/kwh");
        }

        tv_search_cdz_type1.setText("直流桩" + result.getZhiLiu() + "");
        tv_search_cdz_type2.setText("交流桩" + result.getJiaoLiu() + "");
        tv_search_cdz_type3.setText("直流空闲" + result.getIdleZhiLiu() + "");
        tv_search_cdz_type4.setText("交流空闲" + result.getIdleJiaoLiu() + "");

        // Codes 0, 1 and 2 map to three labels, and any other code leaves the previous text in
        // place.
        switch (result.getTypes()) {
            case "0":
                tv_search_cdz_dzleixing.setText("公用");
                break;
            case "1":
                tv_search_cdz_dzleixing.setText("专用");
                break;
            case "2":
                tv_search_cdz_dzleixing.setText("私人");
                break;
        }

        ratingBar.setRating(Float.valueOf(result.getStar()));
        // The icon is derived again from isFavored on each resume, and the favorite callbacks keep
        // that flag current.
        img_search_cdz_sc.setImageResource(result.getIsFavored() ? R.mipmap.ic_sc_pressed : R.mipmap.ic_sc);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Chooses remove or add from the current isFavored flag and passes the user id stored
            // in SP under UID. The icon and the flag are settled only in the server callback when
            // state is 0. State 1 shows a failure toast, and any other state gives no feedback.
            case R.id.img_search_cdz_sc: {
                //收藏或取消收藏
                if (result.getIsFavored()) {
                    img_search_cdz_sc.setImageResource(R.mipmap.ic_sc_pressed);
                    String uid = (String) SP.getParam(mContext, "UID", "");
                    delscState(uid, result.getId(), result);
                } else {
                    img_search_cdz_sc.setImageResource(R.mipmap.ic_sc);
                    String uid = (String) SP.getParam(mContext, "UID", "");
                    addscState(uid, result.getId(), result);
                }
            }
            break;
            // Opens the full comment list with no extras, while the station id stays stored in SP
            // under ZID.
            case R.id.tv_search_cdz_gddianping:
                //【查看更多电站评价】
                readyGo(SearchCDZPJActivity.class);
                break;

            case R.id.btn_search_cdz_dianping: {
                //点评
                Intent intent = new Intent(this, SearchPJActivity.class);
                intent.putExtra("stationId", result.getId());
                startActivity(intent);
            }
            break;

            case R.id.btn_search_cdz_daohang: {
                //导航
                boolean isBaiduMap = SystemUtils.isAvilible(mContext, "com.baidu.BaiduMap");
                // Both apps are looked up by package name, and the popup receives both flags. If
                // neither app is installed, only a toast appears and the new window is never
                // displayed.
                boolean isGaodeMap = SystemUtils.isAvilible(mContext, "com.autonavi.minimap");
                menuWindow = new SelectMapPopupWindow(this, itemsOnClick, isBaiduMap, isGaodeMap);
                // 显示窗口
                if (!isBaiduMap && !isGaodeMap) {
                    Toast.makeText(mContext, "请安装地图客户端", Toast.LENGTH_LONG).show();
                }
                else {
                    // The popup is anchored to the view dh_pupWindow in this layout and appears at
                    // the bottom center.
                    menuWindow.showAtLocation((View) findViewById(R.id.dh_pupWindow),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
            break;

            case R.id.imgbtnBack:
                finish();
                break;
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before the switch, so it closes for every button, including
            // ids not listed below.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_go_baidu: {
                    //百度地图
                    String lng = (String) SP.getParam(SearchCDZActivity.this, "LOG", "");
                    // The user's own position comes from SP under LOG and LAT, and the destination
                    // comes from result.
                    String lat = (String) SP.getParam(SearchCDZActivity.this, "LAT", "");
                    GoMapUtil.openBaiduMap(mContext, lng, lat, result.getLng(), result.getLat(), result.getName());
                }
                break;
                // This call passes latitude before longitude, the reverse of the order used in the
                // first branch.
                case R.id.btn_go_gaode: {
                    //高德地图
                    GoMapUtil.goToNaviActivity(mContext, "i易充",  result.getName(), result.getLat(), result.getLng(), "1", "2");
                }
                break;
            }
        }
    };

    //添加收藏
    private void addscState(String userId, String id, SearchDZListBean result) {
        // Posts userId and stationId to the favor endpoint. On state 0 the icon switches to the
        // pressed image and result is marked as favored.
        HttpParam param = new HttpParam();
        param.put("userId", userId);
        param.put("stationId", id);

        Log.e("devlog", "参数：-- " + userId + " ----- " + id);

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/favor")).
                param(param).httpMode(HttpMode.post).
                execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "添加收藏 success：-- " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            int state = obj.
                                    optInt("state");

                            if (state == 0) {
                                Toast.makeText(mContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
                                img_search_cdz_sc.setImageResource(R.mipmap.ic_sc_pressed);
                                // The callback's parameter named result shadows the field, so the
                                // field is reached through SearchCDZActivity.this.
                                SearchCDZActivity.this.result.setIsFavored(true);
                            } else if (state == 1) {
                                Toast.makeText(mContext, "添加收藏失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("devlog", "搜索充电站 failure：-- " + error);
                        ToastUtils.showLongToast(mContext, "网络连接错误！");
                    }
                });

    }

    //取消收藏
    private void delscState(String userId, String id, SearchDZListBean result) {
        // Posts the same two parameters to the delfavor endpoint. On state 0 it restores the plain
        // icon and clears the favored flag.
        HttpParam param = new HttpParam();
        param.put("userId", userId);
        param.put("stationId", id);

        Log.e("devlog", "参数：-- " + userId + " ----- " + id);

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delfavor")).
                param(param).httpMode(HttpMode.post).
                execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "取消收藏 success：-- " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            int state = obj.
                                    optInt("state");
                            if (state == 0) {
                                Toast.makeText(mContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                                img_search_cdz_sc.setImageResource(R.mipmap.ic_sc);
                                SearchCDZActivity.this.result.setIsFavored(false);
                            } else if (state == 1) {
                                Toast.makeText(mContext, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("devlog", "搜索充电站 failure：-- " + error);
                        ToastUtils.showLongToast(mContext, "网络连接错误！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = false;
        Glide.with(getApplication()).pauseRequests();
    }
}
