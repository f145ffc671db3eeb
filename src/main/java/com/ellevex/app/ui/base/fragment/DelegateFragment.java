/*
 * Base fragment that builds its screen from a delegate object and forwards lifecycle steps to it.
 * onCreateView creates an instance of the delegate class each subclass names, gives it merged
 * saved state and this fragment as presenter, and keeps its view as rootView; when isViewRetained
 * is true, the same rootView is detached from its old parent and reused. For a view that is not
 * retained, onDestroyView saves the delegate's state into savedState and drops the delegate, and
 * mergeSavedState feeds that state to the next one. Visibility changes become show and hide
 * notifications. onDestroy unregisters event listeners and cancels executors through
 * releaseResources.
 */
package com.ellevex.app.ui.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.ViewContract;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.swip.SwipeBackFragment;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * V is created by reflection, so it needs an accessible no-argument constructor. VC is the
 * controller that getController creates on first use.
 */
public abstract class DelegateFragment<V extends ViewContract,
        VC extends UiMarker> extends SwipeBackFragment
        implements DelegateHost<VC> {

    /**
     * Created by initExecutors. addExecutors writes into it, so it needs initExecutors to have run
     * first.
     */
    private List<BaseNetCallback> executors;
    /**
     * Null before onCreateView, when shouldUseDelegate is false, and after onDestroyView for a
     * view that is not retained.
     */
    private V delegate;

    /**
     * Used only when shouldUseDelegate is false; the default returns no view.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return null;
    }

    protected boolean shouldUseDelegate() {
        return true;
    }

    protected boolean isLoadDeferred() {
        return false;
    }

    /**
     * Nothing in this class sets it, so isViewRetained is false unless a subclass overrides it.
     */
    private boolean retainView = false;

    protected boolean isViewRetained() {
        return retainView;
    }

    /**
     * State that a delegate saved in onDestroyView when its view was not retained. It is merged
     * into the next createView and into onSaveInstanceState, and cleared in onDestroy unless the
     * view is retained.
     */
    private Bundle savedState;

    /**
     * Kept across onDestroyView, but reused only while isViewRetained is true.
     */
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (!shouldUseDelegate()) {
            return createContentView(inflater, container, savedInstanceState);
        }

        // A view can have only one parent, so the retained view is removed from its old container
        // before it is returned for reuse.
        if (rootView != null && isViewRetained()) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        try {
            // getDelegateClass must name a concrete class with an accessible no-argument
            // constructor. Any failure in this block, including from createView or
            // onDelegateCreated, is logged and rethrown as a RuntimeException.
            delegate = getDelegateClass().newInstance();
            // createView gets the system state merged with savedState, or null when neither
            // exists.
            delegate.createView(inflater, container, mergeSavedState(savedInstanceState));
            delegate.attachPresenter(this);
            if (needsViewWrapper()) {
                rootView = attachSwipeBack(delegate.getView());
            } else {
                rootView = delegate.getView();
            }
            onDelegateCreated();

        } catch (Exception e) {
            Logger.getInstance().error(
                    "Create delegate error" + e.getLocalizedMessage());
            throw new RuntimeException("无法实例化: " + getDelegateClass(), e);
        }

        return rootView;
    }

    /**
     * Whether the delegate's view is wrapped before being used as the root view.
     */
    protected boolean needsViewWrapper() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while resumed. Before that, onResume checks the hint itself, so a hint set
        // early is not lost.
        if (isResumed()) {
            if (isVisibleToUser) {
                onBecomeVisible();
            } else {
                onBecomeHidden();
            }
        }
    }

    /**
     * Tracks whether onBecomeVisible ran last, so that onPause sends a matching hide only after a
     * show.
     */
    private boolean userVisible = false;
    public boolean isUserVisible() {
        return userVisible;
    }

    protected void onBecomeVisible() {
        // ShowCallback's accept calls onStart on the FragmentCallbacks it is given; the hide path
        // uses HideCallback, which calls onStop.
        notifyLifecycle(new ShowCallback(this));
        userVisible = true;
        onShown();
    }

    protected void onBecomeHidden() {
        notifyLifecycle(new HideCallback(this));
        userVisible = false;
        onHidden();
    }

    private void onShown() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view, initExecutors and the first load, which use the fields it sets.
        restoreArguments(getArguments() == null ? new Bundle() : getArguments());
        // The options menu is on, as in BaseFragment2; screens fill it in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    /**
     * Reads the fragment's arguments into fields; an empty bundle when none were set.
     */
    protected void restoreArguments(Bundle args) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();
        // For a fragment outside a pager, the user-visible hint stays at its default of true, so
        // an ordinary screen becomes visible on each resume. Either the hint or menu visibility is
        // enough.
        if (getUserVisibleHint() || isMenuVisible()) {
            onBecomeVisible();
        }
    }

    @Override
    public void onPause() {
        // Hides whatever onResume or setUserVisibleHint showed.
        if (userVisible) {
            onBecomeHidden();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void onHidden() {

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldUseDelegate()) {
            // The delegate is called in this order: onActivityCreated from the fragment's
            // onViewCreated, then onCreate from onViewStateRestored.
            delegate.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Delegate is null when shouldUseDelegate is false, or after a non-retained onDestroyView.
        // Kept state goes in before the delegate's, so the current view's keys of the same name win.
        if (savedState != null) {
            outState.putAll(savedState);
        }
        V current = delegate;
        if (current != null) {
            current.onSaveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DataFragment overrides initExecutors to build its proxy and starts loading only after
        // this super call returns.
        initExecutors();
        isLoadDeferred();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (shouldUseDelegate()) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {

        if (shouldUseDelegate()) {
            V current = delegate;
            // Without retention, the delegate is dropped, writes into a fresh savedState bundle and
            // drops its views (onRestoreState) before detaching. mergeSavedState feeds that bundle
            // to the next createView.
            if (!isViewRetained()) {
                delegate = null;
                savedState = new Bundle();
                current.onSaveState(savedState);
                current.onRestoreState(savedState);
                current.detach();
            }
        }
        // DestroyViewCallback calls onDestroyView on the FragmentCallbacks it is given; it is sent
        // after the delegate's state has been saved.
        notifyLifecycle(new DestroyViewCallback(this));
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // A retained view keeps its controller and kept state through destroy; event
        // subscriptions and executors are always released.
        if (!isViewRetained()) {
            savedState = null;
            controller = null;
        }
        releaseResources();
        notifyLifecycle(new DestroyCallback(this));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 将系统存储的状态与自身的状态进行合并
     */
    private Bundle mergeSavedState(Bundle savedInstanceState) {
        // Returns null only when both bundles are null. Keys from the system bundle overwrite keys
        // of the same name in savedState; for example, if both hold "scroll", the system value is
        // kept.
        if (savedInstanceState == null && savedState == null) {
            return null;
        }

        Bundle merged = new Bundle();
        if (savedState != null) {
            merged.putAll(savedState);
        }
        if (savedInstanceState != null) {
            merged.putAll(savedInstanceState);
        }

        return merged;
    }


    protected void onDelegateCreated() {

    }

    private VC controller;

    /**
     * Created on the first call through createController and kept until onDestroy clears it for a
     * view that is not retained; the next call then creates a new one.
     */
    public VC getController() {
        if (controller == null) {
            controller = createController();
        }
        return controller;
    }

    public V getDelegate() {
        return delegate;
    }

    /**
     * Must return a concrete class, because onCreateView creates it by reflection.
     */
    protected abstract Class<? extends V> getDelegateClass();

    /**
     * The three below act only on a BaseLoadingDelegate, and not while the view is gone.
     */
    protected void showError(String message) {
        if (delegate instanceof BaseLoadingDelegate) {
            ((BaseLoadingDelegate) delegate).onError(message);
        }
    }

    protected void showMessage(String message) {
        if (delegate instanceof BaseLoadingDelegate) {
            ((BaseLoadingDelegate) delegate).onErrorMessage(message);
        }
    }

    protected void setViewBackground(int viewId, int backgroundRes) {
        if (delegate instanceof BaseLoadingDelegate) {
            ((BaseLoadingDelegate) delegate).setViewBackground(viewId, backgroundRes);
        }
    }


    /**
     * Keeps an existing list, so executors added earlier survive a second onActivityCreated.
     */
    protected void initExecutors() {
        if (executors == null) {
            executors = new ArrayList<>();
        }
    }

    /**
     * Needs initExecutors to have run first. Every executor added here is cancelled by
     * releaseResources.
     */
    protected void addExecutors(BaseNetCallback... commonExecutors) {
        for (BaseNetCallback commonExecutor : commonExecutors) {
            executors.add(commonExecutor);
        }
    }

    protected void runExecutors() {
        // Cancels every registered executor for good. Does nothing when none were added.
        if (executors == null || executors.isEmpty()) return;
        for (BaseNetCallback commonExecutor : executors) {
            commonExecutor.cancel(true);
        }
    }

    protected void releaseResources() {
        // Unregisters each listener that registerEventListener recorded, then cancels the
        // registered executors.
        if (eventListeners != null) {
            for (EventBus.EventListener eventListener : eventListeners) {
                ApiRepositories.getEventBus().unregister(eventListener);
            }
        }
        runExecutors();
    }

    /**
     * Null until the first registerEventListener call; each entry is an EventForwarder for this
     * fragment.
     */
    private List<EventBus.EventListener> eventListeners;

    /**
     * Receives every event of every class registered through registerEventListener, so an override
     * must check the event type itself.
     */
    protected void onEvent(EventBus.Event event) {

    }

    @NonNull
    private <E extends EventBus.Event> EventBus.EventListener<E> createEventListener() {
        // Each call returns a new EventForwarder, so two registrations give two separate
        // listeners.
        return new EventForwarder(this);
    }

    /**
     * Registers with the shared bus for events of clazz and records the listener, so that
     * releaseResources can unregister it in onDestroy. The returned listener lets a caller
     * unregister it earlier.
     */
    protected <T extends EventBus.Event> EventBus.EventListener registerEventListener(Class<T> clazz) {
        EventBus.EventListener<T> eventListener = createEventListener();
        if (eventListeners == null) {
            eventListeners = new ArrayList<>();
        }
        eventListeners.add(eventListener);
        ApiRepositories.getEventBus().register(clazz, eventListener);
        return eventListener;
    }

    /**
     * True while nobody is signed in (guest use); with goLogin the user is also sent to log in.
     * Actions open only to accounts stop on a true result.
     */
    public boolean checkLogin(boolean goLogin) {
        if (UserSession.getInstance().isLoggedIn(getActivity())) {
            return false;
        }
        if (goLogin) {
            ActivityNavigator.launchApp(getActivity());
        }
        return true;
    }

    protected <T extends EventBus.Event> void postEvent(T eventListener) {
        // Posts to the same bus that registerEventListener uses.
        ApiRepositories.getEventBus().post(eventListener);
    }

    /**
     * Also fulfils DelegateHost; getController caches its result.
     */
    @Override
    public abstract VC createController();
}
