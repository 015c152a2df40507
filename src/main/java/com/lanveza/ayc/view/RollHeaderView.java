/*
 * Shows a list of image URLs as a swipeable banner: a ViewPager whose adapter builds a
 * Glide-loaded ImageView per URL, with a row of dots laid over its bottom edge. setImgUrlData
 * replaces the list, rebuilds the dots, jumps to page 0 and starts rolling. Rolling is a Handler
 * runnable that moves one page forward every ROLL_DELAY ms and reposts itself. It starts from
 * setImgUrlData or onAttachedToWindow, but only while the view is attached, and stops on detach.
 * Page changes repaint the dots, and a click on an image reports its list index.
 */
package com.lanveza.ayc.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页顶部轮播图：自动翻页，底部圆点指示，点击回调图片在列表中的位置
 */
public class RollHeaderView extends FrameLayout {

    private static final long ROLL_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDotLayout;
    private List<String> mImgUrlList = new ArrayList<>();
    private HeaderViewClickListener mListener;
    private Handler mHandler = new Handler();
    /**
     * Guards startRoll, which both setImgUrlData and onAttachedToWindow call: a second post would
     * leave two copies of the runnable reposting, and pages would advance twice per period.
     */
    private boolean mRolling;

    private Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            // With three images on page 2, (2 + 1) % 3 = 0 wraps back to the first; with zero or
            // one image the page stays put, but the runnable still reposts, so rolling carries on
            // once a longer list is set.
            if (mImgUrlList.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImgUrlList.size());
            }
            mHandler.postDelayed(this, ROLL_DELAY);
        }
    };

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    public RollHeaderView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager = new ViewPager(context);
        // The pager has a fixed 180dp height; the dot row is added after it, so the FrameLayout
        // draws the dots on top, centred 8dp above the bottom.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(mDotLayout, dotParams);
        // mAdapter is declared further down, but field initializers run before the constructor
        // body, so it is already set here.
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置轮播图片地址
     */
    public void setImgUrlData(List<String> urls) {
        // Copies the list so later changes by the caller do not reach the adapter; a null list
        // throws here.
        mImgUrlList = new ArrayList<>(urls);
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
        // every page instead of keeping old images.
        mAdapter.notifyDataSetChanged();
        mDotLayout.removeAllViews();
        for (int i = 0; i < mImgUrlList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDotLayout.addView(dot, lp);
        }
        // The dots are set directly as well, since no page-change callback can be relied on when
        // the pager is already on page 0.
        mViewPager.setCurrentItem(0, false);
        updateDots(0);
        startRoll();
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDotLayout.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private void startRoll() {
        // getWindowToken() is null until the view is attached, so a call before that posts nothing
        // and onAttachedToWindow starts rolling later.
        if (!mRolling && getWindowToken() != null) {
            mRolling = true;
            mHandler.postDelayed(mRollRunnable, ROLL_DELAY);
        }
    }

    private void stopRoll() {
        mRolling = false;
        mHandler.removeCallbacks(mRollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }

    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImgUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mImgUrlList.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.HeaderViewClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };
}
