/*
 * Wraps fastjson's static JSON calls. The parse methods return null for null input or for any
 * parse error, while object2Json and list2Array let failures propagate.
 */
package com.selvenor.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// JSON conversions (fastjson); text that does not parse gives null.
public class JsonUtils {

    public static <T> T json2Object(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> json2ObjectArray(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String object2Json(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T map2Object(Map map, Class<T> clazz) {
        // Converts through a JSON string, so the map keys must match the target's property names.
        // A map that fails to bind gives null.
        return json2Object(JSON.toJSONString(map), clazz);
    }

    public static List<String> list2Array(List<Integer> list) {
        List<String> result = new ArrayList<>();
        // A null element becomes the text "null".
        for (Integer value : list) {
            result.add(String.valueOf(value));
        }
        return result;
    }
}
