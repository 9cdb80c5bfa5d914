/*
 * Lists two entries in the shared text-list layout and opens the matching screen on a tap. The
 * activity is its own item-click listener.
 */
package com.quavevex.stepgold.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevex.stepgold.R;

/**
 * The settings: the user agreement and the privacy policy.
 */
public class SettingActivity extends Activity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.setting_title);
        ListView list = findViewById(R.id.screen_list);
        // The order of this array fixes the positions that onItemClick maps to screens.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{getString(R.string.user_protocol_title), getString(R.string.privacy_title)}));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the user agreement. Any other position, here only 1, opens the privacy
        // policy.
        startActivity(new Intent(this, position == 0 ? UserProcolActivity.class : PrivacyActivity.class));
    }
}
