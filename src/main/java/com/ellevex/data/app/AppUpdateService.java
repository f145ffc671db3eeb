package com.ellevex.data.app;

import com.ellevex.data.entity.UpdateWarpper;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * app升级服务接口
 */
public interface AppUpdateService {
    /**
     * 请求升级数据
     *
     * @return UpdateWarpper
     */
    @GET("/apps")
    Observable<UpdateWarpper> listApps(@Query("name") String name, @Query("type") String type, @Query("channel") String channel, @Query("ch_no") String chNo, @Query("page") int page, @Query("page_size") int pageSize);
}
