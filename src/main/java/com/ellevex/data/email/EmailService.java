/*
 * Retrofit interface for mailbox scanning in two steps: scanEmail posts the address, password,
 * host, port and SSL flag as form fields to start a scan. getScanResult then fetches the outcome
 * using the scan id obtained from that first step. Both return Observables wrapped in
 * BaseResponse.
 */
package com.ellevex.data.email;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.EmailAddResult;
import com.ellevex.data.entity.EmailScanResult;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EmailService {
    /**
     * 提交邮箱账号密码获取
     *
     * @return BaseResponse
     */
    @POST("/uc/api/v1/email/scan")
    @FormUrlEncoded
    Observable<BaseResponse<EmailAddResult>> scanEmail(@Field("email") String email, @Field("pwd") String pwd, @Field("host") String host, @Field("port") String port, @Field("ssl") boolean ssl);

    /**
     * 根据获取到的scan_id查询扫描结果
     *
     * @return BaseResponse
     */
    @GET("/uc/api/v1/email/scan/{scan_id}")
    Observable<BaseResponse<EmailScanResult>> getScanResult(@Path("scan_id") String scanId);
}
