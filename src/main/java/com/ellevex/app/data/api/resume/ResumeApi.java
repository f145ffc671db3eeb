/*
 * Retrofit interface for the resume service: listing, reading, editing and deleting resumes, their
 * labels, remarks and experience entries, plus uploading a resume file and viewing a resume. Every
 * call returns an Observable of the HttpResult envelope, and list endpoints wrap their items in
 * ListResult. Resume, label, remark and experience routes sit under /sr/api/v1/resume, while
 * upload and view use /rp/api/jl; both resolve against the same host. Work, project and education
 * experience share one route pattern whose {type} segment picks the collection. The caller
 * supplies that segment, and the declared entity class only decides how the response is converted.
 */
package com.ellevex.app.data.api.resume;

import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.ListResult;
import com.ellevex.app.data.entity.EduExpEntity;
import com.ellevex.app.data.entity.Labels;
import com.ellevex.app.data.entity.ProfileCountEntity;
import com.ellevex.app.data.entity.ProjExpEntity;
import com.ellevex.app.data.entity.RemarkEntity;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.ResumeFilterEntity;
import com.ellevex.app.data.entity.WorkExpEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Most routes end in a slash after the last segment, and Retrofit sends the path exactly as
 * written. Keep that form when adding or editing routes, because getResumeView is the only route
 * here without the trailing slash.
 */
public interface ResumeApi {
    /**
     * 获取简历列表
     */
    @GET("/sr/api/v1/resume/")
    Observable<HttpResult<ListResult<ResumeEntity>>> getResumeList(@QueryMap Map<String, String> map);

    /**
     * 获取简历详情
     */
    @GET("/sr/api/v1/resume/{pk}/")
    Observable<HttpResult<ResumeEntity>> getResumeDetail(@Path("pk") String pk);

    /**
     * 收藏简历
     *
     * @param pk     简历id
     * @param entity 简历信息
     */
    @PATCH("/sr/api/v1/resume/{pk}/")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<HttpResult<ResumeEntity>> collectResume(@Path("pk") String pk, @Body ResumeEntity entity);

    /**
     * 删除简历
     */
    @DELETE("/sr/api/v1/resume/{pk}/")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<HttpResult> removeResume(@Path("pk") String pk);

    /**
     * 获取简历tag
     */
    @GET("/sr/api/v1/resume/label/")
    Observable<HttpResult<ListResult<Labels>>> getUserTag();

    /**
     * 增加简历标签
     *
     * @param resume 简历id
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/label/")
    Observable<HttpResult> addResumeTag(@Field("name") String name, @Field("resume") String resume);

    /**
     * 修改简历标签
     */
    @FormUrlEncoded
    @PATCH("/sr/api/v1/resume/label/{pk}/")
    Observable<HttpResult> modifyResumeTag(@Path("pk") String pk,
                                           @Field("name") String name);

    /**
     * 删除简历标签
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @DELETE("/sr/api/v1/resume/label/{pk}/")
    Observable<HttpResult> removeResumeTag(@Path("pk") String pk);

    /**
     * 移除简历标签
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/label/cancel/")
    Observable<HttpResult> cancleResumtTag(@Field("id") String labels,
                                           @Field("resume") String resumeId);

    /**
     * 获取简历概要
     */
    @GET("/sr/api/v1/resume/overview/")
    Observable<HttpResult<ProfileCountEntity>> getProfileCount();

    /**
     * 获取分页简历备注
     */
    @GET("/sr/api/v1/resume/info/")
    Observable<HttpResult<ListResult<RemarkEntity>>> getRemakrList(@Query("min_time") String minTime,
                                                                    @Query("page") int page,
                                                                    @Query("page_size") int pageSize,
                                                                    @Query("resume") String resume,
                                                                    @Query("type") int type);

    /**
     * Creates a remark on a resume from form fields and returns the created RemarkEntity. The type
     * is sent as an int, the same way the type query is sent in getRemakrList.
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/info/")
    Observable<HttpResult<RemarkEntity>> addRemark(@Field("time") String time,
                                                   @Field("type") int type,
                                                   @Field("description") String description,
                                                   @Field("resume") String resumeId);

    /**
     * Updates part of one remark, addressed by its pk. Unlike addRemark, the resume id is not
     * sent; only time, type and description are.
     */
    @FormUrlEncoded
    @PATCH("/sr/api/v1/resume/info/{pk}/")
    Observable<HttpResult<RemarkEntity>> modifyRemark(@Field("time") String time,
                                                      @Field("type") int type,
                                                      @Field("description") String description,
                                                      @Path("pk") String pk);

    /**
     * Deletes a remark by pk. No Content-Type header is declared here, unlike removeResume and
     * removeResumeTag.
     */
    @DELETE("/sr/api/v1/resume/info/{pk}/")
    Observable<HttpResult> removeReamrk(@Path("pk") String pk);

    /**
     * Uploads a resume as multipart parts built from the map: each entry becomes one part, and its
     * key is the part name. It posts to the /rp route rather than /sr, and the response carries
     * the resulting ResumeEntity.
     */
    @Multipart
    @POST("/rp/api/jl/")
    Observable<HttpResult<ResumeEntity>> uploadResume(@PartMap Map<String, RequestBody> params);

    /**
     * Fetches ResumeFilterEntity items wrapped in ListResult; the request takes no parameters.
     */
    @GET("/sr/api/v1/resume/filter/")
    Observable<HttpResult<ListResult<ResumeFilterEntity>>> getResumeFilter();

    /**
     * 获取工作经验
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<HttpResult<ListResult<WorkExpEntity>>> getWorkExpList(@Path("type") String type,
                                                                     @Query("resume") String resume,
                                                                     @Query("page") int page,
                                                                     @Query("page_size") int pageSize);

    /**
     * 获取项目经验
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<HttpResult<ListResult<ProjExpEntity>>> getProjExpList(@Path("type") String type,
                                                                     @Query("resume") String resumeId,
                                                                     @Query("page") int page,
                                                                     @Query("page_size") int pageSize);

    /**
     * 获取教育经验
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<HttpResult<ListResult<EduExpEntity>>> getEduExpList(@Path("type") String type,
                                                                   @Query("resume") String resumeId,
                                                                   @Query("page") int page,
                                                                   @Query("page_size") int pageSize);

    /**
     * 添加经验
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/{type}/")
    Observable<HttpResult> addExp(@Path("type") String type,
                                  @FieldMap Map<String,String> map);

    /**
     * Deletes one entry from the experience collection named by type. The type must be the same
     * route segment that getWorkExpList, getProjExpList or getEduExpList used for that entry, and
     * pk identifies the entry inside that collection.
     */
    @DELETE("/sr/api/v1/resume/{type}/{pk}/")
    Observable<HttpResult> deleteExp(@Path("type") String type,
                                          @Path("pk") String pk);

    /**
     * Updates part of one experience entry as a form. The explicit Content-Type header adds a
     * UTF-8 charset. Each map key becomes a form field name, so keys must match the names the
     * server expects, as they must in addExp.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @PATCH("/sr/api/v1/resume/{type}/{pk}/")
    Observable<HttpResult> modifyExp(@Path("type") String type,
                                     @Path("pk") String pk,
                                     @FieldMap Map<String, String> map);


    /**
     * Updates part of a resume's profile fields as a form. Each argument becomes one field named
     * by its annotation, so field names matter but their order in the signature does not. Retrofit
     * leaves out any field whose argument is null, so callers can send only the fields they
     * change. Expectation, salary and job-search fields are only settable through this method.
     */
    @FormUrlEncoded
    @PATCH("/sr/api/v1/resume/{pk}/")
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    Observable<HttpResult<ResumeEntity>> modifyResume(
            @Path("pk") String resumeId,
            @Field("mobile") String mobilie,
            @Field("chinesename") String chineseName,
            @Field("educationdegree") String educationDegree,
            @Field("gender") String gender,
            @Field("startworkdate") String startWorkDate,
            @Field("privateemail") String privateEmail,
            @Field("currentjobtitle") String currentJobTitle,
            @Field("currentorg") String currentOrg,
            @Field("address") String address,
            @Field("birthday") String birthday,
            @Field("expectfunctions") String expectfunctions,
            @Field("expectlocations") String expectlocations,
            @Field("expectindustries") String expectindustries,
            @Field("expectsalarydetail") String expectsalarydetail,
            @Field("salary") String salary,
            @Field("jobsearchstatus") String jobsearchstatus
    );


    /**
     * Creates a resume from ten basic form fields and returns the created ResumeEntity.
     * Expectation, salary and job-search status are not sent here; in this interface only
     * modifyResume sends them.
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/")
    Observable<HttpResult<ResumeEntity>> addResume(
            @Field("chinesename") String chineseName,
            @Field("gender") String gender,
            @Field("mobile") String mobilie,
            @Field("birthday") String birthday,
            @Field("startworkdate") String startWorkDate,
            @Field("address") String address,
            @Field("educationdegree") String educationDegree,
            @Field("currentorg") String currentOrg,
            @Field("currentjobtitle") String currentJobTitle,
            @Field("privateemail") String privateEmail
    );

    /**
     *查看简历
     * @param resumeId  简历id
     */
    @GET("/rp/api/jl/{rpId}")
    Observable<HttpResult<String>> getResumeView(@Path("rpId") String resumeId);

}
