/*
 * Copies the two gender radio buttons and the two row layouts into the activity's fields, and
 * clears them on unbind. Each view is looked up by resource id in source and cast to the field's
 * type. The quoted field name is what the finder reports when a required view is absent.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class UpdateSexActivity$$ViewBinder<T extends UpdateSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ra_mine_sex_man, "field 'ra_mine_sex_man'");
    target.ra_mine_sex_man = finder.castView(view, R.id.ra_mine_sex_man, "field 'ra_mine_sex_man'");
    view = finder.findRequiredView(source, R.id.ra_mine_sex_woman, "field 'ra_mine_sex_woman'");
    target.ra_mine_sex_woman = finder.castView(view, R.id.ra_mine_sex_woman, "field 'ra_mine_sex_woman'");
    view = finder.findRequiredView(source, R.id.rl_updateSex_man, "field 'rl_updateSex_man'");
    target.rl_updateSex_man = finder.castView(view, R.id.rl_updateSex_man, "field 'rl_updateSex_man'");
    view = finder.findRequiredView(source, R.id.rl_updateSex_woman, "field 'rl_updateSex_woman'");
    target.rl_updateSex_woman = finder.castView(view, R.id.rl_updateSex_woman, "field 'rl_updateSex_woman'");
  }

  /**
   * Nulls the same four fields that bind filled, releasing the views.
   */
  @Override public void unbind(T target) {
    target.ra_mine_sex_man = null;
    target.ra_mine_sex_woman = null;
    target.rl_updateSex_man = null;
    target.rl_updateSex_woman = null;
  }
}
