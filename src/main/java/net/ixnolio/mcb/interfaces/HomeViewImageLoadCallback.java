package net.ixnolio.mcb.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

/**
 *
 * Called whenever the home view image load succeeds or fails.
 */

public interface HomeViewImageLoadCallback {

    /**
     * Success delivers the bitmap, and failure passes only the context.
     */
    void onImageLoadSuccessfully(Bitmap image, Context context);
    void onImageLoadFaild(Context context);
}
