/*
 * Builds share links for resumes. The constructor sets up a token-authenticated ResumeShareApi and
 * turns sharePath into an absolute prefix from shareUrl. getSignedUrl asks the service to share a
 * resume, and ShareUrlMapper appends the returned share id to that prefix.
 */
package com.ellevex.data.repository;

import android.content.Context;

import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.app.share.ResumeShareApi;
import com.ellevex.data.core.token.TokenManager;
import com.ellevex.data.http.AuthHeaderInterceptor;
import com.ellevex.data.util.DeviceIdProvider;
import com.ellevex.data.util.RetrofitFactory;
import com.ellevex.data.util.SettingsStore;

import app.resume.repository.ConfigRepository;

import rx.Observable;

/**
 *      share仓库
 *
 */
public class ShareRepository implements ConfigRepository {
    private CacheManager database;
    ResumeShareApi shareApi;
    /**
     * The constructor prepends shareUrl, giving shareUrl + "/share/index.html?share_id=".
     */
    String sharePath = "/share/index.html?share_id=";
    private TokenManager tokenStore;

    public ShareRepository(Context context, String baseUrl, String shareUrl) {
        this.database = CacheManager.getInstance(context);
        this.tokenStore = new TokenManager(database.getTokenStore(), baseUrl);
        // Runs once per instance, so the prefix is prepended exactly once.
        sharePath = shareUrl + sharePath;
        AuthHeaderInterceptor headTokenInterceptor = new AuthHeaderInterceptor(tokenStore,
            SettingsStore.getVersionCode(context), DeviceIdProvider.INSTANCE.getDeviceId(context));
        shareApi = RetrofitFactory.createServiceWithToken(ResumeShareApi.class, baseUrl,
            tokenStore, headTokenInterceptor);
    }

    @Override public Observable<String> getSignedUrl(String resumeId, boolean hasFiles) {
        // The flag is inverted: hasFiles false sends 1, and true sends 0.
        return shareApi.shareResume(resumeId, !hasFiles ? 1 : 0).map(new ShareUrlMapper(this));
    }
}
