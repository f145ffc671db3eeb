package com.ellevex.data.event;

import app.resume.thread.SchedulerProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * Delivers posted events to the listeners registered for the event's class or one of its
 * supertypes. A listener registered with a SchedulerProvider is called on that scheduler, any
 * other on the posting thread.
 */
public class EventBus {

    /**
     * Marker of everything that can be posted.
     */
    public interface Event {
    }

    public interface EventListener<E extends Event> {
        void onEvent(E event);
    }

    private static class Registration {
        final Class<? extends Event> eventType;
        final EventListener listener;
        final Scheduler scheduler;

        Registration(Class<? extends Event> eventType, EventListener listener, Scheduler scheduler) {
            this.eventType = eventType;
            this.listener = listener;
            this.scheduler = scheduler;
        }
    }

    // Copy-on-write, so a listener may register or unregister while an event is delivered.
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public <E extends Event> void register(Class<E> eventType, EventListener<E> listener) {
        registrations.add(new Registration(eventType, listener, null));
    }

    public <E extends Event> void register(Class<E> eventType, EventListener<E> listener, SchedulerProvider schedulerProvider) {
        registrations.add(new Registration(eventType, listener, schedulerProvider.getScheduler()));
    }

    /**
     * Removes every registration of the listener.
     */
    public void unregister(EventListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    public void post(Event event) {
        for (Registration registration : registrations) {
            if (registration.eventType.isInstance(event)) {
                deliver(registration, event);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Registration registration, final Event event) {
        if (registration.scheduler == null) {
            registration.listener.onEvent(event);
            return;
        }
        final Scheduler.Worker worker = registration.scheduler.createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    // Skipped when the listener was unregistered before its turn came.
                    if (registrations.contains(registration)) {
                        registration.listener.onEvent(event);
                    }
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }
}
