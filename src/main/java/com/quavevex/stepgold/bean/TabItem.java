package com.quavevex.stepgold.bean;

import java.io.Serializable;

/**
 * Serializable, so a tab can be passed in an Intent or Bundle. The fragment type defaults to 0
 * until setFragmentType is called.
 */
public class TabItem implements Serializable {
    private String itemName;
    private int mDrawableId;
    private int mFragmentType = 0;

    public int getDrawableID() {
        return this.mDrawableId;
    }

    public int getFragmentType() {
        return this.mFragmentType;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setDrawableId(int mDrawableId) {
        this.mDrawableId = mDrawableId;
    }

    public void setFragmentType(int mFragmentType) {
        this.mFragmentType = mFragmentType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
