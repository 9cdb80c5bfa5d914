/*
 * Redraws the mask view and, while its hits collection is non-empty, posts itself again every 100
 * ms; once it is empty the handler redraws one final time and stops.
 */
package com.garnelio.widget;

import android.os.Handler;
import android.os.Message;

class DiffMaskViewHandler extends Handler {
    final DiffMaskView maskView;

    DiffMaskViewHandler(DiffMaskView diffMaskView) {
        maskView = diffMaskView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!maskView.hits.isEmpty()) {
            maskView.invalidate();
            sendEmptyMessageDelayed(0, 100);
        } else {
            maskView.invalidate();
        }
    }
}
