/*
 * Retrofit interface for the resume service. It covers resumes themselves, their labels, remark
 * entries under info, typed sub-items such as work, education and project experience, an overview
 * count, file upload with preview, and a tracker post. Most calls sit under /sr/api/v1/resume;
 * upload and preview use /rp/api/jl.
 */
package com.ellevex.data.resume;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.EduExpEntity;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.entity.ProfileCountEntity;
import com.ellevex.data.entity.ProjExpEntity;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.ResumeFilterEntity;
import com.ellevex.data.entity.WorkExpEntity;
import com.ellevex.domain.model.Tracker;

import okhttp3.RequestBody;

import rx.Observable;

import java.util.Map;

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

public interface ResumeService {
    @GET("/sr/api/v1/resume/{pk}/")
    Observable<BaseResponse<ResumeEntity>> getResume(@Path("pk") String rId);

    /**
     * Every map entry is sent as a query parameter, so the caller chooses the paging and filter
     * keys.
     */
    @GET("/sr/api/v1/resume/")
    Observable<BaseResponse<PagedResponse<ResumeEntity>>> getResumes(@QueryMap Map<String, String> query);

    /**
     * Posts to /tracker, outside the resume paths, with the Tracker serialized by the configured
     * converter.
     */
    @POST("/tracker")
    Observable<BaseResponse> track(@Body Tracker trackerEntity);

    /**
     * Retrofit omits a null minTime or resumeId from the URL, while page, pageSize and type are
     * ints and are always sent.
     */
    @GET("/sr/api/v1/resume/info/")
    Observable<BaseResponse<PagedResponse<RemarkEntity>>> getRemarks(@Query("min_time") String minTime, @Query("page") int page, @Query("page_size") int pageSize, @Query("resume") String resumeId, @Query("type") int type);

    /**
     * The path id comes last in the argument list but fills {pk}; the remaining fields match
     * addRemark.
     */
    @PATCH("/sr/api/v1/resume/info/{pk}/")
    @FormUrlEncoded
    Observable<BaseResponse<RemarkEntity>> updateRemark(@Field("time") String time, @Field("type") int type, @Field("description") String desc, @Path("pk") String id);

    /**
     * Sends the whole ResumeEntity as JSON, unlike updateResumeFields, which sends individual form
     * fields to the same URL.
     */
    @PATCH("/sr/api/v1/resume/{pk}/")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse<ResumeEntity>> updateResume(@Path("pk") String rId, @Body ResumeEntity entity);

    @GET("/sr/api/v1/resume/filter/")
    Observable<BaseResponse<PagedResponse<ResumeFilterEntity>>> getResumeFilter();

    @FormUrlEncoded
    @PATCH("/sr/api/v1/resume/label/{pk}/")
    Observable<BaseResponse> updateResumeLabel(@Path("pk") String id, @Field("name") String name);

    /**
     * getWorkExps, getEduExps and getProjExps all call /{type}/ and differ only in the declared
     * entity. The caller must pass the type that matches the entity being parsed.
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<BaseResponse<PagedResponse<WorkExpEntity>>> getWorkExps(@Path("type") String type, @Query("resume") String resume, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Retrofit drops null form fields, so only the non-null arguments appear in the posted form.
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/")
    Observable<BaseResponse<ResumeEntity>> createResume(@Field("chinesename") String name, @Field("gender") String gender, @Field("mobile") String mobile, @Field("birthday") String birthday, @Field("startworkdate") String startwork, @Field("address") String address, @Field("educationdegree") String educationDegree, @Field("currentorg") String currentOrg, @Field("currentjobtitle") String currentPosition, @Field("privateemail") String email);

    /**
     * Null arguments are dropped from the form, so this PATCH carries only the fields the caller
     * sets.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @PATCH("/sr/api/v1/resume/{pk}/")
    Observable<BaseResponse<ResumeEntity>> updateResumeFields(@Path("pk") String pk, @Field("mobile") String mobile, @Field("chinesename") String name, @Field("educationdegree") String educationDegree, @Field("gender") String gender, @Field("startworkdate") String startwork, @Field("privateemail") String email, @Field("currentjobtitle") String currentPosition, @Field("currentorg") String currentOrg, @Field("address") String address, @Field("labels") String labels, @Field("birthday") String birthday, @Field("expectfunctions") String functions, @Field("expectlocations") String locations, @Field("expectindustries") String industries, @Field("expectsalarydetail") String salaryDetail, @Field("salary") String salary, @Field("jobsearchstatus") String status);

    /**
     * 根据类别更新resItem
     *
     * @return BaseResponse
     */
    @PATCH("/sr/api/v1/resume/{type}/{pk}/")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseResponse> patchResume(@Path("type") String type, @Path("pk") String id, @FieldMap Map<String, String> param);

    /**
     * 根据类别新增resItem
     *
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/{type}/")
    Observable<BaseResponse> createResumeByType(@Path("type") String type, @FieldMap Map<String, String> param);


    /**
     * Returns a single count object, not a paged list.
     */
    @GET("/sr/api/v1/resume/overview/")
    Observable<BaseResponse<ProfileCountEntity>> getProfileCount();

    /**
     * Creates a remark with the same fields as updateRemark, plus the resume id in place of the
     * remark pk.
     */
    @POST("/sr/api/v1/resume/info/")
    @FormUrlEncoded
    Observable<BaseResponse<RemarkEntity>> addRemark(@Field("time") String time, @Field("type") int type, @Field("description") String desc, @Field("resume") String resumeId);

    /**
     * Label operations: addLabel and cancelLabel post a label against a resume, updateResumeLabel
     * renames by pk, and deleteLabel removes it.
     */
    @POST("/sr/api/v1/resume/label/")
    @FormUrlEncoded
    Observable<BaseResponse> addLabel(@Field("name") String labelName, @Field("resume") String resumeId);

    @POST("/sr/api/v1/resume/label/cancel/")
    @FormUrlEncoded
    Observable<BaseResponse> cancelLabel(@Field("id") String labelId, @Field("resume") String resumeId);

    /**
     * Education counterpart of getWorkExps, with the same paging and resume filter.
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<BaseResponse<PagedResponse<EduExpEntity>>> getEduExps(@Path("type") String type, @Query("resume") String resume, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 简历上传
     *
     * @return BaseResponse
     */
    @Multipart
    @POST("/rp/api/jl/")
    Observable<BaseResponse<ResumeEntity>> uploadResume(@PartMap Map<String, RequestBody> fileMap);

    @GET("/sr/api/v1/resume/label/")
    Observable<BaseResponse<PagedResponse<Labels>>> getLabels();

    /**
     * Sends a JSON content type header although the request has no body.
     */
    @DELETE("/sr/api/v1/resume/label/{pk}/")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse> deleteLabel(@Path("pk") String id);

    @DELETE("/sr/api/v1/resume/{pk}/")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse> deleteResume(@Path("pk") String id);

    /**
     * Removes a typed sub-item using the same /{type}/{pk}/ pattern as patchResume.
     */
    @DELETE("/sr/api/v1/resume/{type}/{pk}/")
    Observable<BaseResponse> deleteResumeItem(@Path("type") String type, @Path("pk") String id);


    /**
     * Deletes a remark by its own pk, not by resume id.
     */
    @DELETE("/sr/api/v1/resume/info/{pk}/")
    Observable<BaseResponse> deleteRemark(@Path("pk") String id);

    /**
     * Project counterpart of getWorkExps and getEduExps.
     */
    @GET("/sr/api/v1/resume/{type}/")
    Observable<BaseResponse<PagedResponse<ProjExpEntity>>> getProjExps(@Path("type") String type, @Query("resume") String resume, @Query("page") int page, @Query("page_size") int pageSize);

    //查看简历预览
    @GET("/rp/api/jl/preview/{rpId}")
    Observable<BaseResponse<String>> getResumePreview(@Path("rpId") String id);
}
