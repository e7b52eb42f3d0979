// Stand-in for Gson's obfuscated Gson (com.google.a.e): a(object) writes an object's fields as JSON,
// a(json, class) reads them back into a new instance (fields of primitive, String and nested object
// types; a nested abstract type is skipped).
package com.google.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class e {

    public String a(Object src) {
        try {
            return toJson(src).toString();
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public <T> T a(String json, Class<T> type) {
        try {
            return fromJson(new JSONObject(json), type);
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    private static JSONObject toJson(Object src) throws IllegalAccessException, JSONException {
        JSONObject o = new JSONObject();
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object v = field.get(src);
                if (v == null || o.has(field.getName())) {
                    continue;
                }
                boolean plain = v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Character;
                o.put(field.getName(), plain ? v : toJson(v));
            }
        }
        return o;
    }

    private static <T> T fromJson(JSONObject o, Class<T> type) throws Exception {
        Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T out = ctor.newInstance();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !o.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> ft = field.getType();
                if (ft == String.class) {
                    field.set(out, o.getString(field.getName()));
                } else if (ft == long.class || ft == Long.class) {
                    field.set(out, o.getLong(field.getName()));
                } else if (ft == int.class || ft == Integer.class) {
                    field.set(out, o.getInt(field.getName()));
                } else if (ft == boolean.class || ft == Boolean.class) {
                    field.set(out, o.getBoolean(field.getName()));
                } else if (ft == double.class || ft == Double.class) {
                    field.set(out, o.getDouble(field.getName()));
                } else if (!ft.isPrimitive() && !Modifier.isAbstract(ft.getModifiers()) && !Modifier.isFinal(mod)) {
                    field.set(out, fromJson(o.getJSONObject(field.getName()), ft));
                }
            }
        }
        return out;
    }
}
