/*
 * Keeps a JSON map keyed by wallpaper id in a private preferences file. Each hit reads the map
 * with Jackson, adds the id and writes the whole map back as one string.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import json.UncheckedJsonObject;

import app.calendar.events.WallpaperItem;

public class WallHitsTracker {

    public static void recordWallHit(Context context, WallpaperItem calEvent) {
        SharedPreferences wallsHitsPreferences = context.getSharedPreferences("walls_hits_map_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wallsHitsPreferences.edit();
        HashMap<String, Integer> wallsHitsMap = new HashMap<>();
        String wallHitsMapKeys = wallsHitsPreferences.getString("walls_hits_map_keys", null);
        try {
            if (wallHitsMapKeys != null)
                wallsHitsMap = (HashMap<String, Integer>) new ObjectMapper().readerFor(Map.class).readValue(wallHitsMapKeys);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Each hit sets the id's value to 1 rather than adding to it, so the map records which ids
        // were hit, not how often.
        wallsHitsMap.put(String.valueOf(calEvent.getId()), 1);
        String data = new UncheckedJsonObject(wallsHitsMap).toString();
        editor.putString("walls_hits_map_keys", data);
        editor.apply();
    }
}
