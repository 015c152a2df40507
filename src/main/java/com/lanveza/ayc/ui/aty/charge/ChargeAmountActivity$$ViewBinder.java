/*
 * Binds the six views of the charge-amount screen into the activity's fields and clears them
 * again. For each id, bind looks the view up with findRequiredView, passing a description that
 * names the field in the error if the view is missing, then casts it to the field's type; unbind
 * nulls the same six fields so the activity stops referencing its views.
 */
package com.lanveza.ayc.ui.aty.charge;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class ChargeAmountActivity$$ViewBinder<T extends ChargeAmountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_charge, "field 'btn_action_charge'");
    target.btn_action_charge = finder.castView(view, R.id.btn_action_charge, "field 'btn_action_charge'");
    view = finder.findRequiredView(source, R.id.rb_ten, "field 'rb_ten'");
    target.rb_ten = finder.castView(view, R.id.rb_ten, "field 'rb_ten'");
    view = finder.findRequiredView(source, R.id.rb_twenty, "field 'rb_twenty'");
    target.rb_twenty = finder.castView(view, R.id.rb_twenty, "field 'rb_twenty'");
    view = finder.findRequiredView(source, R.id.rb_thirty, "field 'rb_thirty'");
    target.rb_thirty = finder.castView(view, R.id.rb_thirty, "field 'rb_thirty'");
    view = finder.findRequiredView(source, R.id.rb_fifty, "field 'rb_fifty'");
    target.rb_fifty = finder.castView(view, R.id.rb_fifty, "field 'rb_fifty'");
    // rb_chongman is bound like the others; the activity treats it as the amount 0.
    view = finder.findRequiredView(source, R.id.rb_chongman, "field 'rb_chongman'");
    target.rb_chongman = finder.castView(view, R.id.rb_chongman, "field 'rb_chongman'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.btn_action_charge = null;
    target.rb_ten = null;
    target.rb_twenty = null;
    target.rb_thirty = null;
    target.rb_fifty = null;
    target.rb_chongman = null;
  }
}
