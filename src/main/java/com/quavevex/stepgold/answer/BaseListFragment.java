/*
 * Base for the tab page fragments: it keeps the tab's TabItem, the listener used to switch tabs
 * and the host activity as context, and logs lifecycle and page selection events with the tab's
 * name. Subclasses call through to these methods and then add their own work.
 */
package com.quavevex.stepgold.answer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quavevex.stepgold.bean.TabItem;

public class BaseListFragment extends Fragment {

    public String logTag = "BaseListFragment";

    /**
     * Callback the tab fragments use to ask the host to switch tabs; TaskClickListener passes
     * index 1 or 2.
     */
    public interface TabActionListener {
        void onTabAction(int position);
    }

    public Context context;
    protected TabItem tabItem;
    protected TabActionListener tabActionListener;

    /**
     * tabItem and tabActionListener are set only by this constructor; the no-argument one leaves
     * both null.
     */
    public BaseListFragment(TabActionListener tabActionListener, TabItem tabItem) {
        this.tabItem = tabItem;
        this.tabActionListener = tabActionListener;
    }

    public BaseListFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy" + tabItem.getItemName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume" + tabItem.getItemName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(logTag, "onStart" + tabItem.getItemName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(logTag, "onStop" + tabItem.getItemName());
    }

    /**
     * context is the host activity from attach on: the tab fragments' getContext returns it, and
     * the fragment library asks for it before the view is created.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
    }

    /**
     * True between onPageSelected and the next onPageUnselected.
     */
    private boolean pageSelected;

    public void onPageSelected() {
        Log.i(logTag, "onPageSelected" + tabItem.getItemName());
        pageSelected = true;
    }

    public void onPageUnselected() {
        // Unselect is handled only after a matching select, so repeated unselect calls log nothing
        // and change nothing.
        if (!pageSelected) return;
        pageSelected = false;
        Log.i(logTag, "onPageUnSelected" + tabItem.getItemName());
    }
}
