/*
 * Binds three views of MineQBActivity by resource ID: the balance text, the top-up button and the
 * top-up record row. Each view is cast to its field type and must exist in the layout, or binding
 * fails.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MineQBActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineQBActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mine_qb_value, "field 'tv_mine_qb_value'");
    target.tv_mine_qb_value = finder.castView(view, R.id.tv_mine_qb_value, "field 'tv_mine_qb_value'");
    view = finder.findRequiredView(source, R.id.mine_btn_getMoney, "field 'mine_btn_getMoney'");
    target.mine_btn_getMoney = finder.castView(view, R.id.mine_btn_getMoney, "field 'mine_btn_getMoney'");
    view = finder.findRequiredView(source, R.id.rl_mine_cz_jl, "field 'rl_mine_cz_jl'");
    target.rl_mine_cz_jl = finder.castView(view, R.id.rl_mine_cz_jl, "field 'rl_mine_cz_jl'");
  }

  /**
   * Clears all three references so the activity keeps none of them once unbound.
   */
  @Override public void unbind(T target) {
    target.tv_mine_qb_value = null;
    target.mine_btn_getMoney = null;
    target.rl_mine_cz_jl = null;
  }
}
