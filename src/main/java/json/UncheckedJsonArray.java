/*
 * Mirrors UncheckedJsonObject for arrays. The constructors copy the elements of a parsed string or
 * an existing JSONArray into this instance one by one. The typed getters rethrow JSONException as
 * JsonReadException.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON array from the app's backend (banners, lists); items come back as UncheckedJsonObject.
 */
public class UncheckedJsonArray extends JSONArray {

    public UncheckedJsonArray() {
        super();
    }

    public UncheckedJsonArray(String json) {
        super();
        try {
            // Elements are copied in order with put. A parse failure becomes JsonReadException,
            // and a NullPointerException raised during parsing becomes "null json".
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                put(array.get(i));
            }
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        } catch (NullPointerException e) {
            throw new JsonReadException("null json");
        }
    }

    public UncheckedJsonArray(JSONArray array) {
        super();
        // A null array gives an empty array.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                put(array.opt(i));
            }
        }
    }

    /** The object at index. */
    public UncheckedJsonObject getObject(int index) {
        try {
            // Calls the superclass getter and wraps its result in a new UncheckedJsonObject on
            // every call. A non-object value or an out-of-range index throws JsonReadException.
            return new UncheckedJsonObject(super.getJSONObject(index));
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    /** Same as getObject: the object at index. */
    public UncheckedJsonObject getItem(int index) {
        return getObject(index);
    }

    public int getCount() {
        return length();
    }

    @Override
    public JSONObject getJSONObject(int index) {
        try {
            return super.getJSONObject(index);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public String getString(int index) {
        try {
            return super.getString(index);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }

    @Override
    public int getInt(int index) {
        try {
            return super.getInt(index);
        } catch (JSONException e) {
            throw JsonReadException.wrap(e);
        }
    }
}
