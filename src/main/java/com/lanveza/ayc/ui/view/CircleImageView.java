/*
 * Draws its drawable as a circle. It renders the drawable centre-cropped into an offscreen bitmap
 * the size of the view, then fills a circle with that bitmap through a BitmapShader. The paint and
 * matrix are reused across draws.
 */
package com.lanveza.ayc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片居中裁剪后画成圆
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth(), h = getHeight();
        // Without a drawable, or before layout gives the view a size, nothing is drawn; this also
        // avoids createBitmap with a zero size.
        if (drawable == null || w == 0 || h == 0) {
            return;
        }
        // 任意Drawable（包括Glide的过渡动画）先画到位图上
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a plain colour, report -1; they are stretched
        // to fill the view.
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(c);
        } else {
            // The larger ratio fills the view and crops the excess. For a 100×100 view and a
            // 200×100 image, scale = max(0.5, 1) = 1 and the x offset is (100 − 200)/2 = −50,
            // which keeps the middle 100 px.
            float scale = Math.max((float) w / dw, (float) h / dh);
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((w - dw * scale) / 2f, (h - dh * scale) / 2f);
            c.concat(mMatrix);
            drawable.setBounds(0, 0, dw, dh);
            drawable.draw(c);
        }
        // CLAMP repeats edge pixels if the circle reaches past the bitmap, but the bitmap matches
        // the view, so it never does.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the shorter side, so a non-square view shows a circle, not an oval,
        // centred in the view.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mPaint);
    }
}
