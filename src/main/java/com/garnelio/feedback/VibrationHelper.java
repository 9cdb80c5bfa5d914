/*
 * Looks up the system Vibrator once in the constructor and vibrates for the given number of
 * milliseconds on each call.
 */
package com.garnelio.feedback;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
    private Vibrator vibrator;

    public VibrationHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }
}
