/*
 * Binds the XRecyclerView of MineOrderActivity by resource ID into lv_mineOrder, failing if the
 * layout lacks that view, and nulls the field on unbind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;

public class MineOrderActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mineOrder, "field 'lv_mineOrder'");
    target.lv_mineOrder = finder.castView(view, R.id.lv_mineOrder, "field 'lv_mineOrder'");
  }

  @Override public void unbind(T target) {
    target.lv_mineOrder = null;
  }
}
