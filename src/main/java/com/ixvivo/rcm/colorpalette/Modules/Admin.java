/*
 * Holds app-wide static state and helpers shared across screens. Its selection fields, such as
 * mobile, id and color_code, are set by one screen and read by another, beside the server base
 * URLs, a lazily set TinyDB and small UI helpers. makeItQuery posts a query to the server on a
 * background AsyncTask and reports the reply through query_done. The other helpers check for a
 * rooted device or an emulator, show a blocking dialog and apply the app's fade transition.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;

import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncEncryptDecrypt;
import com.ixvivo.rcm.colorpalette.R;
import com.ixvivo.rcm.colorpalette.TinyDB;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class Admin {
    /**
     * These start empty and, being static, keep whatever a screen last assigned for the life of
     * the process.
     */
    public static String mobile = "",
            id = "",
            img_url = "",
            title="",
            notif_value="",
            product_code_id ="",
            product_code ="",
            collection="",
            color_code="";
    public static int position =0;
    public static boolean is_admin = false;
    /**
     * Each endpoint can be overridden by the JVM system property of the given name and otherwise
     * falls back to the built-in default; TRANSLATE_URL is the one fixed value.
     */
    public static final String BASE_URL = System.getProperty("colorpalette.base_url", "https://app-host.example/rcm/");
    public static final String TRANSLATE_URL = "https://translate-host.example/apis/";
    public static final String SMS_URL = System.getProperty("colorpalette.sms_url", "http://sms-gateway.example/");
    public static final String MESSAGING_URL = System.getProperty("colorpalette.messaging_url", "https://fcm.googleapis.com/fcm/send");
    public static final String IMAGES_URL = System.getProperty("colorpalette.images_url", "https://paintshop.example/app/Images/");
    public static final String CHAT_IMAGES_URL = System.getProperty("colorpalette.chat_images_url", "https://chat-host.example/uploads/Images/");


    /**
     * Null until initializeTinyDB runs, so any use before that throws NullPointerException.
     */
    public static TinyDB tinyDB;
    public static boolean refresh_needed = false;
    public static String selected_mobile ="", selected_userid ="", filenameWithExtention = "";
    public static boolean formulation = false;


    /**
     * Sets the toolbar title and wires the back button to close the screen with a fade; mCtx must
     * be an Activity or the cast in the click listener throws ClassCastException.
     */
    public static void HandleToolBar(Context mCtx, String msg, ImageView backbtn, TextView text) {
        text.setText("" + msg);
        backbtn.setOnClickListener((view) -> {
            ((Activity) mCtx).finish();
            OverrideNow(mCtx);
        });
    }

    public static void initializeTinyDB(Context mCtx) {
        tinyDB = new TinyDB(mCtx);
    }

    /**
     * Returns the line number of the frame at index 3 of the current thread's stack trace. Which
     * caller that is depends on how many runtime frames precede this method, and the result only
     * tags log messages.
     */
    public static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Receives the reply text of each makeItQuery call; a network or read failure arrives as the
     * fixed string "Data Posted (Local Response)", which looks the same as a server reply with
     * that exact text.
     */
    public static MutableLiveData<String> query_done =new MutableLiveData<>();

    public static void makeItQuery(final String query, String code) {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                // The key is the current time as hours and minutes, encrypted, and the zone is the
                // device's time zone id, encrypted; both go into the form beside code and query.
                String key = AppSyncEncryptDecrypt.Encrypt(AppSyncCurrentDate.getDateTimeInFormat("hh:mm"));
                String zone = AppSyncEncryptDecrypt.Encrypt(TimeZone.getDefault().getID());
                nameValuePairs.add(new BasicNameValuePair("code", code));
                nameValuePairs.add(new BasicNameValuePair("query", query));
                nameValuePairs.add(new BasicNameValuePair("key", key));
                nameValuePairs.add(new BasicNameValuePair("zone", zone));

                HttpClient httpClient = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient();
                HttpEntityEnclosingRequestBase httpPost = new HttpPost(BASE_URL + "make_it_query.php");
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.setHeader("Content-Type", "text/html; charset=utf-8");
                    HttpEntity resEntity = response.getEntity();
                    // Lines are appended without their line breaks, so a multi-line reply arrives
                    // as one joined string.
                    StringBuilder sb = new StringBuilder();
                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader(resEntity.getContent()), 65728);
                        String sResponse;
                        while ((sResponse = br.readLine()) != null) {
                            sb = sb.append(sResponse);
                        }
                    } catch (Exception ex) {
                        Log.wtf("Hulk-" + getClass().getName() + "-" + getLineNumber(), "Error : " + ex);
                        return "Data Posted (Local Response)";
                    }

                    return sb + "";

                } catch (IOException ex) {
                    return "Data Posted (Local Response)";
                }
            }


            /**
             * Runs on the main thread after doInBackground, which is where setValue on the
             * LiveData is allowed.
             */
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);
                try {
                    query_done.setValue(msg);
                } catch (Exception e) {
                }
            }
        }
        new SendPostReqAsyncTask().execute(query);
    }



    /**
     * Shows the root-protection dialog; its close image calls finishAffinity, which finishes this
     * activity and those below it in the same task, so context must be an Activity.
     */
    public static void Handle_disable_app_use(Context context) {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_root_device_protection, R.color.BlackTransparent, false);
        View mView = AppSyncCustomDialog.view2;

        LinearLayoutCompat liner = mView.findViewById(R.id.liner);
        ImageView close_img = mView.findViewById(R.id.close_img);
        close_img.setOnClickListener((view) -> ((Activity) context).finishAffinity());

    }

    /**
     * Returns true when the build tags contain test-keys or any of four su or Superuser paths
     * exists; a null Build.TAGS just skips the tag check.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys")) || new File("/system/app/Superuser.apk").exists() || new File("/sbin/su").exists() || new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    /**
     * Counts the device as an emulator only when the network operator name equals "Android"
     * exactly, case-sensitive.
     */
    public static boolean isEmulator(Context mCtx) {
        TelephonyManager telephonyManager = ((TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE));
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        return "Android".equals(networkOperatorName);
    }

    /**
     * The transition applies to the activity change just made, so call this right after finish or
     * startActivity.
     */
    public static void OverrideNow(Context mCtx) {
        ((Activity) mCtx).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
