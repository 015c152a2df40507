/*
 * Binds the ForgetPassActivity widgets from its inflated layout. bind looks up each of five view
 * ids in source, casts the view to the type of the matching field and stores it on the target.
 * unbind clears the same five fields.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class ForgetPassActivity$$ViewBinder<T extends ForgetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view stops bind
    // at that point instead of leaving a field null. The quoted field name only describes the view
    // in that error or in a failed cast.
    view = finder.findRequiredView(source, R.id.imgbtnBack, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imgbtnBack, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.et_forgetPassPhone, "field 'et_forgetPassPhone'");
    target.et_forgetPassPhone = finder.castView(view, R.id.et_forgetPassPhone, "field 'et_forgetPassPhone'");
    view = finder.findRequiredView(source, R.id.et_forgetPassAuthCode, "field 'et_forgetPassAuthCode'");
    target.et_forgetPassAuthCode = finder.castView(view, R.id.et_forgetPassAuthCode, "field 'et_forgetPassAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_getForgetPassAuthCode, "field 'btn_getForgetPassAuthCode'");
    target.btn_getForgetPassAuthCode = finder.castView(view, R.id.btn_getForgetPassAuthCode, "field 'btn_getForgetPassAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_forgetPass_next, "field 'btn_forgetPass_next'");
    target.btn_forgetPass_next = finder.castView(view, R.id.btn_forgetPass_next, "field 'btn_forgetPass_next'");
  }

  @Override public void unbind(T target) {
    // After this runs the activity no longer holds its views, so these fields must not be used
    // until bind runs again.
    target.imageButton = null;
    target.et_forgetPassPhone = null;
    target.et_forgetPassAuthCode = null;
    target.btn_getForgetPassAuthCode = null;
    target.btn_forgetPass_next = null;
  }
}
