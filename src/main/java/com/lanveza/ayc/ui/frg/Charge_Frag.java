/*
 * Charging tab that scans QR codes with a camera preview and routes each result: an accepted code
 * opens the amount screen with the code in a bundle, and a rejected one shows a dialog whose
 * buttons restart scanning. Scanning and the scan-line animation start and stop together through
 * startScan and stopScan, which follow onResume and onPause; initViews must create the animator
 * before onResume can restart a scan. A flash button toggles the light and records the state in
 * isFlashOn, and a granted camera permission result toggles it the same way. A further routine
 * reads a stored order id, asks the server for that order's state and opens the charging screen
 * when the status is 3.
 */
package com.lanveza.ayc.ui.frg;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.base.BaseFragment;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.aty.charge.ChargeAmountActivity;
import com.lanveza.ayc.ui.aty.charge.ChargeStartActivity;
import com.lanveza.ayc.utils.DisplayUtil;
import com.lanveza.ayc.view.ReadQRCodeWrongDialog;
import com.lanveza.ayc.zbar.CameraPreview;
import com.lanveza.ayc.zbar.ScanCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Charge_Frag extends BaseFragment implements View.OnClickListener {

    private CameraPreview mPreviewView;
    private RelativeLayout mScanCropView;
    private ImageView mScanLine;
    private ValueAnimator mScanAnimator;

    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            // Stops the preview and animation before the result is judged, so each branch below
            // decides for itself whether scanning resumes.
            stopScan();
            if (!result.equals("")) { //如果扫描二维码成功，返回二维码内容
                // Codes that start with "http" or are shorter than 16 characters are rejected: a
                // 12-character code gets the dialog, while a 20-character code that is not a URL
                // is passed on.
                if (result.startsWith("http") || result.length() < 16) {
                    //这里是二维码信息错误的弹出
                    showAlertDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("QRCodeString", result);

                   readyGo(ChargeAmountActivity.class, bundle);

                }
            } else {      //扫描二维码失败
                // An empty result shows a toast and restarts scanning at once, with no dialog.
                Toast.makeText(getActivity(), "error ---- " + result, Toast.LENGTH_LONG).show();
                startScan();
            }
        }
    };
    private ImageView img_charge_openSdt;
    /**
     * Records the flash state locally and is never read back from the camera, so it stays correct
     * only if every toggle goes through the two paths that flip it.
     */
    private boolean isFlashOn = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_charge;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        requestPermission();
        // The title bar is looked up in the host activity's hierarchy, so it must already be
        // there; its back and next buttons are hidden.
        View titleView = getActivity().findViewById(R.id.charge_title);
        titleView.findViewById(R.id.imgbtnBack).setVisibility(View.GONE);
        titleView.findViewById(R.id.btnNext).setVisibility(View.GONE);
        initZbar();
        initLight();

    }

    //初始化扫描工具
    private void initZbar() {
        mPreviewView = (CameraPreview) getActivity().findViewById(R.id.capture_preview);
        mScanCropView = (RelativeLayout) getActivity().findViewById(R.id.capture_crop_view);
        mScanLine = (ImageView) getActivity().findViewById(R.id.capture_scan_line);
        // The callback is registered before startScan, so the first result has somewhere to go.
        mPreviewView.setScanCallback(resultCallback);
        // startScan starts the animator, so the animator must exist before the scan begins.
        initAnimator();
        startScan();
    }


    private void stopScan() {
        mScanAnimator.cancel();
        mPreviewView.stop();
    }

    private void startScan() {
        // The animation starts only when start() reports success, so the line never sweeps over a
        // preview that failed to open.
        if (mPreviewView.start()) {
            mScanAnimator.start();
        }
    }

    private void initAnimator() {
        if (mScanAnimator == null) {
            // Travel distance is the dip2px result for 250 minus 25; if dip2px returns 500, the
            // line moves from 0 to 475 px.
            int bottom = DisplayUtil.dip2px(getActivity(), 250) - 25;
            // Each pass takes 3 seconds at constant speed and repeats forever, reversing so the
            // line sweeps down and then back up.
            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, bottom).setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    /**
     * 这里需要判断充电状态
     */
    private void initChargeStatus() {
        // The stored id defaults to an empty string, and an empty id skips the request entirely.
        String orderId = (String) SP.getParam(getActivity(), "ORDERID", "");
        if (!TextUtils.isEmpty(orderId)) {
            APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/order/api/info/" + orderId)).execute(new StringCallBackResult() {
                @Override
                public void success(Api api, String result) {
                    L.e("dev", "获取充电信息 ok：-" + result);
                    try {
                        JSONObject j = new JSONObject(result);
                        int code = j.optInt("state");
                        // Only a state of 0 is treated as a valid order reply; any other value
                        // ignores the body.
                        if (code == 0) {
                            String id = j.optString("id");  //充电单的Id
                            String userId = j.optString("userId"); //用户Id
                            String pileNo = j.optString("pileNo"); //充电设备的Id
                            String money = j.optString("money"); //充电单的预估费用
                            String i = j.optString("i"); //电流
                            String v = j.optString("v");  //电压
                            String w = j.optString("w"); //当前所用电量
                            String m = j.optString("m");//需要充电量
                            String r = j.optString("r");//预估充电时间
                            int status = j.optInt("status"); //充电状态
                            String createTime = j.optString("createTime");  //创建时间
                            // Only status 3 opens the charging-start screen; every other status
                            // leaves the user on this tab.
                            if (status == 3) {
                                readyGo(ChargeStartActivity.class);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, so no navigation happens.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(Api api, String error) {
                    L.e("dev", "获取充电信息 ：failure-" + error);
                    ToastUtils.showLongToast(getActivity(), "网络连接错误！");
                }
            });
        }
    }

    private void initLight() {
        img_charge_openSdt = (ImageView) getActivity().findViewById(R.id.img_charge_openSdt);
        img_charge_openSdt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_charge_openSdt:
                // Each tap re-checks the camera permission, and the toggle below runs without
                // waiting for the answer.
                requestPermission();
                if (!isFlashOn) {
                    mPreviewView.openFlash();
                    isFlashOn = true;
                } else {
                    mPreviewView.closeFlash();
                    isFlashOn = false;
                }
                break;

        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera request.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    /**
     * TargetApi only silences lint, since ContextCompat and ActivityCompat handle older platform
     * versions.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) { //检测相机权限是否授予
            // When a rationale is due, the request is sent only after the user taps the dialog's
            // confirm button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("申请相机权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                            }
                        })
                        .show();
            } else {
                //申请权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted and is treated as a
            // denial; a grant toggles the flash just as a tap does.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!isFlashOn) {
                    mPreviewView.openFlash();
                    isFlashOn = true;
                } else {
                    mPreviewView.closeFlash();
                    isFlashOn = false;
                }
            } else {
                // A denial with no rationale due means the user chose not to be asked again, so
                // only a toast is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(), "相机权限已被禁止", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the restart until initViews has created the animator, because startScan would
        // otherwise dereference null.
        if (mScanAnimator != null) {
            startScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview and animation while the tab is not visible, and onResume restarts
        // them.
        stopScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows the unrecognised-code dialog. Both buttons dismiss it and restart scanning, so
     * scanning always resumes whichever button is pressed.
     */
    public void showAlertDialog(Context context) {
        ReadQRCodeWrongDialog.Builder builder = new ReadQRCodeWrongDialog.Builder(context);
        builder.setMessage("无法识别的二维码");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startScan();

                    }

                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startScan();
                    }
                });

        ReadQRCodeWrongDialog dialog = builder.create();
        // Setting the dialog non-cancelable means back or an outside tap cannot close it, so
        // scanning cannot be left stopped behind a dismissed dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

}
