/*
 * Owns one camera2 session for a full-size TextureView added to the container. initialize must run
 * first to create the view and the handler thread. startPreview then opens the back camera once
 * the surface is available, either at once or from onSurfaceTextureAvailable. Opening is
 * asynchronous: openCamera records openGeneration, and closeCamera bumps it, so a camera that
 * opens after a close is shut immediately. The host forwards onPause and onResume to stop and
 * restart the background thread.
 */
package com.zenvetor.hqcore.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

/**
 * Live back-camera preview (camera2) shown in a TextureView inside the given container, used as
 * the background of the AR qibla view. The CAMERA permission must already be granted; without it
 * (or without a camera) the preview simply stays empty.
 */
@TargetApi(21)
public class ArCamera {
    private final Context context;
    private final FrameLayout container;
    private TextureView textureView;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Set by startPreview and cleared by stopPreview; the surface and open callbacks check it, so
     * a preview stopped early never opens.
     */
    private boolean previewWanted;
    /**
     * Incremented by every closeCamera; an open whose callback sees a different value was
     * overtaken and is discarded. It is volatile because callbacks read it on the background
     * thread.
     */
    private volatile int openGeneration;

    public ArCamera(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    /** Adds the preview surface to the container and starts the camera thread. */
    public void initialize() {
        // The guard makes initialize repeatable without adding a second TextureView.
        if (textureView == null && container != null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (previewWanted) openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself, so
                    // the camera is closed first because it still writes to that texture.
                    closeCamera();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            container.addView(textureView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Thread start is idempotent, so calling initialize after onResume creates no second
        // thread.
        startBackgroundThread();
    }

    public void startPreview() {
        previewWanted = true;
        // Opens now only if the surface exists and no camera is open; otherwise
        // onSurfaceTextureAvailable opens it later.
        if (textureView != null && textureView.isAvailable() && cameraDevice == null) {
            openCamera();
        }
    }

    public void stopPreview() {
        previewWanted = false;
        closeCamera();
    }

    public void onPause() {
        // Closing first ends the capture session before its handler thread goes away.
        closeCamera();
        stopBackgroundThread();
    }

    /**
     * Only restarts the thread and does not reopen the camera; startPreview or a newly available
     * surface does that.
     */
    public void onResume() {
        startBackgroundThread();
    }

    public void closeCamera() {
        // Bumping the generation first invalidates any open still in flight, whose onOpened then
        // closes the device.
        openGeneration++;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    private void startBackgroundThread() {
        // Returns early if a thread exists, so repeated starts share one thread.
        if (backgroundThread != null) return;
        backgroundThread = new HandlerThread("ArCamera");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread == null) return;
        // quitSafely lets messages already queued run before the looper stops.
        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) return;
        // Ensures the handler exists even if openCamera is reached after onPause stopped the
        // thread.
        startBackgroundThread();
        try {
            String backCamera = null;
            // Takes the first camera reporting LENS_FACING_BACK; with none, nothing opens and the
            // preview stays empty.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    backCamera = id;
                    break;
                }
            }
            if (backCamera == null) return;
            final int generation = openGeneration;
            manager.openCamera(backCamera, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // A close or stopPreview since this open started makes the device stale, so it
                    // is released instead of kept.
                    if (generation != openGeneration || !previewWanted) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            CameraExceptionLogger.logCameraException(e);
        } catch (SecurityException e) {
            // CAMERA permission not granted
            e.printStackTrace();
        }
    }

    private void createPreviewSession() {
        final CameraDevice camera = cameraDevice;
        // Either may be gone if the camera was closed or the view was never created; in that case
        // no session is made.
        if (camera == null || textureView == null) return;
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture == null) return;
        final Surface surface = new Surface(texture);
        try {
            final CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    if (cameraDevice == null) return;
                    captureSession = session;
                    try {
                        // Continuous-picture autofocus keeps the preview in focus; the request
                        // repeats until the session is closed.
                        request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        session.setRepeatingRequest(request.build(), null, backgroundHandler);
                    } catch (CameraAccessException e) {
                        CameraExceptionLogger.logCameraException(e);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            CameraExceptionLogger.logCameraException(e);
        }
    }
}
