/*
 * Thin wrappers that convert between JSON and objects through one shared Gson instance; fromJson
 * and fromJson2 do the same thing.
 */
package app.zalletix.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

/**
 * Json 操作工具类
 */
public class JsonUtils {
    /**
     * Json 转换工具
     */
    private static class GsonHolder {
        /**
         * The holder class loads on the first getGson call, so the Gson is built lazily and only
         * once, and class initialization guards against two first calls at the same time.
         */
        private static Gson gson = new Gson();
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * Json 转换
     */
    public static <T> T fromJson2(String json, Class<T> cls) throws JsonIOException, JsonSyntaxException {
        // Gson returns null for a null or empty string, and malformed JSON throws
        // JsonSyntaxException.
        return getGson().fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Class<T> cls) throws JsonIOException, JsonSyntaxException {
        return fromJson2(json, cls);
    }

    public static String toJson2(Object value) {
        return getGson().toJson(value);
    }
}
