/*
 * Single-method callback that hands over the bitmap together with a context.
 */
package callbacks;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Receives the app background bitmap resolved by WallpaperLoader.
 */
public interface WallpaperCallback {
    void onWallpaperLoaded(Bitmap bitmap, Context context);
}
