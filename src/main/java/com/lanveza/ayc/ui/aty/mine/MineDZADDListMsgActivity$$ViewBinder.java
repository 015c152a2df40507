/*
 * Binds the activity's form views by id and releases them again, for the ButterKnife runtime. bind
 * looks up each of the twenty-one views in the inflated source, casts it to the type of its target
 * field and assigns it. unbind sets those same fields back to null. Any view added to or removed
 * from the activity's bound fields needs a matching lookup in bind and a matching reset in unbind.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

/**
 * The type bound T lets bind write straight to the activity's fields. This works only because
 * those fields are non-private and in the same package.
 */
public class MineDZADDListMsgActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.MineDZADDListMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife calls bind once the layout is in place. The source is whatever the finder
   * searches, here the activity's view hierarchy.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup is followed at once by the cast
    // and the assignment for the same id.
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted field description
    // is only used in that error message, so it must name the field being bound.
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_name, "field 'et_mine_dzlist_add_name'");
    // castView converts the found view to the declared field type. EditText fields need EditText
    // views, and a mismatch fails with an error that names the field.
    target.et_mine_dzlist_add_name = finder.castView(view, R.id.et_mine_dzlist_add_name, "field 'et_mine_dzlist_add_name'");
    view = finder.findRequiredView(source, R.id.tv_mine_dzlist_add_time, "field 'tv_mine_dzlist_add_time'");
    target.tv_mine_dzlist_add_time = finder.castView(view, R.id.tv_mine_dzlist_add_time, "field 'tv_mine_dzlist_add_time'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzfuf_jian, "field 'et_mine_dzlist_add_dzfuf_jian'");
    target.et_mine_dzlist_add_dzfuf_jian = finder.castView(view, R.id.et_mine_dzlist_add_dzfuf_jian, "field 'et_mine_dzlist_add_dzfuf_jian'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzfuf_feng, "field 'et_mine_dzlist_add_dzfuf_feng'");
    target.et_mine_dzlist_add_dzfuf_feng = finder.castView(view, R.id.et_mine_dzlist_add_dzfuf_feng, "field 'et_mine_dzlist_add_dzfuf_feng'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzfuf_ping, "field 'et_mine_dzlist_add_dzfuf_ping'");
    target.et_mine_dzlist_add_dzfuf_ping = finder.castView(view, R.id.et_mine_dzlist_add_dzfuf_ping, "field 'et_mine_dzlist_add_dzfuf_ping'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzfuf_gu, "field 'et_mine_dzlist_add_dzfuf_gu'");
    target.et_mine_dzlist_add_dzfuf_gu = finder.castView(view, R.id.et_mine_dzlist_add_dzfuf_gu, "field 'et_mine_dzlist_add_dzfuf_gu'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dztype, "field 'et_mine_dzlist_add_dztype'");
    target.et_mine_dzlist_add_dztype = finder.castView(view, R.id.et_mine_dzlist_add_dztype, "field 'et_mine_dzlist_add_dztype'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzedgl, "field 'et_mine_dzlist_add_dzedgl'");
    target.et_mine_dzlist_add_dzedgl = finder.castView(view, R.id.et_mine_dzlist_add_dzedgl, "field 'et_mine_dzlist_add_dzedgl'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzeddy, "field 'et_mine_dzlist_add_dzeddy'");
    target.et_mine_dzlist_add_dzeddy = finder.castView(view, R.id.et_mine_dzlist_add_dzeddy, "field 'et_mine_dzlist_add_dzeddy'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_dzeddl, "field 'et_mine_dzlist_add_dzeddl'");
    target.et_mine_dzlist_add_dzeddl = finder.castView(view, R.id.et_mine_dzlist_add_dzeddl, "field 'et_mine_dzlist_add_dzeddl'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_zhandian, "field 'et_mine_dzlist_add_zhandian'");
    target.et_mine_dzlist_add_zhandian = finder.castView(view, R.id.et_mine_dzlist_add_zhandian, "field 'et_mine_dzlist_add_zhandian'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_loc, "field 'et_mine_dzlist_add_loc'");
    target.et_mine_dzlist_add_loc = finder.castView(view, R.id.et_mine_dzlist_add_loc, "field 'et_mine_dzlist_add_loc'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_zzname, "field 'et_mine_dzlist_add_zzname'");
    target.et_mine_dzlist_add_zzname = finder.castView(view, R.id.et_mine_dzlist_add_zzname, "field 'et_mine_dzlist_add_zzname'");
    view = finder.findRequiredView(source, R.id.et_mine_dzlist_add_zzphone, "field 'et_mine_dzlist_add_zzphone'");
    target.et_mine_dzlist_add_zzphone = finder.castView(view, R.id.et_mine_dzlist_add_zzphone, "field 'et_mine_dzlist_add_zzphone'");
    // The two selector rows are bound as RelativeLayout. The activity only uses them as click
    // targets.
    view = finder.findRequiredView(source, R.id.rl__mine_dzlist_timed, "field 'rl__mine_dzlist_timed'");
    target.rl__mine_dzlist_timed = finder.castView(view, R.id.rl__mine_dzlist_timed, "field 'rl__mine_dzlist_timed'");
    view = finder.findRequiredView(source, R.id.rl_mine_dzlist_add_dztype, "field 'rl_mine_dzlist_add_dztype'");
    target.rl_mine_dzlist_add_dztype = finder.castView(view, R.id.rl_mine_dzlist_add_dztype, "field 'rl_mine_dzlist_add_dztype'");
    // The five photo slots are ImageViews, bound in slot order one to five.
    view = finder.findRequiredView(source, R.id.img_dz_img1, "field 'img_dz_img1'");
    target.img_dz_img1 = finder.castView(view, R.id.img_dz_img1, "field 'img_dz_img1'");
    view = finder.findRequiredView(source, R.id.img_dz_img2, "field 'img_dz_img2'");
    target.img_dz_img2 = finder.castView(view, R.id.img_dz_img2, "field 'img_dz_img2'");
    view = finder.findRequiredView(source, R.id.img_dz_img3, "field 'img_dz_img3'");
    target.img_dz_img3 = finder.castView(view, R.id.img_dz_img3, "field 'img_dz_img3'");
    view = finder.findRequiredView(source, R.id.img_dz_img4, "field 'img_dz_img4'");
    target.img_dz_img4 = finder.castView(view, R.id.img_dz_img4, "field 'img_dz_img4'");
    view = finder.findRequiredView(source, R.id.img_dz_img5, "field 'img_dz_img5'");
    target.img_dz_img5 = finder.castView(view, R.id.img_dz_img5, "field 'img_dz_img5'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity keeps no views once
   * unbound. Any field left out here would keep its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.et_mine_dzlist_add_name = null;
    target.tv_mine_dzlist_add_time = null;
    target.et_mine_dzlist_add_dzfuf_jian = null;
    target.et_mine_dzlist_add_dzfuf_feng = null;
    target.et_mine_dzlist_add_dzfuf_ping = null;
    target.et_mine_dzlist_add_dzfuf_gu = null;
    target.et_mine_dzlist_add_dztype = null;
    target.et_mine_dzlist_add_dzedgl = null;
    target.et_mine_dzlist_add_dzeddy = null;
    target.et_mine_dzlist_add_dzeddl = null;
    target.et_mine_dzlist_add_zhandian = null;
    target.et_mine_dzlist_add_loc = null;
    target.et_mine_dzlist_add_zzname = null;
    target.et_mine_dzlist_add_zzphone = null;
    target.rl__mine_dzlist_timed = null;
    target.rl_mine_dzlist_add_dztype = null;
    target.img_dz_img1 = null;
    target.img_dz_img2 = null;
    target.img_dz_img3 = null;
    target.img_dz_img4 = null;
    target.img_dz_img5 = null;
  }
}
