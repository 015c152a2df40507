/*
 * Connects MainActivity to its four bottom-navigation radio buttons: bind looks up each one by id
 * in the source, casts it and stores it in the matching field, and unbind sets the same four
 * fields back to null.
 */
package com.lanveza.ayc.ui.aty;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class MainActivity$$ViewBinder<T extends com.lanveza.ayc.ui.aty.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field for the error Butterknife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.nav_rbCd, "field 'nav_rbcd'");
    target.nav_rbcd = finder.castView(view, R.id.nav_rbCd, "field 'nav_rbcd'");
    view = finder.findRequiredView(source, R.id.nav_rbXz, "field 'nav_rbXz'");
    target.nav_rbXz = finder.castView(view, R.id.nav_rbXz, "field 'nav_rbXz'");
    view = finder.findRequiredView(source, R.id.nav_rbDt, "field 'nav_rbDt'");
    target.nav_rbDt = finder.castView(view, R.id.nav_rbDt, "field 'nav_rbDt'");
    view = finder.findRequiredView(source, R.id.nav_rbMine, "field 'nav_rbMine'");
    target.nav_rbMine = finder.castView(view, R.id.nav_rbMine, "field 'nav_rbMine'");
  }

  @Override
  public void unbind(T target) {
    target.nav_rbcd = null;
    target.nav_rbXz = null;
    target.nav_rbDt = null;
    target.nav_rbMine = null;
  }
}
