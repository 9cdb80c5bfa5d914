/*
 * Today's steps from the step-counter sensor. The sensor counts steps since boot, so the day's
 * first reading is kept in preferences and today's steps are the latest reading minus it; the
 * first reading of a new day becomes the new base.
 */
package lib.step.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.stepgold.core.util.CalendarUtil;
import com.stepgold.core.util.SharedPrefs;

public class PageLifecycleTracker implements SensorEventListener {
    private static final String KEY_FIRST_READING = "step_first_reading";
    static final String KEY_FIRST_TIME = "step_first_time";
    private static final String KEY_LAST_READING = "step_last_reading";

    private static final PageLifecycleTracker instance = new PageLifecycleTracker();

    private Context appContext;

    public static PageLifecycleTracker getInstance() {
        return instance;
    }

    public void onCreate(Context context) {
        startListening(context);
    }

    public void onResume(Context context) {
        startListening(context);
    }

    /** 0 until the sensor has reported today. */
    public int getTodaySteps() {
        SharedPreferences prefs = SharedPrefs.getPreferences(appContext);
        if (!CalendarUtil.isSameDay(prefs.getLong(KEY_FIRST_TIME, 0L), System.currentTimeMillis())) {
            return 0;
        }
        return (int) (prefs.getFloat(KEY_LAST_READING, 0f) - prefs.getFloat(KEY_FIRST_READING, 0f));
    }

    /** Registers once per application context; the sensor then reports the current count at once. */
    private void startListening(Context context) {
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        SensorManager sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float counter = event.values[0];
        long now = System.currentTimeMillis();
        SharedPreferences prefs = SharedPrefs.getPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit().putFloat(KEY_LAST_READING, counter);
        if (!CalendarUtil.isSameDay(prefs.getLong(KEY_FIRST_TIME, 0L), now)) {
            editor.putFloat(KEY_FIRST_READING, counter).putLong(KEY_FIRST_TIME, now);
        }
        editor.apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
