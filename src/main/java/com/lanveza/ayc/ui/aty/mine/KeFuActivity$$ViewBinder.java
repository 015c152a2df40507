/*
 * Looks up KeFuActivity's three contact text views by id in the given source, casts each one to
 * its field's type and assigns it, then nulls the same three fields on unbind. Each lookup is
 * required, so a missing id or a view of the wrong type fails with the quoted field name in the
 * message.
 */
package com.lanveza.ayc.ui.aty.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class KeFuActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.mine.KeFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kefu_phone_value, "field 'tv_kefu_phone_value'");
    target.tv_kefu_phone_value = finder.castView(view, R.id.tv_kefu_phone_value, "field 'tv_kefu_phone_value'");
    view = finder.findRequiredView(source, R.id.tv_kefu_weichar_value, "field 'tv_kefu_weichar_value'");
    target.tv_kefu_weichar_value = finder.castView(view, R.id.tv_kefu_weichar_value, "field 'tv_kefu_weichar_value'");
    view = finder.findRequiredView(source, R.id.tv_kefu_qq_value, "field 'tv_kefu_qq_value'");
    target.tv_kefu_qq_value = finder.castView(view, R.id.tv_kefu_qq_value, "field 'tv_kefu_qq_value'");
  }

  @Override
  public void unbind(T target) {
    target.tv_kefu_phone_value = null;
    target.tv_kefu_weichar_value = null;
    target.tv_kefu_qq_value = null;
  }
}
