/*
 * Plays the game's short sound effects through one static SoundPool, which is built lazily from
 * the application context on the first play call. init loads eleven samples and maps keys 1 to 11
 * to the pool's sample ids, and every play method looks up its sample by key and goes through
 * playSound. The result sounds (normal, good, very good, bad) set a flag so that playSound
 * remembers their stream id, which stop() later cancels.
 */
package com.garnelio.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.garnelio.AppHolder;
import com.quavevex.stepgold.R;

public class SoundManager {
    private static Context context;
    private static SoundPool soundPool;
    private static SparseIntArray soundIds = new SparseIntArray();
    private static AudioManager audioManager;
    /**
     * The static default is false, so nothing plays until some caller sets this to true.
     */
    public static boolean soundEnabled;
    /**
     * Stream of the last tracked result sound; -1 means no stream is tracked.
     */
    public static int currentStreamId = -1;
    /**
     * Set just before a result sound so that only that play call records its stream.
     */
    private static boolean trackNextPlay = false;

    public static void init(Context context) {
        SoundManager.context = context;

        // Allows up to six overlapping streams on the music stream.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(context, R.raw.click, 1));
        soundIds.put(2, soundPool.load(context, R.raw.right, 1));
        soundIds.put(3, soundPool.load(context, R.raw.glass, 1));
        soundIds.put(4, soundPool.load(context, R.raw.time_running, 1));
        soundIds.put(5, soundPool.load(context, R.raw.time_end, 1));
        soundIds.put(6, soundPool.load(context, R.raw.new_record, 1));
        soundIds.put(7, soundPool.load(context, R.raw.money, 1));
        soundIds.put(8, soundPool.load(context, R.raw.good, 1));
        soundIds.put(9, soundPool.load(context, R.raw.verygood, 1));
        soundIds.put(10, soundPool.load(context, R.raw.bad, 1));
        soundIds.put(11, soundPool.load(context, R.raw.normal, 1));
        audioManager = (AudioManager) SoundManager.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void playClick() {
        // Each play method builds the pool on demand, so callers need not call init first.
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        playSound(soundIds.get(1));
    }

    public static void playNormal() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        trackNextPlay = true;
        playSound(soundIds.get(11));
    }

    public static void playGood() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        trackNextPlay = true;
        playSound(soundIds.get(8));
    }

    public static void playRight() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        playSound(soundIds.get(2));
    }

    public static void stop() {
        // Resets to -1 so that a second stop() does nothing.
        if (soundPool != null && currentStreamId != -1) {
            soundPool.stop(currentStreamId);
            currentStreamId = -1;
        }
    }

    public static void playTimeEnd() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        playSound(soundIds.get(5));
    }

    public static void playTimeRunning() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        playSound(soundIds.get(4));
    }

    public static void playVeryGood() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        trackNextPlay = true;
        playSound(soundIds.get(9));
    }

    public static void playGlass() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        playSound(soundIds.get(3));
    }

    private static void playSound(int id) {
        if (!soundEnabled) {
            // A result sound that does not play leaves no mark for a later sound to take.
            trackNextPlay = false;
            return;
        }
        int streamId = 0;

        // Play silently while the ringer volume is zero
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            streamId = soundPool.play(id, 0, 0, 0, 0, 1);
        } else {
            // Full left and right volume, priority 0, no loop, normal rate.
            streamId = soundPool.play(id, 1, 1, 0, 0, 1);
        }
        // The flag is cleared after use, so a plain sound such as a click never overwrites the
        // tracked result stream.
        if (trackNextPlay) {
            currentStreamId = streamId;
            trackNextPlay = false;
        }
    }

    public static void playBad() {
        if (soundPool == null) {
            init(AppHolder.getApplication());
        }
        trackNextPlay = true;
        playSound(soundIds.get(10));
    }
}
