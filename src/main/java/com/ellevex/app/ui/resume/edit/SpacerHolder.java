/*
 * Header holder for SpacerItem that binds nothing and draws no background, so its inflated layout
 * is its only content.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class SpacerHolder extends MultiTypeAdapter.HeaderViewHolder {
    final SpacerItem parentItem;

    SpacerHolder(SpacerItem parentItem, View itemView) {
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
    }
}
