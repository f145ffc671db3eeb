package com.ellevex.app.ui.base.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.util.List;

/**
 * List page of a ScrollActivity: one section of D rows below a see-through header row as tall as
 * the activity's header, so the rows start under it and scroll over it. A tap on the header row is
 * reported as position 0 with no item.
 */
public abstract class HeaderListDelegate<P extends DelegateHost<? extends HeaderListDelegate.HeaderItemClickListener<D>>,
        VH extends MultiTypeAdapter.ItemViewHolder<D>, D> extends ListDelegate<P> {

    private RowProxy rows;
    private HeaderItemClickListener<D> itemListener;

    protected abstract VH createItemHolder(View view);

    protected abstract int getContentLayoutId();

    /**
     * Needs an ObservableRecyclerView (e.g. FixedRecyclerView) in the layout.
     */
    @Override
    public ObservableRecyclerView getRecyclerView() {
        return (ObservableRecyclerView) super.getRecyclerView();
    }

    /**
     * The header of the hosting ScrollActivity, tabs included; 0 in any other host.
     */
    public int getHeaderHeight() {
        Context context = getPresenter() == null ? null : getPresenter().getContext();
        return context instanceof ScrollActivity ? ((ScrollActivity) context).getHeaderHeight() : 0;
    }

    /**
     * Takes the host's controller for row clicks and, when the host follows scrolling, makes it
     * the list's scroll callbacks.
     */
    public void setScrollCallbacks(P presenter) {
        itemListener = presenter.createController();
        ObservableRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && presenter instanceof ObservableScrollViewCallbacks) {
            recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) presenter);
        }
    }

    private RowProxy getRows() {
        if (rows == null) {
            rows = new RowProxy();
            rows.setOnItemClickListener(new RowClickForwarder());
            getAdapter().addProxies(rows);
        }
        return rows;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRows();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Called as the page scrolls; asks for the next page near the list end.
     */
    public void checkLoadMore() {
        loadMoreIfNearEnd();
    }

    public void setItems(List<D> items) {
        getRows().setData(items);
        getAdapter().notifyDataSetChanged();
    }

    public void clearData() {
        getRows().clearData();
        getAdapter().notifyDataSetChanged();
    }

    public void refreshAdapter() {
        getAdapter().notifyDataSetChanged();
    }

    public int getDataCount() {
        return getRows().getItems().size();
    }

    /**
     * True while there is no row besides the header.
     */
    public boolean isEmpty2() {
        return getDataCount() == 0;
    }

    /**
     * Row and header taps of a header list; item is null and position 0 for the header.
     */
    public interface HeaderItemClickListener<D> extends ListDelegate.ListCallback {
        void onItemClick(D item, View view, int position);
    }

    private final class RowProxy extends ItemProxy<VH, D> {

        RowProxy() {
            super(1, 0);
        }

        @Override
        protected VH createHolder(View view) {
            return createItemHolder(view);
        }

        @Override
        protected int getItemLayoutRes() {
            return getContentLayoutId();
        }

        @Override
        protected int getHeaderLayoutRes() {
            return 0;
        }

        /**
         * The header is an empty view, so no layout is inflated for it.
         */
        @Override
        public MultiTypeAdapter.HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
            View space = new View(parent.getContext());
            space.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getHeaderHeight()));
            return createHeaderHolder(space);
        }

        @Override
        protected MultiTypeAdapter.HeaderViewHolder createHeaderHolder(View view) {
            return new HeaderSpaceHolder(view);
        }
    }

    static final class HeaderSpaceHolder extends MultiTypeAdapter.HeaderViewHolder<Object> {

        HeaderSpaceHolder(View itemView) {
            super(itemView);
        }

        /**
         * Kept see-through, so the activity's header shows behind it.
         */
        @Override
        protected boolean isBackgroundEnabled() {
            return false;
        }

        @Override
        protected void initView() {
            itemView.setOnClickListener(this);
        }

        @Override
        protected void bindList(List<?> data) {
        }
    }

    private final class RowClickForwarder implements ItemProxy.OnItemClickListener<D> {
        @Override
        public void onItemClick(D data, int adapterPosi, View view, ItemProxy.ItemSection clickAt) {
            if (itemListener != null) {
                itemListener.onItemClick(data, view, adapterPosi);
            }
        }
    }
}
