package com.ellevex.app.ui.resumetag;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid of a TagGridFragment. The fragment keeps the host's tag list by reference, so the list can
 * change while a layout pass runs; such a pass is dropped rather than crashing.
 */
class TagGridLayoutManager extends GridLayoutManager {
    final TagGridFragment owner;

    TagGridLayoutManager(TagGridFragment owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
