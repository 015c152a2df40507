// Part of the GalleryFinal stand-in (cn.finalteam.galleryfinal); the real library's own picker
// screens are not served. A transparent helper activity: it starts the platform's ACTION_PICK
// (gallery) or ACTION_IMAGE_CAPTURE (camera) screen, copies the result to a file in the app's cache
// folder (the picked image's bytes, or the camera's returned "data" bitmap as a JPEG) and calls
// GalleryFinal's callback with that file's path, then finishes.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the request code before checking saved state, so an activity re-created while the platform
 * screen is open does not launch it again but still reports under the same code. A cancel, an
 * empty result or a failed copy all go through fail, and a failed copy first deletes its partial
 * file. Either path skips a null callback and finishes.
 */
public class PhotoPickActivity extends Activity {
    static final String EXTRA_MODE = "gf_mode";
    static final String EXTRA_REQUEST_CODE = "gf_request_code";
    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相册或相机");
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            fail("取消选择");
            return;
        }
        File file = new File(getCacheDir(), "galleryfinal_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (data.getData() != null) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap == null) {
                        throw new IOException("no photo in the result");
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            fail("读取图片失败");
            return;
        }
        List<PhotoInfo> list = new ArrayList<>();
        list.add(new PhotoInfo(file.getAbsolutePath()));
        if (GalleryFinal.callback != null) {
            GalleryFinal.callback.onHanlderSuccess(requestCode, list);
        }
        finish();
    }

    private void fail(String msg) {
        if (GalleryFinal.callback != null) {
            GalleryFinal.callback.onHanlderFailure(requestCode, msg);
        }
        finish();
    }
}
