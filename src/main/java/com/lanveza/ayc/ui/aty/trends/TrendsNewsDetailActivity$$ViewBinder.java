/*
 * Binds the news detail screen's background ImageView and details TextView from the source by id,
 * casting each view to its field's type; because both lookups are required, a layout lacking
 * either id makes bind throw. Unbind nulls both fields, so the activity no longer references the
 * views.
 */
package com.lanveza.ayc.ui.aty.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class TrendsNewsDetailActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.trends.TrendsNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_trends_news_bg, "field 'img_trends_news_bg'");
    target.img_trends_news_bg = finder.castView(view, R.id.img_trends_news_bg, "field 'img_trends_news_bg'");
    view = finder.findRequiredView(source, R.id.tv_trends_news_dtails, "field 'tv_trends_news_dtails'");
    target.tv_trends_news_dtails = finder.castView(view, R.id.tv_trends_news_dtails, "field 'tv_trends_news_dtails'");
  }

  @Override public void unbind(T target) {
    target.img_trends_news_bg = null;
    target.tv_trends_news_dtails = null;
  }
}
