/*
 * Wallet screen that shows the user's balance and links to the top-up and top-up record screens.
 * initViews registers the activity as click listener for the button and the record row, then
 * requests the balance for the stored UID. getUMoney reads the remainer field from a state-0
 * response and posts it to the handler, which writes it into the balance text view. onClick maps
 * each view id to the screen it opens.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MineQBActivity extends BaseActivity {

    @Bind(R.id.tv_mine_qb_value)
    TextView tv_mine_qb_value;
    @Bind(R.id.mine_btn_getMoney)
    Button mine_btn_getMoney;
    @Bind(R.id.rl_mine_cz_jl)
    RelativeLayout rl_mine_cz_jl;
    /**
     * Only the success code is handled, so the balance view keeps its layout text when a request
     * fails or returns another state.
     */
    private static final int GETUMONEY_SUCCESS = 83;
    private static final int GETUMONEY_FAILURE = 84;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETUMONEY_SUCCESS:
                    // The balance arrives as a string and is shown exactly as the server sent it,
                    // without number formatting.
                    String remainer = (String) msg.obj;
                    tv_mine_qb_value.setText(remainer);
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_qb;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的钱包");
        mine_btn_getMoney.setOnClickListener(this);
        rl_mine_cz_jl.setOnClickListener(this);

        String uid = (String) SP.getParam(this, "UID", "");
        // Without a stored UID no request is made and the balance view is never updated.
        if (!TextUtils.isEmpty(uid)) {
            getUMoney(uid);
        }

    }

    private void getUMoney(String uid) {

        // The UID is part of the URL path, and the GET request carries no parameters.
        String url = "http://203.0.113.10:8080/rest/user/api/remainder/" + uid;
        APIManager.createApi(new HttpApi(url))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("dev", "查询用户余额 ok：-- " + result);
                        try {
                            JSONObject jo = new JSONObject(result);
                            int state = jo.optInt("state");
                            if (state == 0) {
                                // optString gives an empty string when remainer is absent, so the
                                // view is then cleared.
                                String remainer = jo.optString("remainer");

                                Message msg = new Message();
                                msg.what = GETUMONEY_SUCCESS;
                                msg.obj = remainer;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure is only logged; the user gets no message.
                    @Override
                    public void failure(Api api, String error) {
                        L.e("dev", "查询用户余额 failure：-- " + error);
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
            case R.id.mine_btn_getMoney:
                readyGo(MineCZActivity.class);

                break;
            case R.id.rl_mine_cz_jl:
                readyGo(MineCZRecordActivity.class);

                break;
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }
}
