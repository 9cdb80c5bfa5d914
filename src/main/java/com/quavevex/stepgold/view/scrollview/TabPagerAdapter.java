/*
 * Builds one fragment per TabItem for the pager and tells the built pages which one is selected.
 * setTabItems must run before initFragments, which walks the stored items and hands each new
 * fragment the stored listener. getItem and getCount read only the fragments list, so the pager
 * has no pages until initFragments has run. onPageSelected walks that same list, so its indexes
 * are the pager's positions.
 */
package com.quavevex.stepgold.view.scrollview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavevex.stepgold.answer.BaseListFragment;
import com.quavevex.stepgold.answer.HomeFragment;
import com.quavevex.stepgold.answer.IdiomAnswerFragment;
import com.quavevex.stepgold.answer.LuckDrawFragment;
import com.quavevex.stepgold.answer.MineFragment;
import com.quavevex.stepgold.bean.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per TabItem, its fragment picked by the item's fragment type (0 home, 1 idiom answer,
 * 2 lucky draw, 3 mine). As the pager's page listener it tells each page whether it is selected.
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private BaseListFragment.TabActionListener listener;
    private List<TabItem> tabItems;
    private final List<BaseListFragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        // With this behaviour only the current page's fragment reaches the resumed state and the
        // others stop at started, so code tied to resume runs just for the visible page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setTabItems(BaseListFragment.TabActionListener listener, List<TabItem> tabItems) {
        this.listener = listener;
        this.tabItems = tabItems;
    }

    public void initFragments() {
        // Clearing first lets initFragments run again without doubling the pages.
        fragments.clear();
        for (TabItem item : tabItems) {
            // An item whose type is outside 0 to 3 gets no page, so the pages after it sit one
            // position lower than their items in tabItems.
            switch (item.getFragmentType()) {
                case 0:
                    fragments.add(new HomeFragment(listener, item));
                    break;
                case 1:
                    fragments.add(new IdiomAnswerFragment(listener, item));
                    break;
                case 2:
                    fragments.add(new LuckDrawFragment(listener, item));
                    break;
                case 3:
                    fragments.add(new MineFragment(listener, item));
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount; a larger one throws from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onPageSelected(int position) {
        // A page whose view is not built yet has nothing to update.
        for (int i = 0; i < fragments.size(); i++) {
            BaseListFragment fragment = fragments.get(i);
            if (fragment.getView() == null) {
                continue;
            }
            // Every built page gets one of the two calls, so leaving a page is signalled too. With
            // four built pages and position 2, page 2 gets onPageSelected and pages 0, 1 and 3 get
            // onPageUnselected.
            if (i == position) {
                fragment.onPageSelected();
            } else {
                fragment.onPageUnselected();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
