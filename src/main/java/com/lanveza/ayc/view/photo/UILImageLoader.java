package com.lanveza.ayc.view.photo;

/**
 * GalleryFinal 的图片加载器（基于 Universal-Image-Loader）。
 * GalleryFinal 的 ImageLoader 接口在这里不要求任何方法。
 */
public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {
}
