/*
 * Wires SetPassActivity's next button and its name and password fields to their views. bind looks
 * each one up by id in the source, failing if any is absent, and casts it into the target field.
 * unbind clears the same three fields back to null.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class SetPassActivity$$ViewBinder<T extends SetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_setPass_next, "field 'btn_setPass_next'");
    target.btn_setPass_next = finder.castView(view, R.id.btn_setPass_next, "field 'btn_setPass_next'");
    view = finder.findRequiredView(source, R.id.et_setName, "field 'et_setName'");
    target.et_setName = finder.castView(view, R.id.et_setName, "field 'et_setName'");
    view = finder.findRequiredView(source, R.id.et_setPass, "field 'et_setPass'");
    target.et_setPass = finder.castView(view, R.id.et_setPass, "field 'et_setPass'");
  }

  @Override public void unbind(T target) {
    target.btn_setPass_next = null;
    target.et_setName = null;
    target.et_setPass = null;
  }
}
