/*
 * Passes straight to Toast.makeText; the caller still has to call show.
 */
package com.mivanix.CustomViewes;

import android.content.Context;
import android.widget.Toast;

public class ToastAlert {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
