/*
 * Stores key-value strings in one private SharedPreferences file, shared by every ACache instance
 * because each get builds a new wrapper over the same file name.
 */
package com.pelviren.check.component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：键值字符串保存在应用的 SharedPreferences 文件 "ACache" 中
 */
public class ACache {
    private final SharedPreferences preferences;

    private ACache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        return new ACache(context);
    }

    public void put(String key, String value) {
        // apply writes in the background; the value is readable from getAsString at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getAsString(String key) {
        // A key never put returns null.
        return preferences.getString(key, null);
    }
}
