/*
 * Wraps org.json objects so every typed read and every put throws the unchecked JsonReadException
 * instead of the checked JSONException. String and JSONObject inputs are copied key by key into a
 * LinkedHashMap, which is handed to the Map constructor. getArray and getObject wrap nested values
 * in new wrapper instances on every call, so repeated reads return different objects.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A JSON object from the app's backend; nested arrays come back as UncheckedJsonArray and nested objects
 * as UncheckedJsonObject.
 */
public class UncheckedJsonObject extends JSONObject {

    public UncheckedJsonObject() {
        super();
    }

    public UncheckedJsonObject(String json) {
        // parse runs before copyOf, so a null or malformed string throws JsonReadException before
        // the superclass constructor runs.
        super(copyOf(parse(json)));
    }

    public UncheckedJsonObject(Map<?, ?> values) {
        super(values);
    }

    public UncheckedJsonObject(JSONObject object) {
        // A null object yields an empty object, because copyOf then returns an empty map.
        super(copyOf(object));
    }

    private static JSONObject parse(String json) {
        if (json == null) throw new JsonReadException("null json");
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    private static Map<String, Object> copyOf(JSONObject object) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        if (object != null) {
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // opt is used so reading a key the iterator has just listed cannot throw.
                map.put(k, object.opt(k));
            }
        }
        return map;
    }

    /** The array under key. */
    public UncheckedJsonArray getArray(String key) {
        // A missing key or a non-array value throws JsonReadException from the getJSONArray
        // override.
        return new UncheckedJsonArray(getJSONArray(key));
    }

    /** Same as getArray: the array under key. */
    public UncheckedJsonArray getUncheckedJsonArray(String key) {
        return getArray(key);
    }

    /** The object under key. */
    public UncheckedJsonObject getObject(String key) {
        return new UncheckedJsonObject(getJSONObject(key));
    }

    /** The value under key as text. */
    public String getValue(String key) {
        // A missing key throws JsonReadException through the getString override.
        return getString(key);
    }

    @Override
    public Object get(String name) {
        try {
            return super.get(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public String getString(String name) {
        try {
            return super.getString(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public int getInt(String name) {
        try {
            return super.getInt(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public long getLong(String name) {
        try {
            return super.getLong(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public double getDouble(String name) {
        try {
            return super.getDouble(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public boolean getBoolean(String name) {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public JSONObject getJSONObject(String name) {
        try {
            return super.getJSONObject(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public JSONArray getJSONArray(String name) {
        try {
            return super.getJSONArray(name);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public UncheckedJsonObject put(String name, Object value) {
        try {
            super.put(name, value);
            return this;
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }
}
