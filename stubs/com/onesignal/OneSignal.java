package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal's push SDK, doing nothing. The served OneSignal 4.8.12 is not used: its
 * graph brings the real firebase-common and firebase-messaging (whose FirebaseApp clashes with the
 * Firebase stand-ins here and which register with Google's servers), and with an app id it talks
 * to OneSignal's servers, neither of which can be had under Robolectric.
 */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    /**
     * Every method in this stub is empty, while the real ones set up logging and push
     * registration.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
