/*
 * On bind, finds the required tab container ll_mineZZOrder and its two tab buttons in the source
 * and casts each into the activity field of the same name. On unbind, clears all three fields to
 * null so the activity stops holding these views once it is unbound.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineZZOrderActivity$$ViewBinder<T extends MineZZOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_mineZZOrder, "field 'll_mineZZOrder'");
    target.ll_mineZZOrder = finder.castView(view, R.id.ll_mineZZOrder, "field 'll_mineZZOrder'");
    view = finder.findRequiredView(source, R.id.btn_mine_zzOrder_btn_wjiesuan, "field 'btn_mine_zzOrder_btn_wjiesuan'");
    target.btn_mine_zzOrder_btn_wjiesuan = finder.castView(view, R.id.btn_mine_zzOrder_btn_wjiesuan, "field 'btn_mine_zzOrder_btn_wjiesuan'");
    view = finder.findRequiredView(source, R.id.btn_mine_zzOrder_btn_yjiesuan, "field 'btn_mine_zzOrder_btn_yjiesuan'");
    target.btn_mine_zzOrder_btn_yjiesuan = finder.castView(view, R.id.btn_mine_zzOrder_btn_yjiesuan, "field 'btn_mine_zzOrder_btn_yjiesuan'");
  }

  @Override public void unbind(T target) {
    target.ll_mineZZOrder = null;
    target.btn_mine_zzOrder_btn_wjiesuan = null;
    target.btn_mine_zzOrder_btn_yjiesuan = null;
  }
}
