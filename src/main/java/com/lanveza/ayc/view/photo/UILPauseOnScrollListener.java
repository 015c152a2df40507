/*
 * Passes both pause flags straight to GalleryFinal's PauseOnScrollListener and adds no behaviour
 * of its own.
 */
package com.lanveza.ayc.view.photo;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 选图列表滑动时的监听（交给 GalleryFinal 配置）
 */
public class UILPauseOnScrollListener extends PauseOnScrollListener {

    public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
