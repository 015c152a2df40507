/*
 * Connects each of the five view fields of a LoginActivity to its view in the layout, and later
 * clears them. bind looks up each view by its resource id through the ButterKnife finder and casts
 * it to the field's type. unbind sets the same fields to null, so the activity stops holding
 * references to the views.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class LoginActivity$$ViewBinder <T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that includes the quoted field description when the id is
    // not present in source, so every listed id must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.et_loginName, "field 'et_loginName'");
    target.et_loginName = finder.castView(view, R.id.et_loginName, "field 'et_loginName'");
    view = finder.findRequiredView(source, R.id.et_loginPass, "field 'et_loginPass'");
    target.et_loginPass = finder.castView(view, R.id.et_loginPass, "field 'et_loginPass'");
    view = finder.findRequiredView(source, R.id.btn_forgetPass, "field 'btn_forgetPass'");
    target.btn_forgetPass = finder.castView(view, R.id.btn_forgetPass, "field 'btn_forgetPass'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
  }

  /**
   * unbind must clear exactly the fields that bind assigns; a view field added to bind without a
   * matching line here stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_login = null;
    target.et_loginName = null;
    target.et_loginPass = null;
    target.btn_forgetPass = null;
    target.btn_register = null;
  }
}
