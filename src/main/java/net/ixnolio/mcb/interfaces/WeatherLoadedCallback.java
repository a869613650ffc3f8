package net.ixnolio.mcb.interfaces;

import android.os.Bundle;

/**
 * Called whenever the weather conditions are loaded.
 */

public interface WeatherLoadedCallback {
    /**
     * result reports the outcome, and data carries the loaded values in a Bundle.
     */
    void onLoaded(boolean result, Bundle data);
}
