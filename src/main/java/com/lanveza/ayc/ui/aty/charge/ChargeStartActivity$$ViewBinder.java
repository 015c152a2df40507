/*
 * Binds the seven views that ChargeStartActivity needs from its layout into the activity's fields,
 * and clears them again on unbind. ButterKnife calls bind with a finder over the source, usually
 * the activity or a view. Each field is looked up by resource id and then cast to the field's
 * declared type.
 */
package com.lanveza.ayc.ui.aty.charge;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class ChargeStartActivity$$ViewBinder<T extends ChargeStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so a layout missing any of
    // these ids breaks binding instead of leaving a null field; the quoted string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.btn_stop_charge, "field 'btn_stop_charge'");
    // castView hands back the found view as the field's type, Button here and TextView or the
    // progress bar below, with the same field description for reporting.
    target.btn_stop_charge = finder.castView(view, R.id.btn_stop_charge, "field 'btn_stop_charge'");
    view = finder.findRequiredView(source, R.id.tv_chargeAmountAction_cdz_value, "field 'tv_chargeAmountAction_cdz_value'");
    target.tv_chargeAmountAction_cdz_value = finder.castView(view, R.id.tv_chargeAmountAction_cdz_value, "field 'tv_chargeAmountAction_cdz_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_dl_value, "field 'tv_charge_start_dl_value'");
    target.tv_charge_start_dl_value = finder.castView(view, R.id.tv_charge_start_dl_value, "field 'tv_charge_start_dl_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_dy_value, "field 'tv_charge_start_dy_value'");
    target.tv_charge_start_dy_value = finder.castView(view, R.id.tv_charge_start_dy_value, "field 'tv_charge_start_dy_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_dlje_value, "field 'tv_charge_start_dlje_value'");
    target.tv_charge_start_dlje_value = finder.castView(view, R.id.tv_charge_start_dlje_value, "field 'tv_charge_start_dlje_value'");
    view = finder.findRequiredView(source, R.id.tv_charge_start_dlds_value, "field 'tv_charge_start_dlds_value'");
    target.tv_charge_start_dlds_value = finder.castView(view, R.id.tv_charge_start_dlds_value, "field 'tv_charge_start_dlds_value'");
    view = finder.findRequiredView(source, R.id.id_progressbar, "field 'id_progressbar'");
    target.id_progressbar = finder.castView(view, R.id.id_progressbar, "field 'id_progressbar'");
  }

  /**
   * Nulls every field assigned in bind so the activity stops referencing its views; this list has
   * to stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.btn_stop_charge = null;
    target.tv_chargeAmountAction_cdz_value = null;
    target.tv_charge_start_dl_value = null;
    target.tv_charge_start_dy_value = null;
    target.tv_charge_start_dlje_value = null;
    target.tv_charge_start_dlds_value = null;
    target.id_progressbar = null;
  }
}
