/*
 * Adds loading, empty and retry states to a view delegate through an ErrorStatusView container.
 * onActivityCreated builds that container once through createViewContainer, which reads the id and
 * visibility getters that subclasses override. It also routes retry-view clicks into the debounced
 * click handling of BaseViewDelegate. attachPresenter obtains the host's LoadingListener, and a
 * retry click reaches its onRetry. The show methods forward to the container, while
 * onDataReceived, onErrorMessage and onLoadingChanged are empty hooks for subclasses.
 */
package com.ellevex.app.ui.base.delegate;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.ui.base.delegate.container.ErrorStatusView;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;
import com.ellevex.app.widget.CommonRetryHintLayout;
import com.ellevex.app.widget.container.BaseStateDelegate;

/**
 * P is a host whose createController yields a LoadingListener; D is the data type passed to
 * onDataReceived.
 */
public abstract class BaseLoadingDelegate<P extends DelegateHost<? extends BaseLoadingDelegate.LoadingListener>, D>
        extends BaseViewDelegate<P> {

    /**
     * Null until onActivityCreated; showEmpty, showLoading and showContent use it without a check,
     * so they must not run earlier.
     */
    protected ErrorStatusView viewContainer;

    /**
     * Set in attachPresenter; onRetry does nothing while it is null.
     */
    private LoadingListener listener;

    abstract public int getDataViewId();

    public void onDataReceived(D data) {
    }

    /**
     * The null check keeps an existing container on a second call. Retry clicks are wired only
     * when shouldLoadOnStart is true and the layout contains the retry view.
     */
    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (viewContainer == null) {
            viewContainer = createViewContainer(getView());
            // 给 retry 加入监听
            if (shouldLoadOnStart() && findView(getRetryViewId()) != null) {
                setOnClickListenersById(new int[]{getRetryViewId()});
            }
            // A retry hint state view always ends up with title and image shown and subtitle
            // hidden, whatever showState was given.
            if (viewContainer.getStateView() instanceof CommonRetryHintLayout) {
                CommonRetryHintLayout commonRetryHint = (CommonRetryHintLayout) viewContainer.getStateView();
                commonRetryHint.setTitleVisible(true);
                commonRetryHint.setSubtitleVisible(false);
                commonRetryHint.setImageVisible(true);
            }
        }
    }

    /**
     * Colours the data view, or the root when the data view is missing; colorId is resolved as a
     * colour resource.
     */
    protected void setRefreshBackground(@ColorRes int colorId) {
        View data = findView(getDataViewId());
        if (data == null) {
            data = getView();
        }
        Resources resources = data.getContext().getResources();
        data.setBackgroundColor(resources.getColor(colorId));
    }

    /**
     * Takes a color or a drawable resource.
     */
    public void setViewBackground(@IdRes int viewId, int backgroundRes) {
        View data = findView(viewId);
        if (data != null) {
            data.setBackgroundResource(backgroundRes);
        }
    }

    // 为 true 时给重试视图加点击监听
    public boolean shouldLoadOnStart() {
        return true;
    }

    public int getRetryViewId() {
        return R.id.data_retry2;
    }

    @IdRes
    public int getEmptyViewId() {
        return R.id.data_empty2;
    }

    protected int getLoadingLayoutId() {
        return 0;
    }

    /**
     * These getters return 0 or fixed flags; subclasses override them, and createViewContainer
     * passes the values to the container unchanged.
     */
    @StringRes
    protected int getRetryTitleId() {
        return 0;
    }

    @StringRes
    protected int getRetrySubtitleId() {
        return 0;
    }

    @DrawableRes
    protected int getEmptyImageId() {
        return 0;
    }

    protected int getEmptyTitleId() {
        return 0;
    }

    @StringRes
    protected int getEmptyDescId() {
        return 0;
    }

    @StringRes
    protected int getLoadingTextId() {
        return 0;
    }

    /**
     * Image of the retry hint, shown when loading failed; the error image by default.
     */
    @DrawableRes
    protected int getLoadingImageId() {
        return getErrorImageId();
    }

    @DrawableRes
    protected int getErrorImageId() {
        return 0;
    }

    @StringRes
    protected int getLoadingTitleId() {
       return 0;
    }

    @StringRes
    protected int getLoadingSubtitleId() {
        return 0;
    }

    protected boolean isEmptyTitleVisible() {
        return true;
    }

    protected boolean isLoadingTitleVisible() {
        return false;
    }

    protected boolean isRetryImageVisible() {
        return true;
    }


    /**
     * Puts the data view (null when its id is absent), the empty layout and the retry layout into
     * a BaseStateDelegate and configures it in order: state titles and flags, then loading text
     * and image, then empty and retry texts. Unlike the list subclass, it leaves storing the
     * result to the caller.
     */
    protected ErrorStatusView createViewContainer(View root) {
        CommonEmptyLayout empty = findView(getEmptyViewId());
        CommonLoadingAndRetryLayout failure = findView(getRetryViewId());
        BaseStateDelegate commonViewContainer = new BaseStateDelegate(findView(getDataViewId()), empty, failure);
        ErrorStatusView viewContainer = commonViewContainer;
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
        return viewContainer;
    }

    /**
     * Sends the request to the host controller; retry-view clicks arrive here through
     * onViewClicked.
     */
    public void onRetry() {
        if (listener != null) {
            listener.onRetry();
        }
    }


    public void showEmpty() {
        viewContainer.hideError();
    }

    public void showLoading() {
        viewContainer.showRetry();
    }

    public void showContent() {
        viewContainer.showContent();
    }

    public void onError(String message) {
        onErrorMessage(message);
    }

    public void onLoadingChanged(boolean show) {
    }

    /**
     * Ends the loading state once a load has finished, whatever its outcome.
     */
    public void hideLoading() {
        onLoadingChanged(false);
    }

    public void onErrorMessage(String message) {

    }

    /**
     * Calls super first, then treats a click on the retry view id as a retry request; clicks on
     * other ids get no further handling.
     */
    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // 到这里则认为是 重试
        if(view.getId() == getRetryViewId()){
            onRetry();
            return;
        }
    }

    /**
     * Stores the presenter through super before asking for the listener, because
     * AbsCommonListWrapperDelegate reads getPresenter() inside its getPresenterListener.
     */
    @Override
    public void attachPresenter(P presenter) {
        super.attachPresenter(presenter);
        listener = getPresenterListener(presenter);
    }

    protected LoadingListener getPresenterListener(P presenter) {
        return presenter.createController();
    }


    public interface LoadingListener extends UiMarker {
        void onRetry();

        void onRefresh();
    }
}
