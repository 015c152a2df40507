/*
 * Lists the user's records. initViews reads the stored UID and, if one exists, requests the first
 * page of records for it. The success callback parses the reply with Gson into CZRecordBean and
 * posts its list to the handler. The handler wraps that list in a MineCZRecordAdapter and sets it
 * on the list view. Only page 1 is requested. A failed request or a parse error is only logged,
 * and no adapter is set.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MineCZRecordAdapter;
import com.lanveza.ayc.bean.CZRecordBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.BaseActivity;

import java.util.ArrayList;

public class MineCZRecordActivity extends BaseActivity {



    @Bind(R.id.lv_czRecord)
    ListView lv_czRecord;

    /**
     * Handler message codes; they only need to differ from each other.
     */
    private static final int GETCZLIST_SUCCESS = 0x249;
    private static final int GETCZLIST_FAILURE = 0x492;

    /**
     * 设置UI更新
     **/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GETCZLIST_SUCCESS:
                    // The cast depends on what CZRecordBean.getList returns, and each handled
                    // message installs a new adapter, replacing any rows shown before.
                    ArrayList<CZRecordBean.ListBean> alCZList = (ArrayList<CZRecordBean.ListBean>) msg.obj;
                    lv_czRecord.setAdapter(new MineCZRecordAdapter(MineCZRecordActivity.this, alCZList));
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_czrecord;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("充值记录");
        // The default is "", so with no stored UID the request is skipped and the list stays
        // empty.
        String uid = (String) SP.getParam(this, "UID", "");
        if (!TextUtils.isEmpty(uid)) {
            getChongZhiList(uid);
        }
    }

    /**
     * 获取充值记录
     *
     * @param uid
     */
    private void getChongZhiList(String uid) {
        Log.e("devlog", "获取充值记录  参数--- " + uid);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/recharge/api/record/" + uid))
                .param("page","1")
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "获取充值记录  success--- " + result);
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty reply, so getList would throw; the
                            // catch covers that case and malformed JSON alike, and no message is
                            // sent.
                            CZRecordBean czRecordBean = gson.fromJson(result, CZRecordBean.class);
                            Message msg = new Message();
                            msg.what = GETCZLIST_SUCCESS;
                            msg.obj = czRecordBean.getList();
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("devlog", "获取充值记录  failure--- " + error);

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
            default:
                break;
        }
    }


}
