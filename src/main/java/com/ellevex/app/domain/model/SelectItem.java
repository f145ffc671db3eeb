/*
 * Base for selectable key/value items that can be observed. Each setter marks the item changed but
 * does not notify anyone, so a caller must call notifyObservers for observers to hear of the
 * change.
 */
package com.ellevex.app.domain.model;

import java.util.Observable;

public abstract class SelectItem extends Observable  implements KeyValuePair {

    boolean mIsSelected;
    boolean mCanSelect;


    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean canSelect() {
        return mCanSelect;
    }

    /**
     * New items start selectable and unselected.
     */
    public SelectItem() {
        mCanSelect = true;
        mIsSelected = false;
    }

    public void setCanSelect(boolean canSelect) {
        this.mCanSelect = canSelect;
        setChanged();
    }

    public void setIsSelected(boolean isSelect) {
        this.mIsSelected = isSelect;
        setChanged();
    }
}
