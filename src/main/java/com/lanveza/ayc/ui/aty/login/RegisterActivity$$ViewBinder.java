/*
 * Connects RegisterActivity's seven view fields to the views in its inflated layout and releases
 * them again. bind looks up each id and then casts the result to the field's declared type. unbind
 * clears exactly the fields that bind filled, so the two methods must be kept in step when a field
 * is added or removed.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class RegisterActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id as a required view, so an id missing from source
   * makes binding fail, and the quoted string names the field in that error. castView then
   * converts the view to the field's type, for example Button for btn_register_next.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtnBack, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imgbtnBack, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next'");
    target.btn_register_next = finder.castView(view, R.id.btn_register_next, "field 'btn_register_next'");
    view = finder.findRequiredView(source, R.id.et_registerPhone, "field 'et_registerPhone'");
    target.et_registerPhone = finder.castView(view, R.id.et_registerPhone, "field 'et_registerPhone'");
    view = finder.findRequiredView(source, R.id.et_registerPassOne, "field 'et_registerPassOne'");
    target.et_registerPassOne = finder.castView(view, R.id.et_registerPassOne, "field 'et_registerPassOne'");
    view = finder.findRequiredView(source, R.id.et_registerPassTwo, "field 'et_registerPassTwo'");
    target.et_registerPassTwo = finder.castView(view, R.id.et_registerPassTwo, "field 'et_registerPassTwo'");
    view = finder.findRequiredView(source, R.id.et_registerAuthCode, "field 'et_registerAuthCode'");
    target.et_registerAuthCode = finder.castView(view, R.id.et_registerAuthCode, "field 'et_registerAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_getRegisterAuthCode, "field 'btn_getRegisterAuthCode'");
    target.btn_getRegisterAuthCode = finder.castView(view, R.id.btn_getRegisterAuthCode, "field 'btn_getRegisterAuthCode'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding; any use of
   * these fields before another bind finds null.
   */
  @Override public void unbind(T target) {
    target.imageButton = null;
    target.btn_register_next = null;
    target.et_registerPhone = null;
    target.et_registerPassOne = null;
    target.et_registerPassTwo = null;
    target.et_registerAuthCode = null;
    target.btn_getRegisterAuthCode = null;
  }
}
