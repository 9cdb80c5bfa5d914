/*
 * Lays out one equally wide text tab per TabItem in a row and keeps the highlighted tab in step
 * with the bound pager. bindViewPager must come before any click or setCurrentTab, since both use
 * the pager it stores. A click moves the pager straight to that page and highlights the tab at
 * once. A swipe reaches the same highlight through the page listener added at bind time.
 */
package com.quavevex.stepgold.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavevex.stepgold.bean.TabItem;

import java.util.List;

/**
 * The bottom tab bar: one item per TabItem, its icon above its name. A click selects that page of
 * the bound pager, and the selected item is drawn in the accent colour.
 */
public class TabLayout extends LinearLayout {
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewPager(ViewPager viewPager, List<TabItem> tabItems) {
        this.viewPager = viewPager;
        // Old tabs go first, since showSelected matches children to pages by index.
        removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.getItemName());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawableID(), 0, 0);
            // Each tab's listener keeps its own copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public void setCurrentTab(int index) {
        // The pager reports no page change when it is already on that page, as with the first tab
        // at start, so showSelected is also called directly here.
        viewPager.setCurrentItem(index, false);
        showSelected(index);
    }

    private void showSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // The cast holds because bindViewPager adds only TextViews; the chosen tab turns
            // orange-red (255, 87, 34) and the others grey.
            tab.setSelected(i == index);
            ((TextView) tab).setTextColor(i == index ? Color.rgb(255, 87, 34) : Color.GRAY);
        }
    }
}
