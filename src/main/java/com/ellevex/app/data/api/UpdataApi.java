/*
 * Retrofit interface with one GET /apps query that checks for updates by app name, type, channel
 * and ch_no, paged by page and page_size, with the response delivered as a String.
 */
package com.ellevex.app.data.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UpdataApi {
    @GET("/apps")
    Observable<String> checkUpdate(@Query("name") String appName, @Query("type") String appType,@Query("channel") String channel,
                                    @Query("ch_no") String ch_no, @Query("page") int page,@Query("page_size") int page_size);
}
