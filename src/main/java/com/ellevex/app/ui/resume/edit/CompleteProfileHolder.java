/*
 * Header holder for CompleteProfileItem that casts its root view to a TextView and sets a fixed
 * title on it, ignoring the bound list and drawing no background.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;
import android.widget.TextView;

import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class CompleteProfileHolder extends MultiTypeAdapter.HeaderViewHolder {
    final CompleteProfileItem parentItem;

    CompleteProfileHolder(CompleteProfileItem parentItem, View itemView) {
        super(itemView);
        this.parentItem = parentItem;
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected void bindList(List list) {
        // The header layout's root must be a TextView, or this cast fails.
        setText((TextView) itemView, "完善资料");
    }

    @Override
    protected void initView() {
    }

}
