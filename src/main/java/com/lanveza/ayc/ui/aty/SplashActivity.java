/*
 * Runs the startup sequence. It asks for location, storage and phone-state permissions and starts
 * an AMap location client once all are granted. The first fix, or fixed fallback values, is saved
 * as LOG, LAT and CITY in SP. That callback then stops location and routes the user: with no
 * stored UID to LoginActivity, otherwise through initChargeStatus. initChargeStatus checks a
 * stored ORDERID with the server and either shows an unfinished-order dialog leading to
 * ChargeStartActivity or opens MainActivity. The location client is torn down in onDestroy.
 */
package com.lanveza.ayc.ui.aty;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.map.AMapUtil;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.aty.charge.ChargeStartActivity;
import com.lanveza.ayc.ui.aty.login.LoginActivity;
import com.lanveza.ayc.view.dialog.SimpleDialogOneBtn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the location client and options that initLocation, stopLocation and destroyLocation share.
 */
public class SplashActivity extends BaseActivity {
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //定位参数
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        initPermission();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Each non-null fix stores a location and routes onward. A null fix only shows a toast and
     * leaves location running, so a later callback can still route.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                String result = AMapUtil.getLocationStr(loc);
                Log.e("zhao", "loc -- " + result);
                // When the text built from the fix marks a failure, fixed fallback coordinates and
                // city are saved so later screens still find LOG, LAT and CITY.
                if (result.contains("定位失败")) {
                    SP.setParam(SplashActivity.this, "LOG", "116.463043");
                    SP.setParam(SplashActivity.this, "LAT", "39.906853");
                    SP.setParam(SplashActivity.this, "CITY", "北京市");
                    Toast.makeText(SplashActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                } else {
                    SP.setParam(SplashActivity.this, "LOG", String.valueOf(loc.getLongitude()));
                    SP.setParam(SplashActivity.this, "LAT", String.valueOf(loc.getLatitude()));
                    SP.setParam(SplashActivity.this, "CITY", String.valueOf(loc.getCity()));
                }
                // An empty UID, which is also the default when none is stored, sends the user to
                // log in.
                String uid = (String) SP.getParam(SplashActivity.this, "UID", "");
                // Stopping updates before routing keeps a later fix from opening the next screen a
                // second time.
                stopLocation();
                if (TextUtils.isEmpty(uid)) {
                    readyGo(LoginActivity.class);
                    finish();
                } else {
                    initChargeStatus();
                }
            } else {
                Toast.makeText(SplashActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     *初始化定位
     */
    private void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // The options set on locationOption here are the ones in force. The client first receives
        // getDefaultOption, but setLocationOption is called again afterwards with locationOption,
        // which replaces it.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//        设置是否返回地址信息
        locationOption.setNeedAddress(true);
//        该方法默认为false。true表示优先返回GPS结果，但GPS定位结果有可能很慢
        locationOption.setGpsFirst(true);
//        该方法默认为false。true表示使用缓存机制，在一些特殊情况下，可以提升定位速度。
        locationOption.setLocationCacheEnable(true);
//        设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        locationOption.setInterval(1000);
//        设置定位请求超时
        locationOption.setHttpTimeOut(3000);
        //初始化定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a high-accuracy, continuous setup with a 2000 ms interval and a 30000 ms network
        // timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it sets the protocol for every client, not only for
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        return mOption;
    }

    /**
     * 验证是否是充电中的状态，如果是在充电中的状态就提示后跳转到充电的页面
     */
    private void initChargeStatus() {
        // The stored ORDERID goes into orderId. An empty value skips the server check and opens
        // MainActivity.
        String orderId = (String) SP.getParam(SplashActivity.this, "ORDERID", "");
        L.e("zhao", "获取充电信息 参数 ok：-" + orderId);
        // This unbraced if covers the whole request chain below, and the else further down pairs
        // with it.
        if(!TextUtils.isEmpty(orderId))
            APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api/info/" + orderId))
                    .execute(new StringCallBackResult() {
                        @Override
                        public void success(Api api, String result) {
                            L.e("zhao", "获取充电信息 ok：-" + result);
                            try {
                                // Fields are read with optInt, so a missing state or status counts
                                // as 0.
                                JSONObject jsonObject = new JSONObject(result);
                                // 获取错误代码 state = 0 正常
                                int state = jsonObject.optInt("state");
                                // When state is not 0 or the reply is not valid JSON, no order is
                                // known to resume, so MainActivity opens.
                                if (state == 0) {
                                    // status = 1 用户使用中
                                    int status = jsonObject.optInt("status");

                                    // Status 1 shows a dialog instead of navigating at once. The
                                    // activity stays open and moves to ChargeStartActivity when
                                    // the dialog's button is pressed.
                                    if (status == 1) {
                                        SimpleDialogOneBtn dialog = new SimpleDialogOneBtn(SplashActivity.this) {
                                            @Override
                                            protected void onCreate() {
                                                // The title, message and button action are filled in
                                                // when the dialog is created.
                                                title.setText("提示");
                                                content.setText("您还有未完成订单");
                                                btnBottom.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The dialog is dismissed before its activity
                                                        // finishes.
                                                        dismiss();
                                                        SplashActivity.this.readyGo(ChargeStartActivity.class);
                                                        SplashActivity.this.finish();
                                                    }
                                                });
                                            }
                                        };

                                        dialog.show();
                                    } else {
                                        //这里进入主界面
                                        readyGo(MainActivity.class);
                                        finish();
                                    }
                                } else {
                                    readyGo(MainActivity.class);
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                readyGo(MainActivity.class);
                                finish();
                            }
                        }

                        @Override
                        public void failure(Api api, String error) {
                            // A failed request only logs and shows a toast: no screen is opened,
                            // and the splash stays as it is.
                            L.e("zhao", "获取充电信息 ：failure-" + error);
                            ToastUtils.showLongToast(SplashActivity.this, "网络连接错误！");
                        }
                    });
        else {
            readyGo(MainActivity.class);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client whether or not routing already happened.
        destroyLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // locationClient is always set when this runs, because the listener that calls it is
        // registered only after initLocation creates the client.
        locationClient.stopLocation();// 停止定位
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The check covers the case where initLocation never ran, for example when a permission
        // was refused.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling both fields lets a repeated destroy skip the block.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Collects whichever of the three permissions are not yet granted. If any are missing, they
     * are requested with code 1 and location starts only from onRequestPermissionsResult;
     * otherwise it starts at once.
     */
    private void initPermission() {
        // 申请权限 s 定位
        List<String> permissionList = new ArrayList<>();
        // 获取权限 ACCESS_FINE_LOCATION的请求码为1
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 获取权限 WRITE_EXTERNAL_STORAGE的请求码为1
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 获取权限 READ_PHONE_STATE的请求码为1
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissionList.isEmpty()) {
            // requestPermissions 第二个参数是一个字符串数组，这里新建一个String数组并且把刚刚未权限授予的请求加入到这个string数组
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            // 申请权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            initLocation();
        }
        // 申请权限 e

    }

    // 申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1, the code initPermission uses, is handled.
        switch (requestCode) {
            case 1:
                // Empty results come when the request is interrupted, and that case is treated as
                // an error that closes the screen.
                if (grantResults.length > 0) {
                    // 申请权限是否被通过
                    for (int result : grantResults) {
                        // A single refusal closes the screen, so location starts only once every
                        // requested permission is granted.
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "必须同意所有权限才能使用本程序",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }
                    // Reached only after every result in the loop was granted.
                    initLocation();
                } else {
                    Toast.makeText(this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }
}
