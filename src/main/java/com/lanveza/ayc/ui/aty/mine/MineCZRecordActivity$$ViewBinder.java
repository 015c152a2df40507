/*
 * Assigns MineCZRecordActivity's list view field from the view with that id in the source, failing
 * with the quoted field name if it is absent, and nulls the field again on unbind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineCZRecordActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineCZRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_czRecord, "field 'lv_czRecord'");
    target.lv_czRecord = finder.castView(view, R.id.lv_czRecord, "field 'lv_czRecord'");
  }

  @Override
  public void unbind(T target) {
    target.lv_czRecord = null;
  }
}
