/*
 * Connects BzFkActivity's two bound fields to views looked up by id in the given source and clears
 * them on unbind, so bind has to run after the layout exists and before the fields are read.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class BzFkActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.BzFkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.rl_mine_bzfk_kf_value, "field 'rl_mine_bzfk_kf_value'");
    target.rl_mine_bzfk_kf_value = finder.castView(view, R.id.rl_mine_bzfk_kf_value, "field 'rl_mine_bzfk_kf_value'");
    view = finder.findRequiredView(source, R.id.tv_mine_bzfk_value, "field 'tv_mine_bzfk_value'");
    target.tv_mine_bzfk_value = finder.castView(view, R.id.tv_mine_bzfk_value, "field 'tv_mine_bzfk_value'");
  }

  @Override
  public void unbind(T target) {
    target.rl_mine_bzfk_kf_value = null;
    target.tv_mine_bzfk_value = null;
  }
}
