package com.maxclub.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, which the sign-in and settings screens fill.
 */
public final class AppPreferences {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    /**
     * The signed-in user's id, or "" when nobody is signed in.
     */
    public static String userId(Context context) {
        return get(context).getString("userId", "");
    }
}
