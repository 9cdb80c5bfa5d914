/*
 * Mixes two "#RRGGBB" colour strings channel by channel and returns the packed colour int from
 * Color.parseColor.
 */
package com.garnelio.data;

import android.graphics.Color;

public class ColorUtil {
    public static int blendColors(String color1, String color2, float point) {
        // point weights color1 and 1 - point weights color2, so 1 returns color1 and 0 returns
        // color2.
        if (point < 0 || point > 1) {
            throw new IllegalArgumentException("point should between 0 with 1");
        }
        StringBuilder color = new StringBuilder("#");
        int colorBlock;
        for (int i = 0; i < 3; i++) {
            // Offsets 1, 3 and 5 skip the leading '#' and pick the red, green and blue hex pairs.
            colorBlock = i * 2 + 1;
            String block1 = color1.substring(colorBlock, colorBlock + 2);
            String block2 = color2.substring(colorBlock, colorBlock + 2);
            // The cast truncates: 0xFF with 0x00 at point 0.25 gives 63.75, so 63, which is
            // written as "3f".
            int channel = (int) (Integer.valueOf(block1, 16) * point
                    + Integer.valueOf(block2, 16) * (1 - point));
            String channelHex = Integer.toHexString(channel);
            if (channelHex.length() < 2) {
                color.append('0');
            }
            color.append(channelHex);
        }
        return Color.parseColor(color.toString());
    }
}
