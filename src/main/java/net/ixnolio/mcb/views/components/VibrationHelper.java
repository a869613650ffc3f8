package net.ixnolio.mcb.views.components;

import android.content.Context;
import android.os.Vibrator;

/**
 * Fixed-length vibrations: tap 50 ms, short 100 ms, medium 150 ms, long 250 ms. They use the
 * single-duration vibrate(long) call and need the VIBRATE permission.
 */
public class VibrationHelper {

    /**
     * Vibrates the device for a short tap feedback (50ms)
     * @param context context used to get the vibrator service
     */
    public static void vibrateTap(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    /**
     * Vibrates the device for a long feedback (250ms)
     * @param context context used to get the vibrator service
     */
    public static void vibrateLong(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(250);
    }

    /**
     * Vibrates the device for a medium duration feedback (150ms)
     * @param context context used to get the vibrator service
     */
    public static void vibrateMedium(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(150);
    }

    /**
     * Vibrates the device for a short feedback (100ms)
     * @param context context used to get the vibrator service
     */
    public static void vibrateShort(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
    }
}
