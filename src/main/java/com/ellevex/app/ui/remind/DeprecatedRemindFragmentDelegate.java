/*
 * Shows a fixed list of 100 string items and turns vertical scrolling into scroll events on the
 * app event bus. Each scroll delta from the RecyclerView is pushed into an RxJava stream that
 * presentView builds. On the main thread, a positive dy posts a scroll event with true. A negative
 * dy posts one with false and jumps the list to position 0, but only when the first attached child
 * is the adapter's first item. ScrollSubscribe captures the stream's subscriber when presentView
 * subscribes, so presentView must run before any scroll callback arrives.
 */
package com.ellevex.app.ui.remind;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.R;
import com.ellevex.app.adapter.basic.AbsItemViewHolder;
import com.ellevex.app.adapter.basic.RecyclerViewArrayAdapter;
import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.data.utils.LogHelper;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.CommonListWrapperDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.widget.FixedRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class DeprecatedRemindFragmentDelegate extends CommonListWrapperDelegate<ViewPresenter<DeprecatedRemindFragmentDelegate.RemindFragmentDelegateCallBack>, Object, Object> {
    public interface RemindFragmentDelegateCallBack extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<Object> {

    }

    /**
     * Shared by presentView, which subscribes to it, and onRecyclerViewScrolled, which feeds
     * deltas into it.
     */
    ScrollSubscribe subscribe = new ScrollSubscribe();

    @Override
    public void presentView(Bundle viewModel) {
        super.presentView(viewModel);
        // Scroll deltas arrive through ScrollSubscribe. debounce(18 ms) keeps only the last delta
        // of a burst. distinctUntilChanged() drops a dy only when it equals the one just before it.
        // Results are observed on the main thread because they touch the
        // RecyclerView.
        Observable.create(subscribe).debounce(18, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer dy) {
                if (dy > 0) { //上拉页面
                    LogHelper.getSystem().e("up---" + dy);
                    ApplicationModule.getEventBus().postEvent(EventHelper.createScrollEvent(true));
                } else if (dy < 0) {//下拉页面
                    LogHelper.getSystem().e("down---" + dy);
                    // Child 0 of the layout manager is the first attached row; its adapter
                    // position tells whether the top of the list is showing.
                    View firstView = getRecyclerView().getLayoutManager().getChildAt(0);
                    int firstPosi = getRecyclerView().getLayoutManager().getPosition(firstView);
                    // Example: dy = -12 with the first row at position 3 posts nothing; with the
                    // first row at position 0 it posts false and moves the list to 0.
                    if (firstPosi == 0) {
                        ApplicationModule.getEventBus().postEvent(EventHelper.createScrollEvent(false));
                        FixedRecyclerView fixedRecyclerView = (FixedRecyclerView) getRecyclerView();
                        fixedRecyclerView.moveToPosition(0);
                    }
                }
            }
        });
    }

    @Override
    public int getDataViewId() {
        return getRetryViewId();
    }

    @Override
    protected Collection<Object> extractInitialDataList(Object initialData) {
        // Produces the strings "0" through "99" whatever initialData holds.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 100; ++i) {
            list.add(i + "");
        }
        return list;
    }

    @Override
    protected void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only dy is forwarded and dx is dropped. getSubscriber() holds nothing until the
        // Observable has been subscribed in presentView.
        subscribe.getSubscriber().onNext(dy);
    }

    @Override
    protected AbsItemViewHolder<Object> onCreateItemHolder(ViewGroup parent, int viewType, RecyclerViewArrayAdapter.OnItemEventListener<Object> l) {
        return new ViewHolder(parent, l);
    }

    private class ViewHolder extends AbsItemViewHolder<Object> {
        public ViewHolder(ViewGroup itemView, RecyclerViewArrayAdapter.OnItemEventListener l) {
            super(itemView, R.layout.item_remind, null, l);
        }

        @Override
        protected void onBindView(Object object) {
        }
    }

    class ScrollSubscribe implements Observable.OnSubscribe<Integer> {
        /**
         * Each subscription overwrites this field, so only the most recent subscriber receives
         * scroll deltas.
         */
        private Subscriber<? super Integer> subscriber;

        @Override
        public void call(Subscriber<? super Integer> subscriber) {
            this.subscriber = subscriber;
        }

        public Subscriber<? super Integer> getSubscriber() {
            return subscriber;
        }

    }
}
