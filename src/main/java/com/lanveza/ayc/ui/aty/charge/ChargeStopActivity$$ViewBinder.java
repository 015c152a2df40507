/*
 * Connects the fields of a ChargeStopActivity to views in its layout. bind looks up each of the
 * eight views by resource id and stores it in the matching field, and unbind later clears those
 * same eight fields. ButterKnife calls bind when the activity is bound and unbind when it is
 * released.
 */
package com.lanveza.ayc.ui.aty.charge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class ChargeStopActivity$$ViewBinder<T extends ChargeStopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with an error naming the quoted field
   * if the id is missing from source. castView then converts it to the field's declared type,
   * Button or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok_charge, "field 'btn_ok_charge'");
    target.btn_ok_charge = finder.castView(view, R.id.btn_ok_charge, "field 'btn_ok_charge'");
    view = finder.findRequiredView(source, R.id.tv_charge_num, "field 'tv_charge_num'");
    target.tv_charge_num = finder.castView(view, R.id.tv_charge_num, "field 'tv_charge_num'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_cdje_value, "field 'tv_charge_start_cdje_value'");
    target.tv_charge_start_cdje_value = finder.castView(view, R.id.tv_charge_start_cdje_value, "field 'tv_charge_start_cdje_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_ddh_value, "field 'tv_charge_start_ddh_value'");
    target.tv_charge_start_ddh_value = finder.castView(view, R.id.tv_charge_start_ddh_value, "field 'tv_charge_start_ddh_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_dzmc_value, "field 'tv_charge_start_dzmc_value'");
    target.tv_charge_start_dzmc_value = finder.castView(view, R.id.tv_charge_start_dzmc_value, "field 'tv_charge_start_dzmc_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_startTime_value, "field 'tv_charge_start_startTime_value'");
    target.tv_charge_start_startTime_value = finder.castView(view, R.id.tv_charge_start_startTime_value, "field 'tv_charge_start_startTime_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_stopTime_value, "field 'tv_charge_start_stopTime_value'");
    target.tv_charge_start_stopTime_value = finder.castView(view, R.id.tv_charge_start_stopTime_value, "field 'tv_charge_start_stopTime_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_chargeTime_value, "field 'tv_charge_start_chargeTime_value'");
    target.tv_charge_start_chargeTime_value = finder.castView(view, R.id.tv_charge_start_chargeTime_value, "field 'tv_charge_start_chargeTime_value'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity keeps no references to views
   * after it is unbound. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btn_ok_charge = null;
    target.tv_charge_num = null;
    target.tv_charge_start_cdje_value = null;
    target.tv_charge_start_ddh_value = null;
    target.tv_charge_start_dzmc_value = null;
    target.tv_charge_start_startTime_value = null;
    target.tv_charge_start_stopTime_value = null;
    target.tv_charge_start_chargeTime_value = null;
  }
}
