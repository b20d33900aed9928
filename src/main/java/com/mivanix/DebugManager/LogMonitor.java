/*
 * Writes the message to the Android log at info level under the tag.
 */
package com.mivanix.DebugManager;

import android.content.Context;
import android.util.Log;

public class LogMonitor {

    public static void L(Context context, String tag, String message) {
        Log.i(tag, message);
    }
}
