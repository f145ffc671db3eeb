package com.ellevex.app.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid for the tag list. It does not scroll itself, because the list sits inside a scrolling
 * parent and shows all its tags.
 */
class TagGridLayoutManager extends GridLayoutManager {
    final TagListLayout owner;

    TagGridLayoutManager(TagListLayout owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Tags may change while a layout pass runs; such a pass is dropped rather than crashing.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
