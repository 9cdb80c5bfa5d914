// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk, which can't be had here).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
