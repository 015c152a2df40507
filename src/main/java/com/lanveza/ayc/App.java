/*
 * Application subclass that, after the base class's own start-up work, sets up the process-wide
 * Universal Image Loader singleton with a disk cache in the app's own cache storage, a
 * weak-reference memory cache and a small low-priority thread pool. It also exposes shared static
 * display options that image requests can pass in, along with a static map field.
 */
package com.lanveza.ayc;

import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lanveza.ayc.lib.base.BaseApplication;

import java.io.File;
import java.util.Map;

public class App extends BaseApplication {
    public static Map<String, Long> map;
    /**
     * Builder calls apply in order, so where a setting is given twice the later value is the one
     * built. Images decode with an integer subsampling factor and in RGB_565, two bytes per pixel,
     * to keep bitmaps small.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.transparent)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    @Override
    public void initOnCreate() {
        // The base initialization runs first, then the loader is configured.
        // ImageLoader.getInstance() must be initialized this way before any display call, or the
        // library throws.
        super.initOnCreate();
        initImageLoader();
    }

    private void initImageLoader() {


        // The folder is resolved under the app's own cache storage with the relative path
        // iyc/Cache. It is then handed to an unlimited disk cache whose file names are the MD5 of
        // each image URI, which keeps them fixed-length and valid for the file system.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "iyc/Cache");
        Log.d("cacheDir", cacheDir.getPath());

        // 创建配置ImageLoader(可以是所有配置项都写在application中,也可以单独新建一个类继承这个配置,传递给ImageLoader进行初始化)
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                // 线程池内加载的数量
                .threadPoolSize(3)
                .threadPriority(Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                // 将保存的时候的URI名称用MD5 加密
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))  //无限制本地缓存
                .discCacheFileCount(60)
                .memoryCache(new WeakMemoryCache())  // 缓存用弱引用
                .build();
        // 初始化
        ImageLoader.getInstance().init(config);
    }
}
