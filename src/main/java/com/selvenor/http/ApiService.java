/*
 * Retrofit service in which each method takes a path relative to the client's base URL and puts it
 * whole into the "{url}" template. Because encoded = true is set, slashes and query text in that
 * path are not percent-escaped. Each call returns an RxJava Observable that sends nothing until it
 * is subscribed. ResponseBody streams go to BaseObserver, while BaseOutput streams depend on a
 * converter registered on the Retrofit client.
 */
package com.selvenor.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET("{url}")
    Observable<BaseOutput> get(
            @Path(value = "url", encoded = true) String url);

    /**
     * Each query map entry becomes a query parameter, and Retrofit rejects null keys or values.
     */
    @GET("{url}")
    Observable<BaseOutput> get(
            @Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> map);

    /**
     * Form POST that returns the raw body, with each map entry sent as one form field.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> post(
            @Path(value = "url", encoded = true) String url,
            @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseOutput> postWithHeader(
            @Path(value = "url", encoded = true) String url,
            @FieldMap Map<String, Object> map,
            @HeaderMap Map<String, String> headerMap
    );

    /**
     * Sends the whole payload as a single form field named json, while getJson and postJson send
     * it as the request body.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<BaseOutput> post(
            @Path(value = "url", encoded = true) String url,
            @Field("json") String json);

    /**
     * getJson and postJson carry identical annotations, and both issue a POST. The fixed headers
     * declare JSON, and headerMap adds per-call headers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{url}")
    Observable<BaseOutput> getJson(
            @Path(value = "url", encoded = true) String url,
            @Body RequestBody body,
            @HeaderMap Map<String, String> headerMap
    );

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{url}")
    Observable<BaseOutput> postJson(
            @Path(value = "url", encoded = true) String url,
            @Body RequestBody body,
            @HeaderMap Map<String, String> headerMap
    );

    /**
     * 文件上传
     * @param uploadUrl url
     * @param headers 请求头
     * @param bodyMap 请求参数
     * @param file 文件
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFileWithRequestBody(
            @Path(value = "url", encoded = true) String uploadUrl,
            @HeaderMap Map<String, String> headers,
            @PartMap Map<String, RequestBody> bodyMap,
            @Part MultipartBody.Part... file
    );

}
