package com.norsalix.art.request;

import com.norsalix.art.model.EventReportResult;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Cloud save of the signed-in account (RequestManager adds the account to each request). Each data
 * type is stored under its type key: most as a JSON string, type_resource and type_execute as a
 * gzip file part named "value". getData answers the stored value, or an empty body when none.
 */
public interface AuthApi {

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postSetting(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postSharedPreference(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postAchievement(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postAdTicketCount(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postDeviceInfo(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postGift(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postHints(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postDiamondCount(@Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("savegame")
    Call<EventReportResult> postUnlockTaskInfo(@Field("type") String type, @Field("value") String value);

    @Multipart
    @POST("savegame/file")
    Call<EventReportResult> postResourceState(@Query("type") String type, @Part MultipartBody.Part value);

    @Multipart
    @POST("savegame/file")
    Call<EventReportResult> postExecuteStates(@Query("type") String type, @Part MultipartBody.Part value);

    @GET("savegame")
    Call<ResponseBody> getData(@Query("type") String type);
}
