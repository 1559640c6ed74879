package com.velberia.support.stat.logic.dynamic;

import com.velberia.support.stat.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a config class from JSON by field name: each public field (inherited ones too) takes the
 * value of the key with its name; missing keys leave the field at its default.
 */
public class JsonParser {

    /**
     * @return a new instance of clazz, or null for null JSON or when the class cannot be built
     */
    public static Object parseObject(JSONObject json, Class clazz) {
        if (json == null || clazz == null) {
            return null;
        }
        try {
            Object object = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(object, json.optString(name));
                } else if (type == int.class) {
                    field.setInt(object, json.optInt(name));
                } else if (type == long.class) {
                    field.setLong(object, json.optLong(name));
                } else if (type == boolean.class) {
                    field.setBoolean(object, json.optBoolean(name));
                } else if (type == float.class) {
                    field.setFloat(object, (float) json.optDouble(name, 0));
                } else if (type == double.class) {
                    field.setDouble(object, json.optDouble(name, 0));
                } else if (type == Set.class) {
                    JSONArray array = json.optJSONArray(name);
                    Set<String> set = new HashSet<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        set.add(array.optString(i));
                    }
                    field.set(object, set);
                }
            }
            return object;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }
}
