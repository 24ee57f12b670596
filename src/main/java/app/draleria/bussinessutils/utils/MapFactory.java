/*
 * Returns a new, empty HashMap keyed by strings on each call, with object or string values.
 */
package app.draleria.bussinessutils.utils;

import java.util.HashMap;

/**
 * 参数工厂
 * */
public class MapFactory {
    public static HashMap<String , Object> ofObjectMap() {
        return new HashMap<>();
    }

    public static HashMap<String , String> ofStringMap() {
        return new HashMap<>();
    }
}
