/*
 * Keeps an item's selectable and selected state as an Observable; setters only mark it changed, so
 * observers hear of it only on a later notifyObservers call.
 */
package com.ellevex.domain.model;

import java.util.Observable;

public abstract class SelectItem extends Observable implements KeyValuePair {
    boolean mCanSelect = true;
    boolean mIsSelected = false;

    public boolean canSelect() {
        return mCanSelect;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setCanSelect(boolean canSelect) {
        this.mCanSelect = canSelect;setChanged();
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;setChanged();
    }
}
