/*
 * Shows a single station card with neither back nor next button. Tapping the card opens
 * SearchCDZActivity. The card's views are bound by annotation, and only the outer card layout gets
 * a click listener, so the card is the one id this screen's onClick reacts to.
 */
package com.lanveza.ayc.ui.aty.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.view.CircleImageView;

public class SearchMapDZActivity extends BaseActivity {

    @Bind(R.id.rl_search_mapdz)
    RelativeLayout rl_search_mapdz;

    @Bind(R.id.tv_search_mapdz_title)
    TextView tv_search_mapdz_title;

    @Bind(R.id.tv_search_mapdz_isNet)
    TextView tv_search_mapdz_isNet;

    @Bind(R.id.tv_search_mapdz_address)
    TextView tv_search_mapdz_address;

    @Bind(R.id.tv_search_mapdz_distance)
    TextView tv_search_mapdz_distance;

    @Bind(R.id.img_mine_userImg)
    CircleImageView img_mine_userImg;

    @Bind(R.id.search_mapdz_ratingBar)
    RatingBar search_mapdz_ratingBar;

    @Bind(R.id.img_search_mapdz_gjz)
    ImageView img_search_mapdz_gjz;

    @Bind(R.id.img_search_mapdz_dh)
    ImageView img_search_mapdz_dh;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_mapdz;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        hideBackButton();
        hideNextButton();

        // Only rl_search_mapdz is registered with this activity as listener. Clicks on the other
        // bound views reach onClick only if they have been given a listener elsewhere.
        rl_search_mapdz.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_search_mapdz:
                // The station screen starts with no extras. This activity is not finished, so
                // going back returns to the card.
                Intent intent = new Intent(this, SearchCDZActivity.class);
                startActivity(intent);
                break;
        }
    }
}
