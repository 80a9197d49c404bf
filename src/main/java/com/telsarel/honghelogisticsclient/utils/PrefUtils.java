/*
 * Reads and writes single values in the private preference file "config" of the application
 * context. Each put uses commit, so the value is persisted synchronously on the calling thread
 * before the method returns.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    /**
     * Each call looks the preferences up by name; Android hands back the same cached instance for
     * that name within a process.
     */
    private static SharedPreferences getPreferences() {
        return UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void removeKey(String key) {
        getPreferences().edit().remove(key).commit();
    }
}
