/*
 * Static registry of shared, lazily created objects: a network executor, a scheduler provider, the
 * app context, and one cached repository per ApiType. getRepository builds each repository on
 * first request from the stored app context and the API host, then returns the same instance until
 * release empties the cache and shuts the executor down. setAppContext has to run before AUTH,
 * LOGIC or SHARE repositories are first built, because their constructors receive whatever context
 * is stored at that moment.
 */
package com.ellevex.app.bus;

import android.content.Context;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.app.utils.DefaultSchedulerProvider;
import com.ellevex.app.utils.NetworkClient;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.EventBusHolder;
import com.ellevex.data.repository.AppUpdateRepository;
import com.ellevex.data.repository.AuthRepository;
import com.ellevex.data.repository.ResumeDataSource;
import com.ellevex.data.repository.ShareRepository;
import com.ellevex.domain.interactor.usecase.Marker;

import java.util.HashMap;
import java.util.Map;

public class ApiRepositories {

    public enum ApiType{
        AUTH, LOGIC, SHARE, UPDATE
    }

    private static ThreadExecutor networkClient;
    private static DefaultSchedulerProvider scheduler;
    /**
     * Holds at most one repository per ApiType; entries live until release clears the map.
     */
    private static Map<ApiType, Marker> repositoryCache = new HashMap<>();

    /**
     * The backend the repositories talk to; the system property api.host (read when a repository
     * is built) points it elsewhere, e.g. at a local server in tests.
     */
    public static String getApiHost() {
        return System.getProperty("api.host", "http://api.app.example");
    }

    public static ThreadExecutor getNetworkClient(){
        if(networkClient == null){
            networkClient = new NetworkClient();
        }
        return networkClient;
    }

    public static EventBus getEventBus(){
        return EventBusHolder.getInstance();
    }

    public static <S extends EventBus.Event> EventBus subscribeEvent(Class<S> eventType,
                                                                     final EventBus.EventListener<S> listener){
        EventBus eventBus = getEventBus();
        // Listeners are registered with the shared scheduler provider; the bus is returned to the
        // caller.
        eventBus.register(eventType, listener, getScheduler());
        return eventBus;
    }

    public static SchedulerProvider getScheduler(){
        if(scheduler == null){
            scheduler = new DefaultSchedulerProvider();
        }
        return scheduler;
    }

    private static Context appContext;

    public static Context getAppContext(){
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        ApiRepositories.appContext = appContext;
    }

    /**
     * The scheduler provider and app context are kept; the next getNetworkClient call creates a
     * fresh NetworkClient, and the next getRepository call builds new repositories that use the
     * current API host.
     */
    public static void release(){
        repositoryCache.clear();
        if(networkClient instanceof NetworkClient){
            ((NetworkClient) networkClient).shutdown();
        }
        networkClient = null;
    }

    public static Marker getRepository(ApiType type){
        if(repositoryCache.get(type) != null){
            return repositoryCache.get(type);
        }
        Marker repository = null;
        switch (type){
            case AUTH:
                repository = new AuthRepository(ApiRepositories.getAppContext(), getApiHost());
                break;
            case LOGIC:
                repository = new ResumeDataSource(ApiRepositories.getAppContext(), getApiHost());
                break;
            case SHARE:
                // SHARE is the only repository built with a second fixed base URL next to the API
                // host.
                repository = new ShareRepository(ApiRepositories.getAppContext(), getApiHost(), "http://www.app.example");
                break;
            case UPDATE:
                repository = new AppUpdateRepository(getApiHost());
                break;
            default:
                break;
        }
        repositoryCache.put(type, repository);
        return repository;
    }
}
