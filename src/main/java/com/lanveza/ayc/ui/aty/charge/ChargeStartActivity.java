/*
 * Shows live readings for a running charge order and lets the user stop it, with all steps passing
 * through one Handler. Resuming sets refreshing and posts START_CHARGEINFO, which reads the saved
 * order id and fetches its info. A successful fetch posts CHARGEINFO_SUCCESS, which fills the
 * views and, while refreshing is still true, schedules the next fetch ten seconds later. The stop
 * button clears refreshing, posts a stop request, then polls the stop result every five seconds
 * through STOP_CHARGESTATE. An order status of 3 or a stop result of 1 opens ChargeStopActivity
 * and finishes this screen.
 */
package com.lanveza.ayc.ui.aty.charge;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.ChargeInfo;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.view.ProgressDialogView;
import com.lanveza.ayc.view.progressbar.HorizontalProgressBarWithNumber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始充电页面
 */
public class ChargeStartActivity extends BaseActivity {
    /**
     * 充电信息成功
     */
    private static final int CHARGEINFO_SUCCESS=0x00;
    /**
     * 充电信息失败
     */
    private static final int CHARGEINFO_FAILURE=0x01;
    /**
     * 充电信息开始
     */
    private static final int START_CHARGEINFO=0x02;
    /**
     * 停止充电  --状态
     */
    private static final int STOP_CHARGESTATE=0x09;
    /**
     * The generated ViewBinder assigns these fields directly, which is why they are
     * package-visible rather than private.
     */
    @Bind(R.id.id_progressbar)
    HorizontalProgressBarWithNumber id_progressbar;
    @Bind(R.id.tv_chargeAmountAction_cdz_value)
    TextView tv_chargeAmountAction_cdz_value;

    @Bind(R.id.tv_charge_start_dl_value)
    TextView tv_charge_start_dl_value;
    @Bind(R.id.tv_charge_start_dy_value)
    TextView tv_charge_start_dy_value;
    @Bind(R.id.tv_charge_start_dlje_value)
    TextView tv_charge_start_dlje_value;
    @Bind(R.id.tv_charge_start_dlds_value)
    TextView tv_charge_start_dlds_value;

    @Bind(R.id.btn_stop_charge)
    Button btn_stop_charge;
    /**
     * 进度提示框
     */
    private Dialog dialog;
    /**
     * 是否刷新数据
     */
    private boolean refreshing = false;
    /**
     * Built with no looper argument, so it serves the looper of the thread that creates the
     * activity; network results reach the views only through it.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                // msg.obj is the ChargeInfo built in the success branch of initData.
                case CHARGEINFO_SUCCESS:
                    // 充电信息成功
                    ChargeInfo chargeInfo = (ChargeInfo) msg.obj;
                    // Each value is shown as received with a fixed unit suffix, so an empty string
                    // shows only the suffix.
                    tv_charge_start_dl_value.setText(chargeInfo.getI()+"A");
                    tv_charge_start_dy_value.setText(chargeInfo.getV()+"V");
                    tv_charge_start_dlje_value.setText(chargeInfo.getM()+"￥");
                    tv_charge_start_dlds_value.setText(chargeInfo.getW()+"kwh");

                    // An empty r keeps the current progress; otherwise r is parsed as a double and
                    // truncated by the int cast, so "57.8" becomes 57.
                    int progress = TextUtils.isEmpty(chargeInfo.getR()) ? id_progressbar.getProgress() : (int) Double.parseDouble(chargeInfo.getR());

                    id_progressbar.setProgress(progress);
                    // Rescheduling happens only here, so clearing refreshing through a stop press
                    // or onStop ends the ten-second cycle once the request already in flight
                    // returns.
                    if (refreshing){
                        handler.sendEmptyMessageDelayed(START_CHARGEINFO, 10000);
                    }

                    break;

                case START_CHARGEINFO:
                    // If no order id is saved, no fetch is made and nothing reschedules, so the
                    // refresh cycle ends.
                    String infoOrderId= (String) SP.getParam(ChargeStartActivity.this,"ORDERID","");
                    if (!TextUtils.isEmpty(infoOrderId)){
                        initData(infoOrderId);
                    }
                    break;

                case STOP_CHARGESTATE:
                    // 停止充电 -- 状态
                    String orderId= (String) SP.getParam(ChargeStartActivity.this,"ORDERID","");
                    if (!TextUtils.isEmpty(orderId)){
                        stopChargeState(orderId);
                    }else{
                        ToastUtils.showShortToast(ChargeStartActivity.this,"获取订单号失败！");
                    }

                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_castart;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        hideBackButton();
        hideNextButton();

        // Clicks on the stop button go to onClick below.
        btn_stop_charge.setOnClickListener(this);

        // Created once here; stopping shows it, and it is dismissed on a stop failure or in
        // onStop.
        dialog = ProgressDialogView.getProgress(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Fetches one snapshot of the order. Only state 0 updates the screen or leaves it, states 1
     * and 2 only show a toast, and any other state does nothing, which also ends the refresh
     * cycle.
     */
    private void initData(String orderId) {
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/order/api/info/" + orderId))
                .execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                L.e("chg","获取充电信息 ok："+"-"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when state is missing or not numeric, so such a reply is
                    // handled as state 0.
                    int state=jsonObject.optInt("state");
                    if(state==0){
                        String orderId=jsonObject.optString("id");
                        String userId=jsonObject.optString("userId");
                        String pileNo=jsonObject.optString("pileNo");
                        String money=jsonObject.optString("money");

                        String i=jsonObject.optString("i");
                        String v=jsonObject.optString("v");
                        String w=jsonObject.optString("w");
                        String m=jsonObject.optString("m");
                        String r=jsonObject.optString("r");

                        int status=jsonObject.optInt("status");
                        String createTime=jsonObject.optString("createTime");

                        // Refreshing is cleared before leaving so that no message still in the
                        // queue starts another fetch.
                        if(status==3){
                            refreshing=false;

                            readyGo(ChargeStopActivity.class);
                            finish();
                        }else{
                            // The id, user, pile, money and time values travel in ChargeInfo, but
                            // the handler reads only i, v, w, m and r.
                            ChargeInfo ci=new ChargeInfo(orderId,userId,pileNo,money,i,v,w,m,r,createTime);
                            Message msg=new Message();
                            msg.what=CHARGEINFO_SUCCESS;
                            msg.obj=ci;
                            // The views are updated in the handler rather than in this callback.
                            handler.sendMessage(msg);
                        }
                    }else if(state==1){
                        ToastUtils.showLongToast(ChargeStartActivity.this,"充电成功！");
                    }else if(state==2){
                        //  充电失败
                        ToastUtils.showLongToast(ChargeStartActivity.this,"充电失败！");
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed and schedules nothing, so the
                    // refresh cycle ends here.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                L.e("chg","获取充电信息 ："+"failure-"+error);
                // While refreshing, a failed fetch is retried at once, with no ten-second delay.
                if(refreshing){
                    handler.sendEmptyMessage(START_CHARGEINFO);
                }
                ToastUtils.showLongToast(ChargeStartActivity.this,"网络连接错误！");

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.imgbtnBack:
                finish();
                break;
            case  R.id.btn_stop_charge:
                // 停止充电
                refreshing = false;
                String uid = (String) SP.getParam(this, "UID", "");
                String orderId = (String) SP.getParam(this, "ORDERID", "");
                Log.e("chg",uid+" - "+orderId);
                // Both saved ids are required; without them the press only ends the refresh cycle.
                if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(orderId)){
                    refreshing=false;
                    if (dialog != null) {
                        dialog.show();
                    }
                    stopCharge(uid, orderId);
                }
                break;
        }
    }

    /**
     * 停止充电
     */
    private void stopCharge(String uid, final String orderId) {
        // If showing the dialog throws, the stop request still goes out and a new dialog is
        // created, but it is not shown.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {

            dialog = ProgressDialogView.getProgress(this);
        }
        // The POST body carries userId and id.
        final HttpParam param = new HttpParam();
        param.put("userId", uid);
        param.put("id", orderId);
        L.e("chg", "停止充电信息 参数：" + orderId + " -- " + uid);
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/order/api/stop/")).param(param)
                .httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                L.e("chg","停止充电信息："+"-ok- " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state=jsonObject.optInt("state");
                    // State 0 starts polling of the stop outcome, and the dialog stays up
                    // meanwhile; state 1 ends the attempt.
                    if(state==0){
                        stopChargeState(orderId);
                    }else if(state==1){
                        if(null!=dialog){
                            dialog.dismiss();
                        }
                        // 停止充电失败
                        ToastUtils.showLongToast(ChargeStartActivity.this,"停止充电失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                if(null!=dialog){
                    dialog.dismiss();
                }
                L.e("chg","停止充电信息："+"-failure- " + error);
                ToastUtils.showLongToast(ChargeStartActivity.this,"网络连接错误！");

            }
        });
    }

    /**
     * 停止充电状态
     * @param orderId
     */
    private void stopChargeState(final String orderId) {
        // Polls the stop outcome for orderId. A result of 0 polls again after five seconds, 1
        // leaves for the stop screen, and 2 dismisses the dialog. A missing result reads as 0 and
        // keeps polling.
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/order/api/result/stop/" + orderId))
                .httpMode(HttpMode.get).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                L.e("chg","停止充电状态："+"-ok- " + result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int state=jsonObject.optInt("state");
                    int results=jsonObject.optInt("result");

                    // Only result decides the branch; a result outside 0 to 2 leaves the dialog
                    // showing and stops polling.
                    if(results==0){
                        // 停止充电
                        handler.sendEmptyMessageDelayed(STOP_CHARGESTATE,5000);
                    }else if(results==1){
                        // 充电完成
                        refreshing=false;
                        readyGo(ChargeStopActivity.class);
                        finish();
                    }else if(results==2){
                        if(null!=dialog){
                            dialog.dismiss();
                        }
                        // 停止充电失败
                        ToastUtils.showLongToast(ChargeStartActivity.this,"停止充电失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void failure(Api api, String error) {
                // A network failure ends the polling; the stop button must be pressed again to
                // retry.
                if(null!=dialog){
                    dialog.dismiss();
                }
                ToastUtils.showLongToast(ChargeStartActivity.this,"网络连接失败！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before posting so that the first fetch's success reschedules; the message is sent at
        // once, so every resume starts a new fetch chain.
        refreshing=true;
        handler.sendEmptyMessage(START_CHARGEINFO);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // If dismiss throws, the reference is dropped, and the next stop press creates a new
            // dialog through stopCharge's catch.
            dialog = null;
        }
        refreshing = false;
        // Only START_CHARGEINFO messages are removed, so a queued STOP_CHARGESTATE poll or a
        // request already in flight still completes after the screen stops.
        handler.removeMessages(START_CHARGEINFO);
    }
}
