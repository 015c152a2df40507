/*
 * On bind, finds the required view xrycl_mineSC in the source and casts it into the activity's
 * field. On unbind, sets that field to null so the activity stops holding the view.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;

public class MineSCActivity$$ViewBinder<T extends MineSCActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrycl_mineSC, "field 'xrycl_mineSC'");
    target.xrycl_mineSC = finder.castView(view, R.id.xrycl_mineSC, "field 'xrycl_mineSC'");
  }

  @Override public void unbind(T target) {
    target.xrycl_mineSC = null;
  }
}
