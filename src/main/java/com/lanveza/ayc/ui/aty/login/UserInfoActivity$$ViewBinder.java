/*
 * Connects UserInfoActivity's seven profile widgets to their views: the name, id-card and QQ
 * fields, the two sex radio buttons, and the skip and next buttons. bind finds each by id in the
 * source, failing when one is missing, and casts it into the target's field. unbind sets all seven
 * back to null.
 */
package com.lanveza.ayc.ui.aty.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * view is reused for each lookup, holding one widget at a time before the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_userInfo_name, "field 'et_userInfo_name'");
    target.et_userInfo_name = finder.castView(view, R.id.et_userInfo_name, "field 'et_userInfo_name'");
    // The two radio buttons are bound separately; the activity reads which one is checked to pick
    // the sex code.
    view = finder.findRequiredView(source, R.id.ra_userInfo_sex_man, "field 'ra_userInfo_sex_man'");
    target.ra_userInfo_sex_man = finder.castView(view, R.id.ra_userInfo_sex_man, "field 'ra_userInfo_sex_man'");
    view = finder.findRequiredView(source, R.id.ra_userInfo_sex_woman, "field 'ra_userInfo_sex_woman'");
    target.ra_userInfo_sex_woman = finder.castView(view, R.id.ra_userInfo_sex_woman, "field 'ra_userInfo_sex_woman'");
    view = finder.findRequiredView(source, R.id.et_userInfo_idcard, "field 'et_userInfo_idcard'");
    target.et_userInfo_idcard = finder.castView(view, R.id.et_userInfo_idcard, "field 'et_userInfo_idcard'");
    view = finder.findRequiredView(source, R.id.et_userInfo_qq, "field 'et_userInfo_qq'");
    target.et_userInfo_qq = finder.castView(view, R.id.et_userInfo_qq, "field 'et_userInfo_qq'");
    view = finder.findRequiredView(source, R.id.btn_userInfo_tg, "field 'btn_userInfo_tg'");
    target.btn_userInfo_tg = finder.castView(view, R.id.btn_userInfo_tg, "field 'btn_userInfo_tg'");
    view = finder.findRequiredView(source, R.id.btn_userInfo_next, "field 'btn_userInfo_next'");
    target.btn_userInfo_next = finder.castView(view, R.id.btn_userInfo_next, "field 'btn_userInfo_next'");
  }

  /**
   * Must null the same fields bind filled, or the target keeps holding the old views.
   */
  @Override public void unbind(T target) {
    target.et_userInfo_name = null;
    target.ra_userInfo_sex_man = null;
    target.ra_userInfo_sex_woman = null;
    target.et_userInfo_idcard = null;
    target.et_userInfo_qq = null;
    target.btn_userInfo_tg = null;
    target.btn_userInfo_next = null;
  }
}
