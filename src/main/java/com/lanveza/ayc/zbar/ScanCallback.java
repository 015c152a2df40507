/*
 * Receives the text of a QR code that CameraPreview decoded from a preview frame.
 */
package com.lanveza.ayc.zbar;

/**
 * 扫码结果回调（在主线程调用）
 */
public interface ScanCallback {
    void onScanResult(String result);
}
