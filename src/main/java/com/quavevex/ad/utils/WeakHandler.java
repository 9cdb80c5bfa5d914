/*
 * A Handler that holds its MessageCallback only weakly and passes each message to it while it is
 * still reachable; once the callback is collected, or for a null message, nothing happens.
 */
package com.quavevex.ad.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有回调的Handler.
 */
public class WeakHandler extends Handler {
    
    private final WeakReference<MessageCallback> callbackRef;

    public WeakHandler(MessageCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if(callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }

    public interface MessageCallback {
        void onMessage(Message msg);
    }
}
