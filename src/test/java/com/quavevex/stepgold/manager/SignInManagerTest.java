/*
 * Robolectric tests of SignInManager: the last sign-in time is moved back in SharedPrefs under its
 * key to act as later days, and the tests check the sign-in result, the count of days in a row and
 * the coins paid per day of the cycle.
 */
package com.quavevex.stepgold.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quavevex.stepgold.manager.SignInManager.SignInType;
import com.stepgold.core.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInManagerTest {
    /**
     * One day in milliseconds; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final SignInManager manager = SignInManager.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserData.getInstance().init(context);
    }

    /**
     * Stores a last sign-in time shifted back by the given number of whole days.
     */
    private void lastSignInDaysAgo(int days) {
        SharedPrefs.putLong(context, SignInManager.KEY_LAST_SIGN_IN, System.currentTimeMillis() - days * DAY);
    }

    @Test
    public void signsInOnceADayAndCountsDaysInARow() {
        // The second sign-in on the same day is refused and keeps the count at 1.
        assertEquals(SignInType.SignInType_Success, manager.signIn().type);
        assertEquals(1, manager.getSignDayCount());
        assertEquals(SignInType.SignInType_AlreadySigned, manager.signIn().type);
        assertEquals(1, manager.getSignDayCount());

        // A sign-in one day after the last extends the run to 2 days; a gap of two days starts it
        // again at 1.
        lastSignInDaysAgo(1);
        assertEquals(SignInType.SignInType_Success, manager.signIn().type);
        assertEquals(2, manager.getSignDayCount());

        lastSignInDaysAgo(2);
        assertEquals(SignInType.SignInType_Success, manager.signIn().type);
        assertEquals(1, manager.getSignDayCount());
    }

    @Test
    public void theCoinsRiseOverSevenDaysThenStartAgain() {
        // Day 1 pays 100, day 7 pays 1000, and day 8 pays 100 again, so the table repeats every
        // seven days.
        assertEquals(100, manager.dayToCoin(1));
        assertEquals(1000, manager.dayToCoin(7));
        assertEquals(100, manager.dayToCoin(8));
    }
}
