/*
 * Static wrapper over one private SharedPreferences file that stores primitives under their own
 * types and any other object as a JSON string through fastjson. init must run before any other
 * method, because settings stays null until then. Every save commits synchronously, so the value
 * is on disk when the call returns. Readers return a fixed default for a missing key.
 */
package com.dalderen.ljj.frame.utile;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * SharedPreferences工具类
 */

public class Shared {

    public final static String TAG = "--Shared";

    private static final String SHARE_NAME = "SHARE_NAME";
    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Overload resolution picks this method over the generic one for a String argument, so strings
     * are stored as-is rather than JSON-quoted.
     */
    public static void save(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void save(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void save(String key, float value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void save(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void save(String key, long value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Boxed values such as an Integer object also land here, stored as JSON text, so getInt on
     * that key would find a String.
     */
    public static <T> void save(String key, T value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, JSON.toJSONString(value));
        editor.commit();
    }

    public static String getString(String key) {
        // A missing key gives an empty string, not null.
        return settings.getString(key, "");
    }

    /**
     * Reads a key written by the generic save. When parsing throws, it falls back to a fresh
     * instance from the no-argument constructor, or null if that cannot be created.
     */
    public static <T> T get(String key, Class<T> clazz) {
        try {
            return JSON.parseObject(settings.getString(key, ""), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return clazz.newInstance();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            return null;
        }
    }

    public static boolean getBoolean(String key) {
        return settings.getBoolean(key, false);
    }

    public static float getFloat(String key) {
        return settings.getFloat(key, 0.0f);
    }

    public static int getInt(String key) {
        return settings.getInt(key, 0);
    }

    public static long getLong(String key) {
        return settings.getLong(key, 0);
    }

    /**
     * Every stored entry with its value in its stored type; objects saved as JSON come back as
     * strings.
     */
    public static Map<String, ?> get() {
        return settings.getAll();
    }
}
