// Stand-in for esafirm ImagePicker (com.github.esafirm.android-image-picker), written from its
// callers: start() opens the system image chooser; the chosen image is copied into the app's
// cache so callers get a readable file path.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;

    private static Context appContext;
    private final Activity activity;
    private boolean single = true;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    public ImagePicker multi() {
        single = false;
        return this;
    }

    /**
     * The flag is ignored and the system chooser offers no camera tile, unlike the library's
     * picker, which adds one when asked.
     */
    public ImagePicker showCamera(boolean show) {
        return this;
    }

    /**
     * The flag is ignored, unlike the library, which groups images by folder when it is set.
     */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(Intent.createChooser(intent, null), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        String path = uri.getPath();
        if (appContext != null && "content".equals(uri.getScheme())) {
            File copy = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    path = copy.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new Image(0, uri.getLastPathSegment(), path, uri);
    }
}
