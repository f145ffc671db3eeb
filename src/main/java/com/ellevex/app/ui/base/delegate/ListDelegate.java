package com.ellevex.app.ui.base.delegate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.app.ui.base.fragment.DelegateHost;

/**
 * Delegate for a screen built on one RecyclerView fed by a MultiTypeAdapter, under an optional
 * pull-to-refresh layout. Pulls and the approach of the list end are reported to the host's
 * ListCallback.
 */
public abstract class ListDelegate<P extends DelegateHost<? extends ListDelegate.ListCallback>>
        extends BaseLoadingDelegate<P, Object> {

    private MultiTypeAdapter adapter;
    private ListCallback listCallback;
    /**
     * Cleared when onLoadMore is sent, so one page is asked for at a time; enableLoadMore opens it
     * again.
     */
    private boolean loadMoreEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.delegate_fresh_list;
    }

    @Override
    public int getDataViewId() {
        return getRefreshLayoutId();
    }

    public int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    /**
     * Whether the list comes from a source that a pull can reload. False turns the pull gesture off.
     */
    public boolean isLoaded() {
        return true;
    }

    /**
     * Fills the list from data handed in by the host; delegates that take such data override it.
     */
    public void bindData(Object data) {
    }

    /**
     * Created on first use, so subclasses may add proxies before the view is set up.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
        }
        return adapter;
    }

    /**
     * The first RecyclerView of the delegate's layout, searched depth first; null when there is
     * none or the view is gone.
     */
    public RecyclerView getRecyclerView() {
        return findRecyclerView(getView());
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected LoadingListener getPresenterListener(P presenter) {
        listCallback = presenter.createController();
        return listCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null && getSpanCount() > 1) {
                GridLayoutManager grid = new GridLayoutManager(getPresenter().getContext(), getSpanCount());
                grid.setSpanSizeLookup(new SpanLookup(this));
                recyclerView.setLayoutManager(grid);
            } else if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getPresenter().getContext()));
            }
            recyclerView.setAdapter(getAdapter());
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        }
        View refresh = findView(getRefreshLayoutId());
        if (refresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) refresh).setOnRefreshListener(new PullRefreshListener(this));
            refresh.setEnabled(isLoaded());
        }
    }

    /**
     * Columns of the list; above 1 the rows are laid out in a grid, each taking getSpanSize.
     */
    protected int getSpanCount() {
        return 1;
    }

    protected int getSpanSize(int position) {
        return 1;
    }

    /**
     * The page title, shown by the host Activity's toolbar.
     */
    protected void setTitleRes(int titleRes) {
        ((android.app.Activity) getPresenter().getContext()).setTitle(titleRes);
    }

    /**
     * For lists filled locally rather than loaded: shows the list as it is. (showEmpty is the
     * state that shows the data; showContent shows the loading layout, see checkEmpty.)
     */
    public void loadData() {
        showEmpty();
        getAdapter().notifyDataSetChanged();
    }

    private static class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        final ListDelegate<?> delegate;

        SpanLookup(ListDelegate<?> delegate) {
            this.delegate = delegate;
        }

        @Override
        public int getSpanSize(int position) {
            return delegate.getSpanSize(position);
        }
    }

    /**
     * Starts a reload as a pull would: the spinner shows and the host is asked to refresh.
     */
    public void onRefresh() {
        View refresh = findView(getRefreshLayoutId());
        if (refresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) refresh).setRefreshing(true);
        }
        if (listCallback != null) {
            listCallback.onRefresh();
        }
    }

    /**
     * Hides the pull spinner; the rows stay as they are.
     */
    public void finishRefresh() {
        View refresh = findView(getRefreshLayoutId());
        if (refresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) refresh).setRefreshing(false);
        }
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    /**
     * Asks the host for the next page once the last two rows are on screen.
     */
    void loadMoreIfNearEnd() {
        RecyclerView recyclerView = getRecyclerView();
        if (!loadMoreEnabled || listCallback == null || recyclerView == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 2) {
            loadMoreEnabled = false;
            listCallback.onLoadMore();
        }
    }

    /**
     * Shows the empty layout when the adapter holds no data rows, else the rows. (The container's
     * method names do not match the states they show: showRetry shows the empty layout, hideError
     * the data.)
     */
    public void checkEmpty() {
        finishRefresh();
        if (getAdapter().getDataCount() == 0) {
            viewContainer.showRetry();
        } else {
            viewContainer.hideError();
        }
    }

    /**
     * Controller of a list screen: retry and refresh, plus the next page.
     */
    public interface ListCallback extends BaseLoadingDelegate.LoadingListener {
        void onLoadMore();
    }

    static final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final ListDelegate owner;

        PullRefreshListener(ListDelegate owner) {
            this.owner = owner;
        }

        @Override
        public void onRefresh() {
            if (owner.listCallback != null) {
                owner.listCallback.onRefresh();
            } else {
                owner.finishRefresh();
            }
        }
    }

    static final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private final ListDelegate owner;

        LoadMoreScrollListener(ListDelegate owner) {
            this.owner = owner;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                owner.loadMoreIfNearEnd();
            }
        }
    }
}
