/*
 * Cycles an image view through its frame resources: each message 0 shows the next frame and
 * re-posts itself after the view's frame duration, so the animation loops until message 0 is
 * removed.
 */
package com.garnelio.widget;

import android.os.Handler;
import android.os.Message;

class ImageCycleHandler extends Handler {
    final MultiDrawableImageView imageView;

    ImageCycleHandler(MultiDrawableImageView multiDrawableImageView) {
        imageView = multiDrawableImageView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            removeMessages(0);
            // After the last frame it wraps to frame 0; with 3 frames, index 2 gives 3 < 3 false
            // and shows frames[0].
            if (imageView.frameIndex + 1 < imageView.frames.length) {
                imageView.setImageResource(imageView.frames[++imageView.frameIndex]);
                sendEmptyMessageDelayed(0, imageView.frameDurationMs);
            } else {
                imageView.frameIndex = 0;
                imageView.setImageResource(imageView.frames[imageView.frameIndex]);
                sendEmptyMessageDelayed(0, imageView.frameDurationMs);
            }
        }
    }
}
