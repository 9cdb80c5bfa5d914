/*
 * Calls callback.start() on the owning PrepareFragment for any message, whatever its code.
 */
package com.garnelio.fragment;

import android.os.Handler;
import android.os.Message;

class PrepareHandler extends Handler {

    final PrepareFragment fragment;

    PrepareHandler(PrepareFragment prepareFragment) {
        super();
        this.fragment = prepareFragment;
    }

    @Override
    public void handleMessage(Message message) {
        this.fragment.callback.start();
    }
}
