/*
 * Collects a charging pile's details from a form, up to five photos and a service time slot, then
 * posts them all as one multipart request. initViews wires the clicks and starts a station-list
 * request. onClick routes each tap to the time-slot screen, the type popup, the photo picker or
 * submission. onActivityResult and the picker callback fill the days, beginTime, endTime and
 * picFile state that submission reads. uploadDZ builds the form fields and upLoadPhoto sends them
 * on an OkHttp thread, and the outcome returns to the UI through handler as one of three message
 * codes.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanveza.ayc.bean.MineDZTimeBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.RegularUtils;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.view.SelectPicPopupWindow;
import com.lanveza.ayc.ui.view.SelectZJLiuPopupWindow;
import com.lanveza.ayc.view.photo.UILImageLoader;
import com.lanveza.ayc.view.photo.UILPauseOnScrollListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

/**
 * 我的-电桩-电桩详情
 */
public class MineDZADDListMsgActivity extends BaseActivity {


    /**
     * These fields are assigned by the generated binder from the layout ids, so they must stay
     * non-private. The binder's unbind sets them back to null.
     */
    @Bind(R.id.et_mine_dzlist_add_name)
    EditText et_mine_dzlist_add_name;//电桩名称
    @Bind(R.id.tv_mine_dzlist_add_time)
    TextView tv_mine_dzlist_add_time;//时间段
    @Bind(R.id.et_mine_dzlist_add_dzfuf_jian)
    EditText et_mine_dzlist_add_dzfuf_jian;//尖费率
    @Bind(R.id.et_mine_dzlist_add_dzfuf_feng)
    EditText et_mine_dzlist_add_dzfuf_feng;//峰费率
    @Bind(R.id.et_mine_dzlist_add_dzfuf_ping)
    EditText et_mine_dzlist_add_dzfuf_ping;//平费率
    @Bind(R.id.et_mine_dzlist_add_dzfuf_gu)
    EditText et_mine_dzlist_add_dzfuf_gu;//谷费率
    /**
     * This is a TextView that this class only ever sets to 直流 or 交流, starting with 交流. Because of
     * that, uploadDZ always finds a mapped type value.
     */
    @Bind(R.id.et_mine_dzlist_add_dztype)
    TextView et_mine_dzlist_add_dztype;//电桩类型(直流，交流)
    @Bind(R.id.et_mine_dzlist_add_dzedgl)
    EditText et_mine_dzlist_add_dzedgl;//额定功率(kw)
    @Bind(R.id.et_mine_dzlist_add_dzeddy)
    EditText et_mine_dzlist_add_dzeddy;//充电桩额定电压(v)
    @Bind(R.id.et_mine_dzlist_add_dzeddl)
    EditText et_mine_dzlist_add_dzeddl;//额定电流(A)
    @Bind(R.id.et_mine_dzlist_add_zhandian)
    EditText et_mine_dzlist_add_zhandian;//所属电站
    @Bind(R.id.et_mine_dzlist_add_loc)
    EditText et_mine_dzlist_add_loc;//电桩位置
    @Bind(R.id.et_mine_dzlist_add_zzname)
    EditText et_mine_dzlist_add_zzname;//组装公司名称
    @Bind(R.id.et_mine_dzlist_add_zzphone)
    EditText et_mine_dzlist_add_zzphone;//组装公司联系方式

    /**
     * Tapping this row opens the time-slot screen with request code 0. Its result comes back in
     * onActivityResult.
     */
    @Bind(R.id.rl__mine_dzlist_timed)
    RelativeLayout rl__mine_dzlist_timed;//时间选择
    @Bind(R.id.rl_mine_dzlist_add_dztype)
    RelativeLayout rl_mine_dzlist_add_dztype;//电桩类型选择

    /**
     * Tapping a slot records its id in current_select_picture. The shared picker callback uses
     * that id to pick the matching picFile index, 0 for img1 up to 4 for img5.
     */
    @Bind(R.id.img_dz_img1)
    ImageView img_dz_img1;
    @Bind(R.id.img_dz_img2)
    ImageView img_dz_img2;
    @Bind(R.id.img_dz_img3)
    ImageView img_dz_img3;
    @Bind(R.id.img_dz_img4)
    ImageView img_dz_img4;
    @Bind(R.id.img_dz_img5)
    ImageView img_dz_img5;
    /**
     * Holds the compressed file for each slot, with index n belonging to img_dz_img(n+1). Null
     * entries are skipped at submit, and picking a photo again for a slot replaces its entry.
     */
    private File[] picFile = new File[5];

    /**
     * days, beginTime and endTime are filled only by the time-slot result. Submission is refused
     * until all three are non-empty.
     */
    private String days;
    private String beginTime;
    private String endTime;
    private MineDZTimeBean.ListBean listBean;

    private SelectPicPopupWindow menuWindowPic;
    private SelectZJLiuPopupWindow menuWindow;
    private static final int PHOTO_REQUEST_CAMERA1 = 11;// 调用照相功能返回的代码
    private static final int PHOTO_REQUEST_CAMERA2 = 21;
    private static final int PHOTO_REQUEST_CAMERA3 = 31;
    private static final int PHOTO_REQUEST_CAMERA4 = 41;
    private static final int PHOTO_REQUEST_CAMERA5 = 51;
    private static final int PHOTO_REQUEST_GALLERY1 = 12;// 从图库中选择图片返回的代码
    private static final int PHOTO_REQUEST_GALLERY2 = 22;
    private static final int PHOTO_REQUEST_GALLERY3 = 32;
    private static final int PHOTO_REQUEST_GALLERY4 = 42;
    private static final int PHOTO_REQUEST_GALLERY5 = 52;

    private static final int PHOTO_REQUEST_CUT1 = 13;// 结果
    private static final int PHOTO_REQUEST_CUT2 = 23;// 结果
    private static final int PHOTO_REQUEST_CUT3 = 33;// 结果
    private static final int PHOTO_REQUEST_CUT4 = 43;// 结果
    private static final int PHOTO_REQUEST_CUT5 = 53;// 结果

    private static final String PHOTO_FILE_NAME1 = "temp_photo1.jpg";
    private static final String PHOTO_FILE_NAME2 = "temp_photo2.jpg";
    private static final String PHOTO_FILE_NAME3 = "temp_photo3.jpg";
    private static final String PHOTO_FILE_NAME4 = "temp_photo4.jpg";
    private static final String PHOTO_FILE_NAME5 = "temp_photo5.jpg";
    private File tempFile1;
    private File tempFile2;
    private File tempFile3;
    private File tempFile4;
    private File tempFile5;

    /**
     * Holds the view id of the slot last tapped in showPic. The picker callback reads it instead
     * of its own request code.
     */
    private int current_select_picture;


    /**
     * Message codes posted from the OkHttp callback thread and handled on the UI thread by
     * handler.
     */
    private static final int CREATEDZ_SUCCESS = 5121;//电桩上传成功
    private static final int CREATEDZ_FAILURE = 5122;//电桩上传失败
    private static final int CREATEDZ_CHONGFU = 5123;//电桩重复


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzlistmsg_add;
    }

    @Override
    protected void initViews() {
        // Makes this activity the click listener for both selector rows and all five photo slots,
        // and presets the type to 交流. It then starts the station-list request, whose result is
        // only logged.
        showBackButton();
        showNextButton();
        setTitleString("电桩详情");
        setNextBtnString("确定");

        rl__mine_dzlist_timed.setOnClickListener(this);
        rl_mine_dzlist_add_dztype.setOnClickListener(this);
        et_mine_dzlist_add_dztype.setText("交流");

        img_dz_img1.setOnClickListener(this);
        img_dz_img2.setOnClickListener(this);
        img_dz_img3.setOnClickListener(this);
        img_dz_img4.setOnClickListener(this);
        img_dz_img5.setOnClickListener(this);

        getDianzhanList();

    }

    private void getDianzhanList() {
        // Sends a GET for the station list. Success and failure are both only logged, so nothing
        // on the form depends on this call.
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/alls"))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("zhao","------ 电站详情  success "+result);
                    }

                    @Override
                    public void failure(Api api, String error) {
                        Log.e("zhao","------ 电站详情  failure "+error);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl__mine_dzlist_timed://选择时间段按钮
                // onActivityResult handles request code 0 only, and only when the screen returns
                // result code 2.
                Intent intent = new Intent(this, MineDZListMsgTimeActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.img_dz_img1:
                showPic(R.id.img_dz_img1);
                break;
            case R.id.img_dz_img2:
                showPic(R.id.img_dz_img2);
                break;
            case R.id.img_dz_img3:
                showPic(R.id.img_dz_img3);
                break;
            case R.id.img_dz_img4:
                showPic(R.id.img_dz_img4);
                break;
            case R.id.img_dz_img5:
                showPic(R.id.img_dz_img5);
                break;
            case R.id.rl_mine_dzlist_add_dztype://选择充电桩类型
                // A new popup is built on every tap. itemsOnClick dismisses it and writes the
                // chosen type.
                menuWindow = new SelectZJLiuPopupWindow(MineDZADDListMsgActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) this.findViewById(R.id.add_pupWindow), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext://点击确定提交按钮
                // Reads the stored user id and the form, then runs the checks in order: any of the
                // twelve strings empty, the name format, the time slot, then the phone format. The
                // first check that fails shows its toast and nothing is sent. Photos are optional,
                // since no check counts them.
                String uid = (String) SP.getParam(this, "UID","");
                String name = et_mine_dzlist_add_name.getText().toString(); //电桩名称
                String jian = et_mine_dzlist_add_dzfuf_jian.getText().toString(); //尖费率
                String feng = et_mine_dzlist_add_dzfuf_feng.getText().toString(); //峰费率
                String ping = et_mine_dzlist_add_dzfuf_ping.getText().toString(); //平费率
                String gu = et_mine_dzlist_add_dzfuf_gu.getText().toString(); //谷费率
                String type = et_mine_dzlist_add_dztype.getText().toString(); //电桩类型(直流，交流)
                String gonglv = et_mine_dzlist_add_dzedgl.getText().toString(); //额定功率(kw)
                String dianya = et_mine_dzlist_add_dzeddy.getText().toString();   //充电桩额定电压(v)
                String dianliu = et_mine_dzlist_add_dzeddl.getText().toString(); //额定电流(A)
                String zzphone = et_mine_dzlist_add_zzphone.getText().toString();   //组装公司联系方式
                String loc = et_mine_dzlist_add_loc.getText().toString(); //电桩位置
                // Keeps the non-null slots in slot order, so photos in slots 1 and 3 give a
                // two-element list.
                ArrayList<File> files = new ArrayList<>();
                for (int i = 0; i < picFile.length; i++) {
                    if (picFile[i] != null) {
                        files.add(picFile[i]);
                    }
                }
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name) || TextUtils.isEmpty(jian) ||
                        TextUtils.isEmpty(feng) || TextUtils.isEmpty(ping) || TextUtils.isEmpty(gu) ||
                        TextUtils.isEmpty(type) || TextUtils.isEmpty(gonglv) || TextUtils.isEmpty(dianya) ||
                        TextUtils.isEmpty(dianliu) || TextUtils.isEmpty(zzphone) || TextUtils.isEmpty(loc)) {
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "请填写电桩信息");
                } else if (!RegularUtils.isNumberAndABC(name)) {
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "电桩编号只可以为16位数字字母");
                } else if (TextUtils.isEmpty(days) || TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "请选择电桩时间段");
                } else if (!RegularUtils.isMobileNumberExact(zzphone)) {
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "请输入正确格式的手机号");
                } else {
                    uploadDZ(uid, name, jian, feng, ping, gu, type, gonglv, dianya, dianliu, zzphone, days, beginTime, endTime, loc, files);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Remembers the tapped slot and rebuilds GalleryFinal's config with editing, rotation, square
     * crop and camera enabled. It then shows a two-option sheet: index 0 opens the single-pick
     * gallery and index 1 the camera. Both options report to mOnHanlderResultCallback.
     */
    public void showPic(int whichResId) {
        current_select_picture = whichResId;

        ThemeConfig themeConfig = ThemeConfig.DEFAULT;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        cn.finalteam.galleryfinal.ImageLoader imageLoader = new UILImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);

        builder.setEnableEdit(true);
        builder.setEnableRotate(true);
        builder.setEnableCrop(true);
        builder.setCropSquare(true);
        builder.setEnableCamera(true);
        builder.setSelected(mPhotoList);
        FunctionConfig functionConfig = builder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        // init replaces the library-wide config on every call, so each pick uses the settings
        // built just above.
        GalleryFinal.init(coreConfig);


        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("打开相册(Open Gallery)", "拍照(Camera)")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // The request codes are passed through but never checked in the callback.
                        // The slot is chosen from current_select_picture alone.
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 1:
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Passed to the picker as the preselected list. This class never adds to it.
     */
    List<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
    /**
     * Takes only the first result, shows it in the slot named by current_select_picture and stores
     * a compressed copy at the matching picFile index. A null list or an unrecognised id leaves
     * the images and files unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                switch (current_select_picture) {
                    case R.id.img_dz_img1:
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath(), img_dz_img1, App.options);
                        // Compression writes its copy in the app's cache folder, so a photo picked
                        // from elsewhere stays as it is.
                        picFile[0] = compressImageFromFile(resultList.get(0).getPhotoPath());
                        break;
                    case R.id.img_dz_img2:
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath(), img_dz_img2, App.options);
                        picFile[1] = compressImageFromFile(resultList.get(0).getPhotoPath());
                        break;
                    case R.id.img_dz_img3:
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath(), img_dz_img3, App.options);
                        picFile[2] = compressImageFromFile(resultList.get(0).getPhotoPath());
                        break;
                    case R.id.img_dz_img4:
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath(), img_dz_img4, App.options);
                        picFile[3] = compressImageFromFile(resultList.get(0).getPhotoPath());
                        break;
                    case R.id.img_dz_img5:
                        ImageLoader.getInstance().displayImage("file:/" + resultList.get(0).getPhotoPath(), img_dz_img5, App.options);
                        picFile[4] = compressImageFromFile(resultList.get(0).getPhotoPath());
                        break;
                    default:
                        break;
                }
            }
        }

        // A failed or cancelled pick does nothing, so the slot keeps its earlier image and file.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Downsamples and re-encodes the image at srcPath, writes the bytes to a file of the same name in
     * the app's cache folder and returns it. A write failure is only printed, and the File is still returned.
     */
    private File compressImageFromFile(String srcPath) {
        File newFile = null;
        File oldFile = new File(srcPath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, which the sample-size choice below needs.
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // The target edge lengths are 240 for the height of a portrait image and 120 for the width
        // of a landscape or square one.
        float hh = 240f;
        float ww = 120f;
        int be = 1;
        // Landscape and square divide width by 120, portrait divides height by 240. So 1920×1080
        // gives be = 16 and 1080×1920 gives be = 8.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // be stays 1 when the image is within the targets. For example, a 100×200 image keeps full
        // size.
        if (be <= 0) be = 1;
        // The decoder rounds inSampleSize down to a power of two. So 1000×800 gives be = 8, while
        // 3000×2000 gives be = 25 but decodes at one sixteenth.
        newOpts.inSampleSize = be;//设置采样率

        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;//该模式是默认的,可不设
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;//当系统内存不够时候图片自动被回收

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality starts at 80 and drops by one per pass. The loop ends once the integer KB
        // count is at most 500, that is, below 501×1024 = 513,024 bytes.
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500) {      //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options--;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }

        // Only the app's cache folder is written, so a photo picked from elsewhere stays as it is.
        newFile = new File(getCacheDir(), oldFile.getName());
        // An earlier copy with the same name is deleted before the new bytes are written.
        if (newFile.exists()) {
            newFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(newFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled here. The base class still receives every result
        // afterwards.
        if (resultCode == 2) {
            switch (requestCode) {
                case 0: //选择电桩时间返回时间
                    listBean = (MineDZTimeBean.ListBean) data.getExtras().get("timeDate");
                    if (listBean != null) {
                        days = listBean.getDays();
                        // Builds the label from the comma-separated day list. For example, days
                        // "1,3" with begin "08:00" and end "20:00" gives "周1,周3,08:00 - 20:00",
                        // since the trailing comma runs into the time.
                        String[] day = days.split(",");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < day.length; i++) {
                            sb.append("周"+day[i]+",");
                        }
                        beginTime = listBean.getBeginTime();
                        endTime = listBean.getEndTime();
                        String time = beginTime+" - "+endTime;
                        tv_mine_dzlist_add_time.setText(sb.toString()+time);
                    }
                    break;
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    //popwindow点击item监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup first, then sets the type text from the button id. Any other id only
        // closes the popup.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_zhil://直流
                    et_mine_dzlist_add_dztype.setText("直流");
                    break;
                case R.id.btn_jiaol://交流
                    et_mine_dzlist_add_dztype.setText("交流");
                    break;
                default:
                    break;
            }
        }
    };


    private void uploadDZ(String uid, String name, String jian, String feng, String ping, String gu, String type,
                          String gonglv, String dianya, String dianliu, String zzphone, String days,
                          String beginTime, String endTime, String loc, ArrayList<File> files) {
        // Maps the form values to the server's field names. The files list is passed on unchanged.
        Map<String, String> textParams = new HashMap<>();
        textParams.put("no", name);
        textParams.put("feeJ", jian);
        textParams.put("feeF", feng);
        textParams.put("feeP", ping);
        textParams.put("feeG", gu);
        // 直流 is sent as types=0 and 交流 as types=1. Any other text sends no types key at all.
        if (type.equals("直流")) {
            textParams.put("types", "0");
        } else if (type.equals("交流")) {
            textParams.put("types", "1");
        }
        textParams.put("power", gonglv);
        textParams.put("voltage", dianya);
        textParams.put("electricity", dianliu);
        textParams.put("userId", uid);
        textParams.put("phone", zzphone);
        textParams.put("serveDays", days);
        textParams.put("serveTimeBegin", beginTime);
        textParams.put("serveTimeEnd", endTime);
        textParams.put("address", loc);

        upLoadPhoto("http://203.0.113.10:8080/rest/pile/api/add", textParams, files);

    }

    private void upLoadPhoto(String url, Map<String, String> textParams, List<File> files) {

        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (file != null) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                multipartBodyBuilder.addFormDataPart("photo", file.getName(), fileBody);
            }
        }
        // Text fields follow the photos as plain parts. Because the map is a HashMap, their order
        // is not fixed.
        if (textParams != null) {
            Set<Map.Entry<String, String>> entrys = textParams.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                multipartBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        Request request = new Request.Builder().url(url).post(multipartBodyBuilder.build()).build();
        // A client derived from the fresh one, differing only in its 10-second read timeout.
        OkHttpClient okHttpWrapper = client.newBuilder().readTimeout(10000, TimeUnit.MILLISECONDS).build();
        // enqueue runs the callback on an OkHttp background thread. That is why it only posts
        // codes to handler and never touches views.
        okHttpWrapper.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(CREATEDZ_FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resp = response.body().string();
                    if (!TextUtils.isEmpty(resp)) {
                        Log.e("zhao","上传电桩 -- "+resp);
                        try {
                            JSONObject jSONObject = new JSONObject(resp);
                            // optInt returns 0 when "state" is missing or not a number, so such a
                            // body counts as success. Any other number, an empty body or invalid
                            // JSON posts nothing, and no toast appears.
                            int state = jSONObject.optInt("state");
                            if (state == 0) {
                                handler.sendEmptyMessage(CREATEDZ_SUCCESS);
                            } else if (state == 1) {
                                handler.sendEmptyMessage(CREATEDZ_CHONGFU);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-2xx reply logs its message and body, then reports failure.
                    Log.i("zhao", response.message() + " error : body " + response.body().string());
                    handler.sendEmptyMessage(CREATEDZ_FAILURE);
                }
            }
        });
    }


    /**
     * Built while the activity is constructed on the UI thread, so messages run there. Success
     * shows a toast and closes the screen. Failure and duplicate only show a toast and leave the
     * form open for another try.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATEDZ_SUCCESS:
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "电桩上传成功！");
                    finish();
                    break;
                case CREATEDZ_FAILURE:
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "电桩上传失败！");
                    break;
                case CREATEDZ_CHONGFU:
                    ToastUtils.showLongToast(MineDZADDListMsgActivity.this, "电桩重复！");
                    break;
                default:
                    break;
            }
        }
    };


}
