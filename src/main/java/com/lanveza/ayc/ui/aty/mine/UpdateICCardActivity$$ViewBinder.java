/*
 * On bind, finds the required view et_setICCard in the source and casts it into the activity's
 * field. On unbind, sets that field back to null.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class UpdateICCardActivity$$ViewBinder<T extends UpdateICCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_setICCard, "field 'et_setICCard'");
    target.et_setICCard = finder.castView(view, R.id.et_setICCard, "field 'et_setICCard'");
  }

  @Override public void unbind(T target) {
    target.et_setICCard = null;
  }
}
