/*
 * Walks the internal and external cache folders recursively and deletes plain files last modified
 * more than seven days before cleanup started; folders themselves are kept, even when left empty.
 */
package cleaner;

import android.content.Context;

import java.io.File;

/**
 * Removes leftover temporary files (downloads, shared images) from the app's cache folders once
 * they are older than a week.
 */
public class ResourceCleaner {

    /**
     * Seven days in milliseconds; the 7L keeps the product in long arithmetic.
     */
    private static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    private final Context context;

    public ResourceCleaner(Context context) {
        this.context = context;
    }

    public void cleanup() {
        long now = System.currentTimeMillis();
        deleteOld(context.getCacheDir(), now);
        deleteOld(context.getExternalCacheDir(), now);
    }

    private void deleteOld(File dir, long now) {
        // The external cache folder is null when shared storage is unavailable.
        if (dir == null) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteOld(file, now);
            } else if (now - file.lastModified() > MAX_AGE_MS) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
