/*
 * Retrofit interface for static resources: an Observable list of resource names, and a Call that
 * downloads one named file.
 */
package com.ellevex.app.data.api;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StaticResourceApi {

    @GET("/info/api.json")
    Observable<ArrayList<String>> getStaticInfo();

    /**
     * The file name fills the path segment under /info/, and version is sent as a query parameter.
     */
    @GET("/info/{path}")
    Call<ResponseBody>downLoadFile(@Path("path")String file,@Query("version")String version);
}
