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

import g.b0;
import g.f0;

import j.a0.c_2;
import j.a0.e_2;
import j.a0.f_2;
import j.a0.l;
import j.a0.o;
import j.a0.q;
import j.a0.t;
import j.d_2;

import java.util.ArrayList;

public interface GetDataService {
    @f_2("all_apis?func=all_states")
    d_2<ArrayList<StateResponseItem>> get_all_states();

    @f_2("all_apis/anouncment")
    d_2<ArrayList<String>> get_anouncements();

    @f_2("all_apis?func=all_districts")
    d_2<ArrayList<DistrictsResponseItem>> get_all_districts(@t("state") String state);

    @f_2("all_apis?func=states")
    d_2<ArrayList<StateResponseItem>> get_states();

    @f_2("all_apis?func=districts")
    d_2<ArrayList<DistrictResponseItem>> get_district(@t("state") String state);

    @f_2("all_apis?func=cities")
    d_2<ArrayList<CityResponseItem>> get_city(@t("district") String district);

    @f_2("all_apis?func=store_locator")
    d_2<ArrayList<StoreLocatorResponseItem>> get_store_locator(@t("city") String city);

    @f_2("all_apis?func=settings")
    d_2<ArrayList<SettingsResponseItem>> get_settings();

    @e_2
    @o("a2_all_apis.php?func=chatting")
    d_2<ChattingResponse> chatting(@c_2("chat_id") String id);

    @e_2
    @o("stand_alone_otp.php")
    d_2<JsonObject> send_otp(@c_2("mobile") String mobile, @c_2("v2") int val, @c_2("key") String key, @c_2("zone") String zone);

    @e_2
    @o("a2_all_apis.php?func=add_ratings")
    d_2<JsonObject> rate_feedback(@c_2("token_id") String token_id, @c_2("userid") String userid, @c_2("ratings") String ratings);

    @e_2
    @o("translate.php")
    d_2<JsonObject> translate(@c_2("id") String id, @c_2("text") String text, @c_2("to") String to);

    @e_2
    @o("otp_v2_verify.php")
    d_2<JsonObject> verify_otp(@c_2("mobile") String mobile, @c_2("otp") String otp, @c_2("key") String key, @c_2("zone") String zone);

    @e_2
    @o("a2_all_apis.php?func=send_message")
    d_2<JsonObject> send_message(@c_2("message") String message, @c_2("chat_id") String chat_id, @c_2("userid") String userid);

    @e_2
    @o("api/bidHistory")
    d_2<String> get_bid_history(@c_2("userid") String userid);

    @f_2("all_apis?func=feedbacks")
    d_2<ArrayList<FeedbacksResponseItem>> get_feedback(@t("userid") String userid);

    @f_2("all_apis?func=login_info_by_id")
    d_2<ArrayList<UserResponseItem>> get_login_info_by_id(@t("userid") String userid, @t("key") String key, @t("zone") String zone);

    @f_2("all_apis?func=tintable_products")
    d_2<ArrayList<ProductsResponseItem>> get_product_tintable();

    @f_2("all_apis?func=more_info")
    d_2<ArrayList<MoreInfoResponseItem>> get_more_info();

    @f_2("all_apis?func=banners")
    d_2<ArrayList<BannersResponseItem>> get_banners();

    @f_2("user_posts_apis.php")
    d_2<ArrayList<TestimonialsResponseItem>> get_posts_by_user(@t("userid") String userid, @t("key") String key);

    @f_2("all_apis?func=data_for_series_color_code")
    d_2<ArrayList<ProductCodeResponseItem>> get_product_code(@t("color_code") String id);

    @f_2("all_apis?func=colorant_cost")
    d_2<ArrayList<ColorantCostResponseItem>> get_colorant_cost();

    @f_2("all_apis?func=data_from_color_code")
    d_2<ArrayList<CollectionsResponseItem>> get_collections(@t("color_code") String id, @t("collection") String collection);

    @f_2("get_testimonials_all.php")
    d_2<ArrayList<TestimonialsResponseItem>> get_testimonials_all(@t("page") String page, @t("userid") String userid, @t("key") String key, @t("zone") String zone);

    @f_2("post_by_id_apis.php")
    d_2<ArrayList<TestimonialsResponseItem>> get_testimonials_by_id(@t("id") String id);

    @f_2("all_apis?func=search_profile")
    d_2<ArrayList<UserResponseItem>> get_search_by_profile(@t("search") String search);

    @f_2("posts_apis.php")
    d_2<ArrayList<TestimonialsResponseItem>> get_testimonials(@t("featured") String featured, @t("userid") String userid, @t("key") String key, @t("zone") String zone);

    @f_2("all_apis?func=video_cateories")
    d_2<ArrayList<VideoCategoriesResponseItem>> get_video_categories();

    @f_2("all_apis?func=videos")
    d_2<ArrayList<VideoResponseItem>> get_videos(@t("category_id") String category_id);

    @f_2("all_apis?func=products_by_name")
    d_2<ArrayList<ProductsResponseItem>> get_product_by_name(@t("name") String name);

    @f_2("all_apis?func=shade_by_id")
    d_2<ArrayList<ShadesResponseItem>> get_shade_by_id(@t("id") String id);

    @f_2("all_apis?func=products_for_feedback")
    d_2<ArrayList<FeedbackProductsResponseItem>> get_feedback_products();

    @f_2("all_apis?func=shade_search")
    d_2<ArrayList<ShadesResponseItem>> get_shade_search(@t("search") String search, @t("product_name") String product_name);

    @f_2("all_apis?func=login")
    d_2<ArrayList<UserResponseItem>> get_login(@t("mobile") String mobile);

    @f_2("all_apis.php?func=keyValues&key_is=rcm_pdf_url")
    d_2<ArrayList<PdfUrlResponseItem>> get_pdf_url();

    @l
    @o("android_file_upload.php")
    d_2<ServerResponse> uploadFile(@q b0.c_2 file, @q("file") f0 name);

    @f_2("api/mt/SendSMS")
    d_2<JsonObject> SendSMS(@t("user") String user
            , @t("password") String password
            , @t("senderid") String senderid
            , @t("channel") String channel
            , @t("DCS") String DCS
            , @t("flashsms") String flashsms
            , @t("number") String number
            , @t("text") String text
            , @t("route") String route
            , @t("DLTTemplateId") String DLTTemplateId
            , @t("PEID") String PEID
    );
}
