/*
 * Click listener held by an ExpEditDelegate that turns any item click into that delegate's delete
 * callback, ignoring the clicked item, position, view and section.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;

/**
 * Forwards any tap on the delete row to callback2.onDelete.
 */
class ActionClickListener implements ItemProxy.OnItemClickListener<Object> {
    final ExpEditDelegate owner;
    ActionClickListener(ExpEditDelegate expEditDelegate) {
        this.owner = expEditDelegate;

    }

    @Override
    public void onItemClick(Object o, int posi, View view, ItemProxy.ItemSection type) {
        // callback2 may be unset, and without this check the click would throw; with no callback
        // the click does nothing.
        if (owner.callback2 != null) {
            owner.callback2.onDelete();
        }
    }
}
