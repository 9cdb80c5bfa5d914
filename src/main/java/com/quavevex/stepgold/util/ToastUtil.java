/*
 * Shows short text popups by creating a new Toast on the application context for each call with a
 * context, and remembering the most recent one in a static field.
 */
package com.quavevex.stepgold.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        Toast toast = obtainToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null text into the word "null" instead of throwing.
            toast.setText(String.valueOf(text));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + text);
        }
    }

    @SuppressLint("ShowToast")
    private static Toast obtainToast(Context context) {
        // With no context, the last toast created is reused; if there is none yet, show logs the
        // message instead.
        if (context == null) {
            return toast;
        }
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }
}
