/*
 * Runs the app's home screen: it wires dozens of cards to other screens, web pages and dial or
 * chat links, and fills the screen from shared LiveData models for login, settings, banners and
 * featured testimonials. onCreate sets things up in a fixed order: find the views, start the Play
 * in-app update check, start loading the models, then attach click handlers, the first-run guide,
 * language and profile checks, a once-a-day open counter and a rooted or emulator check. The
 * settings observer fills the URL fields that the brochure, price list and web-view cards read
 * later, and it is also what opens any screen a notification asked for. Install-state listening is
 * tied to onStart and onStop, and onResume resumes an update that is already running. Static
 * helpers at the end read a raw JSON resource and show or hide a shared please-wait dialog.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teamup.app_sync.AppSyncBackPressed;
import com.teamup.app_sync.AppSyncCall;
import com.teamup.app_sync.AppSyncCopyPaste;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncInternetCheck;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.teamup.app_sync.AppSyncUpdate;
import com.ixvivo.rcm.colorpalette.AllAdapters.TestimonialAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.BannersResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.SettingsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.BuildConfig;
import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.MainActivity;
import com.ixvivo.rcm.colorpalette.Models.ModelBanners;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Models.ModelSettings;
import com.ixvivo.rcm.colorpalette.Models.ModelTestimonialsFeatured;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;
import com.ixvivo.rcm.colorpalette.TinyDB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import soup.neumorphism.NeumorphCardView;

/**
 * Most fields are views found in Handle_init_views; the URL strings start empty and are filled by
 * the settings observer, so clicks made before settings arrive see empty values.
 */
public class DashBoard extends AppCompatActivity {
    Context context;
    LinearLayoutCompat testimonial_liner;
    NeumorphCardView webView_card,updateProffile,version_card;
    TextView webview_title_txt,update_txt;
    NeumorphCardView call_card;
    NeumorphCardView videosCard,instagram_card,facebook_card,whatsapp_card,dreamColorCard,colorantCostCalculatorCard;
    NeumorphCardView productBrochureCard,
            newOrderCard, myOrdersCard, priceListCard,
            feedback_card,more_info_card,store_locator_card,
            banners_card,our_projects_card;
    /**
     * Shared by every showPleaseWaitDialog call and by stopPleaseWaitDialog, so only the most
     * recently shown dialog can be dismissed through it.
     */
    static AlertDialog dialog1;
    TextView logout_txt,language_txt;
    TinyDB tinyDB;
    /**
     * Filled from the first settings item; the call and WhatsApp clicks in this class read
     * ModelSettings directly rather than these fields.
     */
    public static String call_no = "";
    /**
     * Created in Handle_app_updates during onCreate; onStart, onStop and onResume run later and
     * depend on it having been set.
     */
    AppUpdateManager appUpdateManager;
    public static String whatsapp_no = "";
    RecyclerView recycler;
    String price_list_url = "";
    String brochure_url = "";
    String hindi_brochure_url = "";
    String webview_url = "";
    String webview_title = "";
    Button dreamBtn, orderBtn, priceBtn,mrpBtn, prevBtn,dpBtn;
    /**
     * The branches treat a true result from check_empty_and_null as a string with content, so a
     * missing stored locale opens the chooser, while a stored one sets the label: "en" gives the
     * English text and any other value gives the Hindi text.
     */
    private void Handle_check_for_language() {
        if (!AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("locale")))
            Handle_language_dialog();
        else
            language_txt.setText(Admin.tinyDB.getString("locale").equalsIgnoreCase("en")?"App Language . English":"App Language . हिन्दी");
    }

    /**
     * Asks Play for update info and starts a flexible update flow only when an update is available
     * and the flexible type is allowed; request code 100 is the one onActivityResult checks.
     */
    private void Handle_app_updates() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, DashBoard.this, 100);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed flow launch is only logged, so the user stays on the dashboard
                        // without an update prompt.
                        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "err:" + e);
                        e.printStackTrace();

                    }
                } else {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "App is updated : " + appUpdateInfo.availableVersionCode());
                }
            }
        });

    }
    /**
     * Loads banners only when the shared model holds no value yet, so a banner list kept from an
     * earlier visit is reused without another request.
     */
    private void Handle_banners() {
        ImageCarousel carousel = findViewById(R.id.carousel);
        List<CarouselItem> list_imgs = new ArrayList<>();
        if (ModelBanners.response_data.getValue() == null) {
            ModelBanners.load();
        }
        ModelBanners.response_data.observe(this, new Observer<ArrayList<BannersResponseItem>>() {
            @Override
            public void onChanged(ArrayList<BannersResponseItem> bannersResponses) {
                // A null value leaves the card unchanged; an empty list hides it. For three
                // banners, list_imgs is cleared and refilled with three items, each built from the
                // image URL and the link of the banner at the same index.
                if (bannersResponses != null) {
                    if (bannersResponses.size() > 0) {
                        banners_card.setVisibility(View.VISIBLE);
                        list_imgs.clear();
                        for (int i = 0; i < bannersResponses.size(); i++)
                            list_imgs.add(new CarouselItem(bannersResponses.get(i).getImgUrl(), bannersResponses.get(i).getLink()));
                        carousel.addData(list_imgs);
                    } else
                        banners_card.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Shows a chooser for the brochure language; each choice closes the dialog, then opens the
     * matching PDF inside the web view through the Google Docs viewer URL.
     */
    private void Handle_brochure_language_dialog() {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_brochure_language, R.color.BlackTransparent, true);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)                              // Repeat the animation n times
                .delay(0)                                 // Delay before starting the animation
                .duration(500)                               // Duration of the animation
                .createFor(liner)                            // Create the animation for a view
                .start();
        TextView hindi_txt=view2.findViewById(R.id.hindi_txt);
        TextView english_txt=view2.findViewById(R.id.english_txt);
        TextView close_txt=view2.findViewById(R.id.close_txt);
        ImageView close_img=view2.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);
        hindi_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin.filenameWithExtention and Admin.title are static values shared with other
                // screens, set here before the web view starts.
                Admin.filenameWithExtention = hindi_brochure_url;
                Admin.title = "Brochure";
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                WebviewActivity.Companion.setTitle_of_activity(Admin.title);
                WebviewActivity.Companion.setUrl(("http://docs.google.com/gview?url=" + hindi_brochure_url));
                context.startActivity(new Intent(context, WebviewActivity.class));
                Admin.OverrideNow(DashBoard.this);
            }
        });
        english_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admin.filenameWithExtention = brochure_url;
                Admin.title = "Brochure";
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                WebviewActivity.Companion.setTitle_of_activity(Admin.title);
                WebviewActivity.Companion.setUrl(("http://docs.google.com/gview?url=" + brochure_url));
                // Only the English choice also copies the brochure URL to the clipboard.
                AppSyncCopyPaste.copyText(context, brochure_url);
                context.startActivity(new Intent(context, WebviewActivity.class));
                Admin.OverrideNow(DashBoard.this);
            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
    }
    /**
     * Sends the user to Form when the profile was never visited; otherwise it does so only when
     * the stored name is empty, with a toast first.
     */
    private void Handle_check_for_profile() {
        if (!Admin.tinyDB.getBoolean("profile_visited")) {
            startActivity(new Intent(context, Form.class));
            Admin.OverrideNow(context);
        } else {
            if (AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("name"))) {

            } else {
                AppSyncToast.showToast(context, "Please update your profile");
                startActivity(new Intent(context, Form.class));
                Admin.OverrideNow(context);
            }
        }
    }
    /**
     * Exceptions are caught here because appUpdateManager is created in onCreate and this runs
     * from onResume.
     */
    private void Handle_checking_update() {
        try {

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                // If an in-app update is already running, resume the update.
                resumeInProgressUpdate(appUpdateInfo);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after Handle_init_views, because every listener is attached to a view found there,
     * except dreamColorCard, which is looked up in this method.
     */
    private void Handle_clickers() {
        language_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_language_dialog();
            }
        });

        webView_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the brochure and price list share these, so they are set again here
                WebviewActivity.Companion.setTitle_of_activity(webview_title);
                WebviewActivity.Companion.setUrl(webview_url);
                startActivity(new Intent(context, WebviewActivity.class));
                Admin.OverrideNow(context);
            }
        });
        logout_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_logout();
            }
        });
        productBrochureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brochure opens when either the legacy read/write storage check passes or
                // READ_MEDIA_IMAGES is granted; otherwise permission is requested with code 3232
                // and the user has to tap again.
                if (AppSyncPermissions.check_read_write_permission(DashBoard.this) == true ||
                        ContextCompat.checkSelfPermission(context,
                                android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

                    // brochure_url stays empty until the settings observer fills it, so tapping
                    // early gives the "not loaded yet" toast instead of the dialog.
                    if (!AppSyncTextUtils.check_empty_and_null(brochure_url)) {
                        AppSyncToast.showToast(getApplicationContext(), "Brochure not loaded yet");

                    } else {
                        Handle_brochure_language_dialog();
                    }
                } else {
                    AppSyncPermissions.READ_WRITE_STORAAGE(DashBoard.this, 3232);
                }
            }
        });
        videosCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, VideoCategories.class));
                Admin.OverrideNow(DashBoard.this);
            }
        });
        feedback_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, Feedback.class));
                Admin.OverrideNow(DashBoard.this);

            }
        });
        updateProffile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, Form.class));
                Admin.OverrideNow(DashBoard.this);
            }
        });
        more_info_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, MoreinfoActivity.class));
                Admin.OverrideNow(DashBoard.this);
            }
        });
        our_projects_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, OurProjects.class));
                Admin.OverrideNow(DashBoard.this);

            }
        });
        store_locator_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoard.this, StoreLocator.class));
            }
        });

        priceListCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppSyncPermissions.check_read_write_permission(DashBoard.this) == true ||
                        ContextCompat.checkSelfPermission(context,
                                android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                    // Same rule as the brochure with the branches reversed: a price list URL with
                    // content opens in the Docs viewer, and an empty one gives a toast.
                    if (AppSyncTextUtils.check_empty_and_null(price_list_url)) {
                        Admin.title = "Price List";
                        Admin.filenameWithExtention = price_list_url;
                        WebviewActivity.Companion.setTitle_of_activity(Admin.title);
                        WebviewActivity.Companion.setUrl("http://docs.google.com/gview?url=" + price_list_url);
                        context.startActivity(new Intent(context, WebviewActivity.class));
                        Admin.OverrideNow(DashBoard.this);

                    } else {
                        AppSyncToast.showToast(getApplicationContext(), "Price list not loaded yet");

                    }

                } else {
                    AppSyncPermissions.READ_WRITE_STORAAGE(DashBoard.this, 3232);
                }

            }
        });
        // dreamColorCard is found here rather than in Handle_init_views, so showFirstTime, which
        // targets it, works only because onCreate calls Handle_clickers before
        // Handle_first_time_show.
        dreamColorCard = findViewById(R.id.dreamColorCard);
        dreamColorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static flags are shared with the screens being launched, so each card sets
                // them before starting its screen: false for this card, true for the colorant cost
                // card.
                Common.shadeSelection = false;
                Admin.formulation = false;
                startActivity(new Intent(DashBoard.this, MainActivity.class));
            }
        });

        colorantCostCalculatorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Admin.formulation = true;
                startActivity(new Intent(DashBoard.this, ShadeSelectionOnline.class));
            }
        });
        instagram_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncOpenUrl.openUrl(context, "https://www.instagram.com/example.brand/");
            }
        });
        facebook_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncOpenUrl.openUrl(context, "https://www.facebook.com/ExampleBrand");

            }
        });
        whatsapp_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a loaded, non-empty settings list; the number from the first item gets
                // a +91 prefix and an empty text parameter, and without settings a toast is shown
                // instead.
                if (ModelSettings.response_data != null && ModelSettings.response_data.getValue() != null
                        && !ModelSettings.response_data.getValue().isEmpty()){
                    String uri = "https://api.whatsapp.com/send?phone=+91"+ModelSettings.response_data.getValue().get(0).getWhatsapp_mobile()+"&text=";
                    AppSyncOpenUrl.openUrl(context,uri);
                }else{
                    AppSyncToast.showToast(context,"Try again later");
                }

            }
        });
            call_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no settings loaded this click does nothing.
                    if(ModelSettings.response_data != null && ModelSettings.response_data.getValue() != null
                            && !ModelSettings.response_data.getValue().isEmpty()){
                        AppSyncCall.call(context,ModelSettings.response_data.getValue().get(0).getCall_mobile());
                    }
                }
            });

        myOrdersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hider=true;

            }
        });

        update_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = context.getPackageName();
                AppSyncOpenUrl.openUrlViaIntent(context, "https://play.google.com/store/search?q=example%20brand%20app&c=apps");

            }
        });
    }

    /**
     * Runs at most once per stored date: the first open on a new day stores that day and
     * increments the server-side open counter, and any later open on the same day finds the stored
     * date equal and skips it.
     */
    private void Handle_daily_count() {
        if (!Admin.tinyDB.getString("counted").equalsIgnoreCase(AppSyncCurrentDate.getDate())) {
            Admin.tinyDB.putString("counted", AppSyncCurrentDate.getDate());
            Admin.makeItQuery("UPDATE `settings` SET `app_oened` = `app_oened` + 1 ", "counted");
        }
    }

    /**
     * The adapter holds the same list object that the observer clears and refills, so
     * notifyDataSetChanged is enough to show new testimonials.
     */
    private void Handle_featured_testimonial() {

        ArrayList<TestimonialsResponseItem> list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(DashBoard.this, RecyclerView.HORIZONTAL, false));
        TestimonialAdapter testimonialAdapter = new TestimonialAdapter(list);
        recycler.setAdapter(testimonialAdapter);
        // list has just been created empty, so this condition holds on every call and load(1) runs
        // each time the method runs.
        if (ModelTestimonialsFeatured.response_data.getValue() == null || list.size() == 0) {
            ModelTestimonialsFeatured.load(1);
        }
        ModelTestimonialsFeatured.response_data.observe(DashBoard.this, new Observer<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<TestimonialsResponseItem> testimonials) {
                // A null value is ignored; an empty list hides the testimonial section, and a
                // non-empty one shows it.
                if (testimonials != null) {
                    list.clear();
                    list.addAll(testimonials);
                    testimonialAdapter.notifyDataSetChanged();
                    if (testimonials.size() > 0) {
                        testimonial_liner.setVisibility(View.VISIBLE);
                    } else {
                        testimonial_liner.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Subscribes to the common "all" topic and to a topic named after the stored mobile number
     * with "+91" removed; a failure from either call is caught and ignored.
     */
    private void Handle_firebase_subscription_for_notification() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("all");//For all users
            // This uses the same stripped number that Handle_logout later unsubscribes through
            // Admin.mobile.
            FirebaseMessaging.getInstance().subscribeToTopic("" + tinyDB.getString("mobile").replace("+91", ""));//For particular users
        } catch (Exception e) {
        }
    }
    /**
     * The flag is stored after the guide is shown, so the guide appears on the first dashboard
     * visit and on no later one, until logout clears TinyDB.
     */
    private void Handle_first_time_show() {
        if (!tinyDB.getBoolean("AppFirst")) {
            showFirstTime();
            tinyDB.putBoolean("AppFirst", true);
        }
    }
    private void Handle_init_views() {
        webView_card = findViewById(R.id.webView_card);
        logout_txt = findViewById(R.id.logout_txt);
        webview_title_txt = findViewById(R.id.webview_title_txt);
        update_txt=findViewById(R.id.update_txt);
        language_txt=findViewById(R.id.language_txt);
        recycler = findViewById(com.okcoding.sai.colorpalette.R.id.recycler);
        our_projects_card = findViewById(R.id.our_projects_card);
        more_info_card = findViewById(R.id.more_info_card);
        store_locator_card = findViewById(R.id.store_locator_card);
        colorantCostCalculatorCard = findViewById(R.id.colorantCostCalculatorCard);
        newOrderCard = findViewById(R.id.newOrderCard);
        myOrdersCard = findViewById(R.id.myOrdersCard);
        priceListCard = findViewById(R.id.priceListCard);
        updateProffile = findViewById(R.id.updateProffile);
        productBrochureCard = findViewById(R.id.productBrochureCard);
        videosCard = findViewById(R.id.videosCard);
        banners_card = findViewById(R.id.banners_card);
        feedback_card = findViewById(R.id.feedback_card);
        instagram_card = findViewById(R.id.instagram_card);
        facebook_card = findViewById(R.id.facebook_card);
        whatsapp_card = findViewById(R.id.whatsapp_card);
        testimonial_liner = findViewById(R.id.testimonial_liner);
        call_card=findViewById(R.id.call_card);
        version_card=findViewById(R.id.version_card);
    }

    /**
     * Changing language stores the choice, sets it as the default locale and updates the resources
     * configuration, then closes every activity in the task and restarts from splash so the
     * screens are rebuilt in the new language.
     */
    private void Handle_language_dialog() {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_language_chooser, R.color.BlackTransparent, true);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)                              // Repeat the animation n times
                .delay(0)                                 // Delay before starting the animation
                .duration(500)                               // Duration of the animation
                .createFor(liner)                            // Create the animation for a view
                .start();
        TextView hindi_txt=view2.findViewById(R.id.hindi_txt);
        TextView english_txt=view2.findViewById(R.id.english_txt);
        TextView close_txt=view2.findViewById(R.id.close_txt);
        ImageView close_img=view2.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);
        hindi_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locale is written before finishAffinity, so the restarted app and
                // Handle_check_for_language can read it.
                Admin.tinyDB.putString("locale","hi");
                Locale locale = new Locale("hi");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finishAffinity();
                startActivity(new Intent(context, splash.class));

            }

        });
        english_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admin.tinyDB.putString("locale","en");
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finishAffinity();
                startActivity(new Intent(context, splash.class));

            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
    }





    /**
     * The stored mobile loses its "+91" prefix before use: "+91" followed by ten digits becomes
     * just the ten digits. The login model is loaded only when it holds no value yet.
     */
    private void Handle_login_model() {
        Admin.mobile = Admin.tinyDB.getString("mobile").replace("+91", "");
        if (ModelLogin.response_data.getValue() == null) {
            ModelLogin.load(Admin.mobile);
        }
        ModelLogin.response_data.observe(this, new Observer<ArrayList<UserResponseItem>>() {
            @Override
            public void onChanged(ArrayList<UserResponseItem> userResponses) {
                if (userResponses != null) {
                    // Only the first user record is used. Profile fields are copied only when that
                    // record's name has content, so a record with a blank name keeps the fields
                    // stored earlier. An empty list means the number has no account, and the
                    // session dialog is shown.
                    if (userResponses.size() > 0) {
                        Admin.tinyDB.putString("userid", userResponses.get(0).getId());
                        if (AppSyncTextUtils.check_empty_and_null(userResponses.get(0).getName())) {
                            Admin.tinyDB.putString("name", userResponses.get(0).getName());
                            Admin.tinyDB.putString("surname", userResponses.get(0).getSurname());
                            Admin.tinyDB.putString("address", userResponses.get(0).getAddress());
                            Admin.tinyDB.putString("state", userResponses.get(0).getState());
                            Admin.tinyDB.putString("district", userResponses.get(0).getDistrict());
                            Admin.tinyDB.putString("city", userResponses.get(0).getCity());
                            Admin.tinyDB.putString("pincode", userResponses.get(0).getPincode());
                            Admin.tinyDB.putString("role", userResponses.get(0).getRole());
                            Admin.tinyDB.putString("profile_img", userResponses.get(0).getProfile_img());
                            Admin.tinyDB.putString("direct_seller_id", userResponses.get(0).getDirect_seller_id());

                        }
                    } else {
                        Handle_session_dialog();
                    }
                }
            }
        });
    }
    /**
     * Clearing the shared login value first stops a later dashboard from reusing the old user's
     * data. The unsubscribe uses Admin.mobile, which is set outside TinyDB, so it still works
     * after the clear that follows.
     */
    private void Handle_logout() {
        ModelLogin.response_data.setValue(null);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(Admin.mobile);
        Admin.tinyDB.clear();
        finishAffinity();
        startActivity(new Intent(context, splash.class));
        Admin.OverrideNow(context);
    }

    /**
     * Maps the notification value to a screen; unknown values open nothing. The value is reset to
     * empty afterwards, so the same notification cannot open its screen a second time.
     */
    private void Handle_notification_intent_opening() {
        if (Admin.notif_value.equalsIgnoreCase("UpdateProfile")) {
            startActivity(new Intent(context, Form.class));
            Admin.OverrideNow(context);
        } else if (Admin.notif_value.equalsIgnoreCase("OurProjects")) {
            startActivity(new Intent(context, OurProjects.class));
            Admin.OverrideNow(context);
        }else if (Admin.notif_value.equalsIgnoreCase("MoreInfo")) {
            startActivity(new Intent(context, MoreinfoActivity.class));
            Admin.OverrideNow(context);
        } else if (Admin.notif_value.equalsIgnoreCase("Feedback")) {
            startActivity(new Intent(context, Feedback.class));
            Admin.OverrideNow(context);
        }
        Admin.notif_value = "";
    }
    /**
     * Asks for POST_NOTIFICATIONS through the helper on each onCreate; whether a prompt appears is
     * left to AppSyncPermissions and the system.
     */
    private void Handle_notification_permission() {
        String[] notification_permissions = {
                android.Manifest.permission.POST_NOTIFICATIONS,
        };
        AppSyncPermissions.askPermissions(DashBoard.this, notification_permissions);

    }

    private void Handle_rooted_device_checking() {
        if (Admin.isDeviceRooted() || Admin.isEmulator(context))
            Admin.Handle_disable_app_use(context);
    }
    /**
     * Shown when the login lookup returns no user; logout resets the app, while closing just ends
     * every activity in the task without clearing stored data.
     */
    private void Handle_session_dialog() {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_session_finished, R.color.BlackTransparent, false);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)                              // Repeat the animation n times
                .delay(0)                                 // Delay before starting the animation
                .duration(500)                               // Duration of the animation
                .createFor(liner)                            // Create the animation for a view
                .start();
        Button logout_btn = view2.findViewById(R.id.logout_btn);
        ImageView close_img = view2.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);

        logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_logout();
            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
                Admin.OverrideNow(context);
            }
        });
    }

    /**
     * The snackbar stays up until acted on; tapping Install calls completeUpdate, which finishes
     * the flexible update and restarts the app.
     */
    private void Handle_show_downloaded_status() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), "App is ready to update", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers the completion of the update of the app for the flexible flow.
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.show();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press is fully handled by AppSyncBackPressed.
        AppSyncBackPressed.enable(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dash_board);
        context = DashBoard.this;
        Admin.is_admin = false;
        Handle_init_views();
        // tinyDB must be set before Handle_firebase_subscription_for_notification and
        // Handle_first_time_show, which read this field rather than Admin.tinyDB.
        tinyDB=new TinyDB(this);
        AppSyncPleaseWait.stopDialog(DashBoard.this);
        // Creates appUpdateManager before onStart, which registers the install listener on it.
        Handle_app_updates();
        Handle_login_model();
        handle_settings_model();
        Handle_firebase_subscription_for_notification();
        AppSyncInternetCheck.checkInternet(this);
        Handle_clickers();
        Handle_first_time_show();
        Handle_banners();
        Handle_check_for_language();
        Handle_featured_testimonial();
        // with the login data already here, onResume checks it
        if (ModelLogin.response_data.getValue() == null) Handle_check_for_profile();
        Handle_daily_count();
        Handle_notification_permission();
        Handle_rooted_device_checking();

    }
    /**
     * Reacts only to the DOWNLOADED state, offering the install prompt; other install states are
     * ignored.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Handle_show_downloaded_status();
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // added here rather than once in onCreate, since onStop removes it
        if (appUpdateManager!=null)
        appUpdateManager.registerListener(installStateUpdatedListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check matches onStart; if Handle_app_updates never ran, there is nothing to
        // unregister.
        if (appUpdateManager!=null)
        appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile check is made here only when login data is already cached; on a fresh load,
        // onCreate makes it instead.
        if (ModelLogin.response_data.getValue() != null) {
            Handle_check_for_profile();

        }

        // Runs on every resume, so an immediate update left in progress is picked up again when
        // the user returns.
        Handle_checking_update();

    }

    private void resumeInProgressUpdate(AppUpdateInfo appUpdateInfo) {

        // Only a developer-triggered update already in progress is resumed, and it restarts as an
        // IMMEDIATE flow with request code 555, which onActivityResult does not check.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        555);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, the flexible flow started in Handle_app_updates, is handled; any
        // result other than RESULT_OK, such as a declined update, gives the "Update later" toast.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                AppSyncToast.showToast(context, "Update later");
            }
        }

    }

    /**
     * Unlike the other models, settings are reloaded on every onCreate, and the version card stays
     * hidden until the observer compares version codes.
     */
    private void handle_settings_model() {
        version_card.setVisibility(View.GONE);
        ModelSettings.load();

        ModelSettings.response_data.observe(this, new Observer<ArrayList<SettingsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<SettingsResponseItem> datumItems) {
                if (datumItems!=null){
                   // Any please-wait dialog is stopped as soon as a non-null settings value
                   // arrives, even an empty one.
                   AppSyncPleaseWait.stopDialog(DashBoard.this);
                    if (datumItems.size() > 0) {
                        price_list_url = datumItems.get(0).getPricelist();
                        brochure_url = datumItems.get(0).getBrochure();
                        hindi_brochure_url = datumItems.get(0).getHindi_brochure();
                        webview_url = datumItems.get(0).getWebview_url();
                        webview_title = datumItems.get(0).getWebview_title();
                        webview_title_txt.setText("" + webview_title);
                        // The web-view card shows only when the settings give a web-view URL with
                        // content, and the web view's shared title and URL are preset to it, which
                        // is why the card's click sets them again after the brochure or price list
                        // has changed them.
                        webView_card.setVisibility(AppSyncTextUtils.check_empty_and_null(webview_url) ? View.VISIBLE : View.GONE);
                        WebviewActivity.Companion.setTitle_of_activity(webview_title);
                        WebviewActivity.Companion.setUrl(webview_url);
                        whatsapp_no = datumItems.get(0).getWhatsapp_mobile();
                        call_no = datumItems.get(0).getCall_mobile();
                        AppSyncUpdate.checkForUpdate(DashBoard.this,
                                datumItems.get(0).getVersion(),BuildConfig.VERSION_NAME);
                        // versioncode must be a decimal integer, or parseInt throws
                        // NumberFormatException inside the observer. For example, a server value
                        // of "12" against a build code of 11 shows the update card, while "11"
                        // hides it.
                        if (Integer.parseInt(datumItems.get(0).getVersioncode()) > BuildConfig.VERSION_CODE) {
                            version_card.setVisibility(View.VISIBLE);
                        } else {
                            version_card.setVisibility(View.GONE);
                        }

                    }
                    // Pending notification navigation waits for settings to arrive, and it runs
                    // even when the settings list is empty, as long as the value is non-null.
                    if(AppSyncTextUtils.check_empty_and_null(Admin.notif_value))
                        Handle_notification_intent_opening();
                }
            }
        });
    }



    /**
     * Reads the raw colorant JSON line by line and joins the lines with no separators, so lines
     * "{" and "\"a\":1}" give "{\"a\":1}". The stream is closed in finally even when reading
     * throws, and the IOException still reaches the caller.
     */
    public static String readJsonDataFromFileRcmColorant(Context context) throws IOException {
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        try {
            String jsonDataString = null;
            inputStream = context.getResources().openRawResource(R.raw.rcm_colorants);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((jsonDataString = reader.readLine()) != null) {
                builder.append(jsonDataString);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);

    }

    /**
     * Shows a one-time guide pointing at dreamColorCard, dismissed by tapping outside it; it needs
     * dreamColorCard to have been found already.
     */
    private void showFirstTime() {
        smartdevelop.ir.eram.showcaseviewlib.GuideView.Builder p = new smartdevelop.ir.eram.showcaseviewlib.GuideView.Builder(this);
        p.setTitle("Dream Colours");
        p.setContentText("Tap on card to explore Dream Colours.");
        p.setTargetView(dreamColorCard);
        p.setCircleIndicatorSize(20f);
        p.setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.outside);
        p.setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center);
        p.build().show();
    }

    /**
     * Always non-cancelable, so the dialog stays until stopPleaseWaitDialog is called; the
     * transparent window background leaves only the inflated layout visible.
     */
    public static void showPleaseWaitDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_pleasewait, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog1 = builder.create();
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.show();
    }

    /**
     * Same as the one-argument version, but the caller chooses whether back or an outside tap can
     * dismiss it.
     */
    public static void showPleaseWaitDialog(Context context, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_pleasewait, null);
        builder.setView(dialogView);
        builder.setCancelable(cancelable);
        dialog1 = builder.create();
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.show();
    }

    /**
     * If no dialog was ever shown, dialog1 is null and the resulting exception is swallowed, so
     * calling this is harmless when nothing is open.
     */
    public static void stopPleaseWaitDialog(Context context) {
        try {
            dialog1.dismiss();
        } catch (Exception e) {

        }
    }
}
