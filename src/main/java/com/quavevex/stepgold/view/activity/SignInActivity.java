/*
 * Reads the consecutive sign-in day count and builds a seven-row list with one row per day and
 * that day's coins. Rows already reached use the done string.
 */
package com.quavevex.stepgold.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.SignInManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The days signed in a row and the coins each day of the week's sign-in gives.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        // The saved run length, 0 before the first sign-in. It can exceed 7.
        int days = SignInManager.getInstance().getSignDayCount();
        ((TextView) findViewById(R.id.screen_title)).setText(getString(R.string.loginDay, days));
        List<String> items = new ArrayList<>();
        // With days = 3, days 1–3 show as done and 4–7 as pending. With 9, all seven show as done.
        for (int day = 1; day <= 7; day++) {
            // dayToCoin gives the coins for each day of the cycle. Both the day and the coins fill
            // the format arguments.
            items.add(getString(day <= days ? R.string.sign_in_day_done : R.string.sign_in_day, day, SignInManager.getInstance().dayToCoin(day)));
        }
        ((ListView) findViewById(R.id.screen_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
