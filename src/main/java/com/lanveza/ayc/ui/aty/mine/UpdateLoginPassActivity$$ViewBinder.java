/*
 * Copies the four views of the password-change screen into the activity's fields and clears them
 * later. bind finds each view by its resource id in source, casts it to the field's declared type
 * and assigns it. The quoted field name is what the finder reports if a required view is absent.
 * unbind nulls the same fields so the activity stops holding its views.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class UpdateLoginPassActivity$$ViewBinder<T extends UpdateLoginPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_setOldLoginPass, "field 'et_setOldLoginPass'");
    target.et_setOldLoginPass = finder.castView(view, R.id.et_setOldLoginPass, "field 'et_setOldLoginPass'");
    view = finder.findRequiredView(source, R.id.et_setNewLoginPass, "field 'et_setNewLoginPass'");
    target.et_setNewLoginPass = finder.castView(view, R.id.et_setNewLoginPass, "field 'et_setNewLoginPass'");
    view = finder.findRequiredView(source, R.id.et_setTwoNewLoginPass, "field 'et_setTwoNewLoginPass'");
    target.et_setTwoNewLoginPass = finder.castView(view, R.id.et_setTwoNewLoginPass, "field 'et_setTwoNewLoginPass'");
    view = finder.findRequiredView(source, R.id.btn_updateLoginPass, "field 'btn_updateLoginPass'");
    target.btn_updateLoginPass = finder.castView(view, R.id.btn_updateLoginPass, "field 'btn_updateLoginPass'");
  }

  /**
   * Must clear exactly the fields bind set, so a field added to one method needs adding to the
   * other too.
   */
  @Override public void unbind(T target) {
    target.et_setOldLoginPass = null;
    target.et_setNewLoginPass = null;
    target.et_setTwoNewLoginPass = null;
    target.btn_updateLoginPass = null;
  }
}
