/*
 * Binds the comment ListView of MinePJActivity by resource ID into lv_comments, failing when the
 * layout has no such view, and nulls it on unbind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MinePJActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MinePJActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lv_comments'");
    target.lv_comments = finder.castView(view, R.id.lv_comments, "field 'lv_comments'");
  }

  @Override public void unbind(T target) {
    target.lv_comments = null;
  }
}
