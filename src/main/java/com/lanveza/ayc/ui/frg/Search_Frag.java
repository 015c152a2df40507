/*
 * Runs a station search screen that keeps its query state in fields: uid, lat, lng, city id,
 * distance and operator. Every change to that state calls getDZListMeth, which posts those fields
 * to the search endpoint and parses the JSON array into SearchDZListBean rows. The rows go to the
 * Handler as a message, and the Handler redraws map markers and replaces the XRecyclerView
 * adapter. The city picker, the distance, price and brand drop-down pop-ups, and text typed into
 * et_search all rewrite those fields or start their own lookups. The text lookups are AMap input
 * tips, a server tip search and an AMap POI search. The map side implements LocationSource, so
 * AMap calls activate and deactivate to start and stop a single location fix. Tapping a marker
 * fetches the stations at that point and shows them in a BottomMenu.
 */
package com.lanveza.ayc.ui.frg;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.MyAdapterBrand;
import com.lanveza.ayc.adapter.MyAdapterDistance;
import com.lanveza.ayc.adapter.MyAdapterPrice;
import com.lanveza.ayc.adapter.SearchFragmentAdapter;
import com.lanveza.ayc.bean.LatLngBean;
import com.lanveza.ayc.bean.OperatorBean;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.bean.son;
import com.lanveza.ayc.lib.base.BaseFragment;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.map.AMapUtil;
import com.lanveza.ayc.map.overlay.PoiOverlay;
import com.lanveza.ayc.net.OkHttpImgUtils;
import com.lanveza.ayc.ui.view.BottomMenu;
import com.lanveza.ayc.utils.LatLngMap;
import com.lanveza.ayc.utils.Search_Frag_popData;
import com.lanveza.ayc.view.ProgressDialogView;
import com.lanveza.ayc.view.picker.OptionsPickerView;
import com.lanveza.ayc.view.pickerView.CityPicker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
@SuppressWarnings("all")
public class Search_Frag extends BaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener,
        LocationSource, TextWatcher, AMapLocationListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    // 省-空格-市
    public static String city_all = "";
    //将图片保存到手机的路径地址
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Folder on external storage where station owners' avatar images are looked for. setMark
     * appends a station's userId to this path, so userId "7" resolves to SAVE_PIC_PATH +
     * "/iyc/savePicLogo/7"; the file is used as the marker image only if it exists.
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/iyc/savePicLogo/";
    /**
     * Bound to R.id.ll_layout rather than an id named after the field; all four filter pop-ups
     * drop down beneath this bar.
     */
    @Bind(R.id.ll_layout)
    LinearLayout ll_top;
    @Bind(R.id.ll_distance)
    LinearLayout ll_distance;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.ll_priceOne)
    LinearLayout ll_priceOne;
    @Bind(R.id.ll_brand)
    LinearLayout ll_brand;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_brand)
    TextView tv_brand;
    /**
     * Each initPop* method reassigns this field to the list inside the pop-up it builds, so after
     * a pop-up has been created it no longer refers to the fragment's own view.
     */
    @Bind(R.id.lv3)
    ListView lv3;
    private AutoCompleteTextView et_search;
    private ImageButton img_daohang;
    private TextView tv_address;
    /**
     * Each filter pop-up stays null until its tab is first clicked; the get* methods below then
     * build it once and reuse it on later clicks.
     */
    private PopupWindow pop_distance;
    private PopupWindow pop_brand;
    private PopupWindow pop_price;
    private PopupWindow pop_priceOne;
    private MyAdapterDistance adapterDistance;
    private MyAdapterBrand adapterBrand;
    /**
     * Shared by the list-mode and map-mode price pop-ups; whichever of the two was built last owns
     * this field.
     */
    private MyAdapterPrice adapterPrice;
    private MapView mMapView;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private PopupWindow mDatePop;
    private View mDatePopView;
    /**
     * Station list; each result replaces its adapter, and pull-to-refresh on it re-runs the
     * current search.
     */
    private XRecyclerView mRecyclerView;
    private SearchFragmentAdapter mSearchFragmentAdapter;
    private int screenHeight;
    private int screenWidth;
    /**
     * Display-mode flag: 1 means the list is visible and the map hidden, and 2 means the opposite.
     * Only the img_daohang click changes it, moving 1 to 2 and any other value back to 1.
     */
    private int daohangValue = 1;
    //定位
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in activate and destroyed and nulled in deactivate, so a non-null value means a
     * location client is live.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LatLng mLocalLatlng;
    /**
     * Holds only the most recently added marker; clearing every station marker relies on
     * mAMap.clear() in the Handler.
     */
    private Marker marker = null;
    private MarkerOptions markerOption;
    private LatLng latlng;
    private String uid;
    /**
     * Search coordinates sent as text with every station query. initDatas replaces these defaults
     * with the saved "LAT"/"LOG" values when they are present, and confirming a city replaces them
     * with that city's coordinates.
     */
    private String lat = "39.91";
    private String lng = "116.47";
    /**
     * City name read from the saved "CITY" value. The city pop-up's OK handler compares it with
     * the chosen city's name to decide whether to use the device's saved coordinates.
     */
    private String cityName;//个人中心等城市名称
    /**
     * Numeric id taken from the part before '|' of a picker value such as "1|北京市". It is reset to
     * "1" on entry and whenever the search box is cleared.
     */
    private String city;//城市Id
    /**
     * Sent as the distance parameter; selecting a row in the distance pop-up replaces it with that
     * row's id.
     */
    private String distance = "100";
    /**
     * Operator filter sent with each search. The empty string sends no filter; picking a brand
     * stores that OperatorBean's id here.
     */
    private String operator = "";
    private ImageView imageView;
    /**
     * Static, so these label references are shared by every instance of the fragment and point at
     * the views of the most recently built city pop-up; Handler case 1 writes to them.
     */
    private static TextView sheng_Text;
    private static TextView shi_Text;
    /**
     * Last province and city reported by the picker; mShi keeps the "id|name" form and falls back
     * to "1|北京市" when the picker reports no city.
     */
    private static String mSheng;
    private static String mShi;
    private static String mquxian;
    private View cityPopView;
    private PopupWindow mCityPop;
    private TextView Select_Ok;
    private TextView Select_Cancel;
    private CityPicker cityPicker;
    /**
     * City id to coordinates, loaded by getLatLngMap and searched by the city pop-up's OK handler
     * to move the map and search around the chosen city.
     */
    Map<String, LatLngBean> map;
    ArrayList<String> mList;
    ArrayList<String> keyList = new ArrayList<>();
    ArrayList<ArrayList<String>> valueList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Filled only by the Handler's GETOPER_SUCCESS case, with the "不限" entry first; it stays null
     * until that message arrives.
     */
    private ArrayList<OperatorBean> operatorBeanList;//品牌运营商
    /**
     * One dialog shared by every request; any finishing request dismisses it, whichever request
     * showed it.
     */
    private Dialog progressDialog;
    /**
     * 输入提示搜索
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can compare an incoming result's query with the latest one and ignore
     * replies to earlier keywords.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果

    /**
     * 初始化Layout。无业务操作。
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 初始化View。无业务操作。
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The screen starts in list mode, which matches the initial daohangValue of 1.
        getActivity().findViewById(R.id.search_list).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.search_map).setVisibility(View.GONE);
        // Created once and reused on later initViews calls, so every search shows and dismisses
        // the same dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialogView.getProgress(getActivity());
        }
        initPermission();
        initScreenWidth();
        initView();
        // Also starts the first station search through initDatas. The reply is handled later by
        // the Handler, which needs mRecyclerView from this call and mAMap from initAMap below;
        // both are set before any network reply can be delivered.
        initListView();
        // Must run before a city can be confirmed, since the city pop-up's OK handler iterates
        // this map.
        getLatLngMap();
        initAMap(savedInstanceState);
        // Loads asynchronously; the brand pop-up is built from whatever operatorBeanList holds the
        // first time the brand tab is clicked.
        getPopBrandLists();  //品牌运营商
    }

    private void getLatLngMap() {
        map = LatLngMap.getMap();

    }

    private void initAMap(Bundle savedInstanceState) {
        mMapView = (MapView) getActivity().findViewById(R.id.map);
        // Hands the fragment's saved state to the MapView before getMap is called.
        // onSaveInstanceState and onDestroy below forward those lifecycle steps too, while
        // onResume and onPause are forwarded only from the img_daohang toggle.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Map setup and listener registration happen only while mAMap is still null, so a repeated
        // initViews keeps the existing map object and its listeners.
        if (mAMap == null) {
            if (mAMap == null) {
                mAMap = mMapView.getMap();
                setUpMap();
            }
            // Registering this fragment as LocationSource makes AMap call activate and deactivate
            // here to control the location fix.
            mAMap.setLocationSource(this);//设置我们的类实现LocationSource接口
            mAMap.setOnMarkerClickListener(this);//设置点击marker事件监听器
        }
    }

    private void setUpMap() {
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Turning the location layer on is what makes AMap call activate, which starts a single
        // high-accuracy fix.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //设置显示定位按钮 并且可以点击
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);//可触发定位并显示当前位置
        // Rotation and tilt gestures are disabled so the map stays flat and unrotated for the
        // station markers.
        mUiSettings.setRotateGesturesEnabled(false);  //单指旋转 false--不可旋转
        mUiSettings.setTiltGesturesEnabled(false); //倾斜手势 false --不可倾斜
    }

    private void initListView() {
        mRecyclerView = (XRecyclerView) getActivity().findViewById(R.id.recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置刷新完成以后展现的View
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Only pull-to-refresh is used; load-more is off, and both listener methods run the same
        // full search with no paging.
        mRecyclerView.setLoadingMoreEnabled(false);
        initDatas();
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the search with the current field values; the reply replaces
                // the whole list and ends the refresh through the Handler.
                getDZListMeth(uid, lat, lng, city, distance, operator, progressDialog);
            }

            @Override
            public void onLoadMore() {
                getDZListMeth(uid, lat, lng, city, distance, operator, progressDialog);
            }
        });
    }

    /**
     * 选择城市
     *
     * @param my_button_click
     */
    private void getCityData(TextView my_button_click) {
        // Dims the activity window to 30% before showing the city pop-up; onDismiss restores it to
        // 1. Any exception from dimming or showing is caught and ignored.
        try {
            //设置半透明
            backgroundAlpha(0.3f);
            showSelectionCityPOP(my_button_click);
        } catch (Exception e) {
        }
    }

    private void showSelectionCityPOP(View view) {
        //选择按钮
        if (!mCityPop.isShowing()) {
            // Shown only if not already visible, at the bottom of the window that contains the
            // given view.
            mCityPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    private void selectionCityPOP(int resId) {
        // Builds a fresh pop-up on every tv_address click. It replaces mCityPop, the picker and
        // the static label references, so the callbacks below always refer to the newest pop-up.
        cityPopView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
        mCityPop = new PopupWindow(cityPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mCityPop.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);

        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);//选择城市
        sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
        shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);//确定
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);//取消
        // Called whenever the picker's province or city changes. It stores the values and posts
        // message 1 so the labels update through the Handler; for example shi "1|北京市" makes
        // shi_Text show "北京市".
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sheng, String shi) {
                mSheng = sheng;
                // An empty city from the picker is replaced by the default so the Handler's split
                // on '|' always finds a name part.
                if (TextUtils.isEmpty(shi)) {
                    mShi = "1|北京市";
                } else {
                    mShi = shi;
                    Log.e("SearchLog", "----- " + shi + " - ");
                }
                handler.sendEmptyMessage(1);
            }
        });
        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the province and the raw "id|name" city separated by two spaces, for
                // example a province plus "1|北京市".
                city_all = mSheng + "  " + mShi;
                Log.e("SearchLog", "sheng -- " + mSheng);
                // TextUtils.isEmpty also covers null, so confirming before the picker has ever
                // reported only sets the default city. In that case no search is made and the map
                // does not move before the pop-up closes.
                if (TextUtils.isEmpty(mShi)) {
                    mShi = "1|北京市";
                } else {
                    // split takes a regular expression, so '|' is escaped to split on the literal
                    // bar: "1|北京市" gives ["1", "北京市"]. A value without a bar would make citys[1]
                    // throw ArrayIndexOutOfBoundsException.
                    String[] citys = mShi.split("\\|"); // 1|北京市
                    tv_address.setText(citys[1]);  // 北京市
                    city = citys[0]; //1
                    // Scans for the entry whose key equals the chosen city id. If no key matches,
                    // lat and lng keep their previous values and the camera move and search below
                    // use those.
                    for (Map.Entry<String, LatLngBean> entry : map.entrySet()) {
                        if (entry.getKey().equals(city)) {
                            LatLngBean llb = entry.getValue();
                            //当选择的市是当前市的时候
                            if (cityName.equals(citys[1])) {  //定位城市
                                lng = (String) SP.getParam(getActivity(), "LOG", "");
                                lat = (String) SP.getParam(getActivity(), "LAT", "");

                            } else {
                                lat = llb.getLat();
                                lng = llb.getLng();
                            }
                            Log.e("SearchLog", "-- " + lat + " - " + lng + " -- " + cityName + " -- " + citys[1]);

                        }
                    }
                    //移动到所选城市
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), 18));
                    // The city id is passed as citys[0], which is the same value just stored in
                    // the city field, so later refreshes keep searching this city.
                    getDZListMeth(uid, lat, lng, citys[0], distance, operator, progressDialog);
                }

                // Dismissing runs the onDismiss listener below, which restores the window's alpha.
                mCityPop.dismiss();
            }
        });

        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears only city_all; city, lat, lng and the current results stay as they
                // were.
                city_all = "";
                mCityPop.dismiss();
            }
        });

        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mCityPop.update();
        // The pop-up is made touchable and focusable so the picker receives input and touches
        // outside it close it.
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment: 0.3f dims it
        // while the city pop-up is shown and 1f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 加载Marker到地图上
     *
     * @param lat
     * @param lng
     * @param station
     */
    private void setMark(String lat, String lng, SearchDZListBean station) {
        // Chooses the marker position. An empty lat or lng, or both equal to the text "null",
        // gives a fixed fallback point. If only one of them is "null", Double.valueOf throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {  //默认的
            if (lat.equals("null") && lng.equals("null")) {
                latlng = new LatLng(Double.valueOf("39.906853"), Double.valueOf("116.463043"));
            } else {
                latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            }
        } else {
            latlng = new LatLng(Double.valueOf("39.906853"), Double.valueOf("116.463043"));
        }
        //添加自定义的拓展View
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mymarker, null);
        // Reassigned for every marker, so the field refers only to the image view of the last
        // marker built.
        imageView = (ImageView) view.findViewById(R.id.imageView);
        //判断是否有这个头像
        File mFile = new File(SAVE_REAL_PATH + station.getUserId());
        //若该文件存在
        if (mFile.exists()) {
            // If no avatar file exists, the image view keeps the default content of the marker
            // layout.
            Bitmap bitmap = BitmapFactory.decodeFile(SAVE_REAL_PATH + station.getUserId());
            imageView.setImageBitmap(bitmap);
        }

        MarkerOptions markerOption = new MarkerOptions();
        // fromView renders the view as it is at this moment, so the avatar must already be set on
        // imageView before this call.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        markerOption.position(latlng);
        markerOption.icon(bitmapDescriptor);//设置图标样式
        markerOption.draggable(true);//设置Marker可拖动
        // Only the newest marker is kept in the field; the Handler removes all earlier ones with
        // mAMap.clear().
        marker = mAMap.addMarker(markerOption);//添加到地图
    }

    /**
     * 获取user头像Log
     *
     * @param uid
     */
    private void getUserIcon(final String uid) {
        // Downloads the avatar on a background thread, decodes it and posts it to the Handler as
        // GETUSERIMG_SUCCESS. An IOException is printed and no message is posted.
        new Thread() {
            public void run() {
                try {
                    String url = "http://203.0.113.10:8080/rest/user/icon/" + uid;
                    InputStream inputStream = new OkHttpImgUtils().getInpuStream(url);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    Message msg = new Message();
                    msg.what = GETUSERIMG_SUCCESS;
                    msg.obj = bitmap;
                    // The Handler runs handleMessage on the looper of the thread that created the
                    // fragment, which moves the bitmap off the download thread.
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 点击marker -- 获取该位置的电站信息
     * 接口回调  -- 点击系统默认mark
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(marker.getPosition());
        // The marker's latitude and longitude are read here and passed to getMapDzMeth as (lon,
        // lat), the order that method declares.
        LatLng ll = marker.getPosition();
        double lon = ll.longitude;
        double lat = ll.latitude;
        naviPara.setNaviStyle(4);
        if (progressDialog != null) {
            // The dialog is shown here and dismissed inside getMapDzMeth's callback, once the
            // reply has been parsed or has failed.
            progressDialog.show();
        }
        getMapDzMeth(uid, lon, lat, progressDialog);
        // Returning false does not consume the click, so AMap also runs its default marker-click
        // behaviour.
        return false;
    }

    /**
     * 根据地图定位-获取电站信息
     *
     * @param uid
     */
    private void getMapDzMeth(String uid, double lon, double lat, final Dialog progressDialog) {
        //这里不接收地址
        HttpParam param = new HttpParam();
        param.put("uid", uid);
        // Coordinates are sent as the default decimal text of a double, for example 39.9 becomes
        // "39.9".
        param.put("lat", String.valueOf(lat));
        param.put("lng", String.valueOf(lon));
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/search/")).param(param).httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("SearchLog", "搜索map充电站 success：-- " + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    ArrayList<SearchDZListBean> sdzList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String id = jsonObject.optString("id");
                        String no = jsonObject.optString("no");
                        String name = jsonObject.optString("name");
                        String contact = jsonObject.optString("contact");
                        String phone = jsonObject.optString("phone");
                        String types = jsonObject.optString("types");
                        String userId = jsonObject.optString("userId");
                        String lng = jsonObject.optString("lng");
                        String lat = jsonObject.optString("lat");
                        String province = jsonObject.optString("province");
                        String city = jsonObject.optString("city");
                        String district = jsonObject.optString("district");
                        String address = jsonObject.optString("address");
                        String photo = jsonObject.optString("photo");
                        String star = jsonObject.optString("star");
                        String intro = jsonObject.optString("intro");
                        String provinceName = jsonObject.optString("provinceName");
                        String cityName = jsonObject.optString("cityName");
                        String districtName = jsonObject.optString("districtName");
                        String operator = jsonObject.optString("operator");
                        // optBoolean yields false when isFavored is missing or not a boolean.
                        Boolean isFavored = jsonObject.optBoolean("isFavored");
                        String idle = jsonObject.optString("idle");
                        String idleJiaoLiu = jsonObject.optString("idleJiaoLiu");
                        String idleZhiLiu = jsonObject.optString("idleZhiLiu");
                        String jiaoLiu = jsonObject.optString("jiaoLiu");
                        String zhiLiu = jsonObject.optString("zhiLiu");
                        String jian = jsonObject.optString("jian");
                        String feng = jsonObject.optString("feng");
                        String ping = jsonObject.optString("ping");
                        String gu = jsonObject.optString("gu");
                        SearchDZListBean searBean = new SearchDZListBean(id, no, name, contact, phone, types,
                                userId, lng, lat, province, city, district, address, photo, star, intro, provinceName,
                                cityName, districtName, operator, isFavored, idle, idleJiaoLiu, idleZhiLiu, jiaoLiu,
                                zhiLiu, jian, feng, ping, gu);
                        sdzList.add(searBean);
                    }
                    // The dialog is dismissed only after every row has been parsed, just before
                    // the bottom menu is built.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    //弹出POPwindow
                    menuWindow = new BottomMenu(getActivity(), clickListener, sdzList);
                    //显示窗口
                    menuWindow.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.e("SearchLog", "搜索充电站 failure：-- " + error);
            }
        });
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            v.getId();
        }
    };
    /**
     * Holds the most recently shown bottom menu, replaced on every marker tap that returns data.
     */
    private BottomMenu menuWindow;


    /**
     * 要重写方法--方法是必须的
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Forwards the same bundle to the MapView so its state is saved along with the
            // fragment's.
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写  销毁地图并在onDestroy()中调用此方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the MapView after the fragment's own onDestroy has run.
        mMapView.onDestroy();
    }

    /**
     * 刷新数据
     */
    private void initDatas() {
        //初始字段
        uid = (String) SP.getParam(getActivity(), "UID", "");
        // "LOG" is the saved longitude key and "LAT" the saved latitude key; the same pair is read
        // again wherever the saved position is restored.
        lng = (String) SP.getParam(getActivity(), "LOG", "");
        lat = (String) SP.getParam(getActivity(), "LAT", "");
        cityName = (String) SP.getParam(getActivity(), "CITY", "");
        // Every entry starts with city id "1", whatever city name was saved.
        city = "1";  //首次进入时获取北京市的和开始搜索
        Log.e("SearchLog", "-- " + lat + " - " + lng + " - " + city + " - " + distance);
        // Empty saved coordinates fall back to the same defaults as the field initializers, so the
        // first search always sends numeric coordinates.
        if (TextUtils.isEmpty(lng)) {
            lng = "116.47";
        }
        if (TextUtils.isEmpty(lat)) {
            lat = "39.91";
        }
        //加载数据
        getDZListMeth(uid, lat, lng, city, distance, operator, progressDialog);
    }

    /**
     * 加载电站列表
     *
     * @param uid
     * @param lat
     * @param lng
     * @param city     城市Id
     * @param distance 距离
     * @param operator 品牌运营商Id；不限时传   ""
     * @param progressDialog
     */
    private void getDZListMeth(String uid, String lat, String lng, String city, String distance, final String operator, final Dialog progressDialog) {
        // Shows the shared dialog for every search. The Handler's GETLIST cases or the failure
        // callback below dismiss it.
        if (progressDialog != null) {
            progressDialog.show();
        }
        //这里不接收地址
        HttpParam param = new HttpParam();
        param.put("uid", uid);
        param.put("lat", lat);
        param.put("lng", lng);
        param.put("city", city);  //选择城市时
        // An empty operator sends no brand filter; the "不限" entry in the brand list produces this
        // value.
        param.put("operator", operator);
        param.put("distance", distance);  //默认为100
        Log.e("SearchLog", "搜索充电站 参数：-- " + uid + " - " + lat + " - " + lng + " - " + city + " - " + distance);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/search/")).param(param).httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                //返回搜索的电站信息并在地图中显示
                Log.e("SearchLog", "搜索充电站 success：-- " + result);
                try {
                    // The exact text "[]" is treated as no stations before parsing. An empty array
                    // written differently, such as "[ ]", is parsed and then caught by the size
                    // check below.
                    if (result.equals("[]")) {
                        Message msg = new Message();
                        msg.what = GETLIST_FAILURE;
                        handler.sendMessage(msg);
                    } else {
                        JSONArray jsonArray = new JSONArray(result);
                        ArrayList<SearchDZListBean> sdzList = new ArrayList<>();
                        // optJSONObject returns null for an element that is not an object; the
                        // optString calls that follow would then throw NullPointerException.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String id = jsonObject.optString("id");
                            String no = jsonObject.optString("no");
                            String name = jsonObject.optString("name");
                            String contact = jsonObject.optString("contact");
                            String phone = jsonObject.optString("phone");
                            String types = jsonObject.optString("types");
                            String userId = jsonObject.optString("userId");
                            String lng = jsonObject.optString("lng");
                            // These locals shadow the fields of the same names; inside the loop
                            // they are the station's own coordinates, not the search coordinates.
                            String lat = jsonObject.optString("lat");
                            String province = jsonObject.optString("province");
                            String city = jsonObject.optString("city");
                            String district = jsonObject.optString("district");
                            String address = jsonObject.optString("address");
                            String photo = jsonObject.optString("photo");
                            String star = jsonObject.optString("star");
                            String intro = jsonObject.optString("intro");
                            String provinceName = jsonObject.optString("provinceName");
                            String cityName = jsonObject.optString("cityName");
                            String districtName = jsonObject.optString("districtName");
                            String operator = jsonObject.optString("operator");
                            Boolean isFavored = jsonObject.optBoolean("isFavored");
                            String idle = jsonObject.optString("idle");
                            String idleJiaoLiu = jsonObject.optString("idleJiaoLiu");
                            String idleZhiLiu = jsonObject.optString("idleZhiLiu");
                            String jiaoLiu = jsonObject.optString("jiaoLiu");
                            String zhiLiu = jsonObject.optString("zhiLiu");
                            String jian = jsonObject.optString("jian");
                            String feng = jsonObject.optString("feng");
                            String ping = jsonObject.optString("ping");
                            String gu = jsonObject.optString("gu");
                            SearchDZListBean searBean = new SearchDZListBean(id, no, name, contact, phone, types,
                                    userId, lng, lat, province, city, district, address, photo, star, intro, provinceName,
                                    cityName, districtName, operator, isFavored, idle, idleJiaoLiu, idleZhiLiu, jiaoLiu,
                                    zhiLiu, jian, feng, ping, gu);
                            sdzList.add(searBean);
                        }
                        // The rows reach the UI only through the Handler. An empty list posts
                        // GETLIST_FAILURE, so the list and markers are cleared rather than left
                        // stale.
                        Message msg = new Message();
                        if (sdzList.size() != 0) {
                            msg.what = GETLIST_SUCCESS;
                            msg.obj = sdzList;
                        } else {
                            msg.what = GETLIST_FAILURE;
                        }
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is treated like an empty result: the dialog is dismissed,
                    // markers are cleared and the list is replaced with an empty one.
                    Message msg = new Message();
                    msg.what = GETLIST_FAILURE;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                // A network failure only dismisses the dialog; the list and markers keep what the
                // last successful search showed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.e("SearchLog", "搜索充电站 failure：-- " + error);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Views are looked up from the activity rather than the fragment's own view; the
        // ButterKnife-bound fields are reassigned here from the same ids.
        et_search = (AutoCompleteTextView) getActivity().findViewById(R.id.et_search);
        img_daohang = (ImageButton) getActivity().findViewById(R.id.img_daohang);
        tv_address = (TextView) getActivity().findViewById(R.id.tv_address);
        ll_top = (LinearLayout) getActivity().findViewById(R.id.ll_layout);
        ll_distance = (LinearLayout) getActivity().findViewById(R.id.ll_distance);
        ll_price = (LinearLayout) getActivity().findViewById(R.id.ll_price);
        ll_priceOne = (LinearLayout) getActivity().findViewById(R.id.ll_priceOne);
        ll_brand = (LinearLayout) getActivity().findViewById(R.id.ll_brand);
        tv_distance = (TextView) getActivity().findViewById(R.id.tv_distance);
        tv_price = (TextView) getActivity().findViewById(R.id.tv_price);
        tv_brand = (TextView) getActivity().findViewById(R.id.tv_brand);
        // All these clicks go to this fragment's onClick, which dispatches on the view id.
        img_daohang.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        ll_distance.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_priceOne.setOnClickListener(this);
        ll_brand.setOnClickListener(this);

        // Every edit of the search box ends up in afterTextChanged, which starts the tip and POI
        // searches.
        et_search.addTextChangedListener(this);
        pvOptions = new OptionsPickerView(getActivity());
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

            }
        });
    }

    /**
     * 获取屏幕的宽高
     */
    private void initScreenWidth() {
        // The screen size is used as the pop-up size, so every filter pop-up covers the full
        // screen below its anchor.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // The city pop-up is rebuilt on every click before it is shown, so the picker
                // always starts fresh.
                selectionCityPOP(R.layout.select_city_pop_main_layout);
                getCityData(tv_address);
                break;
            case R.id.img_daohang:
                // Toggles display mode. From 1 it resumes the MapView, shows the map and swaps the
                // price tab for its map-mode variant, then moves to 2. From 2 it restores the list
                // and price tab, resets to 1 and pauses the MapView.
                if (daohangValue == 1) {
                    mMapView.onResume();
                    img_daohang.setBackgroundResource(R.mipmap.ic_daohang_pressed);
                    getActivity().findViewById(R.id.search_list).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.search_map).setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.GONE);
                    ll_priceOne.setVisibility(View.VISIBLE);
                    daohangValue++;
                } else {
                    img_daohang.setBackgroundResource(R.mipmap.ic_daohang);

                    getActivity().findViewById(R.id.search_list).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.search_map).setVisibility(View.GONE);
                    ll_priceOne.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    daohangValue = 1;
                    mMapView.onPause();
                }

                break;
            case R.id.ll_distance:
                getPopDistance();
                // On the first click getPopDistance builds the pop-up. On later clicks it only
                // dismisses the existing one, which is then shown again here, so the list is built
                // once and reused.
                pop_distance.showAsDropDown(ll_top);
                break;
            case R.id.ll_price:
                getPopPrice();
                pop_price.showAsDropDown(ll_top);
                break;
            case R.id.ll_priceOne:
                getPopPriceOne();
                pop_priceOne.showAsDropDown(ll_top);
                break;
            case R.id.ll_brand:
                getPopBrand();
                pop_brand.showAsDropDown(ll_top);
                break;
            default:
                break;
        }
    }

    private void getPopDistance() {
        if (pop_distance != null) {
            pop_distance.dismiss();
            return;
        } else {
            // The distance pop-up is created only while the field is null; after that it keeps its
            // first list and its selected row.
            ArrayList<son> distanceList = Search_Frag_popData.getPopDistanceList();
            initPopDistance(distanceList);
        }
    }

    private void getPopPrice() {
        if (pop_price != null) {
            pop_price.dismiss();
            return;
        } else {
            ArrayList<son> priceList = Search_Frag_popData.getPopPriceList();
            initPopPrice(priceList);
            Log.e("SearchLog", "daohangValue -- " + daohangValue);
        }
    }

    private void getPopPriceOne() {
        if (pop_priceOne != null) {
            pop_priceOne.dismiss();
            return;
        } else {
            ArrayList<son> priceList = Search_Frag_popData.getPopPriceListOne();
            initPopPriceOne(priceList);
            Log.e("SearchLog", "daohangValue -- " + daohangValue);
        }
    }

    private void getPopBrand() {
        if (pop_brand != null) {
            pop_brand.dismiss();
            return;
        } else {
            // Built from operatorBeanList as it is at the first click. If the operator request has
            // not finished yet, that is null, and a later reply does not rebuild this pop-up.
            initPopBrand(operatorBeanList);
        }
    }

    //点击 -- 距离
    protected void initPopDistance(final ArrayList<son> distanceList) {
        View left_right = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null, false);
        left_right.setFocusable(true); // 这个很重要
        left_right.setFocusableInTouchMode(true);
        // The last constructor argument makes the window focusable, so the key listener on its
        // root can receive the Back key.
        pop_distance = new PopupWindow(left_right, screenWidth, screenHeight, true);
        pop_distance.setFocusable(true); // 这个很重要
        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event with the Back key code, press or release, closes the pop-up and is
                // consumed by returning true.
                if (keyCode == event.KEYCODE_BACK) {
                    pop_distance.dismiss();
                    return true;
                }
                return false;
            }
        });

        // 触摸时关闭弹窗
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the root view, rather than being handled by a list row, close
                // the pop-up. Returning false leaves the event unconsumed.
                if (pop_distance != null && pop_distance.isShowing()) {
                    pop_distance.dismiss();
                }
                return false;
            }
        });
        //ListView 的实例对象,它的好处就是可以灵活的添加所需要的布局 ,也可以直接加ListView
        lv3 = (ListView) left_right.findViewById(R.id.lv3);

        //列表添加Item
        adapterDistance = new MyAdapterDistance(getActivity(), distanceList);

        lv3.setAdapter(adapterDistance);

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                adapterDistance.setSelectItem(position);
                // The distance row's id, not its label, becomes the distance search parameter.
                String id = distanceList.get(position).getId();
                // idx 1 makes setHeadText store the distance and rerun the search with it.
                setHeadText(1, id, 0);
                pop_distance.dismiss();
            }
        });
    }

    //点击 -- 价格 default
    protected void initPopPrice(final ArrayList<son> priceList) {
        View left_right = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null, false);

        left_right.setFocusable(true); // 这个很重要
        left_right.setFocusableInTouchMode(true);
        pop_price = new PopupWindow(left_right, screenWidth, screenHeight, true);
        pop_price.setFocusable(true); // 这个很重要
        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    pop_price.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 触摸时关闭弹窗
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pop_price != null && pop_price.isShowing()) {
                    pop_price.dismiss();
                }
                return false;
            }
        });

        //ListView 的实例对象,它的好处就是可以灵活的添加所需要的布局 ,也可以直接加ListView
        lv3 = (ListView) left_right.findViewById(R.id.lv3);

        //列表添加Item
        adapterPrice = new MyAdapterPrice(getActivity(), priceList);
        lv3.setAdapter(adapterPrice);

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                adapterPrice.setSelectItem(position);
                String name = priceList.get(position).getName();
                // The row's name goes to idx 2 of setHeadText, which changes no field and sends no
                // request.
                setHeadText(2, name, 0);
                pop_price.dismiss();
            }
        });
    }

    //点击 -- 价格 --单双价
    protected void initPopPriceOne(final ArrayList<son> priceList) {
        View left_right = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null, false);

        left_right.setFocusable(true); // 这个很重要
        left_right.setFocusableInTouchMode(true);
        // Map-mode variant of the price pop-up, built from getPopPriceListOne; it reuses the
        // adapterPrice field.
        pop_priceOne = new PopupWindow(left_right, screenWidth, screenHeight, true);
        pop_priceOne.setFocusable(true); // 这个很重要
        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    pop_priceOne.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 触摸时关闭弹窗
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pop_priceOne != null && pop_priceOne.isShowing()) {
                    pop_priceOne.dismiss();
                }
                return false;
            }
        });

        //ListView 的实例对象,它的好处就是可以灵活的添加所需要的布局 ,也可以直接加ListView
        lv3 = (ListView) left_right.findViewById(R.id.lv3);

        //列表添加Item
        adapterPrice = new MyAdapterPrice(getActivity(), priceList);
        lv3.setAdapter(adapterPrice);

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                adapterPrice.setSelectItem(position);
                String name = priceList.get(position).getName();
                setHeadText(2, name, 0);
                pop_priceOne.dismiss();
            }
        });
    }

    //点击 -- 品牌运营
    protected void initPopBrand(final ArrayList<OperatorBean> brandList) {
        View left_right = getActivity().getLayoutInflater().inflate(R.layout.pop_list, null, false);

        left_right.setFocusable(true); // 这个很重要
        left_right.setFocusableInTouchMode(true);
        // Same full-screen, Back-closable structure as the other filter pop-ups, filled with the
        // operator list.
        pop_brand = new PopupWindow(left_right, screenWidth, screenHeight, true);
        pop_brand.setFocusable(true); // 这个很重要
        left_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    pop_brand.dismiss();
                    return true;
                }
                return false;
            }
        });
        // 触摸时关闭弹窗
        left_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pop_brand != null && pop_brand.isShowing()) {
                    pop_brand.dismiss();
                }
                return false;
            }
        });
        //ListView 的实例对象,它的好处就是可以灵活的添加所需要的布局 ,也可以直接加ListView
        lv3 = (ListView) left_right.findViewById(R.id.lv3);
        //列表添加Item
        adapterBrand = new MyAdapterBrand(getActivity(), brandList);
        lv3.setAdapter(adapterBrand);

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                adapterBrand.setSelectItem(position);
                // The operator's id becomes the filter; the "不限" entry has an empty id, so
                // choosing it removes the filter.
                String id = brandList.get(position).getId();
                Log.e("SearchLog", " --id-- " + id);
                setHeadText(3, id, 0);
                pop_brand.dismiss();
            }
        });
    }

    /**
     * Applies a filter choice by idx: 1 stores text as the distance and searches, 2 does nothing,
     * and 3 stores text as the operator and searches. For example (3, "") sets operator to "" and
     * searches with no brand filter.
     */
    private void setHeadText(int idx, String text, int image) {
        switch (idx) {
            case 1:
                //距离切换
                distance = text;
                // text has just been stored in distance, so the search and later refreshes use the
                // same value.
                getDZListMeth(uid, lat, lng, city, text, operator, progressDialog);
                break;
            case 2:
                //价格排序
                break;
            case 3:
                //品牌运营商
                Log.e("SearchLog", "运营商-- " + text);
                operator = text;
                // Both branches send the same value the field now holds: an empty id is sent as ""
                // and any other id as itself.
                if (TextUtils.isEmpty(text) || text.equals("")) {
                    getDZListMeth(uid, lat, lng, city, distance, "", progressDialog);
                } else {
                    getDZListMeth(uid, lat, lng, city, distance, text, progressDialog);
                }
                break;
        }

    }

    /**
     * 获取HEAD 品牌运营商
     */
    public void getPopBrandLists() {
        // Fetches the operator list with a GET request and no parameters, building the brand
        // filter options.
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/operator")).httpMode(HttpMode.get).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("SearchLog", "-------  ==  - " + result);
                ArrayList<OperatorBean> operatorBeanList = new ArrayList<>();
                //默认"不限"
                operatorBeanList.add(new OperatorBean("", "", "", "", "", "不限", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String id = jsonObject.optString("id");
                        String types = jsonObject.optString("types");
                        String username = jsonObject.optString("username");
                        String password = jsonObject.optString("password");
                        String icon = jsonObject.optString("icon");
                        String name = jsonObject.optString("name");
                        String userNo = jsonObject.optString("userNo");
                        String mail = jsonObject.optString("mail");
                        String idNo = jsonObject.optString("idNo");
                        String gender = jsonObject.optString("gender");
                        String qq = jsonObject.optString("qq");
                        String payAccount = jsonObject.optString("payAccount");
                        String address = jsonObject.optString("address");
                        String manager = jsonObject.optString("manager");
                        String phone = jsonObject.optString("phone");
                        String invoiceTitle = jsonObject.optString("invoiceTitle");
                        String status = jsonObject.optString("status");
                        String remainder = jsonObject.optString("remainder");
                        String roleId = jsonObject.optString("roleId");
                        String roleName = jsonObject.optString("roleName");
                        OperatorBean operatorBean = new OperatorBean(id, types, username, password, icon, name, userNo, mail, idNo, gender, qq,
                                payAccount, address, manager, phone, invoiceTitle, status, remainder, roleId, roleName);
                        // Each parsed operator follows the placeholder in server order.
                        operatorBeanList.add(operatorBean);
                    }
                    Message msg = new Message();
                    msg.what = GETOPER_SUCCESS;
                    msg.obj = operatorBeanList;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Api api, String error) {
                // Only a long toast is shown on failure; the brand list is not filled.
                ToastUtils.showLongToast(getActivity(), "网络连接失败");
            }
        });
    }

    /**
     * Message codes read by the Handler. Each must differ from the others and from 1, which the
     * city picker uses for its label update.
     */
    private final static int GETLIST_SUCCESS = 73;//station list success
    private final static int GETLIST_FAILURE = 74;//station list failure
    private final static int GETCITY_SUCCESS = 42705;
    private final static int GETTIP_SUCCESS = 75;//station Tip list
    private final static int GETOPER_SUCCESS = 1235;//operator list success
    private final static int GETUSERIMG_SUCCESS = 2221;//user Bitmap 图片


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructed the fragment. The network and download callbacks hand their results to it so
     * that views are updated there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETUSERIMG_SUCCESS:
                    Bitmap obj = (Bitmap) msg.obj;
                    break;
                // Successful search: dismiss the dialog, end the pull-to-refresh, remove the old
                // markers, add one marker per station and show the rows in a new adapter.
                case GETLIST_SUCCESS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ArrayList<SearchDZListBean> sdzList = (ArrayList<SearchDZListBean>) msg.obj;
                    //刷新
                    if (sdzList.size() != -1) {
                        mRecyclerView.refreshComplete();
                    }
                    //在地图上显示marker
                    //先清除以前的
                    if (marker != null) {
                        marker.remove();
                    }
                    if (mAMap != null) {
                        // clear() removes everything added to the map, so markers from the
                        // previous search are gone before the new set is drawn.
                        mAMap.clear();
                    }
                    for (int i = 0; i < sdzList.size(); i++) {
                        setMark(sdzList.get(i).getLat(), sdzList.get(i).getLng(), sdzList.get(i));
                    }
                    // A new adapter is created for every result rather than updating the old one.
                    mSearchFragmentAdapter = new SearchFragmentAdapter(getActivity(), sdzList);
                    mRecyclerView.setAdapter(mSearchFragmentAdapter);
                    break;
                // Used for an empty reply, a parse error or a zero-row result; the map and list
                // are both emptied and the refresh indicator is stopped.
                case GETLIST_FAILURE:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mAMap != null) {
                        mAMap.clear();
                    }
                    mRecyclerView.refreshComplete();
                    ArrayList<SearchDZListBean> sdzLists = new ArrayList<>();
                    mSearchFragmentAdapter = new SearchFragmentAdapter(getActivity(), sdzLists);
                    mRecyclerView.setAdapter(mSearchFragmentAdapter);
                    mSearchFragmentAdapter.notifyDataSetChanged();
                    break;
                // Tip-search results replace the map markers. The list is replaced only when there
                // are rows, and the sender posts this message only for a non-empty array.
                case GETTIP_SUCCESS:
                    ArrayList<SearchDZListBean> sdzListTip = (ArrayList<SearchDZListBean>) msg.obj;
                    if (mAMap != null) {
                        mAMap.clear();
                    }
                    for (int i = 0; i < sdzListTip.size(); i++) {
                        setMark(sdzListTip.get(i).getLat(), sdzListTip.get(i).getLng(), sdzListTip.get(i));
                    }
                    if (sdzListTip.size() != 0) {
                        mRecyclerView.setAdapter(new SearchFragmentAdapter(getActivity(), sdzListTip));
                        mRecyclerView.refreshComplete();
                    }
                    break;
                case GETOPER_SUCCESS://运营商
                    // Replaces the brand option source; a brand pop-up built earlier keeps its old
                    // list.
                    operatorBeanList = (ArrayList<OperatorBean>) msg.obj;
                    break;
                case 1:
                    sheng_Text.setText("" + mSheng);
                    // Shows only the name after '|', for example "1|北京市" gives "北京市"; mShi always
                    // contains a '|' here because the picker callback defaults it.
                    shi_Text.setText("" + mShi.split("\\|")[1]);
                    break;
            }
        }
    };

    /**
     * 显示当前定位位置  激活定位
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // mListener is null after deactivate, so a fix that arrives afterwards is ignored.
        if (mListener != null) {
            mListener.onLocationChanged(aMapLocation);// 显示系统定位小蓝点
            // Each fix moves the camera to that position at zoom 18; the client below is set for a
            // single fix, so this runs once per activate.
            mLocalLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            //中心点移动
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only when none is live, so repeated activate calls reuse the running
        // request until deactivate clears it.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Adds a bitmap marker anchored at its bottom centre (0.5, 1) so the icon's tip sits on the
     * point, with the id as the title. Returns null when the map or the point is missing.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String id) {
        if (mAMap != null && point != null) {
            return mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(point)
                    .title(id)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        } else {
            return null;
        }
    }

    /**
     * 输入连接提示搜索
     * tip 提示列表
     * rCode
     *
     * @param tipList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // A code of 1000 is treated as success: the tip names become the drop-down suggestions of
        // the search box, one row per tip using the route_inputs layout.
        if (rCode == 1000) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),
                    R.layout.route_inputs, listString);
            et_search.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            //错误弹窗  错误码Code
            ToastUtils.showShortToast(getActivity(), "" + rCode);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query differs from the latest stored query are dropped, so only
                // the last keyword typed can move the map.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得搜索到的poiitems有多少页
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        // Only zoomToSpan is called, which moves the camera so that all returned
                        // POIs fit on screen.
                        PoiOverlay poiOverlay = new PoiOverlay(mAMap, poiItems);
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        ToastUtils.showShortToast(getActivity(), "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtils.showShortToast(getActivity(), "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShortToast(getActivity(), "" + rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed input. Non-empty text starts AMap input tips, a server station-tip search and an
        // AMap POI search; empty text restores the saved position and reruns the default search
        // for city "1".
        String newText = s.toString().trim();
        Log.e("SearchLog", "input -- " + newText);
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            // Input tips are requested for the fixed city "北京", whatever city is selected.
            InputtipsQuery inputquery = new InputtipsQuery(newText, "北京");
            Inputtips inputTips = new Inputtips(getActivity(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
            if (TextUtils.isEmpty(newText)) {
                lng = (String) SP.getParam(getActivity(), "LOG", "");
                lat = (String) SP.getParam(getActivity(), "LAT", "");
                city = "1";  //首次进入时获取北京市的和开始搜索的数据
                getDZListMeth(uid, lat, lng, city, distance, operator, progressDialog);
            } else {
                //这里不接收地址
                HttpParam param = new HttpParam();
                param.put("uid", uid);
                // The typed text is sent as the name to match; only uid and name are posted, not
                // the location filters.
                param.put("name", newText);
                APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/search/tip/")).param(param).httpMode(HttpMode.post).execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        //返回搜索的电站信息并在地图中显示
                        Log.e("SearchLog", "电站提示    --   " + result);
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            ArrayList<SearchDZListBean> sdzList = new ArrayList<>();
                            // An empty array posts nothing, so the list and markers stay as they
                            // were.
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    String id = jsonObject.optString("id");
                                    String no = jsonObject.optString("no");
                                    String name = jsonObject.optString("name");
                                    String contact = jsonObject.optString("contact");
                                    String phone = jsonObject.optString("phone");
                                    String types = jsonObject.optString("types");
                                    String userId = jsonObject.optString("userId");
                                    String lng = jsonObject.optString("lng");
                                    String lat = jsonObject.optString("lat");
                                    String province = jsonObject.optString("province");
                                    String city = jsonObject.optString("city");
                                    String district = jsonObject.optString("district");
                                    String address = jsonObject.optString("address");
                                    String photo = jsonObject.optString("photo");
                                    String star = jsonObject.optString("star");
                                    String intro = jsonObject.optString("intro");
                                    String provinceName = jsonObject.optString("provinceName");
                                    String cityName = jsonObject.optString("cityName");
                                    String districtName = jsonObject.optString("districtName");
                                    String operator = jsonObject.optString("operator");
                                    Boolean isFavored = jsonObject.optBoolean("isFavored");
                                    String idle = jsonObject.optString("idle");
                                    String idleJiaoLiu = jsonObject.optString("idleJiaoLiu");
                                    String idleZhiLiu = jsonObject.optString("idleZhiLiu");
                                    String jiaoLiu = jsonObject.optString("jiaoLiu");
                                    String zhiLiu = jsonObject.optString("zhiLiu");
                                    String jian = jsonObject.optString("jian");
                                    String feng = jsonObject.optString("feng");
                                    String ping = jsonObject.optString("ping");
                                    String gu = jsonObject.optString("gu");
                                    SearchDZListBean searBean = new SearchDZListBean(id, no, name, contact, phone, types,
                                            userId, lng, lat, province, city, district, address, photo, star, intro, provinceName,
                                            cityName, districtName, operator, isFavored, idle, idleJiaoLiu, idleZhiLiu, jiaoLiu,
                                            zhiLiu, jian, feng, ping, gu);
                                    sdzList.add(searBean);
                                }
                                Message msg = new Message();
                                msg.what = GETTIP_SUCCESS;
                                msg.obj = sdzList;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {

                    }
                });

            }

            if ("".equals(newText)) {
                ToastUtils.showShortToast(getActivity(), "请输入搜索关键字");
                return;
            } else {
                // Starts a new POI search for the keyword on every non-empty edit.
                doSearchQuery(newText);
            }
        } else { //为空
            // Unlike initDatas, no default coordinates are applied here if the saved values are
            // empty.
            lng = (String) SP.getParam(getActivity(), "LOG", "");
            lat = (String) SP.getParam(getActivity(), "LAT", "");
            city = "1";  //首次进入时获取北京市的和开始搜索的数据
            getDZListMeth(uid, lat, lng, city, distance, operator, progressDialog);
        }
    }

    protected void doSearchQuery(String keyWord) {
        // Each new keyword restarts at page 0 with up to 10 results per page; query is stored in a
        // field so onPoiSearched can recognise its reply.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市（""为全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Collects every listed permission that is not yet granted and asks for all of them in one
     * request with request code 1; nothing is requested when all are granted.
     */
    private void initPermission() {
        List<String> permissions = new ArrayList<>();
        /***
         * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
         */
        // 定位精确位置
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 读写权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 读取电话状态权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 读取SD卡
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // 写SD卡
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        /**
         * 申请权限
         */
        if (!permissions.isEmpty()) {
            String[] pers = new String[permissions.size()];
            // toArray fills the presized array, so pers holds exactly the collected permission
            // names.
            pers = permissions.toArray(pers);
            ActivityCompat.requestPermissions(getActivity(), pers, 1);
        }
    }

    /**
     * Fetches the city list with a GET request and only logs the reply; failures are ignored.
     */
    private void getCityList() {
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/city"))
                .httpMode(HttpMode.get)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("SearchLog", "" + result);
                    }

                    @Override
                    public void failure(Api api, String error) {

                    }
                });
    }
}
