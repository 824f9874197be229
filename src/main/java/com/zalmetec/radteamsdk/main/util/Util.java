/*
 * Turns JSON object text from the game into the property set that the tracking calls take.
 */
package com.zalmetec.radteamsdk.main.util;

import com.gosu.itc.its.utils.ItsTrackingProperty;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Util {

    /**
     * Each key of the JSON object text becomes one tracking property with its value. Text that
     * is not a JSON object gives an empty property set.
     */
    public static ItsTrackingProperty parseParamsToItsTrackingProperty(String json) {
        ItsTrackingProperty property = new ItsTrackingProperty();
        try {
            // Only this constructor can throw here, so malformed text leaves the set completely
            // empty and never half filled.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their org.json types: numbers, booleans, nested JSONObject or
                // JSONArray, and JSONObject.NULL for a JSON null.
                property.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Logger.Log("parseParamsToItsTrackingProperty: " + e.getMessage());
        }
        return property;
    }
}
