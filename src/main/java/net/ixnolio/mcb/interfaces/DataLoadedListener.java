package net.ixnolio.mcb.interfaces;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Called when the data has been loaded.
 */

public interface DataLoadedListener {
    /**
     * Receives the loaded array together with its accompanying configuration object.
     */
    void onComplate(JSONArray result, JSONObject config);
}
