/*
 * Retrofit interface for account endpoints: login and registration, verification codes, password
 * reset, reading and updating a user, and multipart file upload. Each call returns an Observable
 * of the HttpResult envelope, with a payload type where the response carries data. The methods mix
 * form-encoded fields, JSON bodies with an explicit UTF-8 content type, and multipart parts.
 * Changing a parameter's annotation therefore changes the request format the server receives, not
 * just the Java signature.
 */
package com.ellevex.app.data.api.auth;

import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.entity.LoginInfo;
import com.ellevex.app.data.entity.UploadResult;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.domain.requester.AuthRequest;

import java.util.Map;

import okhttp3.RequestBody;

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

import rx.Observable;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path in that base URL. The /api/v1/user and /uc/api/v1/user routes therefore both land
 * on the same host.
 */
public interface UserApi {

    /**
     * 登陆
     *
     * @param username 用户名字
     * @param password 用户密码
     * @param code     验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/user/login")
    Observable<HttpResult<LoginInfo>> login(@Field("username") String username,
                                            @Field("password") String password,
                                            @Field("code") String code);

    /**
     * 获取登陆验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/user/validphone/login")
    Observable<HttpResult> getValidLoginCode(@Field("username") String username);

    /**
     * 获取邮箱验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/user/validemail")
    Observable<HttpResult> getVaildMailCode(@Field("username") String username,
                                            @Field("origin") String origin);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/v1/user/register")
    Observable<HttpResult> regist(@Field("username") String username,
                                  @Field("password") String password,
                                  @Field("code") String code,
                                  @Field("name") String name,
                                  @Field("phone") String phone);

    /**
     * 修改密码
     */
    @PATCH("/api/v1/user/resetpassword")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<HttpResult> modifyPass(@Body AuthRequest request);

    /**
     * 上传文件
     */
    @POST("/uc/api/v1/user/upload")
    @Multipart
    Observable<HttpResult<UploadResult>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * 用户验证验证码
     *
     * @param username 用户名
     * @param code     验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/user/captcha/valid")
    Observable<HttpResult> varifyCode(@Field("username") String username, @Field("code") String code);


    /**
     * 修改用户名字
     *
     * @param id   用户id
     * @param user 用户信息
     */
    @PATCH("/uc/api/v1/user/{id}/")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<HttpResult> modifyUserName(@Path("id") String id,
                                          @Body UserAccount user);

    /**
     * 修改用户密码
     *
     * @param user 用户信息
     */
    @PATCH("/uc/api/v1/user/resetpassword")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<HttpResult> modifyPwd(@Body UserAccount user);

    /**
     * Fetches one user's account by id. The trailing slash after the id is part of the path that
     * is sent, matching modifyUserName.
     */
    @GET("/uc/api/v1/user/{id}/")
    Observable<HttpResult<UserAccount>> getUserInfo(@Path("id") String id);
}
