/*
 * Binds the GetAuthCodeActivity widgets from its inflated layout. bind finds each of five view ids
 * in source, casts the view to the field's type and assigns it to the target. unbind clears the
 * same five fields.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class GetAuthCodeActivity$$ViewBinder<T extends GetAuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these ids throws here, and the fields after
    // it stay unset. The quoted field name only labels the view in that error or in a failed cast.
    view = finder.findRequiredView(source, R.id.imgbtnBack, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imgbtnBack, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.btn_getAuthCode_next, "field 'btn_getAuthCode_next'");
    target.btn_getAuthCode_next = finder.castView(view, R.id.btn_getAuthCode_next, "field 'btn_getAuthCode_next'");
    view = finder.findRequiredView(source, R.id.et_getAuthCodePhone, "field 'et_getAuthCodePhone'");
    target.et_getAuthCodePhone = finder.castView(view, R.id.et_getAuthCodePhone, "field 'et_getAuthCodePhone'");
    view = finder.findRequiredView(source, R.id.et_getAuthCode, "field 'et_getAuthCode'");
    target.et_getAuthCode = finder.castView(view, R.id.et_getAuthCode, "field 'et_getAuthCode'");
    view = finder.findRequiredView(source, R.id.btn_getAuthCode, "field 'btn_getAuthCode'");
    target.btn_getAuthCode = finder.castView(view, R.id.btn_getAuthCode, "field 'btn_getAuthCode'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so they must not be read
    // again until bind runs.
    target.imageButton = null;
    target.btn_getAuthCode_next = null;
    target.et_getAuthCodePhone = null;
    target.et_getAuthCode = null;
    target.btn_getAuthCode = null;
  }
}
