/*
 * Shows the signed-in user's profile screen: it wires the title and each list row to open other
 * screens, shows a progress dialog, then checks three runtime permissions. Once every permission
 * is granted, either at once or in onRequestPermissionsResult with request code 1, GETUSERICON is
 * posted to the handler. The handler reads the stored UID and, if it is non-empty, starts two
 * independent loads: a GET for the user's details and a background-thread download of the avatar
 * image. Both results return to the handler as messages, which set the name text, store the pay
 * account, and set the image. The dialog closes when the avatar arrives or when either load fails.
 */
package com.lanveza.ayc.ui.frg;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineMsgBean;
import com.lanveza.ayc.lib.base.BaseFragment;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.aty.login.LoginActivity;
import com.lanveza.ayc.ui.aty.mine.BzFkActivity;
import com.lanveza.ayc.ui.aty.mine.KeFuActivity;
import com.lanveza.ayc.ui.aty.mine.MineDZActivity;
import com.lanveza.ayc.ui.aty.mine.MineMsgActivity;
import com.lanveza.ayc.ui.aty.mine.MineOrderActivity;
import com.lanveza.ayc.ui.aty.mine.MinePJActivity;
import com.lanveza.ayc.ui.aty.mine.MineQBActivity;
import com.lanveza.ayc.ui.aty.mine.MineSCActivity;
import com.lanveza.ayc.ui.aty.mine.MineSzActivity;
import com.lanveza.ayc.view.ProgressDialogView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Mine_Frag extends BaseFragment implements View.OnClickListener {

    private TextView tv_mine_userName;
    private com.lanveza.ayc.ui.view.CircleImageView img_mine_userImg;
    private Dialog progressDialog;
    /**
     * Message codes routed through handler; GETUSERICON starts both loads, SUCCESS carries the
     * avatar Bitmap and GETUSERMSG_SUCCESS carries the parsed MineMsgBean.
     */
    private static final int GETUSERICON = 0;
    private static final int SUCCESS = 2;
    private static final int GETUSERMSG_SUCCESS = 122;


    /**
     * Created with the fragment and so bound to that thread's looper; the background image thread
     * and the network callback hand results here so that view updates run in one place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETUSERMSG_SUCCESS:
                    MineMsgBean user = (MineMsgBean) msg.obj;
                    // The pay account is saved only when non-empty, so an empty value leaves any
                    // previously stored PAYACCOUNT in place.
                    if (!TextUtils.isEmpty(user.getPayAccount())) {
                        SP.setParam(getActivity(), "PAYACCOUNT", String.valueOf(user.getPayAccount()));
                    }
                    tv_mine_userName.setText(user.getName());
                    break;
                case SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    img_mine_userImg.setImageBitmap(bitmap);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                case GETUSERICON:
                    // An empty UID (default "") means nothing is fetched, so neither load runs and
                    // the progress dialog stays as it was.
                    String uid = (String) SP.getParam(getActivity(), "UID", "");
                    if (!TextUtils.isEmpty(uid)) {
                        //获取用户信息
                        getUserInfo(uid);
                        //获取用户头像
                        getUserIcon(uid);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //自定义标题栏
        View title = getActivity().findViewById(R.id.frag_mine_title);
        ((TextView) title.findViewById(R.id.tv_mine_Kefu)).setText(R.string.mine_title_kefu);
        ((TextView) title.findViewById(R.id.tvTitle)).setText(R.string.mine_title);
        // The title view is looked up through the activity, so the customer-service label handled
        // in onClick must exist in the activity's layout.
        title.findViewById(R.id.tv_mine_Kefu).setOnClickListener(this);

        //等待数据对话框
        progressDialog = ProgressDialogView.getProgress(getActivity());
        //Dialog 显示
        if (progressDialog != null) {
            // Shown before any data loads; it is dismissed by the avatar SUCCESS message, by an
            // IOException while fetching the avatar, or by the user-info failure callback.
            progressDialog.show();
        }

        //条目点击事件
        getActivity().findViewById(R.id.rl_user_msg).setOnClickListener(this);
        // All rows share this fragment as listener and are told apart by view id in onClick.
        getActivity().findViewById(R.id.rl_mine_dd).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_qb).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_sc).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_pj).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_dz).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_fk).setOnClickListener(this);
        getActivity().findViewById(R.id.rl_mine_sz).setOnClickListener(this);
        //初始化控件
        tv_mine_userName = (TextView) getActivity().findViewById(R.id.tv_mine_userName);
        img_mine_userImg = (com.lanveza.ayc.ui.view.CircleImageView) getActivity().findViewById(R.id.img_mine_userImg);

        //权限处理
        initPermission();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_msg:
                //个人信息
                readyGo(MineMsgActivity.class);
                // Only the user-info row also finishes the host activity after starting its
                // screen; every other row leaves it open.
                getActivity().finish();
                break;
            case R.id.rl_mine_dd:
                //我的订单
                readyGo(MineOrderActivity.class);
                break;
            case R.id.rl_mine_qb:
                //我的钱包
                readyGo(MineQBActivity.class);
                break;
            case R.id.rl_mine_sc:
                //我的收藏
                readyGo(MineSCActivity.class);
                break;
            case R.id.rl_mine_pj:
                //我的评价
                readyGo(MinePJActivity.class);
                break;
            case R.id.rl_mine_dz:
                //我的地址
                readyGo(MineDZActivity.class);
                break;
            case R.id.rl_mine_fk:
                //帮助反馈
                readyGo(BzFkActivity.class);
                break;
            case R.id.rl_mine_sz:
                //个人设置
                readyGo(MineSzActivity.class);
                break;
            case R.id.tv_mine_Kefu:
                //客服
                readyGo(KeFuActivity.class);
                break;
        }
    }

    //获取用户图像
    private void getUserIcon(final String uid) {
        L.e("mina", "获取用户头像 参数：-- " + uid);
        // The avatar is addressed by appending the UID to a fixed path.
        final String url = "http://203.0.113.10:8080/rest/user/icon/" + uid;
        // Reading the network stream runs on a separate thread, since Android rejects network I/O
        // on the main thread; the decoded image is then handed back through handler.
        new Thread() {
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    OkHttpImgUtils httpImgUtils = new OkHttpImgUtils();
                    InputStream inputStream = httpImgUtils.getInpuStream(url);
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded, and
                    // that null is still sent as the SUCCESS payload.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }.start();

    }

    //获取用户信息
    private void getUserInfo(String uid) {
        L.e("mina", "获取用户信息 参数：-- " + uid);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/" + uid))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("mina", "获取用户信息 ok：-- " + result);
                        // An empty body is treated as an invalid session: all stored preferences
                        // are cleared, the login screen opens and the current activity is
                        // finished.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            // The JSON is parsed here and the bean is passed on through handler,
                            // which sets the name and stores the pay account.
                            MineMsgBean user = gson.fromJson(result, MineMsgBean.class);
                            Message msg = new Message();
                            msg.what = GETUSERMSG_SUCCESS;
                            msg.obj = user;
                            handler.sendMessage(msg);
                        } else {
                            SP.clearSP(getActivity());
                            readyGo(LoginActivity.class);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        L.e("mina", "获取用户信息 failure：-- " + error);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Failure closes the dialog and shows a toast; no retry is attempted.
                        Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void initPermission() {
        // Collects only the permissions still denied among storage read, storage write and phone
        // state, so that only those are requested.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (permissions.isEmpty()) {
            // If nothing is missing, loading starts immediately without a permission prompt.
            handler.sendEmptyMessage(GETUSERICON);
        } else {
            String[] pers = permissions.toArray(new String[permissions.size()]);
            // Request code 1 is the code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), pers, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array means the request was interrupted, and it is treated as an
                // error that finishes the activity.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        // A single denial is enough to stop: for results [GRANTED, DENIED,
                        // GRANTED] the loop exits at the second entry, shows the toast and
                        // finishes the activity without loading data.
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getActivity(),
                                    "必须同意所有权限才能使用本程序", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                            return;
                        }
                    }
                    //发送消息到handle处理
                    handler.sendEmptyMessage(GETUSERICON);
                } else {
                    Toast.makeText(getActivity(), "发生未知错误", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                break;
            default:
        }
    }
}
