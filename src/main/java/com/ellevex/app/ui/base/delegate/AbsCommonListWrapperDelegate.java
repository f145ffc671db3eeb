package com.ellevex.app.ui.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.container.ErrorStatusView;
import com.ellevex.app.ui.base.delegate.container.FullStatusView;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;
import com.ellevex.app.widget.container.SwipeStateDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbsCommonListWrapperDelegate<V extends DelegateHost<? extends AbsCommonListWrapperDelegate.ListEventListener>, I, W, UI>
        extends BaseLoadingDelegate<V, W> {
    /**
     * Set in setupRecyclerView from createLayoutManager and kept on the field so ScrollListener
     * can read the last visible positions from it.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Controller taken from the host in getPresenterListener; it stays null until attachPresenter
     * runs, and each caller here checks it before use.
     */
    ListEventListener<I> listener4;
    /**
     * Optional converter consulted by DefaultItemConverter; while it is null, DefaultItemConverter
     * passes items through unchanged and reports type 0.
     */
    private ItemConverter<I, UI> itemConverter;
    /**
     * Converter actually used for adapter contents and click translation; it is created in
     * setupRecyclerView, so setItems and item clicks need that method to have run first.
     */
    private ItemConverter<I, UI> uiConverter;
    /**
     * When true, ScrollListener.checkLoadMore stops asking for more pages, whatever
     * loadMoreEnabled says.
     */
    boolean noMoreData;
    /**
     * One object serves the adapter both as view-holder factory and as item event listener.
     */
    private ItemEventForwarder itemListener = new ItemEventForwarder();
    /**
     * Cleared by ScrollListener just before it calls onLoadMore, so each page is requested once;
     * enableLoadMore has to be called before the next request can fire.
     */
    boolean loadMoreEnabled = true;
    /**
     * Both listeners hold a reference back to this delegate and are attached in onActivityCreated
     * and setupRecyclerView.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    /**
     * Pauses paging while a request is in flight (ScrollListener, list callbacks).
     */
    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Set to true once the last page is known, so scrolling no longer triggers onLoadMore; setting
     * it false lets checks run again.
     */
    public void setNoMoreData(boolean noMoreDate) {
        this.noMoreData = noMoreDate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isFullStatus = viewContainer instanceof FullStatusView;
        // getRefreshLayout casts viewContainer to SwipeStateDelegate, so this must run after
        // super, which creates the container through createViewContainer; a null refresh layout
        // just leaves pull-to-refresh unwired.
        SwipeRefreshLayout refreshView = getRefreshLayout();
        if (refreshView != null) {
            refreshView.setColorSchemeResources(2131034175);
            refreshView.setOnRefreshListener(refreshListener);
        }
        RecyclerView recyclerView = getRecyclerView();
        setupRecyclerView(recyclerView);

    }

    @Override
    public void attachPresenter(V presenter) {
        super.attachPresenter(presenter);
    }

    /**
     * Called from BaseLoadingDelegate.attachPresenter after the presenter has been stored, so
     * getPresenter() is already set; the same controller becomes both listener4 and the base
     * class's listener.
     */
    @Override
    protected ListEventListener<I> getPresenterListener(V presenter) {
        listener4 = getPresenter().createController();
        return listener4;
    }

    /**
     * Requires viewContainer to be a SwipeStateDelegate, as this class's createViewContainer
     * builds it; any other container type fails the cast.
     */
    protected SwipeRefreshLayout getRefreshLayout() {
        SwipeStateDelegate commonListLoadingDelegate = (SwipeStateDelegate) viewContainer;
        return commonListLoadingDelegate.getSwipeRefreshLayout();
    }


    protected RecyclerView getRecyclerView() {
        return findView(R.id.recyclerView2);
    }


    /**
     * Subclasses overriding this must call super, because that call is what replaces the list
     * contents with the new data.
     */
    @CallSuper
    @Override
    public void onDataReceived(W w) {
        super.onDataReceived(w);
        setItems(toDataCollection(w));
    }

    protected RecyclerView.Adapter getAdapter2() {
        RecyclerView recyclerView = getRecyclerView();
        return recyclerView.getAdapter();
    }


    /**
     * Replaces rather than appends: it clears the adapter, converts the items through uiConverter
     * and adds them back. It only acts on a SimpleRecyclerAdapter; with any other adapter the call
     * does nothing.
     */
    public void setItems(Collection<I> items) {
        RecyclerView.Adapter business = getAdapter2();
        if (business instanceof SimpleRecyclerAdapter) {
            SimpleRecyclerAdapter conv = (SimpleRecyclerAdapter) business;
            conv.clear(false);
            List<UI> news = uiConverter.toUiItems(items);
            conv.addAll(news, true);
        }
    }

    /**
     * For a SimpleRecyclerAdapter this returns the adapter's own data list; otherwise it builds a
     * new list by calling getItem for each adapter position.
     */
    public List<I> getItems() {
        RecyclerView.Adapter business = getAdapter2();
        if (business instanceof SimpleRecyclerAdapter) {
            SimpleRecyclerAdapter conv = (SimpleRecyclerAdapter) business;
            return conv.getDataList();
        }
        int count = business.getItemCount();
        List<I> rets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rets.add(getItem(i));
        }
        return rets;
    }





    /**
     * Order matters here: uiConverter must exist before createAdapter hands it to the adapter, and
     * layoutManager is stored on the field so ScrollListener can inspect it.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);

        // set default
        recyclerView.setItemAnimator(new DefaultItemAnimator() );
        this.layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // 创建
        uiConverter = createItemConverter();
        RecyclerView.Adapter adapter2 = createAdapter();
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Needs an attached presenter for its Context. Subclasses may return another manager, but with
     * one that is not a LinearLayoutManager, ScrollListener skips its last-item tracking.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        Context context = getPresenter().getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    /**
     * Derives a UI item's type by mapping it back to its data item with toDataItem and then
     * calling getItemType, so implementations only classify data items.
     */
    public abstract static class ItemConverterBase<D, UD> implements ItemConverter<D, UD> {

        @Override
        public int getUiItemType(int position, UD udItem) {
            D item = toDataItem(udItem);
            int type = getItemType(position, item);
            return type;
        }
    }





    /**
     * Two-way mapping between data items D and adapter items UD, plus a view type for each data
     * item.
     */
    public interface ItemConverter<D, UD> extends ReflectTypeAdapter.ItemTranslator<UD> {
        /*
         * uses to convert income items to expected items for the RecycleView
         */
        int getItemType(int position, D dataItem);

        D toDataItem(UD item);

        List<UD> toUiItems(Collection<D> data);

    }

    /**
     * Callbacks sent to the host's controller: onItemAction from item clicks, onLoadMore from
     * ScrollListener, and onRefresh or onRetry from onRefreshRequested.
     */
    public interface ListEventListener<D> extends BaseLoadingDelegate.LoadingListener {

        void onItemAction(int position, D item);

        public void onLoadMore();

        @Override
        void onRefresh();

    }


    protected class DefaultItemConverter extends ItemConverterBase<I, UI> implements ItemConverter<I, UI> {
        @Override
        public int getUiItemType(int position, UI bi) {
            return super.getUiItemType(position, bi);
        }

        @Override
        public int getItemType(int position, I i) {
            if (itemConverter != null) {
                return itemConverter.getItemType(position, i);
            }
            return 0;
        }

        @Override
        public I toDataItem(UI item) {
            if (itemConverter != null) {
                return itemConverter.toDataItem(item);
            }
            // 针对默认简单 converter ，即 DefaultItemConverter 不进行任何转换
            return (I) item;
        }

        @Override
        public List<UI> toUiItems(Collection<I> data) {
            if (itemConverter != null) {
                return itemConverter.toUiItems(data);
            }
            // 针对默认简单 converter ，即 DefaultItemConverter 不进行任何转换
            return (List<UI>) data;
        }
    }





    protected I getItem(int position) {
        RecyclerView.Adapter business = getAdapter2();
        if (business instanceof SimpleRecyclerAdapter) {
            SimpleRecyclerAdapter conv = (SimpleRecyclerAdapter) business;
            return (I) conv.getItem(position);
        }

        return null;
    }



    /**
     * Hook called by ScrollListener before its own load-more check; it is empty here.
     */
    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Builds an ItemAdapter that uses the forwarder both for clicks and for view-holder creation,
     * plus the filter callback and uiConverter, which setupRecyclerView sets before calling this.
     */
    protected RecyclerView.Adapter createAdapter() {
        ItemAdapter<UI> business = new ItemAdapter<>();
        SimpleRecyclerAdapter.OnItemEventListener<UI> itemListener = getItemClickListener();
        SimpleRecyclerAdapter.ViewHolderFactory<? extends ClickableViewHolder<UI>, UI> genListener = getItemGenerator();
        business.setItemListener(itemListener);
        business.setViewHolderFactory(genListener);
        SimpleRecyclerAdapter.ItemCallback<UI> filter = createFilterCallback();
        business.setItemCallback(filter);
        business.setItemConverter(this.uiConverter);
        return business;
    }







    @Override
    public int getLayoutId() {
        return 2131427376;
    }

    /**
     * The refresh layout counts as the data view, so the content state and setRefreshBackground
     * act on the swipe layout.
     */
    @Override
    public int getDataViewId() {
        return getRefreshViewId();
    }

    @IdRes
    public int getRefreshViewId() {
        return R.id.refresh2;
    }

    /**
     * When the container reports isLoaded the controller gets onRetry, otherwise onRefresh;
     * nothing happens before a controller is attached.
     */
    protected void onRefreshRequested() {
        if (listener4 != null) {
            SwipeStateDelegate mCommonLoadingDelegate = (SwipeStateDelegate) viewContainer;
            boolean isRetryState = mCommonLoadingDelegate.isLoaded();
            if (isRetryState) {
                listener4.onRetry();
            } else {
                listener4.onRefresh();
            }
        }
    }

    /**
     * Ends the spinner started by a pull, and does nothing when the inflated view has no refresh
     * layout.
     */
    public void stopRefreshing() {
        SwipeRefreshLayout text = findView(getRefreshViewId());
        if (text != null) {
            text.setRefreshing(false);
        }
    }

    /**
     * Builds a SwipeStateDelegate that also knows the swipe layout and the list, falling back to
     * the root when the data view id is not found. It stores the result in viewContainer as well
     * as returning it.
     */
    @Override
    protected ErrorStatusView createViewContainer(View root) {
        View actual = findView(getDataViewId());
        if (actual == null) {
            actual = root;
        }

        RecyclerView list = findView(R.id.recyclerView2);
        SwipeRefreshLayout swipe = findView(getRefreshViewId());

        CommonEmptyLayout empty = findView(getEmptyViewId());
        CommonLoadingAndRetryLayout failure = findView(getRetryViewId());

        SwipeStateDelegate commonViewContainer = new SwipeStateDelegate(actual, empty, failure, swipe, list);
        ErrorStatusView viewContainer = commonViewContainer;

        // title
        commonViewContainer.showState(
                getLoadingTitleId(),
                getLoadingSubtitleId(),
                isLoadingTitleVisible(),
                isRetryImageVisible(),
                isEmptyTitleVisible()
        );
        // 文案和图片
        viewContainer.showMessage(getLoadingTextId(), getLoadingImageId());
        viewContainer.showErrorState(
                getEmptyTitleId(),
                getEmptyDescId(),
                getEmptyImageId(),
                getRetryTitleId(),
                getRetrySubtitleId()
        );
        this.viewContainer = viewContainer;
        return viewContainer;
    }


    protected SimpleRecyclerAdapter.OnItemEventListener<UI> getItemClickListener() {
        return itemListener;
    }

    /**
     * By default a click goes to the controller's onItemAction, while long clicks and child clicks
     * do nothing unless a subclass overrides them.
     */
    protected void onItemClick(int position, I item) {
        if (listener4 != null) {
            listener4.onItemAction(position, item);
        }
    }

    protected void onItemLongClick(int position, I item) {

    }

    protected void onItemChildClick(int position, View v, I item) {

    }

    /**
     * Returns the same forwarder that the adapter also gets as click listener, and creates a new
     * one if the field is null.
     */
    protected SimpleRecyclerAdapter.ViewHolderFactory<? extends ClickableViewHolder<UI>, UI> getItemGenerator() {
        if (itemListener == null) {
            itemListener = new ItemEventForwarder();
        }
        return itemListener;
    }
    /**
     * Returns null here; the forwarder's create returns whatever this method yields.
     */
    protected ClickableViewHolder<UI> createViewHolder(ViewGroup parent, final int viewType, SimpleRecyclerAdapter.OnItemEventListener<UI> itemListener) {
        return null;
    }

    protected ItemConverter<I, UI> createItemConverter() {
        return new DefaultItemConverter();
    }

    @NonNull
    protected SimpleRecyclerAdapter.ItemCallback<UI> createFilterCallback() {
        return new FilterCallback(this);
    }

    // 此处只隐藏错误视图
    @Override
    public void onLoadingChanged(boolean show) {
        // The show flag is not read, so hideLoading also ends in hideError.
        viewContainer.hideError();
    }

    public void onEmptyStateChanged(boolean show) {
        viewContainer.hideError();
    }

    /**
     * Extracts the items to show from each received wrapper; the result replaces the whole list.
     */
    protected abstract Collection<I> toDataCollection(W data);

    class ItemEventForwarder implements SimpleRecyclerAdapter.ViewHolderFactory<ClickableViewHolder<UI>, UI>, SimpleRecyclerAdapter.OnItemEventListener<UI>, ItemAdapter.ItemResponder<UI> {
        @Override
        public void onItemClick(int position, UI uiItem) {
            AbsCommonListWrapperDelegate.this.onItemClick(position, uiConverter.toDataItem(uiItem));
        }

        @Override
        public void onItemLongClick(int position, UI uiItem) {
            AbsCommonListWrapperDelegate.this.onItemLongClick(position, uiConverter.toDataItem(uiItem));
        }

        @Override
        public void onChildClick(View view, int position, UI uiItem) {
            onItemChildClick(position, view, uiConverter.toDataItem(uiItem));
        }

        @Override
        public ClickableViewHolder<UI> create(ViewGroup parent, final int viewType, SimpleRecyclerAdapter.OnItemEventListener<UI> itemListener) {
            ClickableViewHolder<UI> holder = createViewHolder(parent, viewType, itemListener);
            return holder;
        }
    }

    /**
     * Linear layout manager that turns off predictive item animations and swallows any Exception
     * thrown while laying out children, printing the stack trace instead of passing it on.
     */
    public static class MyLinearLayoutManager extends LinearLayoutManager {

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
