/*
 * Pairs a Bitmap with a NewsAdapter.MyViewHolder so the two travel together as one object. Either
 * part can be replaced later through its setter.
 */
package com.lanveza.ayc.bean;

import android.graphics.Bitmap;

import com.lanveza.ayc.adapter.NewsAdapter;

public class TrendsImgBean {
    private Bitmap bitmap;
    /**
     * Holding this reference keeps the holder reachable for as long as this bean is.
     */
    private NewsAdapter.MyViewHolder holder;

    public TrendsImgBean(Bitmap bitmap, NewsAdapter.MyViewHolder holder) {
        this.bitmap = bitmap;
        this.holder = holder;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHolder(NewsAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public NewsAdapter.MyViewHolder getHolder() {
        return holder;
    }
}
