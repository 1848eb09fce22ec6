package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, which the sign-in and settings screens fill.
 */
public final class d_2 {
    public static SharedPreferences l(Context context) {
        return context.getSharedPreferences("appName", 0);
    }

    /**
     * The signed-in user's id, or "" when nobody is signed in.
     */
    public static String i(Context context) {
        return l(context).getString("userId", "");
    }
}
