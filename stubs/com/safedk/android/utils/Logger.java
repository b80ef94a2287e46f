package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger, which can't be had: it logs the message. */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
