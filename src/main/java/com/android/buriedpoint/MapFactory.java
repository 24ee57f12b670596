/*
 * Creates new empty HashMaps typed for the string and object maps that BuriedPointProxy accepts.
 */
package com.android.buriedpoint;

import java.util.HashMap;

public class MapFactory {
    public static HashMap<String, String> ofStringMap() {
        return new HashMap<>();
    }

    public static HashMap<String, Object> ofObjectMap() {
        return new HashMap<>();
    }
}
