/*
 * Data section for the resume info rows, with a title header and a footer that holds the save
 * button. Its header and footer holders both keep a reference to this item, so they can reach the
 * owning delegate.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter.DataItem;
import com.ellevex.app.adapter2.MultiTypeAdapter;

class CompleteProfileItem extends DataItem {
    final ResumeEditDelegate owner;

    CompleteProfileItem(ResumeEditDelegate resumeEditDelegate, int itemPosi) {
        super(itemPosi);
        this.owner = resumeEditDelegate;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public int getHeadPosition() {
        // The header and footer report positions 2 and 4; ResumeEditDelegate builds this section
        // with 3, and it builds the spacer section with 1 and a header at 0.
        return 2;
    }

    @Override
    public int getFooterPosition() {
        return 4;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_button;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_line_vertical_spacer_divider;
    }

    @Override
    protected MultiTypeAdapter.FooterViewHolder createFooterHolder(View inflate) {
        // The footer holder keeps this item so that its save button can call
        // owner.validateAndSave.
        return new SubmitButtonHolder(this, inflate);
    }

    @Override
    protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
        return new CompleteProfileHolder(this, view);
    }
}
