/*
 * Looks up the required search EditText in the given source by its id, casts it and assigns it to
 * the activity's field on bind; unbind clears that field so the target no longer holds the view.
 */
package com.lanveza.ayc.ui.aty.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class SearchTipActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.search.SearchTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_searchTip_search, "field 'et_searchTip_search'");
    target.et_searchTip_search = finder.castView(view, R.id.et_searchTip_search, "field 'et_searchTip_search'");
  }

  @Override public void unbind(T target) {
    target.et_searchTip_search = null;
  }
}
