/*
 * Data item that holds the e-mail form's fields. It has a TextItemHolder header and a
 * ButtonItemHolder footer. Both holders receive this item, which is how they reach the owning
 * EmailFormFragment.
 */
package com.ellevex.app.ui.resume.importer;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter.DataItem;
import com.ellevex.app.adapter2.MultiTypeAdapter;

class EmailFieldItem extends DataItem {

    final EmailFormFragment fragment;

    /**
     * The hasFooter() override returns true whatever value is passed here.
     */
    EmailFieldItem(EmailFormFragment fragment, int hasFooter) {
        super(hasFooter);
        this.fragment = fragment;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public int getHeadPosition() {
        // The header sits at position 0.
        return 0;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.cell_invisible;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.cell_email_button_good;
    }

    @Override
    protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
        // The header uses the cell_invisible layout.
        return new TextItemHolder(this, view);
    }

    @Override
    protected MultiTypeAdapter.FooterViewHolder createFooterHolder(View view) {
        return new ButtonItemHolder(this, view);
    }
}
