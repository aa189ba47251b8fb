/*
 * Wraps one SharedPreferences file with typed getters and putters. getInstance keeps one
 * process-wide instance on the private file photo_frame_pref. The public constructor can open any
 * other file as a separate instance.
 */
package com.solrator.photoframe.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    private SharedPreferences preferences;
    static PrefStore instance;

    public PrefStore(Context context,String prefFile,int mode) {
        preferences = context.getSharedPreferences(prefFile,mode);
    }

    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed in later calls are ignored.
            instance = new PrefStore(context,"photo_frame_pref", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public int getInt(String key, int defValue)
    {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return preferences.getBoolean(key, defValue);
    }

    public int putInt(String key, int value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes to disk before returning. Each put uses its own editor, so three puts mean
        // three separate writes. The method returns 0 whatever commit reports.
        editor.commit();
        return 0;
    }

    public int putString(String key, String value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
        return 0;
    }

    public int putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return 0;
    }
}
