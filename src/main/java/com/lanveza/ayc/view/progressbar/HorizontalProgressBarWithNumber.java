/*
 * Draws the progress as a line, with the whole-number percentage written where the filled part
 * ends and an unfilled line after the text. onMeasure fits the height to the taller of the text
 * and the bar; onDraw lays out line and text inside the padding.
 */
package com.lanveza.ayc.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 水平进度条，进度后面显示百分比
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int REACHED_COLOR = 0xFF1AAD6F;
    private static final int UNREACHED_COLOR = 0xFFD3D6DA;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextOffset;
    private int mBarHeight;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextOffset = dp(6);
        mBarHeight = dp(3);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (mPaint.descent() - mPaint.ascent());
        // Height is the padding plus the larger of text height and bar thickness; the width is
        // taken from the spec as given.
        int height = getPaddingTop() + getPaddingBottom() + Math.max(textHeight, mBarHeight);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2f);
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer percent: progress 37 of max 200 gives 3700 / 200 = 18%; Math.max(1, ...) keeps a
        // max of 0 from dividing by zero.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        float textWidth = mPaint.measureText(text);
        float progressPosX = (int) (realWidth * (getProgress() * 1.0f / Math.max(1, getMax())));
        boolean noNeedUnreached = false;
        // If the text would run past the right edge, it is pinned there and the unfilled line is
        // left out: at 100 of 100 on 300 px, x = 300 becomes 300 minus the text width.
        if (progressPosX + textWidth > realWidth) {
            progressPosX = realWidth - textWidth;
            noNeedUnreached = true;
        }
        float endX = progressPosX - mTextOffset / 2f;
        mPaint.setStrokeWidth(mBarHeight);
        mPaint.setColor(REACHED_COLOR);
        if (endX > 0) {
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }
        // The canvas origin sits at the vertical centre, so a baseline of -(descent + ascent) / 2
        // centres the text on the line.
        canvas.drawText(text, progressPosX, -(mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        if (!noNeedUnreached) {
            float start = progressPosX + mTextOffset / 2f + textWidth;
            mPaint.setColor(UNREACHED_COLOR);
            canvas.drawLine(start, 0, realWidth, 0, mPaint);
        }
        canvas.restore();
    }
}
