/*
 * ButterKnife view binding for MineMsgActivity. bind looks up each required view by its resource
 * id under source, casts it, and stores it in the matching field of the target activity. unbind
 * sets those same seventeen fields back to null. bind must run before the activity touches any of
 * these fields. After unbind they are null again until the next bind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

/**
 * Generic over T so the same assignments work for MineMsgActivity or any subclass. The fields are
 * written directly as target.field, so they must stay non-private and in this package.
 */
public class MineMsgActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused local holds each looked-up view just long enough to be cast into its field.
    View view;
    // Each pair of calls handles one id. findRequiredView fails with an error that quotes the
    // given field description if the id is absent from source. castView converts the View to the
    // field's declared type and fails with the same description if the types do not match.
    view = finder.findRequiredView(source, R.id.rl_user_msg, "field 'rl_user_msg'");
    target.rl_user_msg = finder.castView(view, R.id.rl_user_msg, "field 'rl_user_msg'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_name, "field 'rl_mineMsg_name'");
    target.rl_mineMsg_name = finder.castView(view, R.id.rl_mineMsg_name, "field 'rl_mineMsg_name'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_sex, "field 'rl_mineMsg_sex'");
    target.rl_mineMsg_sex = finder.castView(view, R.id.rl_mineMsg_sex, "field 'rl_mineMsg_sex'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_IC, "field 'rl_mineMsg_IC'");
    target.rl_mineMsg_IC = finder.castView(view, R.id.rl_mineMsg_IC, "field 'rl_mineMsg_IC'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_QQ, "field 'rl_mineMsg_QQ'");
    target.rl_mineMsg_QQ = finder.castView(view, R.id.rl_mineMsg_QQ, "field 'rl_mineMsg_QQ'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_address, "field 'rl_mineMsg_address'");
    target.rl_mineMsg_address = finder.castView(view, R.id.rl_mineMsg_address, "field 'rl_mineMsg_address'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_loginPhone, "field 'rl_mineMsg_loginPhone'");
    target.rl_mineMsg_loginPhone = finder.castView(view, R.id.rl_mineMsg_loginPhone, "field 'rl_mineMsg_loginPhone'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_loginPass, "field 'rl_mineMsg_loginPass'");
    target.rl_mineMsg_loginPass = finder.castView(view, R.id.rl_mineMsg_loginPass, "field 'rl_mineMsg_loginPass'");
    view = finder.findRequiredView(source, R.id.rl_mineMsg_erweima, "field 'rl_mineMsg_erweima'");
    target.rl_mineMsg_erweima = finder.castView(view, R.id.rl_mineMsg_erweima, "field 'rl_mineMsg_erweima'");
    view = finder.findRequiredView(source, R.id.mine_bt_loginOut, "field 'mine_bt_loginOut'");
    target.mine_bt_loginOut = finder.castView(view, R.id.mine_bt_loginOut, "field 'mine_bt_loginOut'");
    view = finder.findRequiredView(source, R.id.img_mine_userImg, "field 'img_mine_userImg'");
    target.img_mine_userImg = finder.castView(view, R.id.img_mine_userImg, "field 'img_mine_userImg'");
    view = finder.findRequiredView(source, R.id.tv_mm_name_value, "field 'tv_mm_name_value'");
    target.tv_mm_name_value = finder.castView(view, R.id.tv_mm_name_value, "field 'tv_mm_name_value'");
    view = finder.findRequiredView(source, R.id.tv_mm_sex_value, "field 'tv_mm_sex_value'");
    target.tv_mm_sex_value = finder.castView(view, R.id.tv_mm_sex_value, "field 'tv_mm_sex_value'");
    view = finder.findRequiredView(source, R.id.tv_mm_loginPhone_value, "field 'tv_mm_loginPhone_value'");
    target.tv_mm_loginPhone_value = finder.castView(view, R.id.tv_mm_loginPhone_value, "field 'tv_mm_loginPhone_value'");
    view = finder.findRequiredView(source, R.id.tv_mm_icCard_value, "field 'tv_mm_icCard_value'");
    target.tv_mm_icCard_value = finder.castView(view, R.id.tv_mm_icCard_value, "field 'tv_mm_icCard_value'");
    view = finder.findRequiredView(source, R.id.tv_mm_qq_value, "field 'tv_mm_qq_value'");
    target.tv_mm_qq_value = finder.castView(view, R.id.tv_mm_qq_value, "field 'tv_mm_qq_value'");
    view = finder.findRequiredView(source, R.id.tv_mm_address_value, "field 'tv_mm_address_value'");
    target.tv_mm_address_value = finder.castView(view, R.id.tv_mm_address_value, "field 'tv_mm_address_value'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, one for one, so the activity no longer holds
    // references to the inflated views. Adding a bound field means adding a line to both bind and
    // unbind.
    target.rl_user_msg = null;
    target.rl_mineMsg_name = null;
    target.rl_mineMsg_sex = null;
    target.rl_mineMsg_IC = null;
    target.rl_mineMsg_QQ = null;
    target.rl_mineMsg_address = null;
    target.rl_mineMsg_loginPhone = null;
    target.rl_mineMsg_loginPass = null;
    target.rl_mineMsg_erweima = null;
    target.mine_bt_loginOut = null;
    target.img_mine_userImg = null;
    target.tv_mm_name_value = null;
    target.tv_mm_sex_value = null;
    target.tv_mm_loginPhone_value = null;
    target.tv_mm_icCard_value = null;
    target.tv_mm_qq_value = null;
    target.tv_mm_address_value = null;
  }
}
