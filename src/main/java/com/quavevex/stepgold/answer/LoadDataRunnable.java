/*
 * Runs on the worker thread started in onViewCreated: reads the word lists through loadData, then
 * sends message what = 1 to the fragment's handler.
 */
package com.quavevex.stepgold.answer;

import android.os.Message;

class LoadDataRunnable implements Runnable {

    final IdiomAnswerFragment fragment;

    LoadDataRunnable(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void run() {
        fragment.loadData();

        // Sent even when reading failed, since loadData catches its own exceptions.
        Message message = new Message();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}
