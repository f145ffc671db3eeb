/*
 * Span lookup for the tag grid that gives every position a span of one column.
 */
package com.ellevex.app.ui.resumetag;

import android.support.v7.widget.GridLayoutManager;

class TagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TagGridFragment host;
    TagSpanSizeLookup(TagGridFragment host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
