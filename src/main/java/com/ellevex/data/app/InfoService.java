/*
 * Retrofit interface for info files: listInfoFiles reads api.json as a list of file names.
 */
package com.ellevex.data.app;

import okhttp3.ResponseBody;

import rx.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InfoService {

    @GET("/info/api.json")
    Observable<ArrayList<String>> listInfoFiles();

    /**
     * getInfo returns a plain Call rather than an Observable, so the caller must execute or
     * enqueue it to download the raw body.
     */
    @GET("/info/{path}")
    Call<ResponseBody> getInfo(@Path("path") String filename, @Query("version") String version);
}
