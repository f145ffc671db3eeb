/*
 * Event bus built on one serialized PublishSubject: postEvent pushes an event to every current
 * subscriber, and the register methods subscribe a listener to events whose class matches,
 * optionally delivering on a given scheduler. Each listener's subscriptions are collected together
 * so unregister cancels them in one call. postStickyEvent also keeps the latest event per class,
 * which the sticky variants replay on subscribing before passing on live events. Nothing else is
 * replayed, so a listener must be registered before a plain event is posted to receive it.
 */
package com.ellevex.app.data.event;

import com.ellevex.app.domain.executor.PostExecutionThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBusExtended implements EventBus {

    /**
     * volatile so the double-checked null test in getDefault sees a fully constructed instance
     * published by another thread.
     */
    private static volatile RxBusExtended mDefaultInstance;

    /**
     * One CompositeSubscription per listener gathers the subscriptions from every register or
     * registerSticky call with that listener; lookup uses the listener's equals and hashCode.
     */
    private HashMap<OnEventListener, CompositeSubscription> mEventListenerMap = new HashMap<>();

    private final Subject<BusEvent, BusEvent> mBus;
    /**
     * Holds at most one event per concrete class, the latest passed to postStickyEvent; the
     * methods here lock this map's monitor around their reads and writes.
     */
    private final Map<Class<?>, BusEvent> mStickyEventMap;

    public RxBusExtended() {
        // SerializedSubject serializes onNext calls from different threads; PublishSubject hands
        // each event only to subscribers present at that moment.
        mBus = new SerializedSubject<>(PublishSubject.<BusEvent>create());
        mStickyEventMap = new ConcurrentHashMap<>();
    }

    /**
     * 以单例返回一个RxBus
     *
     * @return
     */
    public static RxBusExtended getDefault() {
        if (mDefaultInstance == null) {
            // The lock object is RxBus.class, and the second null check inside it stops two
            // threads that both saw null from creating two instances.
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBusExtended();
                }
            }
        }

        return mDefaultInstance;
    }

    /**
     * 提供了一个新的事件,根据code进行分发
     *
     * @param code
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservable(Class<T> code) {
        // ofType keeps only instances of code and casts them; events posted before subscription
        // are not seen.
        return mBus.ofType(code);
    }

    /**
     * 判断是否有订阅者
     */
    public boolean hasObservers() {
        return mBus.hasObservers();
    }

    public void reset() {
        // Only the static reference is cleared: the old instance keeps its subscriptions and
        // sticky events for anyone still holding it, and the next getDefault builds a fresh, empty
        // bus.
        mDefaultInstance = null;
    }

    /**
     * Sticky 操作
     */

    /**
     * 根据传递的 code 和 T 来分发当前是Sticky 事件
     *
     * @param eventType
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (mStickyEventMap) {
            Observable<T> observable = mBus.ofType(eventType);
            // The sticky event is read once, when this method runs, so every later subscriber to
            // the result receives that captured event even if it was since replaced or removed.
            final Object event = mStickyEventMap.get(eventType);

            if (event != null) {
                // The merged source emits the stored event once and never completes; e.g. after
                // postStickyEvent(new ScrollEvent(true)), a subscriber to
                // toObservableSticky(ScrollEvent.class) gets that event, then every later
                // ScrollEvent.
                return observable.mergeWith(Observable.create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {
                        subscriber.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }

    @Override
    public <S extends BusEvent> void postEvent(S event) {
        // Not stored, so a listener registered after this call never sees the event.
        mBus.onNext(event);
    }

    /**
     * 这里的type会以event的class为标准进行分而并发送
     *
     * @param event 发送的事件
     */
    @Override
    public <S extends BusEvent> void postStickyEvent(S event) {
        synchronized (mStickyEventMap) {
            // Keyed by the exact runtime class, replacing any earlier event of that class; a
            // lookup by a superclass key does not find it.
            mStickyEventMap.put(event.getClass(), event);
        }
        mBus.onNext(event);
    }

    @Override
    public void removeAllStickyEvents() {
        synchronized (mStickyEventMap) {
            mStickyEventMap.clear();
        }
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (mStickyEventMap) {
            // Returns null when no event of exactly this class is stored; casting null is allowed.
            return eventType.cast(mStickyEventMap.get(eventType));
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (mStickyEventMap) {
            return eventType.cast(mStickyEventMap.remove(eventType));
        }
    }

    @Override
    public void unregister(OnEventListener listener) {
        if (listener != null) {
            CompositeSubscription compositeSubscription = mEventListenerMap.get(listener);
            if (compositeSubscription == null)
                return;
            // The entry is removed after unsubscribing because an unsubscribed
            // CompositeSubscription immediately cancels anything added later, so a re-registering
            // listener needs a fresh one.
            compositeSubscription.unsubscribe();
            mEventListenerMap.remove(listener);
        }
    }

    /**
     * 注册消息的接收器
     *
     * @param eventType 事件类型
     * @param listener  事件监听事件
     * @param <S>       事件对象泛型
     */
    @Override
    public <S extends BusEvent> void register(final Class<S> eventType, OnEventListener<S> listener) {
        // A null thread means events are delivered on whichever thread called postEvent.
        register(eventType, listener, null);
    }

    /**
     * 注册消息的接收器
     *
     * @param listener   事件监听事件
     * @param eventTypes 需要监听的事件列表
     */
    @Override
    public void register(final OnEventListener<BusEvent> listener, final Class<? extends BusEvent>... eventTypes) {
        // Reuses the listener's existing CompositeSubscription, so registrations accumulate and a
        // listener registered twice for one type gets each event twice.
        CompositeSubscription compositeSubscription = mEventListenerMap.get(listener);
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
            mEventListenerMap.put(listener, compositeSubscription);
        }

        // onBackpressureBuffer queues events the subscriber has not yet requested; without
        // observeOn, delivery runs on the posting thread.
        Subscription subscription = mBus.asObservable()
                .onBackpressureBuffer()
                .filter(new Func1<BusEvent, Boolean>() {
                    @Override
                    public Boolean call(BusEvent busEvent) {
                        // The event passes if it is an instance of any listed type, subclasses
                        // included; e.g. with {ScrollEvent, RemindEvent} a RemindEvent gives
                        // false|true = true, a JobEvent gives false, and an empty list passes
                        // nothing.
                        boolean ok = false;
                        for (Class<? extends BusEvent> eventType : eventTypes) {
                            ok |= eventType.isInstance(busEvent);
                        }
                        return ok;
                    }
                })
                .subscribe(new Action1<BusEvent>() {
                    @Override
                    public void call(BusEvent event) {
                        if (listener != null) {
                            listener.onEvent(event);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 注册消息的接收器
     *
     * @param eventType          事件类型
     * @param listener           事件监听事件
     * @param postExecutionThread 观察线程
     * @param <S>（事件对象泛型）
     */
    @Override
    public <S extends BusEvent> void register(final Class<S> eventType, OnEventListener<S> listener, PostExecutionThread postExecutionThread) {
        CompositeSubscription compositeSubscription = mEventListenerMap.get(listener);
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
            mEventListenerMap.put(listener, compositeSubscription);
        }

        // After the isInstance filter every remaining event is an S, so the cast that follows
        // cannot fail.
        Observable<S> observable = mBus.asObservable().onBackpressureBuffer()
                .filter(new Func1<BusEvent, Boolean>() {
                    @Override
                    public Boolean call(BusEvent busEvent) {
                        return eventType.isInstance(busEvent);
                    }
                }).cast(eventType);

        if (postExecutionThread != null) {
            // observeOn moves delivery to the listener onto the supplied scheduler instead of the
            // posting thread.
            observable = observable.observeOn(postExecutionThread.getScheduler());
        }

        Subscription subscription = observable.subscribe(new Action1<S>() {
            @Override
            public void call(S event) {
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });

        compositeSubscription.add(subscription);
    }


    /**
     * 注册粘性事件的接收器
     *
     * @param eventType 事件类型
     * @param listener  事件监听者
     * @param <S>（事件对象泛型）
     */
    @Override
    public <S extends BusEvent> void registerSticky(final Class<S> eventType, OnEventListener<S> listener) {
        registerSticky(eventType, listener, null);
    }

    /**
     * 注册粘性事件的接收器
     *
     * @param listener   事件监听者
     * @param eventTypes 需要监听的事件类型列表
     */
    @Override
    public void registerSticky(final OnEventListener<BusEvent> listener, final Class<? extends BusEvent>... eventTypes) {
        // The replay below runs synchronously during subscribe, inside this lock, so the stored
        // events cannot change while they are read.
        synchronized (mStickyEventMap) {

            CompositeSubscription compositeSubscription = mEventListenerMap.get(listener);
            if (compositeSubscription == null) {
                compositeSubscription = new CompositeSubscription();
                mEventListenerMap.put(listener, compositeSubscription);
            }

            Observable<BusEvent> observable = mBus.asObservable()
                    .onBackpressureBuffer()
                    .filter(new Func1<BusEvent, Boolean>() {
                        @Override
                        public Boolean call(BusEvent busEvent) {
                            boolean ok = false;
                            for (Class<? extends BusEvent> eventType : eventTypes) {
                                ok |= eventType.isInstance(busEvent);
                            }
                            return ok;
                        }
                    });
            observable = observable.mergeWith(Observable.create(new Observable.OnSubscribe<BusEvent>() {
                @Override
                public void call(Subscriber<? super BusEvent> subscriber) {
                    // Replays the stored event of each listed type in list order, matched by exact
                    // class only, while the live filter also accepts subclasses.
                    for (Class<? extends BusEvent> eventType : eventTypes) {
                        BusEvent event = mStickyEventMap.get(eventType);
                        if (event != null) {
                            subscriber.onNext(event);
                        }
                    }
                }
            }));

            Subscription subscription = observable.subscribe(new Action1<BusEvent>() {
                @Override
                public void call(BusEvent event) {
                    if (listener != null) {
                        listener.onEvent(event);
                    }
                }
            });

            compositeSubscription.add(subscription);
        }
    }

    /**
     * 注册粘性事件的接收器
     *
     * @param eventType          事件类型
     * @param listener           事件监听者
     * @param postExecutionThread 订阅线程
     * @param <S>（事件对象泛型）
     */
    @Override
    public <S extends BusEvent> void registerSticky(final Class<S> eventType, OnEventListener<S> listener, PostExecutionThread postExecutionThread) {
        synchronized (mStickyEventMap) {
            CompositeSubscription compositeSubscription = mEventListenerMap.get(listener);
            if (compositeSubscription == null) {
                compositeSubscription = new CompositeSubscription();
                mEventListenerMap.put(listener, compositeSubscription);
            }

            // Unlike the varargs version, the stored event is looked up here, before subscribing,
            // while the lock is held.
            Observable<S> observable = mBus.onBackpressureBuffer().ofType(eventType);
            final Object event = mStickyEventMap.get(eventType);

            if (event != null) {
                observable = observable.mergeWith(Observable.create(new Observable.OnSubscribe<S>() {
                    @Override
                    public void call(Subscriber<? super S> subscriber) {
                        subscriber.onNext(eventType.cast(event));
                    }
                }));
            }

            if (postExecutionThread != null) {
                // Placed after the merge, so both the replayed sticky event and live events are
                // delivered on the supplied scheduler.
                observable = observable.observeOn(postExecutionThread.getScheduler());
            }

            Subscription subscription = observable.subscribe(new Action1<S>() {
                @Override
                public void call(S event) {
                    if (listener != null) {
                        listener.onEvent(event);
                    }
                }
            });

            compositeSubscription.add(subscription);
        }
    }

}
