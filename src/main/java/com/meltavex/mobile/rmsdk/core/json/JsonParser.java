/*
 * Builds answer objects from a JSONObject by reflection. parse either feeds converted values to a
 * constructor whose parameters all carry key annotations, or creates the object with its
 * no-argument constructor and sets each annotated field. convert maps one key to its target type
 * and recurses into parse for nested objects, arrays and lists. Every failure reaches the caller
 * as a JSONException.
 */
package com.meltavex.mobile.rmsdk.core.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the API's answer classes from JSON, by their annotations: through a constructor whose
 * parameters are annotated, or else field by field.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static <T> T parse(JSONObject json, Class<T> type) throws JSONException {
        try {
            Constructor<?> constructor = annotatedConstructor(type);
            Object value;
            if (constructor != null) {
                Class<?>[] types = constructor.getParameterTypes();
                Type[] generics = constructor.getGenericParameterTypes();
                Annotation[][] annotations = constructor.getParameterAnnotations();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                    args[i] = convert(json, key(annotations[i]), types[i], generics[i]);
                constructor.setAccessible(true);
                value = constructor.newInstance(args);
            } else {
                // Without a key-annotated constructor the class needs a no-argument one; otherwise
                // the NoSuchMethodException is reported as a JSONException.
                Constructor<T> empty = type.getDeclaredConstructor();
                empty.setAccessible(true);
                value = empty.newInstance();
                // Only the class's own fields are filled, not inherited ones. Fields without a key
                // annotation keep whatever the constructor set.
                for (Field field : type.getDeclaredFields()) {
                    String key = key(field.getAnnotations());
                    if (key == null)
                        continue;
                    field.setAccessible(true);
                    field.set(value, convert(json, key, field.getType(), field.getGenericType()));
                }
            }
            return type.cast(value);
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            // Reflection wraps a constructor's own exception in InvocationTargetException, so the
            // cause's message is used when there is one.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new JSONException(cause.getMessage());
        }
    }

    // the @JsonConstructor, or else a constructor whose parameters are all annotated
    private static Constructor<?> annotatedConstructor(Class<?> type) {
        Constructor<?> found = null;
        // A @JsonConstructor wins at once, even over a constructor already found. A constructor
        // with no parameters never qualifies, and among several fully keyed ones the first in
        // reflection order is kept.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(JsonConstructor.class))
                return constructor;
            Annotation[][] annotations = constructor.getParameterAnnotations();
            if (found == null && annotations.length > 0) {
                boolean all = true;
                for (Annotation[] parameter : annotations)
                    all &= key(parameter) != null;
                if (all)
                    found = constructor;
            }
        }
        return found;
    }

    /**
     * The first recognized annotation decides the key, and JsonField falls back to its name when
     * its value is empty.
     */
    private static String key(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof JsonKey)
                return ((JsonKey) annotation).value();
            if (annotation instanceof JsonParam)
                return ((JsonParam) annotation).value();
            if (annotation instanceof JsonField) {
                JsonField field = (JsonField) annotation;
                return field.value().length() > 0 ? field.value() : field.name();
            }
        }
        return null;
    }

    private static Object convert(JSONObject json, String key, Class<?> type, Type generic) throws JSONException {
        boolean missing = !json.has(key) || json.isNull(key);
        // Primitives never get null: optInt and optLong give 0 when the key is missing or not
        // numeric, and a missing boolean is false. So {"age": null} into an int field yields 0.
        if (type == int.class)
            return json.optInt(key);
        if (type == long.class)
            return json.optLong(key);
        if (type == boolean.class)
            return !missing && bool(json.get(key));
        if (missing)
            return null;
        Object raw = json.get(key);
        // String.valueOf keeps the text of any JSON value, so 12 becomes "12" and a nested object
        // becomes its JSON text.
        if (type == String.class)
            return String.valueOf(raw);
        // A present but non-numeric value becomes 0 here, not null.
        if (type == Integer.class)
            return json.optInt(key);
        if (type == Long.class)
            return json.optLong(key);
        if (type == Boolean.class)
            return bool(raw);
        // Arrays and lists need a JSON array under the key; otherwise getJSONArray throws.
        if (type.isArray())
            return array(json.getJSONArray(key), type.getComponentType());
        if (List.class.isAssignableFrom(type)) {
            // The field must declare a concrete element class, such as List<String>. A raw List or
            // a wildcard makes these casts throw, and parse reports that as a JSONException.
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            return list(json.getJSONArray(key), (Class<?>) element);
        }
        return parse(json.getJSONObject(key), type);
    }

    /**
     * Booleans pass through, numbers are true when not zero, and text is true for "true" in any
     * case or for "1". So 2 gives true, while "0" and "yes" give false.
     */
    private static boolean bool(Object raw) {
        if (raw instanceof Boolean)
            return (Boolean) raw;
        if (raw instanceof Number)
            return ((Number) raw).doubleValue() != 0;
        return Boolean.parseBoolean(String.valueOf(raw)) || "1".equals(String.valueOf(raw));
    }

    /**
     * Only strings, ints and longs are read directly. Any other element type, such as double or
     * boolean, is treated as a nested object, and getJSONObject throws for it.
     */
    private static Object element(JSONArray array, int index, Class<?> type) throws JSONException {
        if (type == String.class)
            return array.getString(index);
        if (type == long.class || type == Long.class)
            return array.getLong(index);
        if (type == int.class || type == Integer.class)
            return array.getInt(index);
        return parse(array.getJSONObject(index), type);
    }

    private static Object array(JSONArray json, Class<?> component) throws JSONException {
        Object array = Array.newInstance(component, json.length());
        for (int i = 0; i < json.length(); i++)
            Array.set(array, i, element(json, i, component));
        return array;
    }

    private static List<Object> list(JSONArray json, Class<?> element) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < json.length(); i++)
            list.add(element(json, i, element));
        return list;
    }
}
