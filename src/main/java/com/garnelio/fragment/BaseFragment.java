/*
 * Base for game fragments: it holds the GameController that factory methods inject through
 * setCallback, and it reports unlocked unless a subclass overrides isLocked.
 */
package com.garnelio.fragment;

import androidx.fragment.app.Fragment;

import com.garnelio.controller.GameController;

public abstract class BaseFragment extends Fragment {
    protected GameController callback;

    protected final void setCallback(GameController flowController) {
        this.callback = flowController;
    }

    public boolean isLocked() {
        return false;
    }
}
