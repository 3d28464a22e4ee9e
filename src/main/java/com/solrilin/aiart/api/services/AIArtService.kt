/*
 * Retrofit interface for the art service, with generation endpoints under several path versions
 * plus status, download and cancel calls keyed by an image id.
 */
package com.solrilin.aiart.api.services

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

import unnamed.BaseResponse
import unnamed.GenArtData
import unnamed.GenArtParam
import unnamed.GenArtRequestBody

interface AIArtService {
    @POST("gen_art")
    suspend fun genArt(@Body param: GenArtParam): Response<Any>

    @GET("v2/image_status")
    suspend fun imageStatus(@Query("id") id: String): Response<Any>

    @GET("v2/get_image")
    @Streaming
    suspend fun getImage(@Query("id") id: String): Response<ResponseBody>

    @GET("v2/image_cancel")
    suspend fun cancelImage(@Query("id") id: String): Response<Any>

    @POST("v3/gen_art")
    suspend fun genArtV3(@Body param: GenArtRequestBody): Response<Any>

    @POST("v4/gen_art")
    suspend fun genArtV4(@Body param: GenArtRequestBody): Response<Any>

    /**
     * Retrofit drops a header whose argument is null, so either App Check header can be left out.
     */
    @POST("api/v5/gen_art")
    suspend fun genArtV5(
        @Body param: GenArtRequestBody,
        @Header("X-Firebase-AppCheck") appCheckToken: String?,
        @Header("X-Firebase-AppCheck-Error") errorMessage: String?
    ): Response<BaseResponse<GenArtData>>

}
