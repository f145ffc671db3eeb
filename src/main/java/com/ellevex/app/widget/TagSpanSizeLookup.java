/*
 * Grid span-size lookup that hands each position to the tag list layout, whose getSpanSize decides
 * how many spans that cell takes.
 */
package com.ellevex.app.widget;

import android.support.v7.widget.GridLayoutManager;

class TagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    TagSpanSizeLookup(TagListLayout tagListLayout) {
        this.tagListLayout = tagListLayout;
    }

    final TagListLayout tagListLayout;

    @Override
    public int getSpanSize(int position) {
        return tagListLayout.getSpanSize(position);
    }
}
