/*
 * Stores and reads values in one private preferences file, choosing the typed setter or getter
 * from the runtime type of the value or the default. put writes asynchronously through apply, and
 * get returns the stored value or the default.
 */
package com.zenlenix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: values of the type of the given default (String, Integer, Boolean,
 * Long, Float).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString() text, so reading it
            // back needs a String default. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or String default reads a string; a default of any other type throws
        // ClassCastException here. Reading a key with a type other than the one stored also
        // throws, from the preferences getter.
        return sp.getString(key, (String) defaultValue);
    }
}
