/*
 * Writes a bitmap as a PNG file under a directory and returns its absolute path, or null on an I/O
 * error.
 */
package com.lanveza.ayc.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** 把图片存为 dirPath/fileName.png，返回文件路径；失败返回 null */
    public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The result of mkdirs is ignored; if the folder still does not exist, opening the stream
        // throws and the method returns null.
        dir.mkdirs();
        File file = new File(dir, fileName + ".png");
        // An existing file with the same name is overwritten; try-with-resources closes the stream
        // on both paths.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
