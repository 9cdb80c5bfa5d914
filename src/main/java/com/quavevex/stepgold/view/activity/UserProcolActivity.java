/*
 * Shows a title and the user_protocol_text string array, one list row per entry. It uses the same
 * text-list layout as the other text screens.
 */
package com.quavevex.stepgold.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevex.stepgold.R;

/**
 * The user agreement, opened from the splash screen's consent text and from the settings.
 */
public class UserProcolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.user_protocol_title);
        ((ListView) findViewById(R.id.screen_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.user_protocol_text)));
    }
}
