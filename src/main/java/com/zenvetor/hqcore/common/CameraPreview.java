/*
 * Shows a live preview from the legacy Camera API on a SurfaceView that registers itself as its
 * holder's callback, so the system drives it. When the surface is created, surfaceCreated attaches
 * the camera to it and sets a 90-degree rotation. surfaceChanged runs after creation and on every
 * size or format change: it stops any running preview, reattaches the surface and starts the
 * preview. The caller supplies the camera, which is never opened or released here;
 * surfaceDestroyed does nothing, so stopping and releasing it is left to its owner.
 */
package com.zenvetor.hqcore.common;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder;

    public Camera camera;

    @SuppressWarnings("deprecation")
    public CameraPreview(Context context, Camera camera) {
        super(context);

        this.camera = camera;

        holder = getHolder();

        holder.addCallback(this);

        // This buffer type is deprecated and ignored on newer Android versions, which set it
        // themselves, but older devices need it for camera preview.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // If the surface doesn't exist, just return
        if (this.holder.getSurface() == null) {
            return;
        }

        // Stop preview before making changes
        try {
            // Any exception here is ignored, for example when no preview is running yet, so the
            // restart below still goes ahead.
            camera.stopPreview();
        } catch (Exception e) {

        }

        try {
            camera.setPreviewDisplay(this.holder);
            // Rotates the preview 90 degrees clockwise so a back camera's landscape frames appear
            // upright in portrait.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set the preview display
        try {
            // Only the display is bound here; the preview itself starts in surfaceChanged, which
            // always follows creation.
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
