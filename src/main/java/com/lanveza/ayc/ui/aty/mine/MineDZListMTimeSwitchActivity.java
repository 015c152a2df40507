/*
 * Lets the user set a start time, an end time and a set of days, then posts them to a remote time
 * endpoint. An optional list entry passed in the extras under "timeDate" prefills the two time
 * labels and the day checkboxes; without it the screen starts empty. Tapping either row opens a
 * time picker dialog. The Next button reads the labels, turns the checked boxes into a
 * comma-separated day list through getDateMeth and the shared buffer sb, and sends everything with
 * upLoadTimeDate. The activity finishes only after the server replies with state 0.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineDZTimeBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.utils.TimePickerStart;
import com.lanveza.ayc.utils.TimePickerStop;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDZListMTimeSwitchActivity extends BaseActivity {

    @Bind(R.id.rl_dzlistmtime_switch_start)
    RelativeLayout rl_dzlistmtime_switch_start;
    @Bind(R.id.rl_dzlistmtime_switch_stop)
    RelativeLayout rl_dzlistmtime_switch_stop;

    @Bind(R.id.tv_dzlistmtime_switch_start_time)
    TextView tv_dzlistmtime_switch_start_time;
    @Bind(R.id.tv_dzlistmtime_switch_stop_time)
    TextView tv_dzlistmtime_switch_stop_time;

    @Bind(R.id.cb_dzlistmtime_switch_zhouyi)
    CheckBox cb_dzlistmtime_switch_zhouyi;
    @Bind(R.id.cb_dzlistmtime_switch_zhouer)
    CheckBox cb_dzlistmtime_switch_zhouer;
    @Bind(R.id.cb_dzlistmtime_switch_zhousan)
    CheckBox cb_dzlistmtime_switch_zhousan;
    @Bind(R.id.cb_dzlistmtime_switch_zhousi)
    CheckBox cb_dzlistmtime_switch_zhousi;
    @Bind(R.id.cb_dzlistmtime_switch_zhouwu)
    CheckBox cb_dzlistmtime_switch_zhouwu;
    @Bind(R.id.cb_dzlistmtime_switch_zhouliu)
    CheckBox cb_dzlistmtime_switch_zhouliu;
    @Bind(R.id.cb_dzlistmtime_switch_zhouri)
    CheckBox cb_dzlistmtime_switch_zhouri;

    /**
     * Set only from the extras; whether it is present decides both whether the fields are
     * prefilled and whether an id is sent on save.
     */
    private MineDZTimeBean.ListBean listBean;
    private String timeId;

    /**
     * Reused across Next clicks, so it is emptied at the end of each click; otherwise days from an
     * earlier click would be put in front of the next list.
     */
    StringBuffer sb = new StringBuffer();
    String days;

    /**
     * 选择日期标记
     */
    int days1;
    /**
     * Each of days1 to days7 holds 0 when its box is unchecked, or else its own number from 1 to
     * 7, as written by getDateMeth.
     */
    int days2;
    int days3;
    int days4;
    int days5;
    int days6;
    int days7;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // When the key is absent, get returns null and listBean stays null, which the rest of the
        // screen treats as no prefill and no id.
        listBean = (MineDZTimeBean.ListBean) bundle.get("timeDate");
        if (listBean != null) {
            Log.e("dev","---------------- * - " + listBean.getBeginTime());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzlistmtime_switch;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        showNextButton();
        setTitleString("时间选择");
        setNextBtnString("确定");

        // initDatas runs before the listeners are attached, so the prefilled values are in place
        // before the user can tap.
        initDatas();

        rl_dzlistmtime_switch_start.setOnClickListener(this);
        rl_dzlistmtime_switch_stop.setOnClickListener(this);

    }

    private void initDatas() {

        /**
         * 详情---参数填充
         */
        if (listBean != null){
            tv_dzlistmtime_switch_start_time.setText(listBean.getBeginTime());
            tv_dzlistmtime_switch_stop_time.setText(listBean.getEndTime());
            // The day string is split on commas and each part is matched exactly against "1" to
            // "7"; for example "1,3,7" checks the first, third and seventh boxes. Parts with
            // spaces or other values match nothing and are skipped, and boxes are only ever
            // checked here, never cleared.
            String[] days = listBean.getDays().split(",");
            for (int i = 0; i < days.length; i++) {
                if (days[i].equals("1")){
                    cb_dzlistmtime_switch_zhouyi.setChecked(true);
                } else if (days[i].equals("2")){
                    cb_dzlistmtime_switch_zhouer.setChecked(true);
                } else if (days[i].equals("3")){
                    cb_dzlistmtime_switch_zhousan.setChecked(true);
                } else if (days[i].equals("4")){
                    cb_dzlistmtime_switch_zhousi.setChecked(true);
                } else if (days[i].equals("5")){
                    cb_dzlistmtime_switch_zhouwu.setChecked(true);
                } else if (days[i].equals("6")){
                    cb_dzlistmtime_switch_zhouliu.setChecked(true);
                } else if (days[i].equals("7")){
                    cb_dzlistmtime_switch_zhouri.setChecked(true);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_dzlistmtime_switch_start:
                // Each picker is shown through the support fragment manager under its own tag.
                // Nothing in this class writes a picked time into the labels; the labels are only
                // read back as text on Next.
                DialogFragment newStart = new TimePickerStart();
                newStart.show(getSupportFragmentManager(), "timePickerStart");
                break;
            case R.id.rl_dzlistmtime_switch_stop:
                DialogFragment newStop = new TimePickerStop();
                newStop.show(getSupportFragmentManager(), "timePickerStop");
                break;

            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btnNext:
                // Reads the stored user id, which defaults to an empty string when none is stored.
                String uid = (String) SP.getParam(this, "UID", "");
                // The times are taken as label text, so whatever format the labels show is exactly
                // what gets sent.
                String beginTime = tv_dzlistmtime_switch_start_time.getText().toString();
                String endTime = tv_dzlistmtime_switch_stop_time.getText().toString();
                // getDateMeth must run first so that days1 to days7 reflect the boxes as they are
                // at the moment of this click.
                getDateMeth();
                int[] d = {days1, days2, days3, days4, days5, days6, days7};
                // Nonzero flags are appended with a trailing comma in box order 1 to 7. With boxes
                // 2 and 5 checked, sb holds "2,5," and the next step trims it to "2,5"; with none
                // checked, days becomes "".
                for (int i = 0; i < d.length; i++) {
                    if (d[i] != 0) {
                        sb.append(d[i] + ",");
                    }
                }
                // 去掉末尾的逗号
                days = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                Log.e("dev", "选择的日期 -- " + days);
                // timeId is a field, so once it is set it stays for later clicks. Without listBean
                // it stays null and no id is sent.
                if (listBean != null){
                    timeId = String.valueOf(listBean.getId());
                }

                if (!TextUtils.isEmpty(timeId)) {
                    upLoadTimeDate(uid, timeId, beginTime, endTime, days);
                } else {
                    upLoadTimeDate(uid, timeId, beginTime, endTime, days);
                }
                // Clearing the buffer after sending keeps the next click from appending its days
                // to this click's days.
                sb.delete(0, sb.length());
                break;
        }
    }

    /**
     * 上传电桩时间段接口 method post
     */
    private void upLoadTimeDate(String uid, String timeId, String beginTime, String endTime, String days) {
        // The "id" parameter is added only when timeId is non-empty. Times are sent exactly as the
        // TextViews show them.
        HttpParam param = new HttpParam();
        param.put("userId", uid);
        if (!TextUtils.isEmpty(timeId)){
            param.put("id", timeId);
        }
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);
        param.put("days", days);
        // Sent as a POST with these parameters. Only a JSON body whose state is 0 closes the
        // screen, and a missing state also counts as 0 because optInt defaults to 0.
        APIManager.createApi(new HttpApi("http://203.0.113.1:8080/rest/pile/api/time"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("dev","上传电桩时间段 success -- " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0){
                                finish();
                            }

                        } catch (JSONException e) {
                            // A body that cannot be parsed is only logged, and the screen stays
                            // open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        // On failure the error is only logged; no message is shown to the user and
                        // the screen stays open.
                        Log.e("dev", "上传电桩时间段 failure -- " + error);
                    }
                });

    }

    //根据多选框记录选中的星期
    public void getDateMeth() {

        // Each flag is reset to 0 when its box is unchecked, so a box cleared between two clicks
        // drops its day from the next list.
        if (cb_dzlistmtime_switch_zhouyi.isChecked()) {
            days1 = 1;
        } else {
            days1 = 0;
        }
        if (cb_dzlistmtime_switch_zhouer.isChecked()) {
            days2 = 2;
        } else {
            days2 = 0;
        }
        if (cb_dzlistmtime_switch_zhousan.isChecked()) {
            days3 = 3;
        } else {
            days3 = 0;
        }
        if (cb_dzlistmtime_switch_zhousi.isChecked()) {
            days4 = 4;
        } else {
            days4 = 0;
        }
        if (cb_dzlistmtime_switch_zhouwu.isChecked()) {
            days5 = 5;
        } else {
            days5 = 0;
        }
        if (cb_dzlistmtime_switch_zhouliu.isChecked()) {
            days6 = 6;
        } else {
            days6 = 0;
        }
        if (cb_dzlistmtime_switch_zhouri.isChecked()){
            days7 = 7;
        } else {
            days7 = 0;
        }
    }
}
