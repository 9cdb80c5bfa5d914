/*
 * Drives PageLifecycleTracker with a Robolectric step-counter sensor and checks that today's steps
 * are the rise over the day's first reading, and that a base stored as yesterday's makes the next
 * reading the new base.
 */
package lib.step.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.stepgold.core.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class PageLifecycleTrackerTest {

    @Test
    public void countsFromTheDaysFirstReadingAndRestartsOnANewDay() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow sensor manager lets the test add a step counter and push readings to whatever
        // listeners are registered.
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        PageLifecycleTracker tracker = PageLifecycleTracker.getInstance();
        tracker.onCreate(context);
        tracker.onResume(context);
        // After onCreate and onResume exactly one listener is registered, and with no reading yet
        // today's steps are 0.
        assertEquals(1, sensors.getListeners().size());
        assertEquals(0, tracker.getTodaySteps());

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5000}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5300}).build());
        // The first reading, 5000, becomes the base, so 5300 gives 5300 - 5000 = 300.
        assertEquals(300, tracker.getTodaySteps());

        // the base was taken yesterday: today's steps are 0 until the first reading of today
        SharedPrefs.putLong(context, PageLifecycleTracker.KEY_FIRST_TIME, System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        assertEquals(0, tracker.getTodaySteps());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{6000}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{6040}).build());
        // 6000 is the first reading after the date change and becomes the new base, so 6040 gives
        // 40.
        assertEquals(40, tracker.getTodaySteps());
    }
}
