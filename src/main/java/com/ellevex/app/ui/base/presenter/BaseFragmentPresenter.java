/*
 * Fragment base that builds its UI through a view delegate created by reflection from
 * getViewDelegateClass, and forwards the view lifecycle to it: create, bind, present, restore,
 * save and destroy. With setSaveDelegate(true) the delegate and its root view survive
 * onDestroyView and are reused by the next onCreateView; otherwise the delegate's state is
 * captured into mViewDelegateState and merged into the next delegate's creation bundle and into
 * saved state. Resume, pause and visibility hints are reduced to onRealResume and onRealPause,
 * which notify observers through foreach. Data proxies and event-bus listeners registered through
 * the helpers are released together in onDestroy by unbindDataProxy.
 */
package com.ellevex.app.ui.base.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.basic.BasicExecutor;
import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.utils.LogHelper;
import com.ellevex.app.ui.base.FragmentObserver;
import com.ellevex.app.ui.base.RunnableArg1;
import com.ellevex.app.ui.base.ViewDelegate;
import com.ellevex.app.ui.base.ViewDelegateCallback;
import com.ellevex.app.ui.base.swip.SwipeBackFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPresenter<V extends ViewDelegate, VC extends ViewDelegateCallback>
        extends SwipeBackFragment implements ViewPresenter<VC> {

    /**
     * Returning false makes onCreateView return onCreateViewSelfly's view, and skips the delegate
     * calls in onViewCreated, onViewStateRestored and onDestroyView.
     */
    protected boolean hasViewDelegate() {
        return true;
    }

    /**
     * Read in this document by CommonFragmentPresenter.onActivityCreated, which skips setup when
     * this returns true.
     */
    protected boolean requireLoadUser() {
        return false;
    }

    protected View onCreateViewSelfly(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState) {
        return null;
    }

    private V mViewDelegate;
    private VC mViewCallBack;
    /**
     * When true, onDestroyView keeps the delegate and onDestroy keeps the callback and kept state,
     * so a recreated view reuses them.
     */
    private boolean mSaveDelegate = false;

    protected void setSaveDelegate(boolean saveDelegate) {
        mSaveDelegate = saveDelegate;
    }

    protected boolean isSaveDelegate() {
        return mSaveDelegate;
    }

    /**
     * Root view handed to the fragment; it is the swipe-back wrapper when canSwip returns true.
     */
    private View mRootView;
    /**
     * Bundle filled by the delegate in onDestroyView; it seeds the next delegate's creation and is
     * copied into onSaveInstanceState.
     */
    private Bundle mViewDelegateState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (!hasViewDelegate()) {
            return onCreateViewSelfly(inflater, container, savedInstanceState);
        } else {
            // The kept root view is detached from its old container first, because Android refuses
            // to add a view that still has a parent.
            if (mRootView != null && isSaveDelegate()) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
                return mRootView;
            }
        }
        try {
            // newInstance needs an accessible no-argument constructor; any failure here, in
            // binding or in onBindViewDelegate, is logged and rethrown as a RuntimeException
            // wrapping the cause.
            mViewDelegate = getViewDelegateClass().newInstance();
            mViewDelegate.createView(inflater, container, getSavedInstanceState(savedInstanceState));
            mViewDelegate.bindView(this);
            if (canSwip()) {
                mRootView = attachToSwipeBack(mViewDelegate.getRootView());
            } else {
                mRootView = mViewDelegate.getRootView();
            }
            // Runs after mRootView is set, so subclasses see a bound delegate through
            // getViewDelegate.
            onBindViewDelegate();
        } catch (Exception e) {
            LogHelper.getSystem().e("Create delegate error" + e.getLocalizedMessage());
            throw new RuntimeException("无法实例化: " + getViewDelegateClass(), e);
        }
        return mRootView;
    }

    protected boolean canSwip() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change only counts while resumed; before that, onResume reads the hint itself and
        // decides whether to call onRealResume.
        if (isResumed()) {
            if (isVisibleToUser) {
                onRealResume();
            } else {
                onRealPause();
            }
        }
    }

    /**
     * True between onRealResume and onRealPause; onPause reads it so a fragment already paused by
     * setUserVisibleHint(false) is not paused twice.
     */
    private boolean onRealResume = false;

    public boolean isOnRealResume() {
        return onRealResume;
    }

    protected void onRealResume() {
        foreach(new RunnableArg1<FragmentObserver>() {
            @Override
            public void run(FragmentObserver input) {
                input.onRealResume();
            }
        });
        onRealResume = true;
        startRefreshForMe();
    }

    protected void onRealPause() {
        foreach(new RunnableArg1<FragmentObserver>() {
            @Override
            public void run(FragmentObserver input) {
                input.onRealPause();
            }
        });
        onRealResume = false;
        stopRefreshForMe();
    }

    private void startRefreshForMe() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();
        // A visible menu also counts, so a fragment whose hint is false but whose menu is visible
        // still gets onRealResume.
        if (getUserVisibleHint() || isMenuVisible()) {
            onRealResume();
        }
    }

    @SuppressLint("RestrictedApi")
    protected boolean isRealResumed() {
        return isResumed() && (getUserVisibleHint() || isMenuVisible());
    }

    @Override
    public void onPause() {
        if (onRealResume) {
            onRealPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void stopRefreshForMe() {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasViewDelegate()) {
            // presentView receives only the system bundle, not the merged one the delegate was
            // created with.
            mViewDelegate.presentView(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State kept from onDestroyView is merged first. The delegate writes after it and wins
        // when keys clash.
        if (mViewDelegateState != null) {
            outState.putAll(mViewDelegateState);
        }
        if (mViewDelegate != null) {
            mViewDelegate.saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base version only allocates the proxy list; CommonFragmentPresenter overrides it to
        // create and bind its data proxy.
        bindDataProxy();

        if (requireLoadUser()) {
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (hasViewDelegate()) {
            mViewDelegate.restoreInstanceState(savedInstanceState);
        }
    }


    @Override
    public void onDestroyView() {
        if (hasViewDelegate()) {
            V viewDelegate = mViewDelegate;
            // Without saving, the field is cleared first so getViewDelegate returns null
            // afterwards, and a fresh bundle replaces any earlier kept state before the delegate
            // writes into it and is unbound.
            if (!isSaveDelegate()) {
                mViewDelegate = null;
                mViewDelegateState = new Bundle();
                viewDelegate.destroyView(mViewDelegateState);
                viewDelegate.unbindView();
            }
        }
        // Observers are told after the delegate teardown and before the framework's own
        // onDestroyView.
        foreach(new RunnableArg1<FragmentObserver>() {
            @Override
            public void run(FragmentObserver input) {
                input.onDestroyView();
            }
        });
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Callback and kept state are released only when the delegate is not kept across views.
        // Proxies and event listeners are always released, since no view follows onDestroy.
        if (!isSaveDelegate()) {
            mViewDelegateState = null;
            mViewCallBack = null;
        }
        unbindDataProxy();
        foreach(new RunnableArg1<FragmentObserver>() {
            @Override
            public void run(FragmentObserver input) {
                input.onDestroy();
            }
        });
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Kept delegate state is copied first and the system bundle second, so on a shared key the
     * system value wins; if both hold key x, x comes from savedInstanceState, and if both are null
     * the result is null.
     */
    private Bundle getSavedInstanceState(Bundle savedInstanceState) {
        Bundle out = null;
        if (savedInstanceState != null || mViewDelegateState != null) {
            out = new Bundle();
            if (mViewDelegateState != null) {
                out.putAll(mViewDelegateState);
            }
            if (savedInstanceState != null) {
                out.putAll(savedInstanceState);
            }
        }
        return out;
    }

    protected void onBindViewDelegate() {

    }

    /**
     * Created lazily and cached until onDestroy clears it when the delegate is not kept.
     */
    public VC getViewCallBack() {
        if (mViewCallBack == null) {
            mViewCallBack = createViewCallback();
        }
        return mViewCallBack;
    }


    protected V getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public abstract VC createViewCallback();

    protected abstract Class<? extends V> getViewDelegateClass();

    /**
     * 绑定数据
     */
    private List<BasicExecutor> proxyLists;


    /**
     * bindProxies adds to this list without a null check, so this must have run before proxies are
     * bound.
     */
    protected void bindDataProxy() {
        if (proxyLists == null) {
            proxyLists = new ArrayList<>();
        }
    }


    protected void bindProxies(BasicExecutor... commonExecutors) {
        for (BasicExecutor commonExecutor : commonExecutors) {
            proxyLists.add(commonExecutor);
        }
    }

    /**
     * Calls unbind on each proxy added through bindProxies.
     */
    protected void unbindProxies() {
        if (proxyLists != null && !proxyLists.isEmpty()) {
            for (BasicExecutor commonExecutor : proxyLists) {
                commonExecutor.unbind();
            }
        }
    }


    /**
     * Unregisters every listener registered through registerEventListener or
     * registerStickyEventListener, then unbinds the proxies.
     */
    protected void unbindDataProxy() {
        if (mOnEventListeners != null) {
            for (EventBus.OnEventListener e : mOnEventListeners) {
                ApplicationModule.getEventBus().unregister(e);
            }
        }
        unbindProxies();
    }


    private List<EventBus.OnEventListener> mOnEventListeners;

    protected void onReceiveEvent(EventBus.BusEvent event) {

    }

    @NonNull
    private <E extends EventBus.BusEvent> EventBus.OnEventListener<E> createEventListener() {
        return new EventBus.OnEventListener<E>() {
            @Override
            public void onEvent(E e) {
                onReceiveEvent(e);
            }
        };
    }

    /**
     * The listener is recorded so unbindDataProxy can unregister it in onDestroy; the same
     * listener is returned to the caller.
     */
    protected <T extends EventBus.BusEvent> EventBus.OnEventListener registerEventListener(Class<T> tClass) {
        EventBus.OnEventListener<T> onEventListener = createEventListener();
        if (mOnEventListeners == null) {
            mOnEventListeners = new ArrayList<>();
        }
        mOnEventListeners.add(onEventListener);
        ApplicationModule.getEventBus().register(tClass, onEventListener);
        return onEventListener;
    }

    /**
     * Differs from registerEventListener only in using the bus's sticky registration.
     */
    protected <T extends EventBus.BusEvent> EventBus.OnEventListener registerStickyEventListener(Class<T> tClass) {
        EventBus.OnEventListener<T> onEventListener = createEventListener();
        if (mOnEventListeners == null) {
            mOnEventListeners = new ArrayList<>();
        }
        mOnEventListeners.add(onEventListener);
        ApplicationModule.getEventBus().registerSticky(tClass, onEventListener);
        return onEventListener;
    }

    protected <T extends EventBus.BusEvent> void postStickyEvent(T tBusEvent) {
        ApplicationModule.getEventBus().postStickyEvent(tBusEvent);
    }

    protected <T extends EventBus.BusEvent> void postEvent(T tBusEvent) {
        ApplicationModule.getEventBus().postEvent(tBusEvent);
    }

}
