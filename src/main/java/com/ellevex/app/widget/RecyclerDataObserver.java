/*
 * Adapter observer that calls FixedRecyclerView.onDataChanged after each of its six change
 * callbacks, so an insert, removal, move, range change or full change in the adapter reaches the
 * view. Each override runs the superclass method first and then notifies. No positions or counts
 * are passed on, so onDataChanged learns only that something changed, not which items.
 */
package com.ellevex.app.widget;

import android.support.v7.widget.RecyclerView;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {
    final FixedRecyclerView recyclerView;

    RecyclerDataObserver(FixedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        recyclerView.onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        recyclerView.onDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        recyclerView.onDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        recyclerView.onDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        recyclerView.onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        recyclerView.onDataChanged();
    }
}
