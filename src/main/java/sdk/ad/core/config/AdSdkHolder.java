package sdk.ad.core.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one ad manager of the app, made when the application starts.
 */
public class AdSdkHolder {
    private static TTAdManager adManager;

    public static void init(Context context) {
        adManager = new TTAdManager();
    }

    public static TTAdManager get() {
        return adManager;
    }
}
