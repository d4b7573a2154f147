/*
 * Reads and writes the "Agree" flag, which defaults to false, in the private preferences file
 * "ws". prepare does nothing.
 */
package com.telvedor.res;

import android.content.Context;
import android.content.SharedPreferences;

public class MySPUtil {

    public static final String PREF_NAME = "ws";

    public static boolean isAgreed(Context context) {
        return getPreferences(context).getBoolean("Agree", false);
    }

    public static boolean setAgreed(Context context, boolean v) {
        // commit writes synchronously and returns whether the write succeeded.
        return getPreferences(context).edit().putBoolean("Agree", v).commit();
    }

    public static void prepare(Context context) {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
