/*
 * Binds each view field of SearchCDZActivity, or of a subclass, to the view with the matching
 * resource id under source, and clears those fields again. ButterKnife calls bind once the layout
 * exists and unbind when the binding is released, and between the two calls the activity's fields
 * point at live views. Each field is package-private in the activity, so this class, which is in
 * the same package, can assign it directly.
 */
package com.lanveza.ayc.ui.aty.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.view.CircleImageView;

/**
 * The bound T extends SearchCDZActivity, so one binder serves the activity and any subclass of it,
 * because every field set here is declared on SearchCDZActivity.
 */
public class SearchCDZActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.search.SearchCDZActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and fails when
   * nothing with that id is there. castView then converts the view to the field's declared type
   * and fails if the view is of another class. The quoted field name in the third argument only
   * feeds those error messages. A single missing or mismatched view stops binding at that point
   * and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and its value only matters between a find
    // and the cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.img_search_cdz_imv, "field 'img_search_cdz_imv'");
    // castView takes its target type from the assignment through its generic return type, here
    // ImageView, so no explicit cast is written.
    target.img_search_cdz_imv = finder.castView(view, R.id.img_search_cdz_imv, "field 'img_search_cdz_imv'");
    view = finder.findRequiredView(source, R.id.img_search_cdz_sc, "field 'img_search_cdz_sc'");
    target.img_search_cdz_sc = finder.castView(view, R.id.img_search_cdz_sc, "field 'img_search_cdz_sc'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_name, "field 'tv_search_cdz_name'");
    target.tv_search_cdz_name = finder.castView(view, R.id.tv_search_cdz_name, "field 'tv_search_cdz_name'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_address, "field 'tv_search_cdz_address'");
    target.tv_search_cdz_address = finder.castView(view, R.id.tv_search_cdz_address, "field 'tv_search_cdz_address'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_wang, "field 'tv_search_cdz_wang'");
    target.tv_search_cdz_wang = finder.castView(view, R.id.tv_search_cdz_wang, "field 'tv_search_cdz_wang'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_price, "field 'tv_search_cdz_price'");
    target.tv_search_cdz_price = finder.castView(view, R.id.tv_search_cdz_price, "field 'tv_search_cdz_price'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_type1, "field 'tv_search_cdz_type1'");
    target.tv_search_cdz_type1 = finder.castView(view, R.id.tv_search_cdz_type1, "field 'tv_search_cdz_type1'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_type2, "field 'tv_search_cdz_type2'");
    target.tv_search_cdz_type2 = finder.castView(view, R.id.tv_search_cdz_type2, "field 'tv_search_cdz_type2'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_type3, "field 'tv_search_cdz_type3'");
    target.tv_search_cdz_type3 = finder.castView(view, R.id.tv_search_cdz_type3, "field 'tv_search_cdz_type3'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_type4, "field 'tv_search_cdz_type4'");
    target.tv_search_cdz_type4 = finder.castView(view, R.id.tv_search_cdz_type4, "field 'tv_search_cdz_type4'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_dzmiaoshu, "field 'tv_search_cdz_dzmiaoshu'");
    target.tv_search_cdz_dzmiaoshu = finder.castView(view, R.id.tv_search_cdz_dzmiaoshu, "field 'tv_search_cdz_dzmiaoshu'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_dzleixing, "field 'tv_search_cdz_dzleixing'");
    target.tv_search_cdz_dzleixing = finder.castView(view, R.id.tv_search_cdz_dzleixing, "field 'tv_search_cdz_dzleixing'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_jffangshi, "field 'tv_search_cdz_jffangshi'");
    target.tv_search_cdz_jffangshi = finder.castView(view, R.id.tv_search_cdz_jffangshi, "field 'tv_search_cdz_jffangshi'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_gongneng, "field 'tv_search_cdz_gongneng'");
    target.tv_search_cdz_gongneng = finder.castView(view, R.id.tv_search_cdz_gongneng, "field 'tv_search_cdz_gongneng'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_sheshi, "field 'tv_search_cdz_sheshi'");
    target.tv_search_cdz_sheshi = finder.castView(view, R.id.tv_search_cdz_sheshi, "field 'tv_search_cdz_sheshi'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_yunyingshang, "field 'tv_search_cdz_yunyingshang'");
    target.tv_search_cdz_yunyingshang = finder.castView(view, R.id.tv_search_cdz_yunyingshang, "field 'tv_search_cdz_yunyingshang'");
    view = finder.findRequiredView(source, R.id.btn_search_cdz_dianping, "field 'btn_search_cdz_dianping'");
    target.btn_search_cdz_dianping = finder.castView(view, R.id.btn_search_cdz_dianping, "field 'btn_search_cdz_dianping'");
    view = finder.findRequiredView(source, R.id.btn_search_cdz_daohang, "field 'btn_search_cdz_daohang'");
    target.btn_search_cdz_daohang = finder.castView(view, R.id.btn_search_cdz_daohang, "field 'btn_search_cdz_daohang'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_search_cdz_gddianping, "field 'tv_search_cdz_gddianping'");
    target.tv_search_cdz_gddianping = finder.castView(view, R.id.tv_search_cdz_gddianping, "field 'tv_search_cdz_gddianping'");
    // The cast target is CircleImageView, the field's type, so the layout's view at this id must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'iv_user_photo'");
    target.iv_user_photo = finder.castView(view, R.id.iv_user_photo, "field 'iv_user_photo'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_comment, "field 'tv_user_comment'");
    target.tv_user_comment = finder.castView(view, R.id.tv_user_comment, "field 'tv_user_comment'");
    // These two layouts are the containers whose visibility the activity switches together to show
    // or hide the comment preview.
    view = finder.findRequiredView(source, R.id.ll_search_cdz_pj, "field 'll_search_cdz_pj'");
    target.ll_search_cdz_pj = finder.castView(view, R.id.ll_search_cdz_pj, "field 'll_search_cdz_pj'");
    view = finder.findRequiredView(source, R.id.rl_cdz_gdpj, "field 'rl_cdz_gdpj'");
    target.rl_cdz_gdpj = finder.castView(view, R.id.rl_cdz_gdpj, "field 'rl_cdz_gdpj'");
  }

  /**
   * Drops every reference that bind set, using the same field list, so the activity stops holding
   * the view tree. After this call, any code that touches these fields gets null. When a field is
   * added to bind, it must also be added here.
   */
  @Override public void unbind(T target) {
    target.img_search_cdz_imv = null;
    target.img_search_cdz_sc = null;
    target.tv_search_cdz_name = null;
    target.tv_search_cdz_address = null;
    target.tv_search_cdz_wang = null;
    target.tv_search_cdz_price = null;
    target.tv_search_cdz_type1 = null;
    target.tv_search_cdz_type2 = null;
    target.tv_search_cdz_type3 = null;
    target.tv_search_cdz_type4 = null;
    target.tv_search_cdz_dzmiaoshu = null;
    target.tv_search_cdz_dzleixing = null;
    target.tv_search_cdz_jffangshi = null;
    target.tv_search_cdz_gongneng = null;
    target.tv_search_cdz_sheshi = null;
    target.tv_search_cdz_yunyingshang = null;
    target.btn_search_cdz_dianping = null;
    target.btn_search_cdz_daohang = null;
    target.ratingBar = null;
    target.tv_search_cdz_gddianping = null;
    target.iv_user_photo = null;
    target.tv_user_name = null;
    target.tv_user_comment = null;
    target.ll_search_cdz_pj = null;
    target.rl_cdz_gdpj = null;
  }
}
