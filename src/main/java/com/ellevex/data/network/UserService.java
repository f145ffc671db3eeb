/*
 * Retrofit interface for user endpoints: captcha and email validation, phone login, password
 * login, registration, password reset, fetching and updating the account, notices, and file
 * upload. Authentication calls use /api/v1/user paths, while account calls use /uc/api/v1/user.
 */
package com.ellevex.data.network;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.SystemMessageEntity;
import com.ellevex.data.entity.LoginInfo;
import com.ellevex.data.entity.UploadResult;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.domain.requester.AuthRequest;

import okhttp3.RequestBody;

import rx.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface UserService {

    @GET("/uc/api/v1/user/{id}/")
    Observable<BaseResponse<UserAccount>> getUser(@Path("id") String userId);

    @GET("/uc/api/v1/notice/")
    Observable<BaseResponse<PagedResponse<SystemMessageEntity>>> getNotices();

    /**
     * The type argument is sent unchanged as valid_type; this method does not check its value.
     */
    @POST("/api/v1/user/captcha/valid")
    @FormUrlEncoded
    Observable<BaseResponse> validateCaptcha(@Field("username") String phone, @Field("code") String code, @Field("valid_type") int type);

    @POST("/api/v1/user/validphone/login")
    @FormUrlEncoded
    Observable<BaseResponse> loginByPhone(@Field("username") String phone);

    @POST("/api/v1/user/login")
    @FormUrlEncoded
    Observable<BaseResponse<LoginInfo>> login(@Field("username") String userName, @Field("password") String pwd, @Field("code") String code);

    @POST("/api/v1/user/validemail")
    @FormUrlEncoded
    Observable<BaseResponse> validateEmail(@Field("username") String email, @Field("origin") String origin);

    /**
     * Sends the AuthRequest as a JSON body with an explicit JSON content type, not as form fields.
     */
    @PATCH("/api/v1/user/resetpassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse> resetPassword(@Body AuthRequest request);

    /**
     * The phone argument fills the username field, and mobilePhone is sent separately as the phone
     * field.
     */
    @POST("/api/v1/user/register")
    @FormUrlEncoded
    Observable<BaseResponse> register(@Field("username") String phone, @Field("password") String pwd, @Field("code") String code, @Field("name") String name, @Field("phone") String mobilePhone);

    /**
     * This overload differs from the one above only by body type. A UserAccount goes to the /uc
     * path and an AuthRequest to the /api/v1 path, chosen by the argument's static type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PATCH("/uc/api/v1/user/resetpassword")
    Observable<BaseResponse> resetPassword(@Body UserAccount user);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PATCH("/uc/api/v1/user/{id}/")
    Observable<BaseResponse> updateUser(@Path("id") String id, @Body UserAccount user);

    /**
     * Each map key becomes a multipart part name, and the caller supplies each RequestBody, such
     * as the file content.
     */
    @Multipart
    @POST("/uc/api/v1/user/upload")
    Observable<BaseResponse<UploadResult>> uploadFile(@PartMap Map<String, RequestBody> fileMap);
}
