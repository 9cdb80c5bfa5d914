/*
 * Shows a title and a one-line-per-item list in the shared text-list layout. The list is filled
 * from the String list that AppUtil.loadList returns for the "CashRecordKey" key.
 */
package com.quavevex.stepgold.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.AppUtil;

/**
 * Lists the cash-outs RewardDialog2 saved under "CashRecordKey", oldest first.
 */
public class CashRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.activity_text_list);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.cash_record_title);
        ((ListView) findViewById(R.id.screen_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AppUtil.loadList(this, "CashRecordKey", String.class)));
    }
}
