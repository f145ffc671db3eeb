/*
 * Footer holder for CompleteProfileItem that registers the save button for clicks and sends them,
 * through the parent item, to the delegate's validateAndSave.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class SubmitButtonHolder extends MultiTypeAdapter.FooterViewHolder {
    final CompleteProfileItem parentItem;

    SubmitButtonHolder(CompleteProfileItem parentItem, View itemView) {
        super(itemView);
        this.parentItem = parentItem;
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected void bindList(List list) {

    }

    @Override
    protected void initView() {

        // The save button's id is registered here so that clicks on it can reach onItemClicked.
        setClickIds(new int[]{R.id.btn_save_resume});
    }

    @Override
    protected void onItemClicked(Object o, View v) {

        if (v.getId() == R.id.btn_save_resume) {
            this.parentItem.owner.validateAndSave();
        } else {
            // Clicks on any other view are left to the base holder.
            super.onItemClicked(o, v);
        }

    }

}
