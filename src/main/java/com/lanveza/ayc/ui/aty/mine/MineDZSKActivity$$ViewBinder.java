/*
 * Binds the payment-account input field and the next button of MineDZSKActivity by resource ID,
 * casting each found view into the target's field; a layout without either view makes the lookup
 * fail.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineDZSKActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZSKActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mine_dzskzh, "field 'et_mine_dzskzh'");
    target.et_mine_dzskzh = finder.castView(view, R.id.et_mine_dzskzh, "field 'et_mine_dzskzh'");
    view = finder.findRequiredView(source, R.id.btn_mine_dzskzh_next, "field 'btn_mine_dzskzh_next'");
    target.btn_mine_dzskzh_next = finder.castView(view, R.id.btn_mine_dzskzh_next, "field 'btn_mine_dzskzh_next'");
  }

  /**
   * Clears both references so the activity holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.et_mine_dzskzh = null;
    target.btn_mine_dzskzh_next = null;
  }
}
