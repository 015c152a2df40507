/*
 * On bind, finds the required views rl_sz_clear and tv_sz_clearValue in the source and casts each
 * into the activity field of the same name. On unbind, sets both fields to null so the activity
 * drops its references to those views.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineSzActivity$$ViewBinder<T extends MineSzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_sz_clear, "field 'rl_sz_clear'");
    target.rl_sz_clear = finder.castView(view, R.id.rl_sz_clear, "field 'rl_sz_clear'");
    view = finder.findRequiredView(source, R.id.tv_sz_clearValue, "field 'tv_sz_clearValue'");
    target.tv_sz_clearValue = finder.castView(view, R.id.tv_sz_clearValue, "field 'tv_sz_clearValue'");
  }

  @Override public void unbind(T target) {
    target.rl_sz_clear = null;
    target.tv_sz_clearValue = null;
  }
}
