/*
 * Callback whose method may throw JsonReadException, so implementations can read fields without
 * catching JSON errors.
 */
package gk;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

/**
 * Receives a JsonLoader result: an array response arrives as source, an object response as data;
 * the other argument is null.
 */
public interface ResultCallback {
    void onResult(UncheckedJsonArray source, UncheckedJsonObject data) throws JsonReadException;
}
