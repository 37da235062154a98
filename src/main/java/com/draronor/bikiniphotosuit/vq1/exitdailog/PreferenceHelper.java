/*
 * Static read and write helpers over one private SharedPreferences file named by PREF_NAME.
 * Getters return the given default and setters do nothing when the context is null. Setters write
 * with commit, which stores synchronously on the calling thread.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class PreferenceHelper {
    /**
     * Every method opens this same file, so all keys share one namespace.
     */
    private static final String PREF_NAME = "CHUMOB+CO.,+LTD.";

    public static ArrayList<String> getListString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        Gson gson = new GsonBuilder().create();
        // A missing key gives null JSON, which Gson turns into null and which is replaced here by
        // an empty list. The raw ArrayList type leaves the element types to whatever Gson parses.
        ArrayList<String> items = gson.fromJson(preferences.getString(key, null), ArrayList.class);
        if (items == null) {
            items = new ArrayList<String>();
        }
        return items;
    }
    public ArrayList<String>loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Reads the keys arrayName_size, then arrayName_0, arrayName_1 and so on. For example, a
        // size of 2 under apps reads apps_0 and apps_1, and a missing entry is added as null.
        int size = prefs.getInt(arrayName +"_size", 0);
        ArrayList<String> array = new ArrayList<String>();
        for(int i=0;i<size;i++)
            array.add(prefs.getString(arrayName + "_" + i, null));
        return array;
    }

    public static void saveBoolean(Context context, String TAG, boolean value) {
        if (context != null) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;

            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = settings.edit();

            editor.putBoolean(TAG, value);
            // commit blocks until the value is written, and its success result is ignored.
            editor.commit();
        }
    }

    public static boolean getBoolean(Context context, String TAG, boolean defaultVal) {
        if (context != null) {
            SharedPreferences settings;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            return settings.getBoolean(TAG, defaultVal);
        }
        else {
            return defaultVal;
        }
    }

    public static void saveInt(Context context, String TAG, int value) {
        if (context != null) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;

            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = settings.edit();

            editor.putInt(TAG, value);
            editor.commit();
        }
    }

    public static int getInt(Context context, String TAG, int defaultVal) {
        if (context != null) {
            SharedPreferences settings;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            return settings.getInt(TAG, defaultVal);
        }
        else {
            return defaultVal;
        }
    }


}
