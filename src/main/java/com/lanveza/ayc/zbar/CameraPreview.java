/*
 * Owns a Camera between start() and stop() and shows its preview on this SurfaceView. The preview
 * begins only once the camera is open and the surface exists; whichever of start() and
 * surfaceCreated comes second calls startPreview. Each preview frame is decoded with one
 * QRCodeReader, and the text of every frame that decodes goes to the ScanCallback.
 */
package com.lanveza.ayc.zbar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanveza.ayc.lib.utils.L;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览，逐帧用 ZXing 识别二维码，识别到后通过 ScanCallback 返回内容
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private ScanCallback mScanCallback;
    /**
     * start() reads this to decide whether the preview can begin now or must wait for
     * surfaceCreated.
     */
    private boolean mSurfaceReady;
    private final QRCodeReader mReader = new QRCodeReader();

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setScanCallback(ScanCallback callback) {
        mScanCallback = callback;
    }

    /**
     * 打开相机开始扫描，没有相机权限或打开失败时返回false
     */
    public boolean start() {
        // Repeated calls while the camera is open return true without reopening it.
        if (mCamera != null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            // Camera.open() throws when the camera is in use or cannot be opened, and returns null
            // when the device has no back-facing camera; both end in false.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            L.e("zhao", "打开相机失败 -- " + e.getMessage());
            return false;
        }
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it; otherwise the camera's
        // default focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        // This rotates only the on-screen preview; the frames given to onPreviewFrame keep the
        // sensor's orientation.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        if (mSurfaceReady) {
            startPreview();
        }
        return true;
    }

    /**
     * 停止扫描并释放相机
     */
    public void stop() {
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, and mCamera is nulled so a
            // later start() opens the camera again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 打开闪光灯
     */
    public void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            L.e("zhao", "相机预览失败 -- " + e.getMessage());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mScanCallback == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the crop: PlanarYUVLuminanceSource reads the first width × height
        // bytes, the luminance plane of the default NV21 preview format.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Runs for each frame that decodes, so the same code is reported again on later frames
            // until stop() or the callback is set to null.
            mScanCallback.onScanResult(result.getText());
        } catch (ReaderException e) {
            // 这一帧没有识别到二维码，等下一帧
        } finally {
            // Runs after every attempt, found or not, so no decoding state carries over from one
            // frame to the next.
            mReader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; the camera stays open until stop().
        mSurfaceReady = false;
    }
}
