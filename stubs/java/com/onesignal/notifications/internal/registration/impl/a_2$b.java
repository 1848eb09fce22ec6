package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for the push notification service's handler of its permission prompt's buttons. The
 * real SDK is not available here; this stand-in closes the prompt and does nothing else.
 */
public final class a_2$b {
    public static void d(a_2 handler, Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
