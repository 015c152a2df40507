// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.GalleryFinal), which no registry serves.
// openGallerySingle and openCamera start PhotoPickActivity (a transparent helper in this stand-in,
// declared in the app's manifest) from the CoreConfig context; it asks the platform's picker
// (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) for a photo, copies it to a file and hands its path
// back through the callback (onHanlderSuccess with one PhotoInfo, or onHanlderFailure).
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback cb) {
        open(PhotoPickActivity.MODE_GALLERY, requestCode, cb);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback cb) {
        open(PhotoPickActivity.MODE_CAMERA, requestCode, cb);
    }

    private static void open(int mode, int requestCode, OnHanlderResultCallback cb) {
        callback = cb;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_MODE, mode);
        intent.putExtra(PhotoPickActivity.EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }
}
