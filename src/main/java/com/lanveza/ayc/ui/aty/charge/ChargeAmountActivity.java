/*
 * Screen where a user picks a charge amount for the pile whose number arrives in the QRCodeString
 * extra, then starts charging it. On init it requests the user's balance into remainer; the charge
 * button checks the selected amount against that balance, shows a progress dialog and posts a
 * start request. A successful start stores the order id in SP and polls its start result every 5
 * seconds through the Handler, up to 12 requests. The dialog stays up until a result, an error or
 * the poll limit dismisses it, and then either ChargeStartActivity opens or a toast explains the
 * outcome.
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
import android.widget.RadioButton;

import butterknife.Bind;

import com.lanveza.ayc.R;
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
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeAmountActivity extends BaseActivity {
    @Bind(R.id.btn_action_charge)
    Button btn_action_charge;
    @Bind(R.id.rb_ten)
    RadioButton rb_ten;
    @Bind(R.id.rb_twenty)
    RadioButton rb_twenty;
    @Bind(R.id.rb_thirty)
    RadioButton rb_thirty;
    @Bind(R.id.rb_fifty)
    RadioButton rb_fifty;
    @Bind(R.id.rb_chongman)
    RadioButton rb_chongman;

    private static final int GETUMONEY_SUCCESS = 11;

    /**
     * Pile number from the launching extras, sent as pileNo in the start request.
     */
    private String QRCodeString;
    /**
     * Progress dialog shown before startCharge; each final branch of the start and poll callbacks
     * dismisses it.
     */
    private Dialog dialog;
    /**
     * Amount chosen on the last click; 0 stands for the rb_chongman option and selects the
     * balance-only check in onClick.
     */
    private int money;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        QRCodeString = bundle.getString("QRCodeString");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ca;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {

        showBackButton();
        hideNextButton();

        // The activity itself is the listener, so onClick dispatches on the view id.
        btn_action_charge.setOnClickListener(this);

        // 查询用户余额
        String uid = (String) SP.getParam(ChargeAmountActivity.this, "UID", "");
        if (!TextUtils.isEmpty(uid)) {
            getUMoney(uid);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back goes to MainActivity and finishes this screen instead of returning to the
            // previous one.
            case R.id.imgbtnBack:
                readyGo(MainActivity.class);
                finish();
                break;
            case R.id.btn_action_charge:
                // If no radio button is checked, money keeps its value from the previous click, or
                // 0 on the first.
                if (rb_ten.isChecked()) {
                    money = 10;
                } else if (rb_twenty.isChecked()) {
                    money = 20;
                } else if (rb_thirty.isChecked()) {
                    money = 30;
                } else if (rb_fifty.isChecked()) {
                    money = 50;
                } else if (rb_chongman.isChecked()) {
                    money = 0;
                }
                // remainer is only set by a getUMoney response with state 0, so this check also
                // keeps Double.valueOf below from receiving null.
                if (TextUtils.isEmpty(remainer)) {
                    // 余额尚未获取到
                    ToastUtils.showLongToast(ChargeAmountActivity.this, "网络连接失败");
                    break;
                }
                // The rb_chongman option needs only a non-negative balance: remainer "0" starts
                // charging, "-0.5" shows the insufficient-balance toast.
                if (money == 0) {
                    Double rema = Double.valueOf(remainer);
                    if (!(rema < 0)) {
                        // 启动充电
                        String uidStr = (String) SP.getParam(ChargeAmountActivity.this, "UID", "");
                        L.e("dev", "uid：-" + uidStr);
                        // String.valueOf(money) always yields a non-empty string, so only the pile
                        // number and uid can fail this check.
                        if (!TextUtils.isEmpty(QRCodeString) && !TextUtils.isEmpty(String.valueOf(money)) && !TextUtils.isEmpty(uidStr)) {
                            // 启动等待进度条
                            dialog = ProgressDialogView.getProgress(this);
                            if (dialog != null) {
                                dialog.show();
                            }
                            startCharge(uidStr, QRCodeString, String.valueOf(money));
                        } else {
                            ToastUtils.showLongToast(ChargeAmountActivity.this, "请输入正确的参数！");
                        }
                    } else {
                        ToastUtils.showLongToast(ChargeAmountActivity.this, "余额不足！");
                    }

                } else {
                    // 余额小于充电金额时提示余额不足
                    Double rema = Double.valueOf(remainer);
                    Double mone = Double.valueOf(money);
                    if (!(rema.compareTo(mone) < 0)) {
                        // 启动充电
                        String uidStr = (String) SP.getParam(ChargeAmountActivity.this, "UID", "");
                        L.e("dev", "uid：-" + uidStr);
                        if (!TextUtils.isEmpty(QRCodeString) && !TextUtils.isEmpty(String.valueOf(money)) && !TextUtils.isEmpty(uidStr)) {
                            // 启动等待进度条
                            dialog = ProgressDialogView.getProgress(this);
                            if (dialog != null) {
                                dialog.show();
                            }
                            startCharge(uidStr, QRCodeString, String.valueOf(money));
                        } else {
                            ToastUtils.showLongToast(ChargeAmountActivity.this, "请输入正确的参数！");
                        }
                    } else {
                        ToastUtils.showLongToast(ChargeAmountActivity.this, "余额不足！");
                    }
                }
                break;
        }
    }


    /**
     * Balance string from the server; null until a successful balance response.
     */
    private String remainer;

    /**
     * Fetches the balance with a GET on the user id and stores it asynchronously, so a click
     * before the reply arrives still sees null.
     */
    private void getUMoney(String uid) {
        final String url = "http://203.0.113.10:8080/rest/user/api/remainder/" + uid;
        APIManager.createApi(new HttpApi(url))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String r) {
                        L.e("dev", "查询用户余额 ok：-- " + r);
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // optInt yields 0 when "state" is absent, so such a reply is read as
                            // success and remainer takes whatever optString returns.
                            int state = jsonObject.optInt("state");
                            if (state == 0) {
                                remainer = jsonObject.optString("remainer");
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; remainer stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String r) {
                        L.e("dev", "查询用户余额 failure：-- " + r);
                        // On failure remainer stays unset, so later charge clicks keep showing the
                        // network toast.
                        ToastUtils.showShortToast(ChargeAmountActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * Posts userId, pileNo and money as form parameters; money is the selected amount as text, "0"
     * for the rb_chongman option.
     */
    private void startCharge(String uid, String pileNo, final String money) {
        HttpParam httpParam = new HttpParam();
        httpParam.put("userId", uid);
        httpParam.put("pileNo", pileNo);
        httpParam.put("money", money);
        L.e("dev", "启动充电 参数：-" + uid + " -- " + pileNo + " -- " + money);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api/start/"))
                .param(httpParam)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String r) {
                        L.e("dev", "启动充电 ok：-" + r);
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            int state = jsonObject.optInt("state");
                            if (state == 0) {
                                String orderId = jsonObject.optString("orderId");
                                L.e("dev", "启动充电 订单id orderId：-" + orderId);
                                // 获取启动充电状态
                                SP.setParam(ChargeAmountActivity.this, "ORDERID", orderId);
                                // Resetting the counter gives each new start its own budget of 12
                                // polls.
                                startPollCount = 0;
                                startChargeState(orderId);
                            } else if (state == 1) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showLongToast(ChargeAmountActivity.this, "启动充电失败！");
                            } else if (state == 2) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showLongToast(ChargeAmountActivity.this, "电桩不存在！");
                            } else if (state == 4) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showLongToast(ChargeAmountActivity.this, "电桩未审核！");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtils.showLongToast(ChargeAmountActivity.this, "启动充电失败！");
                        }
                    }

                    @Override
                    public void failure(Api api, String r) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.showLongToast(ChargeAmountActivity.this, "网络连接错误！");
                    }
                });
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity; it
     * only re-issues the start-result poll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHARGESTATE:
                    // An empty stored order id stops polling with a toast, leaving the dialog as
                    // it is.
                    String orderId = (String) SP.getParam(ChargeAmountActivity.this, "ORDERID", "");
                    if (!TextUtils.isEmpty(orderId)) {
                        startChargeState(orderId);
                    } else {
                        ToastUtils.showShortToast(ChargeAmountActivity.this, "获取订单号失败！");
                    }

                    break;
            }
        }
    };
    /**
     * Number of pending (result 0) replies since the last successful start request.
     */
    private int startPollCount = 0;
    /**
     * Message code used both to schedule and to recognise the delayed poll.
     */
    private static final int CHARGESTATE = 1;

    /**
     * Requests the start result for an order and either schedules another poll, opens the charging
     * screen, or reports failure.
     */
    public void startChargeState(String orderId) {
        final String url = "http://203.0.113.10:8080/rest/order/api/result/start/" + orderId;
        APIManager.createApi(new HttpApi(url))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String r) {
                        Log.e("dev", "启动充电状态 -- " + r);
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            int state = jsonObject.optInt("state");
                            // result 0 means pending, 1 started, 2 failed; reason only matters for
                            // result 2.
                            int results = jsonObject.optInt("result");
                            int reason = jsonObject.optInt("reason");
                            if (results == 0) {
                                // 尚无结果，计数后继续轮询
                                startPollCount++;
                                // The first request is immediate and each pending reply schedules
                                // the next after 5000 ms, so the twelfth pending reply stops
                                // polling after 11 delays, about 55 seconds plus request time.
                                if (startPollCount >= 12) {
                                    // 12次后停止轮询
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "启动充电失败！");
                                } else {
                                    // 没有结果  显示进度条
                                    handler.sendEmptyMessageDelayed(CHARGESTATE, 5000);
                                }

                            } else if (results == 1) {
                                // 成功
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // 跳至启动充电页面

                                readyGo(ChargeStartActivity.class);
                                finish();
                            } else if (results == 2) {
                                // 失败
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // 失败原因
                                if (reason == 0) {
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "无失败");
                                } else if (reason == 1) {
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "已经开机");
                                } else if (reason == 2) {
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "不是待机状态");
                                } else if (reason == 3) {
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "枪未连接");
                                } else if (reason == 4) {
                                    ToastUtils.showLongToast(ChargeAmountActivity.this, "其他");
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed poll reply ends polling and is reported as a failed
                            // start.
                            e.printStackTrace();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtils.showLongToast(ChargeAmountActivity.this, "启动充电失败！");
                        }
                    }

                    @Override
                    public void failure(Api api, String r) {
                        // A network failure on any poll ends polling; no retry is scheduled.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.showLongToast(ChargeAmountActivity.this, "网络连接失败！");
                    }
                });
    }
}
