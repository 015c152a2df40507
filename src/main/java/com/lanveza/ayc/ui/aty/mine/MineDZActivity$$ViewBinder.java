/*
 * Binds MineDZActivity's three clickable row layouts by id from the given source and nulls them on
 * unbind. The lookups are required and cast to the field types, so removing an id from the layout
 * or changing a row's view type makes bind fail with the quoted field name. After unbind the
 * fields are null and must not be read.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineDZActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_mineDZ_dzList, "field 'rl_mineDZ_dzList'");
    target.rl_mineDZ_dzList = finder.castView(view, R.id.rl_mineDZ_dzList, "field 'rl_mineDZ_dzList'");
    view = finder.findRequiredView(source, R.id.rl_mineDZ_dd, "field 'rl_mineDZ_dd'");
    target.rl_mineDZ_dd = finder.castView(view, R.id.rl_mineDZ_dd, "field 'rl_mineDZ_dd'");
    view = finder.findRequiredView(source, R.id.rl_mineDZ_dzMoney, "field 'rl_mineDZ_dzMoney'");
    target.rl_mineDZ_dzMoney = finder.castView(view, R.id.rl_mineDZ_dzMoney, "field 'rl_mineDZ_dzMoney'");
  }

  @Override
  public void unbind(T target) {
    target.rl_mineDZ_dzList = null;
    target.rl_mineDZ_dd = null;
    target.rl_mineDZ_dzMoney = null;
  }
}
