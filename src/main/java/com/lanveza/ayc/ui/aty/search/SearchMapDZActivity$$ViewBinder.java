/*
 * Connects the nine views of the station card to the target activity. bind looks up each id in the
 * source as a required view and casts it to the matching field's type. unbind sets the same nine
 * fields back to null. When a view is added or removed, the bind and unbind lists must change
 * together, or unbind will leave a reference behind.
 */
package com.lanveza.ayc.ui.aty.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.view.CircleImageView;

public class SearchMapDZActivity$$ViewBinder<T extends SearchMapDZActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup. The field name passed with each call
        // serves only as the text of the error raised when that id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.rl_search_mapdz, "field 'rl_search_mapdz'");
        target.rl_search_mapdz = finder.castView(view, R.id.rl_search_mapdz, "field 'rl_search_mapdz'");
        view = finder.findRequiredView(source, R.id.tv_search_mapdz_title, "field 'tv_search_mapdz_title'");
        target.tv_search_mapdz_title = finder.castView(view, R.id.tv_search_mapdz_title, "field 'tv_search_mapdz_title'");
        view = finder.findRequiredView(source, R.id.tv_search_mapdz_isNet, "field 'tv_search_mapdz_isNet'");
        target.tv_search_mapdz_isNet = finder.castView(view, R.id.tv_search_mapdz_isNet, "field 'tv_search_mapdz_isNet'");
        view = finder.findRequiredView(source, R.id.tv_search_mapdz_address, "field 'tv_search_mapdz_address'");
        target.tv_search_mapdz_address = finder.castView(view, R.id.tv_search_mapdz_address, "field 'tv_search_mapdz_address'");
        view = finder.findRequiredView(source, R.id.tv_search_mapdz_distance, "field 'tv_search_mapdz_distance'");
        target.tv_search_mapdz_distance = finder.castView(view, R.id.tv_search_mapdz_distance, "field 'tv_search_mapdz_distance'");
        // The view with this id is cast to CircleImageView. If the layout holds a different view
        // type under this id, castView fails here at bind time, not later on first use.
        view = finder.findRequiredView(source, R.id.img_mine_userImg, "field 'img_mine_userImg'");
        target.img_mine_userImg = finder.castView(view, R.id.img_mine_userImg, "field 'img_mine_userImg'");
        view = finder.findRequiredView(source, R.id.search_mapdz_ratingBar, "field 'search_mapdz_ratingBar'");
        target.search_mapdz_ratingBar = finder.castView(view, R.id.search_mapdz_ratingBar, "field 'search_mapdz_ratingBar'");
        view = finder.findRequiredView(source, R.id.img_search_mapdz_gjz, "field 'img_search_mapdz_gjz'");
        target.img_search_mapdz_gjz = finder.castView(view, R.id.img_search_mapdz_gjz, "field 'img_search_mapdz_gjz'");
        view = finder.findRequiredView(source, R.id.img_search_mapdz_dh, "field 'img_search_mapdz_dh'");
        target.img_search_mapdz_dh = finder.castView(view, R.id.img_search_mapdz_dh, "field 'img_search_mapdz_dh'");
    }

    /**
     * Clears every bound reference, so the activity no longer holds the card's views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.rl_search_mapdz = null;
        target.tv_search_mapdz_title = null;
        target.tv_search_mapdz_isNet = null;
        target.tv_search_mapdz_address = null;
        target.tv_search_mapdz_distance = null;
        target.img_mine_userImg = null;
        target.search_mapdz_ratingBar = null;
        target.img_search_mapdz_gjz = null;
        target.img_search_mapdz_dh = null;
    }
}
