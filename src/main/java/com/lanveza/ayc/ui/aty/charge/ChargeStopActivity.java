/*
 * Shows the summary of a finished charging order and lets the user leave it. initViews reads the
 * order id saved under ORDERID and calls getData, which fetches the order over HTTP and hands the
 * parsed result to the handler. The handler either fills the views or schedules another getData
 * after 5 seconds, so the screen keeps polling until the order has a begin or end time or the poll
 * limit is reached. Every way out clears ORDERID, and onDestroy drops any pending poll.
 */
package com.lanveza.ayc.ui.aty.charge;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.ChargeOrder;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.DateUtils;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ChargeStopActivity extends BaseActivity {

    @Bind(R.id.tv_charge_num)
    TextView tv_charge_num;
    @Bind(R.id.tv_charge_start_cdje_value)
    TextView tv_charge_start_cdje_value;
    @Bind(R.id.tv_charge_start_ddh_value)
    TextView tv_charge_start_ddh_value;
    @Bind(R.id.tv_charge_start_dzmc_value)
    TextView tv_charge_start_dzmc_value;
    @Bind(R.id.tv_charge_start_startTime_value)
    TextView tv_charge_start_startTime_value;
    @Bind(R.id.tv_charge_start_stopTime_value)
    TextView tv_charge_start_stopTime_value;
    @Bind(R.id.tv_charge_start_chargeTime_value)
    TextView tv_charge_start_chargeTime_value;
    @Bind(R.id.btn_ok_charge)
    Button btn_ok_charge;
    /**
     * Progress dialog shown by each getData call and dismissed once data arrives, a request fails
     * or polling gives up.
     */
    private  Dialog dialog;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_castop;
    }

    @Override
    protected void initViews() {

        showBackButton();
        hideNextButton();
        btn_ok_charge.setOnClickListener(this);
        if (dialog==null){
            dialog= ProgressDialogView.getProgress(this);
        }
        String orderId= (String) SP.getParam(ChargeStopActivity.this,"ORDERID","");
        L.e("zhao","获取充电信息 订单：-"+orderId);
        // With no saved order id, no request is made, the dialog is never shown and the views keep
        // their layout text.
        if (!TextUtils.isEmpty(orderId)) {
            getData(orderId);
        }
    }

    private static  final  int  SUCCESS_FLAG=0x00;
    private static  final  int  FAILURE_FLAG=0x2b67;
    /**
     * Counts replies that had no usable order. It starts at 0 because SUCCESS_FLAG is 0, so the
     * first empty reply makes it 1.
     */
    private int pollCount = SUCCESS_FLAG;
    /**
     * Message code that makes the handler re-read ORDERID and call getData again.
     */
    private static  final  int  CHARGESTOPSTATE_FLAG=0x53;

    /**
     * Each call shows the dialog and sends one GET for the order. The parsed reply is passed to
     * the handler as a SUCCESS_FLAG message, so all view updates happen in handleMessage.
     */
    private void getData(final String orderId) {
        L.e("zhao","获取充电订单信息 订单：参数-"+orderId);
        if (dialog!=null){
            dialog.show();
        }
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api//"+orderId)).httpMode(HttpMode.get).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                L.e("zhao","获取充电订单信息 订单：ok-"+result);
                try {
                    Gson gson=new Gson();
                    ChargeOrder chargeOrder=gson.fromJson(result,ChargeOrder.class);

                    // If parsing throws, the catch only logs. No message is sent, no further poll
                    // is scheduled and the dialog stays shown.
                    Message msg=new Message();
                    msg.what=SUCCESS_FLAG;
                    msg.obj=chargeOrder;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(Api api, String error) {
                // A failed request schedules another poll in 5 seconds without touching pollCount,
                // so failures keep retrying at that interval until a request succeeds or the
                // activity is destroyed.
                handler.sendEmptyMessageDelayed(CHARGESTOPSTATE_FLAG,5*1000);
                if (dialog!=null){
                    dialog.dismiss();
                }
                L.e("zhao","获取充电订单信息 订单：failure-"+error);
                ToastUtils.showLongToast(ChargeStopActivity.this,"网络连接错误！");
            }
        });
    }

    /**
     * This Handler is created while the activity is constructed, so it uses that thread's looper.
     * Its delayed messages are removed in onDestroy.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case SUCCESS_FLAG:
                    ChargeOrder chargeOrder= (ChargeOrder) msg.obj;
                    // The order counts as not ready when there is none (an empty reply) or both
                    // times are empty. One time is enough to fill in the views.
                    if (chargeOrder == null || TextUtils.isEmpty(chargeOrder.getBeginTime()) && TextUtils.isEmpty(chargeOrder.getEndTime())){
                        pollCount++;
                        // pollCount runs from 1 to 12, and a poll is rescheduled for values 1 through
                        // 11. That gives at most 11 re-polls 5 s apart, about 55 s; then the
                        // progress dialog is dismissed.
                        if (pollCount<12){
                            handler.sendEmptyMessageDelayed(CHARGESTOPSTATE_FLAG,5*1000);
                        }else if (dialog!=null){
                            dialog.dismiss();
                        }
                    }else {
                        if (dialog!=null){
                            dialog.dismiss();
                        }
                        // Quantity, amount and order number are concatenated with strings, so null
                        // values show as the text null. The pile name is set only when it is
                        // non-empty; otherwise the layout's text stays.
                        tv_charge_num.setText(chargeOrder.getQuantity()+"");
                        tv_charge_start_cdje_value.setText(chargeOrder.getAmount()+"￥");
                        tv_charge_start_ddh_value.setText(chargeOrder.getOrderNo()+"");
                        if (!TextUtils.isEmpty(chargeOrder.getPileName())) {
                            tv_charge_start_dzmc_value.setText(chargeOrder.getPileName() + "");
                        }
                        // The formatted strings are reused by getDateNum, which parses them with
                        // the pattern yyyy-MM-dd HH:mm:ss. If they do not match, it returns null
                        // and the charge time view is left as it was.
                        String st=DateUtils.strToTime(String.valueOf(chargeOrder.getBeginTime()));
                        String et=DateUtils.strToTime(String.valueOf(chargeOrder.getEndTime()));
                        tv_charge_start_startTime_value.setText(st);
                        tv_charge_start_stopTime_value.setText(et);
                        String dateNum=getDateNum(st,et);
                        if (!TextUtils.isEmpty(dateNum)){
                            // getDateNum subtracts end from start, so a normal order gives a
                            // negative count. Removing the minus sign turns -85 into 85, which is
                            // shown with the minutes suffix.
                            if(dateNum.contains("-")){
                                dateNum=dateNum.replace("-","");
                            }
                            tv_charge_start_chargeTime_value.setText(dateNum+"分钟");
                        }
                    }
                    break;
                // Re-reads ORDERID instead of keeping the id, so once a click or back press clears
                // it, a poll that fires before onDestroy makes no request.
                case CHARGESTOPSTATE_FLAG:
                    String orderId= (String) SP.getParam(ChargeStopActivity.this,"ORDERID","");
                    L.e("zhao","获取充电信息 订单：-"+orderId);
                    if (!TextUtils.isEmpty(orderId)) {
                        getData(orderId);
                    }
                    break;
                case FAILURE_FLAG:
                    break;
            }
        }
    };

    /**
     * Both the back button and the confirm button clear ORDERID, so a later visit does not reload
     * this order. Only the confirm button opens MainActivity.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.imgbtnBack:
                SP.setParam(this,"ORDERID","");
                finish();
                break;
            case R.id.btn_ok_charge:
                SP.setParam(this,"ORDERID","");
                readyGo(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Returns start minus end in whole minutes. Returns null if either string does not match the
     * pattern. Example: 10:00:00 to 11:25:30 is -5130000 ms, so -85, because division truncates
     * toward zero.
     */
    private String getDateNum(String startTime,String endTime){
        String num=null;
        try {
            DateFormat formart=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            java.util.Date date_a=formart.parse(startTime);
            java.util.Date date_b=formart.parse(endTime);

            long ms_a=date_a.getTime();
            long ms_b=date_b.getTime();

            //時間差
            long dis=ms_a-ms_b;

            long minute =dis/(60*1000);
            num=String.valueOf(minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, so a scheduled poll cannot call getData after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled like the confirm button: ORDERID is cleared and MainActivity is
            // opened. Returning false reports the key as not consumed.
            case KeyEvent.KEYCODE_BACK:
                SP.setParam(this,"ORDERID","");
                readyGo(MainActivity.class);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
