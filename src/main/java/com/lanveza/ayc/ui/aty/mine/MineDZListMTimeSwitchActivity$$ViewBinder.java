/*
 * Connects the time-range editing screen's fields to the views of its layout and clears them
 * again. bind looks up each of eleven view ids in the given source with findRequiredView, which
 * fails when an id is missing and puts the quoted field name in its message. It then casts each
 * view to the field's declared type with castView and stores it on the target. unbind sets the
 * same eleven fields back to null, so the target holds no views afterwards. bind must run before
 * any of these fields is read.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineDZListMTimeSwitchActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZListMTimeSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two row layouts are bound first; the activity later registers them as click targets for
    // the time pickers.
    view = finder.findRequiredView(source, R.id.rl_dzlistmtime_switch_start, "field 'rl_dzlistmtime_switch_start'");
    target.rl_dzlistmtime_switch_start = finder.castView(view, R.id.rl_dzlistmtime_switch_start, "field 'rl_dzlistmtime_switch_start'");
    view = finder.findRequiredView(source, R.id.rl_dzlistmtime_switch_stop, "field 'rl_dzlistmtime_switch_stop'");
    target.rl_dzlistmtime_switch_stop = finder.castView(view, R.id.rl_dzlistmtime_switch_stop, "field 'rl_dzlistmtime_switch_stop'");
    view = finder.findRequiredView(source, R.id.tv_dzlistmtime_switch_start_time, "field 'tv_dzlistmtime_switch_start_time'");
    target.tv_dzlistmtime_switch_start_time = finder.castView(view, R.id.tv_dzlistmtime_switch_start_time, "field 'tv_dzlistmtime_switch_start_time'");
    view = finder.findRequiredView(source, R.id.tv_dzlistmtime_switch_stop_time, "field 'tv_dzlistmtime_switch_stop_time'");
    target.tv_dzlistmtime_switch_stop_time = finder.castView(view, R.id.tv_dzlistmtime_switch_stop_time, "field 'tv_dzlistmtime_switch_stop_time'");
    // Seven checkboxes follow, one per day flag, and the activity maps them to day numbers 1
    // through 7 in this same order.
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhouyi, "field 'cb_dzlistmtime_switch_zhouyi'");
    target.cb_dzlistmtime_switch_zhouyi = finder.castView(view, R.id.cb_dzlistmtime_switch_zhouyi, "field 'cb_dzlistmtime_switch_zhouyi'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhouer, "field 'cb_dzlistmtime_switch_zhouer'");
    target.cb_dzlistmtime_switch_zhouer = finder.castView(view, R.id.cb_dzlistmtime_switch_zhouer, "field 'cb_dzlistmtime_switch_zhouer'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhousan, "field 'cb_dzlistmtime_switch_zhousan'");
    target.cb_dzlistmtime_switch_zhousan = finder.castView(view, R.id.cb_dzlistmtime_switch_zhousan, "field 'cb_dzlistmtime_switch_zhousan'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhousi, "field 'cb_dzlistmtime_switch_zhousi'");
    target.cb_dzlistmtime_switch_zhousi = finder.castView(view, R.id.cb_dzlistmtime_switch_zhousi, "field 'cb_dzlistmtime_switch_zhousi'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhouwu, "field 'cb_dzlistmtime_switch_zhouwu'");
    target.cb_dzlistmtime_switch_zhouwu = finder.castView(view, R.id.cb_dzlistmtime_switch_zhouwu, "field 'cb_dzlistmtime_switch_zhouwu'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhouliu, "field 'cb_dzlistmtime_switch_zhouliu'");
    target.cb_dzlistmtime_switch_zhouliu = finder.castView(view, R.id.cb_dzlistmtime_switch_zhouliu, "field 'cb_dzlistmtime_switch_zhouliu'");
    view = finder.findRequiredView(source, R.id.cb_dzlistmtime_switch_zhouri, "field 'cb_dzlistmtime_switch_zhouri'");
    target.cb_dzlistmtime_switch_zhouri = finder.castView(view, R.id.cb_dzlistmtime_switch_zhouri, "field 'cb_dzlistmtime_switch_zhouri'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is cleared here; a field added to bind must also be cleared
    // here, or the target keeps a reference to a detached view.
    target.rl_dzlistmtime_switch_start = null;
    target.rl_dzlistmtime_switch_stop = null;
    target.tv_dzlistmtime_switch_start_time = null;
    target.tv_dzlistmtime_switch_stop_time = null;
    target.cb_dzlistmtime_switch_zhouyi = null;
    target.cb_dzlistmtime_switch_zhouer = null;
    target.cb_dzlistmtime_switch_zhousan = null;
    target.cb_dzlistmtime_switch_zhousi = null;
    target.cb_dzlistmtime_switch_zhouwu = null;
    target.cb_dzlistmtime_switch_zhouliu = null;
    target.cb_dzlistmtime_switch_zhouri = null;
  }
}
