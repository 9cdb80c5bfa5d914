/*
 * Shows up to three saved player records in a list, or an empty-state container when none are
 * loaded. loadEntries reads the best, second and third records from AppHolder's helper in that
 * order and stops at the first empty one. A record RecordParser returns null for is skipped, but
 * reading goes on.
 */
package com.garnelio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnelio.AppHolder;
import com.garnelio.data.RecordParser;
import com.garnelio.rank.PlayerRecord;
import com.garnelio.rank.RankAdapter;
import com.quavevex.stepgold.R;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {

    private RankListener listener;

    public final String bestResultKey = "bestresult";

    private ListView rankList;
    private RankAdapter adapter;
    private List<PlayerRecord> entries = new ArrayList<PlayerRecord>();
    private ViewGroup emptyContainer;
    private View rankPart;

    private void loadEntries() {
        // Cleared first so that loading again does not repeat entries.
        entries.clear();

        String record;
        PlayerRecord entry;

        // Example: best present, second empty, third present; the empty second slot ends the load,
        // so only the best record is shown.
        record = AppHolder.getHelper().getBestUser();
        if (TextUtils.isEmpty(record)) {
            return;
        }
        entry = RecordParser.parseRecord(record);
        if (entry != null) {
            entries.add(entry);
        }

        record = AppHolder.getHelper().getSecondUser();
        if (TextUtils.isEmpty(record)) {
            return;
        }

        entry = RecordParser.parseRecord(record);
        if (entry != null) {
            entries.add(entry);
        }

        record = AppHolder.getHelper().getThirdUser();
        if (TextUtils.isEmpty(record)) {
            return;
        }

        entry = RecordParser.parseRecord(record);
        if (entry != null) {
            entries.add(entry);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rank_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyContainer = view.findViewById(R.id.empty_textView_container);
        rankPart = view.findViewById(R.id.rank_part);
        rankList = rankPart.findViewById(R.id.rank_list);
        loadEntries();
        adapter = new RankAdapter(getActivity(), entries);
        rankList.setAdapter(adapter);

        // With no entries the list area is hidden and the empty container shown; otherwise the
        // reverse.
        if (entries.size() <= 0) {
            rankPart.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            rankPart.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    public void setListener(RankListener listener) {
        this.listener = listener;
    }

    public interface RankListener {
    }
}
