/*
 * Static service locator shared across the app. It holds the application context set by init, a
 * lazily created background executor and UI thread, and one cached repository per ApiType, built
 * on first request with its base URL. clear drops the cached repos and shuts down the executor, so
 * the next calls build fresh ones.
 */
package com.ellevex.app.core;

import android.content.Context;

import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.event.RxBusExtended;
import com.ellevex.app.data.repo.AuthRepoImpl;
import com.ellevex.app.data.repo.LogicRepoImpl;
import com.ellevex.app.data.repo.ShareRepoImpl;
import com.ellevex.app.data.repo.UpdateRepoImpl;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.InteractorApi;
import com.ellevex.app.utils.JobExecutor;
import com.ellevex.app.utils.UIThread;

import java.util.HashMap;
import java.util.Map;

public class ApplicationModule {

    private static final String API_URL = "http://api.backend-host.example:80";

    private static final String SHARE_URL = "http://www.share-host.example";

    private final static String UPDATE_URL = "http://update.backend-host.example";
    private static ThreadExecutor sThreadExecutor;
    private static UIThread sUIThread;
    /**
     * Set only by init; repos built by getRepo receive this context, so init must run before their
     * first request.
     */
    private static Context mContext;

    /**
     * Keyed by ApiType; filled lazily by getRepo and emptied by clear.
     */
    private static Map<ApiType, InteractorApi> sRepos = new HashMap<>();

    /**
     * Returns the same executor until clear resets it to null, after which the next call creates a
     * new JobExecutor.
     */
    public static ThreadExecutor provideThreadExecutor() {
        if (sThreadExecutor == null) {
            sThreadExecutor = new JobExecutor();
        }
        return sThreadExecutor;
    }

    public static EventBus getEventBus() {
        return RxBusExtended.getDefault();
    }

    /**
     * Listeners are registered with the UI post-execution thread, so callbacks are delivered on
     * that thread.
     */
    public static <S extends EventBus.BusEvent> EventBus registerEvent(Class<S> eventClass, EventBus.OnEventListener<S> onEventListener) {
        EventBus eventBus = getEventBus();
        eventBus.register(eventClass, onEventListener, getPostExecutionThread());
        return eventBus;
    }

    public static PostExecutionThread getPostExecutionThread() {
        if (sUIThread == null) {
            sUIThread = new UIThread();
        }
        return sUIThread;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void init(Context context) {
        mContext = context;

    }

    /**
     * The UI thread instance and context are kept; only repos and the executor are reset.
     */
    public static void clear() {
        sRepos.clear();
        if (sThreadExecutor instanceof JobExecutor) {
            ((JobExecutor) sThreadExecutor).shutdown();
        }
        sThreadExecutor = null;
    }

    public static InteractorApi getRepo(ApiType apiType) {
        // Returns the cached repo for this type if one exists; otherwise builds it below and
        // caches it, so each type is constructed once per session.
        if (sRepos.get(apiType) != null) return sRepos.get(apiType);
        InteractorApi interactorApi = null;
        switch (apiType) {
            case AUTH:
                interactorApi = new AuthRepoImpl(getContext(), API_URL);
                break;
            case UPDATE:
                interactorApi = new UpdateRepoImpl(UPDATE_URL);
                break;
            case SHARE:
                interactorApi = new ShareRepoImpl(getContext(), API_URL, SHARE_URL);
                break;
            case LOGIC:
                interactorApi = new LogicRepoImpl(getContext(), API_URL);
                break;
        }
        sRepos.put(apiType, interactorApi);
        return interactorApi;
    }

    public enum ApiType {
        AUTH, LOGIC,SHARE, UPDATE,
    }
}
