/*
 * Declares the server's HTTP endpoints for Retrofit: each method maps to a relative path, and
 * calling it returns a Call that the caller must enqueue or execute. GET methods append their
 * @Query arguments after any fixed query already in the path; for example, get_all_districts("5")
 * requests all_apis?func=all_districts&state=5. @FormUrlEncoded POSTs send their @Field arguments
 * as a form body, and uploadFile sends a multipart body. With the Retrofit built in
 * RetrofitClientInstanceGson, String replies are read by the scalars converter, and the other
 * types, JsonObject included, are read by Gson.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import com.google.gson.JsonObject;
import com.ixvivo.rcm.colorpalette.AllReqs.BannersResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ChattingResponse;
import com.ixvivo.rcm.colorpalette.AllReqs.CityResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ColorantCostResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.DistrictResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.DistrictsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbackProductsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.MoreInfoResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.PdfUrlResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductCodeResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ServerResponse;
import com.ixvivo.rcm.colorpalette.AllReqs.SettingsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadesResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StateResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StoreLocatorResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.VideoCategoriesResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.VideoResponseItem;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.ArrayList;

public interface GetDataService {
    /**
     * get_all_states and get_states use different func values but decode into the same
     * StateResponseItem list.
     */
    @GET("all_apis?func=all_states")
    Call<ArrayList<StateResponseItem>> get_all_states();

    /**
     * Returns a plain JSON array of strings, which ModelBlank loads.
     */
    @GET("all_apis/anouncment")
    Call<ArrayList<String>> get_anouncements();

    /**
     * get_all_districts and get_district both filter by state but use different func values and
     * item types.
     */
    @GET("all_apis?func=all_districts")
    Call<ArrayList<DistrictsResponseItem>> get_all_districts(@Query("state") String state);

    @GET("all_apis?func=states")
    Call<ArrayList<StateResponseItem>> get_states();

    @GET("all_apis?func=districts")
    Call<ArrayList<DistrictResponseItem>> get_district(@Query("state") String state);

    @GET("all_apis?func=cities")
    Call<ArrayList<CityResponseItem>> get_city(@Query("district") String district);

    @GET("all_apis?func=store_locator")
    Call<ArrayList<StoreLocatorResponseItem>> get_store_locator(@Query("city") String city);

    @GET("all_apis?func=settings")
    Call<ArrayList<SettingsResponseItem>> get_settings();

    /**
     * Routes under a2_all_apis.php keep func in the path while their data travels in the POST
     * body.
     */
    @FormUrlEncoded
    @POST("a2_all_apis.php?func=chatting")
    Call<ChattingResponse> chatting(@Field("chat_id") String chat_id);

    /**
     * The int v2 value is sent as its decimal text in the form; key and zone come from the caller.
     */
    @FormUrlEncoded
    @POST("stand_alone_otp.php")
    Call<JsonObject> send_otp(@Field("mobile") String mobile, @Field("v2") int val, @Field("key") String key, @Field("zone") String zone);

    @FormUrlEncoded
    @POST("a2_all_apis.php?func=add_ratings")
    Call<JsonObject> rate_feedback(@Field("token_id") String token_id, @Field("userid") String userid, @Field("ratings") String ratings);

    @FormUrlEncoded
    @POST("translate.php")
    Call<JsonObject> translate(@Field("id") String id, @Field("text") String text, @Field("to") String to);

    @FormUrlEncoded
    @POST("otp_v2_verify.php")
    Call<JsonObject> verify_otp(@Field("mobile") String mobile, @Field("otp") String otp, @Field("key") String key, @Field("zone") String zone);

    @FormUrlEncoded
    @POST("a2_all_apis.php?func=send_message")
    Call<JsonObject> send_message(@Field("message") String message, @Field("chat_id") String chat_id, @Field("userid") String userid);

    /**
     * Declared as Call<String>, so the scalars converter hands back the raw reply body without
     * JSON parsing.
     */
    @FormUrlEncoded
    @POST("api/bidHistory")
    Call<String> get_bid_history(@Field("userid") String userid);

    @GET("all_apis?func=feedbacks")
    Call<ArrayList<FeedbacksResponseItem>> get_feedback(@Query("userid") String userid);

    @GET("all_apis?func=login_info_by_id")
    Call<ArrayList<UserResponseItem>> get_login_info_by_id(@Query("userid") String userid, @Query("key") String key, @Query("zone") String zone);

    @GET("all_apis?func=tintable_products")
    Call<ArrayList<ProductsResponseItem>> get_product_tintable();

    @GET("all_apis?func=more_info")
    Call<ArrayList<MoreInfoResponseItem>> get_more_info();

    @GET("all_apis?func=banners")
    Call<ArrayList<BannersResponseItem>> get_banners();

    /**
     * Takes userid and key but, unlike get_testimonials, no zone.
     */
    @GET("user_posts_apis.php")
    Call<ArrayList<TestimonialsResponseItem>> get_posts_by_user(@Query("userid") String userid, @Query("key") String key);

    @GET("all_apis?func=data_for_series_color_code")
    Call<ArrayList<ProductCodeResponseItem>> get_product_code(@Query("color_code") String color_code);

    @GET("all_apis?func=colorant_cost")
    Call<ArrayList<ColorantCostResponseItem>> get_colorant_cost();

    @GET("all_apis?func=data_from_color_code")
    Call<ArrayList<CollectionsResponseItem>> get_collections(@Query("color_code") String color_code, @Query("collection") String collection);

    /**
     * page is sent as text, so the caller formats the page number itself.
     */
    @GET("get_testimonials_all.php")
    Call<ArrayList<TestimonialsResponseItem>> get_testimonials_all(@Query("page") String page, @Query("userid") String userid, @Query("key") String key, @Query("zone") String zone);

    @GET("post_by_id_apis.php")
    Call<ArrayList<TestimonialsResponseItem>> get_testimonials_by_id(@Query("id") String id);

    @GET("all_apis?func=search_profile")
    Call<ArrayList<UserResponseItem>> get_search_by_profile(@Query("search") String search);

    @GET("posts_apis.php")
    Call<ArrayList<TestimonialsResponseItem>> get_testimonials(@Query("featured") String featured, @Query("userid") String userid, @Query("key") String key, @Query("zone") String zone);

    @GET("all_apis?func=video_cateories")
    Call<ArrayList<VideoCategoriesResponseItem>> get_video_categories();

    /**
     * Used by ModelVideos.load; the id is appended as category_id.
     */
    @GET("all_apis?func=videos")
    Call<ArrayList<VideoResponseItem>> get_videos(@Query("category_id") String category_id);

    @GET("all_apis?func=products_by_name")
    Call<ArrayList<ProductsResponseItem>> get_product_by_name(@Query("name") String name);

    @GET("all_apis?func=shade_by_id")
    Call<ArrayList<ShadesResponseItem>> get_shade_by_id(@Query("id") String id);

    @GET("all_apis?func=products_for_feedback")
    Call<ArrayList<FeedbackProductsResponseItem>> get_feedback_products();

    @GET("all_apis?func=shade_search")
    Call<ArrayList<ShadesResponseItem>> get_shade_search(@Query("search") String search, @Query("product_name") String product_name);

    @GET("all_apis?func=login")
    Call<ArrayList<UserResponseItem>> get_login(@Query("mobile") String mobile);

    /**
     * Carries two fixed query parameters in its path and takes no arguments; ModelPdfUrl loads it.
     */
    @GET("all_apis.php?func=keyValues&key_is=rcm_pdf_url")
    Call<ArrayList<PdfUrlResponseItem>> get_pdf_url();

    /**
     * Sends two parts: the file part, which carries its own part name and file name, and a text
     * part named "file" holding the RequestBody.
     */
    @Multipart
    @POST("android_file_upload.php")
    Call<ServerResponse> uploadFile(@Part MultipartBody.Part file, @Part("file") RequestBody name);

    /**
     * The relative path resolves against the Retrofit instance's base URL, Admin.BASE_URL when
     * created through RetrofitClientInstanceGson. The eleven string arguments are appended as
     * query parameters in declared order.
     */
    @GET("api/mt/SendSMS")
    Call<JsonObject> SendSMS(@Query("user") String user
            , @Query("password") String password
            , @Query("senderid") String senderid
            , @Query("channel") String channel
            , @Query("DCS") String DCS
            , @Query("flashsms") String flashsms
            , @Query("number") String number
            , @Query("text") String text
            , @Query("route") String route
            , @Query("DLTTemplateId") String DLTTemplateId
            , @Query("PEID") String PEID
    );
}
