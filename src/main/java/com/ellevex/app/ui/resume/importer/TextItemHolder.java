/*
 * Header holder of the e-mail form. On each bind it sets empty text on its TextView, and it
 * registers no click targets.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;
import android.widget.TextView;

import com.ellevex.app.adapter2.MultiTypeAdapter;

import java.util.List;

class TextItemHolder extends MultiTypeAdapter.HeaderViewHolder {

    final EmailFieldItem item;

    TextItemHolder(EmailFieldItem field, View itemView) {
        super(itemView);
        item = field;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected void bindList(List list) {
        // The cast expects the header root view to be a TextView; the header layout comes from
        // EmailFieldItem.
        TextView t = (TextView) itemView;
        setText(t, "", "");
    }
}
