/*
 * Reports the app's battery optimization status through PowerManager and turns it into the
 * matching settings intent. getIntent calls getStatus and picks an intent from the result. Both
 * methods return early below API 23.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Reads whether the system battery optimization leaves the app alone, and builds the settings
 * intent that asks the user to exempt it.
 */
public final class BatteryOptimizationHelper {

    public enum Status {
        WHITE_LISTED,
        NOT_WHITE_LISTED,
        ERROR_GETTING_STATE,
        IRRELEVANT_OLD_ANDROID_API
    }

    private BatteryOptimizationHelper() {
    }

    public static Status getStatus(Context context, String packageName) {
        // isIgnoringBatteryOptimizations exists from API 23 (M), so older devices stop here before
        // it is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Status.IRRELEVANT_OLD_ANDROID_API;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // getSystemService may return null; that case is reported as ERROR_GETTING_STATE instead
        // of throwing.
        if (pm == null) {
            return Status.ERROR_GETTING_STATE;
        }
        return pm.isIgnoringBatteryOptimizations(packageName) ? Status.WHITE_LISTED : Status.NOT_WHITE_LISTED;
    }

    /**
     * Returns the request dialog intent while the app is optimized. Once exempted, returns the
     * optimization settings list when alsoWhenWhiteListed is set, else null. Null below API 23.
     */
    public static Intent getIntent(Context context, String packageName, boolean alsoWhenWhiteListed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Status status = getStatus(context, packageName);
        if (status == Status.NOT_WHITE_LISTED) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI tells the request dialog which app to exempt;
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
            // activity.
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        if (status == Status.WHITE_LISTED && alsoWhenWhiteListed) {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        // ERROR_GETTING_STATE, and WHITE_LISTED without alsoWhenWhiteListed, both end here with
        // null.
        return null;
    }
}
