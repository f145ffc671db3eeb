/*
 * Data section whose header holder shows the spacer divider layout; ResumeEditDelegate uses it for
 * the name, phone and email rows.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.adapter.DataItem;
import com.ellevex.app.adapter2.MultiTypeAdapter;

class SpacerItem extends DataItem {
    final ResumeEditDelegate owner;

    SpacerItem(ResumeEditDelegate resumeEditDelegate, int itemPosi) {
        super(itemPosi);
        this.owner = resumeEditDelegate;
    }


    @Override
    public int getHeadPosition() {
        // The header reports position 0, while ResumeEditDelegate builds this section with
        // position 1.
        return 0;
    }

    @Override
    protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
        return new SpacerHolder(this, view);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_line_vertical_spacer_divider;
    }
}
