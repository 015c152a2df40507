/*
 * Binds the account screen's single text field to its layout id, failing if it is absent, and sets
 * it back to null on unbind so the activity keeps no view.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineDZMoneyActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mine_dzMoney_alipay, "field 'et_mine_dzMoney_alipay'");
    target.et_mine_dzMoney_alipay = finder.castView(view, R.id.et_mine_dzMoney_alipay, "field 'et_mine_dzMoney_alipay'");
  }

  @Override public void unbind(T target) {
    target.et_mine_dzMoney_alipay = null;
  }
}
