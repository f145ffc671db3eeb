/*
 * Specializes the list delegate for lists whose adapter holds the data items themselves, using the
 * pass-through DefaultItemConverter, and supplies its own empty-state title and image resources.
 * notifyAdapterChanged redraws the whole list when an adapter is set.
 */
package com.ellevex.app.ui.base.delegate;

import android.support.v7.widget.RecyclerView;

import com.ellevex.app.ui.base.fragment.DelegateHost;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListDelegate<V extends DelegateHost<? extends AbsCommonListWrapperDelegate.ListEventListener>, I, W>
        extends AbsCommonListWrapperDelegate<V, I, W, I> {

    private List<Integer> selectedPositions = new ArrayList<>();

    // 一般起到的作用就是对应，之前的 Item和 convert Item是一回事为主
    @Override
    protected ItemConverter<I, I> createItemConverter() {
        return new DefaultItemConverter();
    }

    public void notifyAdapterChanged() {
        RecyclerView.Adapter adapter = getAdapter2();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getEmptyTitleId() {
        return 2131624044;
    }

    @Override
    protected int getEmptyImageId() {
        return 2131558400;
    }

}
