package com.onesignal.notifications.internal.registration.impl;

/**
 * Stand-in for the push notification service's prompt handler, which the service's own SDK
 * supplies in the real app. That SDK is not available here; this class only gives
 * ConfirmClickListener the type it forwards to.
 */
public class a_2 {
}
