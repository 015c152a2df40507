/*
 * Binds the list field of the "/0" order fragment to the view with id lv_mine_zzOrder on bind, and
 * clears it on unbind. ButterKnife's findRequiredView throws if the layout lacks that id, so the
 * field is never left silently null after bind.
 */
package com.lanveza.ayc.ui.frg.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanveza.ayc.R;

public class MineZZOrder_wjs_Frag$$ViewBinder<T extends MineZZOrder_wjs_Frag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mine_zzOrder, "field 'lv_mine_zzOrder'");
    target.lv_mine_zzOrder = finder.castView(view, R.id.lv_mine_zzOrder, "field 'lv_mine_zzOrder'");
  }

  @Override public void unbind(T target) {
    target.lv_mine_zzOrder = null;
  }
}
