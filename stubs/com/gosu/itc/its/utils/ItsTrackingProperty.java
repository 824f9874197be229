// Stand-in for the ITS tracking SDK's ItsTrackingProperty: the named values of a custom event,
// kept in insertion order.
package com.gosu.itc.its.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItsTrackingProperty {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public void put(String key, Object value) {
        properties.put(key, value);
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
