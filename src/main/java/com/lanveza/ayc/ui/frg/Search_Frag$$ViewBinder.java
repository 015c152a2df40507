/*
 * Copies nine view references from an inflated layout into a Search_Frag and clears them again.
 * bind looks up each id through the ButterKnife Finder, which requires the view to exist and casts
 * it to the field's declared type. The quoted field description is the text the Finder reports
 * when a view is missing or has the wrong type. unbind nulls the same nine fields, so the target
 * stops holding views once its layout is gone.
 */
package com.lanveza.ayc.ui.frg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;

public class Search_Frag$$ViewBinder<T extends Search_Frag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ll_top is filled from R.id.ll_layout, so here the field name and the layout id differ;
        // every other field matches its id.
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_layout, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field 'll_distance'");
        target.ll_distance = finder.castView(view, R.id.ll_distance, "field 'll_distance'");
        view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
        target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
        view = finder.findRequiredView(source, R.id.ll_priceOne, "field 'll_priceOne'");
        target.ll_priceOne = finder.castView(view, R.id.ll_priceOne, "field 'll_priceOne'");
        view = finder.findRequiredView(source, R.id.ll_brand, "field 'll_brand'");
        target.ll_brand = finder.castView(view, R.id.ll_brand, "field 'll_brand'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
        target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tv_brand'");
        target.tv_brand = finder.castView(view, R.id.tv_brand, "field 'tv_brand'");
        view = finder.findRequiredView(source, R.id.lv3, "field 'lv3'");
        target.lv3 = finder.castView(view, R.id.lv3, "field 'lv3'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
        target.ll_top = null;
        target.ll_distance = null;
        target.ll_price = null;
        target.ll_priceOne = null;
        target.ll_brand = null;
        target.tv_distance = null;
        target.tv_price = null;
        target.tv_brand = null;
        target.lv3 = null;
    }
}
