/*
 * Covers SplashActivity's first-run consent panel, its splash ad, and the hand-off to
 * MainActivity. Each test launches a fresh activity and acts through clicks, a direct onMessage
 * call, or ACTION_CLOSE_SYSTEM_DIALOGS broadcasts. It then reads the next started activity from
 * the shadow and checks whether the splash is finishing. The first_enter_app preference decides
 * whether the consent panel shows, and acceptedBefore sets it to false so a launch skips the
 * panel.
 */
package com.quavevex.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavevex.stepgold.MainActivity;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.view.activity.PrivacyActivity;
import com.quavevex.stepgold.view.activity.UserProcolActivity;
import com.stepgold.core.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static String next(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order. A null result means nothing further was started.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void acceptedBefore() {
        // commit writes synchronously, so the value is stored before the next launch reads it.
        SharedPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("first_enter_app", false).commit();
    }

    @Test
    public void firstLaunchAsksConsentWhoseLinksOpenTheAgreementAndThePrivacyPolicy() {
        SplashActivity splash = launch(null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.protocol_layout).getVisibility());
        TextView content = splash.findViewById(R.id.content_text);
        Spanned text = (Spanned) content.getText();
        // The spans are taken in text order: the first must cover the agreement title and open
        // UserProcolActivity, the second the policy title and open PrivacyActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        assertEquals(UserProcolActivity.class.getName(), next(splash));
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(content);
        assertEquals(PrivacyActivity.class.getName(), next(splash));
        // Opening either link leaves the splash in place behind it.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void acceptIsSavedAndTheSplashAdLeadsToTheMainScreen() {
        SplashActivity splash = launch(null);
        splash.findViewById(R.id.sure_text).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.protocol_layout).getVisibility());
        assertFalse(SharedPrefs.getPreferences(splash).getBoolean("first_enter_app", true));
        // One second after accepting, the ad has been added to the container but nothing has
        // started. Three more seconds bring the move to MainActivity and finish the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelClosesWithoutGoingOn() {
        SplashActivity splash = launch(null);
        splash.findViewById(R.id.cancel_text).performClick();
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void laterLaunchSkipsTheConsentAndShowsTheAd() {
        acceptedBefore();
        SplashActivity splash = launch(null);
        assertEquals(View.GONE, splash.findViewById(R.id.protocol_layout).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void theTimeoutWithoutAnAdGoesToTheMainScreen() {
        SplashActivity splash = launch(null);
        splash.findViewById(R.id.sure_text).performClick();
        // the timeout arrives before the ad request has answered
        splash.onMessage(Message.obtain(null, 1));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theHomeKeyLeavesTheSplashAndOnlyThatReasonCounts() {
        acceptedBefore();
        SplashActivity splash = launch(null);
        Intent close = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A broadcast whose reason is recentapps leaves the splash alone. Only homekey finishes it
        // and opens the main screen.
        splash.sendBroadcast(close.putExtra("reason", "recentapps"));
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        // putExtra replaces the reason on the same intent object, so this broadcast carries only
        // homekey.
        splash.sendBroadcast(close.putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash));

        // reopened over the main screen, the splash only closes
        SplashActivity over = launch(new Intent().putExtra("startMainActivity", false));
        // The reused intent still carries reason homekey. With startMainActivity false, that key
        // only finishes this splash and starts nothing.
        over.sendBroadcast(close);
        ShadowLooper.idleMainLooper();
        assertTrue(over.isFinishing());
        assertNull(next(over));
    }
}
