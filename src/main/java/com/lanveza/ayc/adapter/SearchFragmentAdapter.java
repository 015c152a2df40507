/*
 * Binds a list of SearchDZListBean stations to RecyclerView rows: Glide loads the station image
 * and the owner's icon from the server, and text, rating, pile counts, the idle icon and a price
 * picked by DataUtils.getTime() are filled in. Each bind also starts a thread that downloads the
 * owner icon again and hands the Bitmap through handler to saveMyBitmap, which writes it as a PNG
 * under SAVE_REAL_PATH. The favorite icon posts to the favor or delfavor endpoint, and only a
 * reply with state 0 flips the icon and the bean's flag. The navigation icon stores the row's
 * station in naviStation and shows a SelectMapPopupWindow anchored in MainActivity, whose buttons
 * reach itemsOnClick, which reads naviStation and menuWindow.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.SystemUtils;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.map.GoMapUtil;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.search.SearchCDZActivity;
import com.lanveza.ayc.ui.view.CircleImageView;
import com.lanveza.ayc.ui.view.SelectMapPopupWindow;
import com.lanveza.ayc.utils.DataUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragmentAdapter extends RecyclerView.Adapter {

    private static final String TAG = "searchlog";

    /**
     * Rows in display order; getItemCount reports its size and the navigation tap indexes it with
     * holder.position, so it must be non-null.
     */
    private List<SearchDZListBean> mList;
    private Context mContext;
    /**
     * Set on each navigation tap; itemsOnClick dismisses it, so it exists by the time any of the
     * window's buttons fires.
     */
    private SelectMapPopupWindow menuWindow;
    /**
     * Computed once when the class loads, from the external storage root.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Folder that saveMyBitmap writes into, created on the first save if missing.
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/iyc/savePicLogo";

    public SearchFragmentAdapter(Context context, List<SearchDZListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call makes a fresh holder; the row's values and listeners are set later in
        // onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.frag_search_item, null);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // Saved on the holder so the navigation listener can look up the bean bound to this row.
        holder.position = position;
        final SearchDZListBean resultBean = mList.get(position);

        // Station image is fetched by station id and owner icon by user id, both from the same
        // host as the favorite endpoints.
        String DZimg_url = "http://203.0.113.10:8080/rest/station/icon/" + resultBean.getId();
        Glide.with(mContext).load(DZimg_url).into(holder.img_search_bg);

        String DZLogo_url = "http://203.0.113.10:8080/rest/user/icon/" + resultBean.getUserId();
        Glide.with(mContext).load(DZLogo_url).into(holder.img_search_item_bg);

        // Runs on every bind, so a row bound again downloads and writes its owner icon again.
        saveDZLogo(resultBean.getUserId());

        holder.tv_search_title.setText(resultBean.getName());
        holder.tv_search_address.setText(resultBean.getAddress());
        // getStar must parse as a float: "4.5" gives four and a half stars, while a null or
        // non-numeric value throws.
        holder.search_ratingBar.setRating(Float.valueOf(resultBean.getStar()));
        holder.tv_jiaoliu.setText("交流桩" + resultBean.getJiaoLiu());
        holder.tv_zhiliu.setText("直流桩" + resultBean.getZhiLiu());

        // getTime picks one of four price fields: 1 getJian, 2 getFeng, 3 getPing, 4 getGu. For
        // example, time 2 with getFeng "1.2" shows "￥1.2/kwh", and an empty value or the literal
        // text "null" shows "￥0/kwh". Any other time value leaves the price text as the recycled
        // row last had it.
        int time = DataUtils.getTime();
        if (time == 1) {
            if (!TextUtils.isEmpty(resultBean.getJian()) && !"null".equals(resultBean.getJian())) {
                holder.tv_search_price.setText("￥" + resultBean.getJian() + "/kwh");
            } else {
                holder.tv_search_price.setText("￥" + 0 + "/kwh");
            }
        } else if (time == 2) {
            if (!TextUtils.isEmpty(resultBean.getFeng()) && !"null".equals(resultBean.getFeng())) {
                holder.tv_search_price.setText("￥" + resultBean.getFeng() + "/kwh");
            } else {
                holder.tv_search_price.setText("￥" + 0 + "/kwh");
            }
        } else if (time == 3) {
            if (!TextUtils.isEmpty(resultBean.getPing()) && !"null".equals(resultBean.getPing())) {
                holder.tv_search_price.setText("￥" + resultBean.getPing() + "/kwh");
            } else {
                holder.tv_search_price.setText("￥" + 0 + "/kwh");
            }
        } else if (time == 4) {
            if (!TextUtils.isEmpty(resultBean.getGu()) && !"null".equals(resultBean.getGu())) {
                holder.tv_search_price.setText("￥" + resultBean.getGu() + "/kwh");
            } else {
                holder.tv_search_price.setText("￥" + 0 + "/kwh");
            }
        }

        // Any nonzero idle count, negative included, shows the idle icon; the value must parse as
        // an int or this throws NumberFormatException.
        if (Integer.valueOf(resultBean.getIdle()) != 0) { //判断车位数量是否为 0
            holder.img_search_kongxian.setVisibility(View.VISIBLE);
        } else {
            holder.img_search_kongxian.setVisibility(View.GONE);
        }

        // The icon starts out matching the bean's flag: the pressed image for a favorite.
        if (resultBean.getIsFavored()) { //判断是否收藏
            holder.img_search_sc.setImageResource(R.mipmap.ic_sc_pressed);
        } else {
            holder.img_search_sc.setImageResource(R.mipmap.ic_sc);
        }
        holder.img_search_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultBean.getIsFavored()) { //判断是否收藏
                    holder.img_search_sc.setImageResource(R.mipmap.ic_sc_pressed);
                } else {
                    holder.img_search_sc.setImageResource(R.mipmap.ic_sc);
                }
            }
        });


        // The tap sets the icon that matches the current flag and sends the opposite request; the
        // icon and the bean's flag change only when the reply has state 0.
        holder.img_search_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "索引 -- " + position);

                if (resultBean.getIsFavored()) {
                    //--取消收藏
                    holder.img_search_sc.setImageResource(R.mipmap.ic_sc_pressed);

                    // Read at tap time from SP, defaulting to an empty string when no UID is
                    // stored.
                    String uid = (String) SP.getParam(mContext, "UID", "");
                    delscState(uid, resultBean.getId(), holder, resultBean);

                } else {
                    //-- 添加收藏
                    holder.img_search_sc.setImageResource(R.mipmap.ic_sc);

                    String uid = (String) SP.getParam(mContext, "UID", "");
                    addscState(uid, resultBean.getId(), holder, resultBean);
                }
            }
        });
        holder.rl_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with this row's bean under the extra key "result".
                Intent intent = new Intent(mContext, SearchCDZActivity.class);
                intent.putExtra("result", resultBean);
                mContext.startActivity(intent);
            }
        });

        /**
         * 导航
         */

        holder.img_search_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored for itemsOnClick, which runs later when a map button in the popup is
                // tapped.
                naviStation = mList.get(holder.position);
                // Checked at tap time, so installing a map app takes effect without a rebind.
                boolean isBaiduMap = SystemUtils.isAvilible(mContext, "com.baidu.BaiduMap");
                boolean isGaodeMap = SystemUtils.isAvilible(mContext, "com.autonavi.minimap");
                // 实例化SelectMapPopupWindow
                menuWindow = new SelectMapPopupWindow((MainActivity) mContext, itemsOnClick,
                        isBaiduMap, isGaodeMap);
                // 显示窗口
                if (isBaiduMap || isGaodeMap) {
                    // mContext is cast to MainActivity here and when the window is built, so a tap
                    // throws ClassCastException for any other context; the window shows at the
                    // bottom, horizontally centered, with no offset, in the window that holds the
                    // dh_pupWindow view.
                    menuWindow.showAtLocation((View) ((MainActivity) mContext).findViewById(R.id.dh_pupWindow), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // With neither app installed the window is built but not shown, and a toast
                    // asks for a map client.
                    Toast.makeText(mContext, "请安装地图客户端", Toast.LENGTH_LONG).show();
                }

            }
        });

    }


    /**
     * Null until the first navigation tap; itemsOnClick checks for null before using it.
     */
    SearchDZListBean naviStation;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismissed first, so every button closes the window; ids other than the two map
            // buttons do nothing more.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_go_gaode:
                    if (naviStation != null) {
                        // The Gaode route takes the station's lat then lng; the Baidu call below
                        // takes lng before lat, for both origin and destination.
                        GoMapUtil.goToNaviActivity(mContext, "i易充", naviStation.getName(),
                                naviStation.getLat(), naviStation.getLng(), "1", "2");
                    }
                    break;
                case R.id.btn_go_baidu:
                    // The Baidu origin comes from SP keys "LOG" and "LAT", each an empty string
                    // when the key is missing.
                    String lng = (String) SP.getParam(mContext, "LOG", "");
                    String lat = (String) SP.getParam(mContext, "LAT", "");
                    if (naviStation != null) {
                        GoMapUtil.openBaiduMap(mContext, lng, lat, naviStation.getLng(), naviStation.getLat(), naviStation.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存充电站头像BiTMap
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 321121 must match the what set in saveDZLogo. This Handler takes the Looper of
                // the thread that built the adapter, so saveMyBitmap runs there, not on the
                // download thread.
                case 321121:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    saveMyBitmap(bitmap, msg.getData().getString("fileName"));
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 保存充电站头像
     *
     * @param id
     */
    private void saveDZLogo(final String id) {
        // Starts a new Thread per call; the network read and the decode stay off the calling
        // thread, and only the Bitmap crosses back through handler.
        new Thread() {
            @Override
            public void run() {
                String url = "http://203.0.113.10:8080/rest/user/icon/" + id;
                try {
                    InputStream inputStream = new OkHttpImgUtils().getInpuStream(url);
                    // decodeStream returns null for data it cannot decode. Then nothing is saved.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 321121;
                    msg.obj = bitmap;
                    // The user id alone, with no extension, becomes the file name under
                    // SAVE_REAL_PATH. It goes with the message, as each row's thread has its own.
                    msg.getData().putString("fileName", id);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    // A failed download is only printed; nothing is saved and no message is sent.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Writes bm as a PNG to SAVE_REAL_PATH/picName after checking the path stays in that folder;
     * an IOException from any step is printed and ends the save.
     */
    public static void saveMyBitmap(Bitmap bm, String picName) {
        try {

            File folder = new File(SAVE_REAL_PATH);
            if (!folder.exists()) {
                // If mkdirs fails, opening the stream below throws FileNotFoundException, which
                // the catch handles.
                folder.mkdirs();
            }

            File myCaptureFile = new File(SAVE_REAL_PATH, picName);
            // Rejects names that resolve outside the folder: "../x" resolves into the folder's
            // parent, fails the check and is logged instead of written.
            if (!isInsideFolder(folder, myCaptureFile)) {
                Log.e(TAG, "保存失败：" + picName);
                return;
            }
            if (!myCaptureFile.exists()) {
                // An existing file is reused; FileOutputStream truncates it, so the new image
                // replaces the old one.
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // PNG is lossless, so Bitmap.compress ignores the 80 quality hint.
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
            Log.e(TAG, "保存成功！");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links. The trailing separator keeps a sibling
        // such as "savePicLogo2/a" from passing as a prefix match for "savePicLogo", and a file
        // must lie strictly inside the folder.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * -- 添加收藏
     */
    private void addscState(String userId, String stationId, final PersonViewHolder holder, final SearchDZListBean resultBean) {

        // Posts userId and stationId to favor. A reply with state 0 toasts, sets the pressed icon
        // and marks the bean favored; state 1 only toasts; other states change nothing. optInt
        // gives 0 when "state" is missing, so such a reply counts as success, while non-JSON text
        // is caught and printed.
        HttpParam param = new HttpParam();
        param.put("userId", userId);
        param.put("stationId", stationId);
        Log.e(TAG, "参数：-- " + userId + " ----- " + stationId);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/favor"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {

                    @Override
                    public void success(Api api, String result) {
                        Log.e(TAG, "添加收藏 success：-- " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            int state = obj.optInt("state");
                            if (state == 0) {
                                Toast.makeText(mContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
                                holder.img_search_sc.setImageResource(R.mipmap.ic_sc_pressed);//采用设置为选中
                                resultBean.setIsFavored(true);
                            } else if (state == 1) {
                                Toast.makeText(mContext, "添加收藏失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String result) {
                        Log.e(TAG, "搜索充电站 failure：-- " + result);
                        // A transport failure leaves the icon and the bean's flag as the tap left
                        // them.
                        ToastUtils.showLongToast(mContext, "网络连接错误！");
                    }
                });
    }

    /**
     * -- 取消收藏
     *
     * @param userId
     * @param stationId
     */
    private void delscState(String userId, String stationId, final PersonViewHolder holder, final SearchDZListBean resultBean) {

        // Mirrors addscState against delfavor: state 0 sets the plain icon and clears the bean's
        // flag, with the same handling of state 1, a missing state and non-JSON replies.
        HttpParam param = new HttpParam();
        param.put("userId", userId);
        param.put("stationId", stationId);
        Log.e(TAG, "参数：-- " + userId + " ----- " + stationId);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delfavor"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {

                    @Override
                    public void success(Api api, String result) {
                        Log.e(TAG, "取消收藏 success：-- " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            int state = obj.optInt("state");
                            if (state == 0) {
                                Toast.makeText(mContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                                holder.img_search_sc.setImageResource(R.mipmap.ic_sc);
                                resultBean.setIsFavored(false);
                            } else if (state == 1) {
                                Toast.makeText(mContext, "取消收藏失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String result) {
                        Log.e(TAG, "搜索充电站 failure：-- " + result);
                        ToastUtils.showLongToast(mContext, "网络连接错误！");
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Size of the list as given; RecyclerView sees changes to the list only after the adapter
        // is notified of them.
        return mList.size();
    }


    /**
     * 将位图转换成文件保存到指定路径
     *
     * @param bitmap
     * @param bitName
     */
    private void saveBitmap(Bitmap bitmap, String bitName) {
        File file = new File("/sdcard/iyc/ope/" + bitName);
        try {
            if (!isInsideFolder(new File("/sdcard/iyc/ope/"), file)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each row view once in the constructor, so binds only set values and listeners.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {

        /**
         * 充电站头像
         */
        private CircleImageView img_search_item_bg;
        /**
         * 充电站图版
         */
        private ImageView img_search_bg;
        /**
         * 名称
         */
        private TextView tv_search_title;
        /**
         * 地址
         */
        private TextView tv_search_address;
        /**
         * 收藏
         */
        private ImageView img_search_sc;
        /**
         * 空闲车位
         */
        private ImageView img_search_kongxian;
        /**
         * 价格
         */
        private TextView tv_search_price;
        /***
         * 交流桩数量
         */
        private TextView tv_jiaoliu;
        /***
         * 直流桩数量
         */
        private TextView tv_zhiliu;
        private ImageView img_search_gjz;
        /**
         * 导航
         */
        private ImageView img_search_dh;
        /**
         * 进入充电站详情
         */
        private RelativeLayout rl_search_item;

        private RatingBar search_ratingBar;

        public View rootView;

        /**
         * Index this holder was last bound at, rewritten by each onBindViewHolder.
         */
        public int position;

        public PersonViewHolder(View view) {
            super(view);
            this.img_search_bg = (ImageView) view.findViewById(R.id.img_search_bg);
            this.img_search_sc = (ImageView) view.findViewById(R.id.img_search_sc);
            this.tv_search_price = (TextView) view.findViewById(R.id.tv_search_price);
            this.img_search_item_bg = (CircleImageView) view.findViewById(R.id.img_search_item_bg);
            this.tv_search_title = (TextView) view.findViewById(R.id.tv_search_title);
            this.tv_search_address = (TextView) view.findViewById(R.id.tv_search_address);
            this.tv_zhiliu = (TextView) view.findViewById(R.id.tv_zhiliu);
            this.tv_jiaoliu = (TextView) view.findViewById(R.id.tv_jiaoliu);
            this.img_search_kongxian = (ImageView) view.findViewById(R.id.img_search_kongxian);
            this.img_search_gjz = (ImageView) view.findViewById(R.id.img_search_gjz);
            this.img_search_dh = (ImageView) view.findViewById(R.id.img_search_dh);
            this.rl_search_item = (RelativeLayout) view.findViewById(R.id.rl_search_item);
            this.search_ratingBar = (RatingBar) view.findViewById(R.id.search_ratingBar);

            rootView = itemView.findViewById(R.id.dh_pupWindow);

        }

    }


}
