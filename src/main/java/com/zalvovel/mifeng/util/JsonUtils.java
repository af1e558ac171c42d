/*
 * Turns any object into a JSON string, using a new Gson on each call.
 */
package com.zalvovel.mifeng.util;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public class JsonUtils {
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
