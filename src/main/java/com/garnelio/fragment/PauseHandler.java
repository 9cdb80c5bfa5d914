/*
 * Runs the delayed messages GameFragment posts: message 1 closes the fragment's popup, and message
 * 3 passes the stored game result to the callback.
 */
package com.garnelio.fragment;

import android.os.Handler;
import android.os.Message;

class PauseHandler extends Handler {

    final GameFragment fragment;
    
    PauseHandler(GameFragment gameFragment) {
        // The no-argument Handler constructor binds to the Looper of the creating thread.
        // GameFragment builds this handler in its field initializer.
        super();
        this.fragment = gameFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.fragment.dismissPopup();
                return;
            case 2:
                return;
            case 3:
                // Delivers the stored result first, then clears both flags so taps and onResume() behave
                // normally again.
                this.fragment.callback.endGame(this.fragment.pendingResult);
                this.fragment.transitioning = false;
                this.fragment.pendingResult = false;
                return;
            default:
                return;
        }
    }
}
