/*
 * Single shared holder of the device camera for the report-scanning preview. The camera is opened
 * lazily when the preview surface reports its size, bound to that SurfaceHolder, and released when
 * the surface is destroyed. onSurfaceChanged must therefore have run before takePicture can
 * succeed. After starting the preview it sizes the scan frame drawn by the registered
 * VinSurfaceView.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.views.VinSurfaceView;

import java.io.IOException;

import solrato.log.TraceLog;

/**
 * 拍摄报告单的相机（android.hardware.Camera）：预览画面随 VinSurfaceView 的 surface 打开和释放，
 * 扫描框按预览区域设置，拍照结果以 JPEG 数据交给调用方
 */
public class CameraVinHelper {

    private static CameraVinHelper instance;

    /**
     * Null whenever the camera is not open; onSurfaceDestroyed resets it so the next surface
     * change reopens it.
     */
    private Camera camera;
    private VinSurfaceView vinSurfaceView;

    private CameraVinHelper() {
    }

    public static CameraVinHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraVinHelper();
        }
        return instance;
    }

    public void setVinSurfaceView(VinSurfaceView vinSurfaceView) {
        this.vinSurfaceView = vinSurfaceView;
    }

    /**
     * surface 尺寸确定后打开相机并开始预览；扫描框取预览宽度的九成，高宽比不超过 4:3
     */
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height, int screenHeight, int screenWidth) {
        TraceLog.debug("预览区域：" + width + "x" + height + "，屏幕：" + screenWidth + "x" + screenHeight);
        try {
            if (camera == null) {
                // Camera.open() gives the first back-facing camera and returns null when the
                // device has none, which the next check handles.
                camera = Camera.open();
            }
            if (camera == null) {
                TraceLog.debug("没有可用的相机");
                return;
            }
            // Stopping first lets a repeated size change rebind the preview to the holder and
            // restart it.
            camera.stopPreview();
            if (height > width) {
                // In portrait the sensor image is rotated 90 degrees to match the screen;
                // landscape keeps the default.
                camera.setDisplayOrientation(90);//竖屏预览
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            TraceLog.debug("相机打开失败：" + e.getMessage());
            // Returning here skips the frame sizing, so no scan frame is set when the camera fails
            // to start.
            return;
        }
        if (vinSurfaceView != null) {
            // Integer math: a 1080x1920 preview gives frameWidth 972 and frameHeight min(1728,
            // 1296) = 1296.
            int frameWidth = width * 9 / 10;
            int frameHeight = Math.min(height * 9 / 10, frameWidth * 4 / 3);
            vinSurfaceView.setFrameSize(frameWidth, frameHeight);
            vinSurfaceView.invalidate();
        }
    }

    public void onSurfaceDestroyed() {
        if (camera != null) {
            camera.stopPreview();
            // Releasing frees the camera for other apps, and setting the field to null marks it
            // closed for takePicture.
            camera.release();
            camera = null;
        }
    }

    /**
     * 拍照；相机未打开或无法拍照（如上一次拍照尚未完成）时返回false
     */
    public boolean takePicture(Camera.PictureCallback jpegCallback) {
        if (camera == null) {
            return false;
        }
        try {
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, jpegCallback);
        } catch (RuntimeException e) {
            TraceLog.debug("拍照失败：" + e.getMessage());
            return false;
        }
        return true;
    }
}
