/*
 * Binds ResetPassActivity's phone field and next button to their layout views by id, failing if
 * either is missing, and unbind nulls those same two fields so the activity drops its view
 * references.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class ResetPassActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.login.ResetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_resetPassPhone, "field 'et_resetPassPhone'");
    target.et_resetPassPhone = finder.castView(view, R.id.et_resetPassPhone, "field 'et_resetPassPhone'");
    view = finder.findRequiredView(source, R.id.btn_resetPass_next, "field 'btn_resetPass_next'");
    target.btn_resetPass_next = finder.castView(view, R.id.btn_resetPass_next, "field 'btn_resetPass_next'");
  }

  @Override public void unbind(T target) {
    target.et_resetPassPhone = null;
    target.btn_resetPass_next = null;
  }
}
