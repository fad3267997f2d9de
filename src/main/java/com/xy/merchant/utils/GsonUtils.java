package com.xy.merchant.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson. gsonString(null) gives "null"; null or "null" reads back as null.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * type keeps the generic parts, e.g. new TypeToken<List<Long>>(){}.getType().
     */
    public static <T> T gsonToNestingBean(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
