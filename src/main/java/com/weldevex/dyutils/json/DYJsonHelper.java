package com.weldevex.dyutils.json;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for building request bodies and reading responses.
 */
public class DYJsonHelper {

    /**
     * Returns a new object with the keys of first, then those of second; a key in both takes the
     * value of second. Either argument may be null.
     */
    public static JSONObject mergeJsonObjects(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        // first is copied before second, so on a shared key the value from second overwrites.
        for (JSONObject source : new JSONObject[]{first, second}) {
            if (source == null) {
                continue;
            }
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Nested objects and arrays are put by reference and stay shared with the
                    // inputs. A key that put rejects is dropped.
                    merged.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return merged;
    }

    /**
     * The parsed object, or null when the text is not a JSON object.
     */
    public static JSONObject validJsonObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Text that is not a JSON object, such as an array, gives null instead of throwing.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
