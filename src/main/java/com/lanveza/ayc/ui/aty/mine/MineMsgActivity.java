/*
 * Profile screen for the signed-in user. On every resume it reads the stored UID and, if it is
 * non-empty, fetches the profile JSON and the avatar image from the server. Both results come back
 * through the Handler, which fills the text views, stores the User, sets the avatar and dismisses
 * the progress dialog opened in initViews. Tapping a row opens an editing screen and passes it the
 * current value. Tapping the avatar row offers gallery or camera through GalleryFinal; the picked
 * photo is previewed, shrunk into a cache file and posted as a multipart form together with the
 * UID. The server's state field then chooses between a success toast with an avatar reload and a
 * failure toast.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanveza.ayc.App;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.User;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.L;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.login.LoginActivity;
import com.lanveza.ayc.ui.view.MPoPuWindow;
import com.lanveza.ayc.ui.view.SelectPicPopupWindow;
import com.lanveza.ayc.utils.BitmapUtil;
import com.lanveza.ayc.view.ProgressDialogView;
import com.lanveza.ayc.view.photo.UILImageLoader;
import com.lanveza.ayc.view.photo.UILPauseOnScrollListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMsgActivity extends BaseActivity {
    @Bind(R.id.rl_user_msg)
    RelativeLayout rl_user_msg;         // 头像
    @Bind(R.id.rl_mineMsg_name)
    RelativeLayout rl_mineMsg_name;         // 姓名
    @Bind(R.id.rl_mineMsg_sex)
    RelativeLayout rl_mineMsg_sex;           // 性别
    @Bind(R.id.rl_mineMsg_IC)
    RelativeLayout rl_mineMsg_IC;              // 身份证
    @Bind(R.id.rl_mineMsg_QQ)
    RelativeLayout rl_mineMsg_QQ;        // QQ
    @Bind(R.id.rl_mineMsg_address)
    RelativeLayout rl_mineMsg_address;      // 通信地址
    @Bind(R.id.rl_mineMsg_loginPhone)
    RelativeLayout rl_mineMsg_loginPhone;         // 登录手机
    @Bind(R.id.rl_mineMsg_loginPass)
    RelativeLayout rl_mineMsg_loginPass;           // 登录密码
    @Bind(R.id.rl_mineMsg_erweima)
    RelativeLayout rl_mineMsg_erweima;              // 二维码
    @Bind(R.id.mine_bt_loginOut)
    Button mine_bt_loginOut;        // 退出登录
    @Bind(R.id.img_mine_userImg)
    ImageView img_mine_userImg;


    @Bind(R.id.tv_mm_name_value)
    TextView tv_mm_name_value;
    @Bind(R.id.tv_mm_sex_value)
    TextView tv_mm_sex_value;
    @Bind(R.id.tv_mm_loginPhone_value)
    TextView tv_mm_loginPhone_value;
    @Bind(R.id.tv_mm_icCard_value)
    TextView tv_mm_icCard_value;
    @Bind(R.id.tv_mm_qq_value)
    TextView tv_mm_qq_value;
    @Bind(R.id.tv_mm_address_value)
    TextView tv_mm_address_value;
    /**
     * Opened in initViews and dismissed only when the avatar arrives or the avatar download throws
     * IOException. The profile text arriving does not close it.
     */
    private Dialog progressDialog;
    private Uri ImgUri;
    private File file;
    private User user;
    private SelectPicPopupWindow menuWindow;
    private MPoPuWindow puWindow;
    /**
     * Holds the view id passed to showPic, so the asynchronous gallery callback knows which view
     * the chosen photo is for. Only R.id.img_mine_userImg is handled there.
     */
    private int current_select_picture;

    /**
     * Message codes for the handler. GETUSERMSG starts both downloads; the two success codes carry
     * their result in msg.obj.
     */
    private static final int GETUSERMSG = 0;
    private static final int GETUSERMSG_SUCCESS = 1;
    private static final int GETUSERIMG_SUCCESS = 2;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. The network
     * callbacks and the avatar thread post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETUSERMSG:
                    // An empty stored UID skips both requests, so the screen keeps whatever text
                    // the layout already shows.
                    String uid = (String) SP.getParam(MineMsgActivity.this, "UID", "");
                    if (!TextUtils.isEmpty(uid)) {
                        getUserInfo(uid);
                        getUserIcon(uid);
                    }
                    break;
                case GETUSERMSG_SUCCESS:
                    // Kept in the field so onClick can pass the current values to the editing
                    // screens. Each view below is set only when its value is non-empty and not the
                    // literal text "null", otherwise the previous text stays.
                    user = (User) msg.obj;
                    //设置姓名
                    if (!TextUtils.isEmpty(user.getName())) {
                        tv_mm_name_value.setText(user.getName());
                    }

                    //设置性别
                    if (!TextUtils.isEmpty(user.getGender()) && user.getGender() != null && user.getGender() != "null") {
                        // Only "m" and "f" are mapped to display text. Any other gender value
                        // leaves the view unchanged.
                        if (user.getGender().equals("m")) {
                            tv_mm_sex_value.setText("男");
                        } else if (user.getGender().equals("f")) {
                            tv_mm_sex_value.setText("女");
                        }
                    }
                    //设置身份证号
                    if (!TextUtils.isEmpty(user.getIdNo()) && !user.getIdNo().equals("null")) {
                        tv_mm_icCard_value.setText(user.getIdNo());
                    }
                    //设置qq号
                    if (!TextUtils.isEmpty(user.getQq()) && !user.getQq().equals("null")) {
                        tv_mm_qq_value.setText(user.getQq());
                    }
                    //设置地址
                    if (!TextUtils.isEmpty(user.getAddress()) && !user.getAddress().equals("null")) {
                        tv_mm_address_value.setText(user.getAddress());
                    }
                    //设置手机号
                    if (!TextUtils.isEmpty(user.getPhone()) && !user.getPhone().equals("null")) {
                        tv_mm_loginPhone_value.setText(user.getPhone());
                    }
                    break;
                case GETUSERIMG_SUCCESS:
                    // The bitmap may be null if decodeStream could not decode the response, in
                    // which case the image view is cleared.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    img_mine_userImg.setImageBitmap(bitmap);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                case 100986:
                    // A successful upload reloads the avatar from the server for the stored UID,
                    // replacing the local preview set in the gallery callback.
                    Toast.makeText(MineMsgActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                    String userid = (String) SP.getParam(MineMsgActivity.this, "UID", "");
                    getUserIcon(userid);
                    break;
                case 100988:
                    ToastUtils.showLongToast(MineMsgActivity.this, "修改失败！");
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_minemsg;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("我的资料");
        // getProgress may return null, so the show call is guarded here and the later dismiss
        // calls check for null too.
        progressDialog = ProgressDialogView.getProgress(this);
        if (null != progressDialog) {
            progressDialog.show();
        }

        rl_user_msg.setOnClickListener(this);       // 用户头像
        rl_mineMsg_name.setOnClickListener(this);       // 姓名
        rl_mineMsg_sex.setOnClickListener(this);        // 性别
        rl_mineMsg_IC.setOnClickListener(this);         // 身份证
        rl_mineMsg_QQ.setOnClickListener(this);         // QQ
        rl_mineMsg_address.setOnClickListener(this);    // 通信地址
        rl_mineMsg_loginPhone.setOnClickListener(this);     // 登录手机
        rl_mineMsg_loginPass.setOnClickListener(this);      //登录密码
        rl_mineMsg_erweima.setOnClickListener(this);        // 二维码

        mine_bt_loginOut.setOnClickListener(this);      // 退出登录

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on every resume reloads the profile after returning from an editing screen, so
        // edited values appear without extra wiring.
        handler.sendEmptyMessage(GETUSERMSG);
    }

    // 获取用户个人信息
    private void getUserInfo(String uid) {
        L.e("devtag", "获取用户信息 参数：-- " + uid);
        // Asynchronous GET of the user's JSON record, with the uid appended to the path.
        APIManager
                .createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/" + uid))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        L.e("devtag", "获取用户信息 ok：-- ");
                        try {
                            // optInt and optString return 0 and an empty string for missing keys,
                            // so absent fields do not throw. Only unparsable text reaches the
                            // catch, which prints the error and posts nothing.
                            JSONObject jsonObject = new JSONObject(result);
                            //id   用户ID
                            int id = jsonObject.optInt("id");
                            //types   用户类型
                            int types = jsonObject.optInt("types");
                            //username   登录名
                            String username = jsonObject.optString("username");
                            //password   登录密码
                            String password = jsonObject.optString("password");
                            //icon   用户头像路径
                            String icon = jsonObject.optString("icon");
                            //name   用户姓名
                            String name = jsonObject.optString("name");
                            //userNo   用户编号
                            String userNo = jsonObject.optString("userNo");
                            //mail   用户邮箱
                            String mail = jsonObject.optString("mail");
                            //idNo   用户身份证号
                            String idNo = jsonObject.optString("idNo");
                            //gender   性别
                            String gender = jsonObject.optString("gender");
                            //qq   QQ号码
                            String qq = jsonObject.optString("qq");
                            //payAccount   其他支付登录帐号
                            String payAccount = jsonObject.optString("payAccount");
                            //address   用户地址
                            String address = jsonObject.optString("address");
                            //manager   管理权限值
                            String manager = jsonObject.optString("manager");
                            //phone   用户手机号码
                            String phone = jsonObject.optString("phone");
                            //invoiceTitle   用户开票抬头
                            String invoiceTitle = jsonObject.optString("invoiceTitle");
                            //state   当前状态
                            String state = jsonObject.optString("state");
                            //remainder   余额
                            String remainder = jsonObject.optString("remainder");
                            // The User is built from every parsed field in this positional order,
                            // which must match the constructor's parameter order.
                            User user = new User(id, types, username, password,
                                    icon, name, userNo, mail, idNo,
                                    gender, qq, payAccount, address,
                                    manager, phone, invoiceTitle,
                                    state, remainder);
                            // Handed to the handler rather than applied here, so the text views
                            // are only updated from the handler's thread.
                            Message msg = new Message();
                            msg.what = GETUSERMSG_SUCCESS;
                            msg.obj = user;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(Api api, String error) {
                        L.e("devtag", "获取用户信息 failure：-- " + error);
                        Toast.makeText(MineMsgActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A fresh Bundle per tap. Each editing screen receives its current value under its own
        // key, or an empty string if the profile has not loaded yet.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_user_msg:// 头像
                showPic(R.id.img_mine_userImg);
                break;
            case R.id.rl_mineMsg_name:// 姓名
                // For example, if the name row is tapped before the profile response arrives,
                // loginName is "" and UpdateLoginNameActivity starts with an empty value.
                bundle.putString("loginName", user == null ? "" : user.getName());
                readyGo(UpdateLoginNameActivity.class, bundle);
                break;
            case R.id.rl_mineMsg_sex:// 性别
                bundle.putString("loginSex", user == null ? "" : user.getGender());
                readyGo(UpdateSexActivity.class, bundle);
                break;
            case R.id.rl_mineMsg_IC:// 身份证
                bundle.putString("loginICCard", user == null ? "" : user.getIdNo());
                readyGo(UpdateICCardActivity.class, bundle);
                break;
            case R.id.rl_mineMsg_QQ:// QQ
                bundle.putString("loginQQ", user == null ? "" : user.getQq());
                readyGo(UpdateQQActivity.class, bundle);
                break;
            case R.id.rl_mineMsg_address:// 通信地址
                Log.e("devtag", "" + (user == null ? "" : user.getAddress()));
                bundle.putString("loginAddress", user == null ? "" : user.getAddress());
                readyGo(UpdateAddressActivity.class, bundle);
                break;
            case R.id.rl_mineMsg_loginPass:// 登录密码
                readyGo(UpdateLoginPassActivity.class);
                break;
            case R.id.rl_mineMsg_erweima:// 二维码
                readyGo(MineQRCodeActivity.class);
                break;
            case R.id.mine_bt_loginOut:// 退出登录
                // Clears the stored preferences through SP, including UID, then opens the login
                // screen and finishes this one so back does not return here.
                SP.clearSP(this);
                readyGo(LoginActivity.class);
                finish();
                break;
            case R.id.imgbtnBack:// 返回键
                // Same navigation as the hardware back key: MainActivity is started with
                // IntentFlag 4 and this screen is finished.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("IntentFlag", 4);
                startActivity(intent);
                finish();
                break;
        }
    }

    // 头像
    public void showPic(int whichResId) {
        // Saved before anything asynchronous starts, because mOnHanlderResultCallback reads it
        // when the picker returns.
        this.current_select_picture = whichResId;
        ThemeConfig themeConfig = ThemeConfig.DEFAULT;

        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

        // 配置imageloader
        cn.finalteam.galleryfinal.ImageLoader imageLoader = new UILImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);

        // Editing, rotation, square cropping and the camera are enabled for both the gallery and
        // the camera paths, since they share functionConfig.
        functionConfigBuilder.setEnableEdit(true);
        functionConfigBuilder.setEnableRotate(true);
        //设置是否裁剪图片
        functionConfigBuilder.setEnableCrop(true);
        // 裁剪为正方形
        functionConfigBuilder.setCropSquare(true);
        //设置是否开启拍照
        functionConfigBuilder.setEnableCamera(true);
        //添加已选择的图片
        functionConfigBuilder.setSelected(mPhotoList);

        // The local is effectively final, so the anonymous ActionSheet listener below can capture
        // it.
        FunctionConfig functionConfig = functionConfigBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        // Re-initialises GalleryFinal's global configuration on every call. This must happen
        // before openGallerySingle or openCamera runs.
        GalleryFinal.init(coreConfig);

        // Builds a bottom sheet with a cancel button and two options. Dismissing it or cancelling
        // does nothing, because onDismiss is empty.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("打开相册(Open Gallery)", "拍照(Camera)")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // index follows the order of setOtherButtonTitles: 0 is the gallery, 1 is
                        // the camera. Both paths deliver their result to the same callback.
                        switch (index) {
                            case 0:
                                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                                break;
                            case 1:
                                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                break;
                        }
                    }
                }).show();
    }
    /**
     * Request codes passed to GalleryFinal. The result callback does not inspect them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Passed to the picker as the preselected photos. This class never adds to it.
     */
    List<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first photo of the result list is used. The preview is shown before the
            // upload, so it appears even if the upload later fails.
            if (resultList != null) {
                switch (current_select_picture) {
                    case R.id.img_mine_userImg:
                        // Prefixing the absolute path with "file:/" makes it a file URI that
                        // ImageLoader can load.
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath()
                                , img_mine_userImg, App.options);
                        // The compressed cache copy is uploaded, not the original photo, with the
                        // stored UID sent as the id form field.
                        File picFile = compressImageFromFile(resultList.get(0).getPhotoPath());
                        String uid = (String) SP.getParam(MineMsgActivity.this, "UID", "");
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", uid);
                        upLoadPhoto("http://203.0.113.10:8080/rest/user/api/update/", map, picFile);
                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Two-pass decode. The first pass reads only the image size, the second decodes a downscaled
     * bitmap. The result is then compressed into memory, written to a cache file, and that File is
     * returned.
     */
    private File compressImageFromFile(String srcPath) {
        File srcFile = new File(srcPath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns no
        // pixels, so this bitmap value is not used.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 240f;
        float ww = 120f;
        int be = 1;//be=1表示不缩放
        // For example, a 1200×1600 portrait has h > 240, so be = (int)(1600 / 240) = 6. A
        // 2000×1000 landscape has w > 120, so be = (int)(2000 / 120) = 16. A square image matches
        // neither branch and keeps be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Guards against a zero factor, for example when the bounds could not be read and the size
        // is 0.
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        int options = 80;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compression starts at quality 80 into an in-memory buffer, so the size can be checked
        // before anything is written to disk.
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);

        // The integer division means the loop continues while the data is at least 501 × 1024
        // bytes. Each pass resets the buffer and lowers quality by 1, stopping at 0 at most, so
        // there are no more than 80 extra passes.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) { //循环判断如果压缩后图片是否大于500kb,大于500kb,再次压缩
            baos.reset();//清空baos
            options--;//每次减少1
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);//把压缩后的数据存放到baos中
        }
        // The cache name is "avatar_" plus the source file name, and it is also the file name sent
        // in the upload. Any earlier file of that name is deleted first.
        File f = new File(getCacheDir(), "avatar_" + srcFile.getName());
        if (f.exists()) {
            f.delete();
        }
        // A write error is only printed; f is returned either way.
        try {
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    // 获取用户头像
    private void getUserIcon(final String uid) {
        L.e("devtag", "获取用户头像 参数：-- " + uid);
        // The avatar is fetched as raw image bytes on a plain thread, and the decoded bitmap is
        // posted to the handler.
        final String url = "http://203.0.113.10:8080/rest/user/icon/" + uid;
        new Thread() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    inputStream = new OkHttpImgUtils().getInpuStream(url);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    Message msg = new Message();
                    msg.what = GETUSERIMG_SUCCESS;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException no message is posted, so the avatar stays as it was and only
                    // the dialog is closed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes to MainActivity with IntentFlag 4 instead of the default back
        // behaviour, then finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//物理返回键回到主页
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("IntentFlag", 4);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a bitmap from the "data" extra of a result intent, saves it under external storage
     * with the current time in milliseconds as its name, then uploads the saved file with the
     * stored UID. Nothing happens if the intent has no extras.
     */
    private void updateUserImg(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (null != bundle) {
            Bitmap bmp = bundle.getParcelable("data");
            String imagePath = BitmapUtil.savePhoto(bmp,
                    Environment
                            .getExternalStorageDirectory()
                            .getAbsolutePath(), String
                            .valueOf(System.currentTimeMillis()));

            String uid = (String) SP.getParam(this, "UID", "");
            Map<String, Object> map = new HashMap<>();
            map.put("id", uid);
            File file = new File(imagePath);
            upLoadPhoto("http://203.0.113.10:8080/rest/user/api/update/", map, file);

        }
    }

    /**
     * Uploads the file at imagePath as it is, with no compression, using the same endpoint and id
     * field as the gallery path.
     */
    private void updateUserImg(String imagePath) {
        String uid = (String) SP.getParam(this, "UID", "");
        Map<String, Object> map = new HashMap<>();
        map.put("id", uid);
        File file = new File(imagePath);
        upLoadPhoto("http://203.0.113.10:8080/rest/user/api/update/", map, file);
    }

    /**
     * Sends a multipart form POST. The optional file goes under the key "avatar" and each map
     * entry becomes a text field, with key and value turned into strings through String.valueOf.
     */
    private void upLoadPhoto(String url, Map<String, Object> map, File file) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // With a null file, only the map fields are sent.
        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            requestBody.addFormDataPart("avatar", file.getName(), body);
        }
        if (map != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry entry : map.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody.build()).build();
        // newBuilder derives a client with a 10000 ms read timeout. enqueue runs the call
        // asynchronously, so both callbacks run off the main thread and report back only through
        // the handler.
        mOkHttpClient.newBuilder()
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        L.e("devtag", "修改用户信息：failure-name- ");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is read into resp here; the error
                        // branch reads it separately.
                        if (response.isSuccessful()) {
                            String resp = response.body().string();
                            Log.e("devtag", "修改头像 - " + resp);
                            if (!TextUtils.isEmpty(resp)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resp);
                                    int state = jsonObject.optInt("state");
                                    // state 0 posts the success code and 1 posts the failure code.
                                    // Any other value, a missing state (read as 0 by optInt), or
                                    // an empty body is handled as shown: missing counts as success
                                    // and the others post nothing.
                                    if (state == 0) {
                                        handler.sendEmptyMessage(100986);
                                    } else if (state == 1) {
                                        handler.sendEmptyMessage(100988);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A non-2xx response is only logged with its status message and body
                            // text.
                            Log.i("devtag", response.message() + " error : body " + response.body().string());
                        }
                    }
                });
    }

    public enum Type {
        PHONE, CAMERA
    }
}
