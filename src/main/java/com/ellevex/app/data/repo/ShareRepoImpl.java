/*
 * Builds share links for resumes: a Retrofit ShareApi call, authorized through an AccessToken from
 * the shared token cache, returns a share id that is appended to a base built from the given share
 * url.
 */
package com.ellevex.app.data.repo;

import android.content.Context;

import com.ellevex.app.data.api.share.ShareApi;
import com.ellevex.app.data.api.token.CacheFactory;
import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.token.AccessToken;
import com.ellevex.app.data.entity.ShareEntity;
import com.ellevex.app.data.interceptor.HeadTokenInterceptor;
import com.ellevex.app.data.utils.RetrofitServiceFactory;
import com.ellevex.app.domain.repo.ShareRepo;

import rx.Observable;
import rx.functions.Func1;

public class ShareRepoImpl implements ShareRepo {

    ShareApi shareApi;

    private static String SHARE_BASE_URL = "/share/index.html?share_id=";

    private String shareBaseUrl;

    private AccessToken accessToken;
    private CacheFactory cacheFactory;

    public ShareRepoImpl(Context context, String baseUrl,String shareUrl) {
        cacheFactory = CacheFactory.getInstance(context);
        accessToken = new AccessToken(cacheFactory.getAccessTokenCache(),baseUrl);
        // Example: a shareUrl of X gives X/share/index.html?share_id= as the link prefix.
        shareBaseUrl = shareUrl + SHARE_BASE_URL;
        shareApi = RetrofitServiceFactory.createCommonRetorfitService(ShareApi.class, baseUrl, accessToken, new HeadTokenInterceptor(accessToken));
    }

    @Override
    public Observable<String> getShareId(String resumeId) {
        return shareApi.getShareUrl(resumeId).map(new Func1<HttpResult<ShareEntity>, String>() {
            @Override
            public String call(HttpResult<ShareEntity> shareEntityHttpResult) {
                // For share id abc this yields the prefix followed by abc&; a reply with null data
                // throws here and reaches the subscriber as an error.
                return shareBaseUrl + shareEntityHttpResult.data.shareId + "&";
            }
        });
    }

}
