/*
 * Runs use cases for callers and routes their results back to callbacks. execute looks up or
 * creates a UseCase for a factor, keeps it in a small LRU cache and runs it with a fresh
 * ActionSubscriber. That subscriber is tracked in a SubscriptionSet so it can be cancelled. On
 * success or error the subscriber updates paging state when the action is paged and the executor
 * is a PagedLoader. It then notifies the action's own callback and the executor-wide callback.
 * Subclasses must implement createUseCase, and may override cacheKey and createSubscriber.
 */
package com.ellevex.data.proxy;

import android.util.LruCache;

import app.resume.error.ApiException;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.domain.interactor.usecase.UseCase;

import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class UseCaseExecutor<FACTOR, AC extends NetActions.ActionHolder, DATA> {
    /**
     * Holds the live subscribers from execute; cancel and cancelAll unsubscribe them.
     */
    private SubscriptionSet subscriptions = new SubscriptionSet();

    public UseCaseExecutor() {
        // Holds at most five use cases; adding a sixth key evicts the least recently used one.
        useCaseCache = new LruCache<>(5);
    }

    /**
     * Executor-wide handler, notified after any per-action callback on every success and error; it
     * may be null.
     */
    protected NetActions.NetActionHandler<FACTOR, DATA, AC> callBack;

    /**
     * 一般的callBack写在这里
     *
     * @param callBack
     */
    public void setCallBack(NetActions.NetActionHandler<FACTOR, DATA, AC> callBack) {
        this.callBack = callBack;
    }

    /**
     * 一般情况下不会特别再写一个回调用于指定callBack内容
     *
     * @param factor
     * @param actionHolder
     */
    public void execute(final FACTOR factor, final AC actionHolder) {
        // Equal cache keys reuse one UseCase, so repeated calls with the same factor run the same
        // instance.
        UseCase useCase = getCachedUseCase(factor, actionHolder);
        if (useCase == null) {
            useCase = createUseCase(factor, actionHolder);
            // A null from createUseCase throws before anything is cached or subscribed.
            if (useCase == null)
                throw new RuntimeException("You must provide createUseCase and return non-null object!!");
            cacheUseCase(factor, actionHolder, useCase);
        }
        Subscriber subscriber = createSubscriber(factor, actionHolder);
        useCase.execute(subscriber);
        // Finished subscribers unsubscribe themselves in onFinish, so purging them before adding
        // keeps the set from growing across calls. If the use case already completed
        // synchronously, add ignores the unsubscribed subscriber.
        subscriptions.removeUnsubscribed();
        subscriptions.add(subscriber);
    }

    protected void cacheUseCase(FACTOR factor, AC actionHolder, UseCase useCase) {
        useCaseCache.put(cacheKey(factor, actionHolder), useCase);
    }

    protected UseCase getCachedUseCase(FACTOR factor, AC actionHolder) {
        return useCaseCache.get(cacheKey(factor, actionHolder));
    }

    /**
     * Keyed by cacheKey, so overriding cacheKey changes which calls share a UseCase.
     */
    private LruCache<Object, UseCase> useCaseCache;

    /**
     * 缓存策略，默认使用任务因子本身来做key
     *
     * @param factor
     * @return
     */
    protected Object cacheKey(FACTOR factor, AC actionHolder) {
        // A null factor maps to 1. Any other factor is its own key, so only equal factors share a
        // cached UseCase. actionHolder never affects the key.
        Object key = 1;
        if (factor != null) {
            key = factor;
        }
        return key;
    }

    /**
     * 提供一个创建UseCase的方法，由继承者来决定使用哪一个
     *
     * @param factor
     * @return
     */
    protected abstract UseCase createUseCase(FACTOR factor, AC actionHolder);

    /**
     * Unsubscribes the current subscribers but leaves the executor usable for later execute calls.
     */
    public void cancelAll() {
        cancel(false);
    }

    /**
     * 默认清空全部
     */
    public void cancel(boolean destroyAll) {
        // With destroyAll the set is closed for good, and every subscriber added afterwards is
        // unsubscribed as soon as it is added.
        if (destroyAll) subscriptions.unsubscribe();
        else
            subscriptions.clear();
    }

    protected Subscriber createSubscriber(FACTOR factor, AC actionHolder) {
        return new ActionSubscriber(factor, actionHolder);
    }

    /**
     * Per-call subscriber that keeps the factor and action it was created for, so results reach
     * the matching callbacks.
     */
    public class ActionSubscriber extends ErrorHandlerSubscriber<DATA> {
        FACTOR factor;
        AC action;

        public ActionSubscriber(FACTOR factor, AC action) {
            this.factor = factor;
            this.action = action;
        }

        @Override
        protected void onFinish(boolean unlogin) {
            // Unsubscribing marks this subscriber for removal on the next removeUnsubscribed pass.
            unsubscribe();
        }

        @Override
        protected boolean handleAuthError(ApiException ex) {
            // The base handling runs first; the app is then relaunched whatever the result, and
            // that result is returned unchanged.
            boolean superHandle = super.handleAuthError(ex);
            ActivityNavigator.launchApp(ApiRepositories.getAppContext());
            return superHandle;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onApiError(ApiException ex) {
            //分发异常
            if (action != null) {
                if (action instanceof NetActions.PagedNetAction) {
                    NetActions.PagedNetAction paged = (NetActions.PagedNetAction) action;
                    //加载更多失败时回退页码
                    if (paged.actionType == NetActions.ActionType.LOAD_MORE && paged.page > 1)
                        paged.page--;
                }
                // A NetCallback on the action receives the factor, while a VoidNetCallback
                // receives null instead. The executor-wide callBack below is notified either way.
                if (action.callBack != null && action.callBack instanceof NetActions.NetCallback) {
                    NetActions.NetCallback callback = (NetActions.NetCallback) action.callBack;
                    callback.onActionError(factor, action, ex);
                } else if (action.callBack != null && action.callBack instanceof NetActions.VoidNetCallback) {
                    NetActions.VoidNetCallback callback = (NetActions.VoidNetCallback) action.callBack;
                    callback.onActionError(null, action, ex);
                }
            }
            if (callBack != null) {
                callBack.onActionError(factor, action, ex);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onSuccess(DATA data) {
            if (action != null) {
                if (action instanceof NetActions.PagedNetAction) {
                    NetActions.PagedNetAction paged = (NetActions.PagedNetAction) action;
                    UseCaseExecutor executor = UseCaseExecutor.this;
                    if (executor instanceof PagedLoader) {
                        PagedLoader pageDataProxy = (PagedLoader) executor;
                        // Any paged action other than LOAD_MORE resets noMoreData to false.
                        if (paged.actionType == NetActions.ActionType.LOAD_MORE) {//加载更多
                            // Only List data can end paging. With pageSize 20, a page of 12 items
                            // or an empty list sets noMoreData, while exactly 20 items, or
                            // non-List data, leaves it unchanged.
                            if (data instanceof List) {
                                List result = (List) data;
                                if (result == null || result.isEmpty() ||
                                        result.size() < paged.pageSize) {
                                    pageDataProxy.setNoMoreData(true);
                                }
                            }
                        } else pageDataProxy.setNoMoreData(false);
                    }
                }
                if (action.callBack != null && action.callBack instanceof NetActions.NetCallback) {
                    NetActions.NetCallback callback = (NetActions.NetCallback) action.callBack;
                    callback.onActionSuccess(factor, action, data);
                } else if (action.callBack != null && action.callBack instanceof NetActions.VoidNetCallback) {
                    NetActions.VoidNetCallback callback = (NetActions.VoidNetCallback) action.callBack;
                    callback.onActionSuccess(null, action, data);
                }
            }
            if (callBack != null) {
                callBack.onActionSuccess(factor, action, data);
            }
        }
    }

    /**
     * Set of subscriptions guarded by its own monitor: unsubscribe closes it for good, while clear
     * only empties it and keeps accepting new ones.
     */
    private static class SubscriptionSet implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        private Set<Subscription> subscriptions;
        /**
         * Volatile so the unlocked fast-path checks see a close made under the lock by another
         * thread.
         */
        private volatile boolean unsubscribed;

        public SubscriptionSet() {
        }

        /**
         * Already unsubscribed subscriptions are never stored. Once the set is closed, an added
         * subscription is unsubscribed at once instead of kept.
         */
        public void add(Subscription s) {
            if (s.isUnsubscribed()) {
                return;
            }
            if (!unsubscribed) {
                synchronized (this) {
                    // The flag is checked again under the lock because unsubscribe may have run
                    // between the first check and taking the lock.
                    if (!unsubscribed) {
                        if (subscriptions == null) {
                            // Created lazily: null means empty, and clear and unsubscribe reset it
                            // to null.
                            subscriptions = new HashSet<>(4);
                        }
                        subscriptions.add(s);
                        return;
                    }
                }
            }
            // Unsubscribed already
            s.unsubscribe();
        }

        public void clear() {
            if (!unsubscribed) {
                Collection<Subscription> unsubscribe;
                synchronized (this) {
                    if (unsubscribed || subscriptions == null) {
                        return;
                    }
                    // The set is swapped out under the lock and unsubscribed outside it, so
                    // subscriber code never runs while this monitor is held.
                    unsubscribe = subscriptions;
                    subscriptions = null;
                }

                unsubscribeAll(unsubscribe);
            }
        }

        @Override
        public void unsubscribe() {
            if (!unsubscribed) {
                Collection<Subscription> unsubscribe;
                synchronized (this) {
                    if (unsubscribed) {
                        return;
                    }
                    unsubscribed = true;
                    unsubscribe = subscriptions;
                    subscriptions = null;
                }
                // we will only get here once
                unsubscribeAll(unsubscribe);
            }
        }

        private static void unsubscribeAll(Collection<Subscription> subscriptions) {
            if (subscriptions == null) {
                return;
            }
            // Every subscription is unsubscribed even if earlier ones throw. The collected errors
            // are rethrown afterwards by throwIfAny, a single one as itself and several as a
            // composite.
            List<Throwable> es = null;
            for (Subscription s : subscriptions) {
                try {
                    s.unsubscribe();
                } catch (Throwable ex) {
                    if (es == null) {
                        es = new ArrayList<>();
                    }
                    es.add(ex);
                }
            }
            Exceptions.throwIfAny(es);
        }

        private static void unsubscribeOne(Subscription s) {
            if (s == null) {
                return;
            }
            List<Throwable> es = null;
            try {
                s.unsubscribe();
            } catch (Throwable ex) {
                boolean empty = es == null;
                if (empty) {
                    es = new ArrayList<>();
                }
                es.add(ex);
            }
            Exceptions.throwIfAny(es);
        }

        /**
         * Check if any are marked unsubscribed and clean them out.
         */
        public void removeUnsubscribed() {
            if (!unsubscribed) {
                synchronized (this) {
                    if (unsubscribed) {
                        return;
                    }
                    Set<Subscription> subs = subscriptions;
                    if (subs == null) {
                        return;
                    }
                    // Removal goes through the iterator, so the set can shrink while being walked
                    // without a ConcurrentModificationException.
                    Iterator<Subscription> it = subscriptions.iterator();
                    while (it.hasNext()) {
                        Subscription s = it.next();
                        if (s.isUnsubscribed()) {
                            unsubscribeOne(s);
                            it.remove();
                        }
                    }
                }
            }
        }
    }
}
