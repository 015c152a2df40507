/*
 * Read-only station detail screen: it takes the serialized list item from extras and shows all its
 * fields as one multi-line text. Only the back button is handled.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MineDZListBean;
import com.lanveza.ayc.lib.utils.DateUtils;
import com.lanveza.ayc.ui.BaseActivity;

/**
 * 我的-电桩-电桩详情（只读），数据来自列表传入的 "result"
 */
public class MineDZListMsgActivity extends BaseActivity {
    /**
     * Filled in getBundleExtras, which runs before initViews, so initViews can read it.
     */
    private MineDZListBean.ListBean result;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must put a MineDZListBean.ListBean under "result".
        result = (MineDZListBean.ListBean) extras.getSerializable("result");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_dzlistmsg;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        showBackButton();
        hideNextButton();
        setTitleString("电桩详情");
        // Status 0 shows under review, 1 shows approved, and any other value shows rejected.
        String status = result.getStatus() == 0 ? "审核中" : result.getStatus() == 1 ? "通过" : "未通过";
        // createTime must be a numeric string for Long.valueOf, or it throws
        // NumberFormatException. Type 0 shows DC and any other value AC, and serveDays is printed
        // right after the weekday prefix.
        String msg = "电桩编号：" + result.getNo()
                + "\n所属站点：" + result.getStationName()
                + "\n电桩位置：" + result.getAddress()
                + "\n发布时间：" + DateUtils.formatGMTUnixTime(Long.valueOf(result.getCreateTime()))
                + "\n审核状态：" + status
                + "\n电桩类型：" + (result.getTypes() == 0 ? "直流" : "交流")
                + "\n功率：" + result.getPower()
                + "\n电压：" + result.getVoltage()
                + "\n电流：" + result.getElectricity()
                + "\n尖费率：" + result.getFeeJ()
                + "\n峰费率：" + result.getFeeF()
                + "\n平费率：" + result.getFeeP()
                + "\n谷费率：" + result.getFeeG()
                + "\n开放时间：周" + result.getServeDays() + " " + result.getServeTimeBegin() + " - " + result.getServeTimeEnd()
                + "\n联系电话：" + result.getPhone();
        ((TextView) findViewById(R.id.tv_mineDZListMsg)).setText(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
        }
    }
}
