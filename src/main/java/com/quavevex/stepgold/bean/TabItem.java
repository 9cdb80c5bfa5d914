package com.quavevex.stepgold.bean;

import java.io.Serializable;

/**
 * Serializable, so a tab can be passed in an Intent or Bundle. The fragment type defaults to 0
 * until setFramentType is called.
 */
public class TabItem implements Serializable {
    private String itemName;
    private int mDrawableId;
    private int mFramentType = 0;

    public int getDrawableID() {
        return this.mDrawableId;
    }

    public int getFramentType() {
        return this.mFramentType;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setDrawableId(int mDrawableId) {
        this.mDrawableId = mDrawableId;
    }

    public void setFramentType(int mFramentType) {
        this.mFramentType = mFramentType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
