package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;

import callbacks.WallpaperCallback;

import java.io.File;

import net.ixnolio.mcb.R;

/**
 * Resolves the app background bitmap. A chosen file in the app's external pictures folder wins,
 * otherwise the bundled default is used.
 */
public class WallpaperLoader {

    /**
     * Loads wallpaper from app preferences, or falls back to default wallpaper
     * @param context context
     * @param listener Callback to receive loaded bitmap
     */
    public static void loadWallpaper(Context context, WallpaperCallback listener) {
        // First check if user has selected a wallpaper in app settings
        String wallpaperFilename = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("app_wallpaper", "");

        Bitmap bitmap = null;

        // An empty preference, which is the default, means no wallpaper was chosen.
        if (wallpaperFilename != null && !wallpaperFilename.isEmpty()) {
            // User has selected a custom wallpaper - load from the app's external pictures folder
            File wallpapersFolder = new File(context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
            File wallpaperFile = new File(wallpapersFolder, wallpaperFilename);

            // A chosen file that has since been deleted falls back to the default rather than
            // passing null.
            if (wallpaperFile.exists()) {
                bitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
            } else {
                // File not found - fallback to default
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.mcb_backgorund_1);
            }
        } else {
            // No wallpaper selected - use default
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mcb_backgorund_1);
        }

        // Notify listener with loaded bitmap
        listener.onWallpaperLoaded(bitmap, context);
    }
}
