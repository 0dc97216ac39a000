/*
 * Declares the HTTP endpoints that Retrofit turns into calls; RetroClient.getApiService builds the
 * implementation, and each method returns a Call that the caller runs and Gson decodes into the
 * named model. Every path is relative, so it is appended to the base URL set in RetroClient. The
 * login call takes credentials as form fields. Every other call takes the Authorization header
 * value exactly as the caller passes it, with no prefix added here.
 */
package com.renvodor.mvmaster.network;

import com.renvodor.mvmaster.network.ad.AdModel;
import com.renvodor.mvmaster.network.audio.AudioModel;
import com.renvodor.mvmaster.network.card.WhisingCardModel;
import com.renvodor.mvmaster.network.login.Login;
import com.renvodor.mvmaster.network.paheli.PaheliModel;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;
import com.renvodor.mvmaster.network.videoeffetct_model.EffectModel;
import com.renvodor.mvmaster.network.whising.WishingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Login is the only call without an Authorization header, so it can run before any token
     * exists.
     */
    @FormUrlEncoded
    @POST("moments/api/login")
    Call<Login> getLogin(@Field("email") String email,
                         @Field("password") String password);

    @GET("moments/api/setting")
    Call<AdModel> getSetting(@Header("Authorization") String token);

    @GET("moments/api/video_ready")
    Call<ReadyVideoModel> getVideoReady(@Header("Authorization") String token);

    /**
     * Sends device_id as a form field alongside the token; the reply is read only for its success
     * flag.
     */
    @FormUrlEncoded
    @POST("moments/api/add_device")
    Call<TokenModel> setDeviceTocken(@Header("Authorization")String token,
                                     @Field("device_id") String deviceId);

    /**
     * Same path as getVideoReady, but the body is decoded into VideoStatusModel, so only the keys
     * that class maps are read.
     */
    @GET("moments/api/video_ready")
    Call<VideoStatusModel> getVideoStatus(@Header("Authorization") String token);


    @GET("moments/api/audio")
    Call<AudioModel> getAudio(@Header("Authorization") String token);

    @GET("moments/api/video_effect_all")
    Call<EffectModel> getVideoEffect(@Header("Authorization") String token);

    @GET("moments/api/paheli")
    Call<PaheliModel> getPaheli(@Header("Authorization") String token);


    @GET("moments/api/wishcard")
    Call<WhisingCardModel> getWhisingCard(@Header("Authorization") String token);


    @GET("moments/api/wishtext")
    Call<WishingModel> getWhising(@Header("Authorization") String token);
}
