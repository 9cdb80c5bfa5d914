// Stand-in for the analytics service (its SDK can't be had here): events go to the log.
package sdk.stats.event;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void init(Context context, String appKey, String appSecret, String channel) {
        Log.i(TAG, "init, channel " + channel);
    }

    public static void onEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
