/*
 * Binds the list screen's single recycler view field to its layout id, failing if that view is
 * missing, and clears the field to null on unbind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineDZListMsgTimeActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZListMsgTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_dzListMsg_time, "field 'lv_dzListMsg_time'");
    target.lv_dzListMsg_time = finder.castView(view, R.id.lv_dzListMsg_time, "field 'lv_dzListMsg_time'");
  }

  @Override public void unbind(T target) {
    target.lv_dzListMsg_time = null;
  }
}
