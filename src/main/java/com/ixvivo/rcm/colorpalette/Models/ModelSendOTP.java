/*
 * Requests an OTP for a mobile number and type code, and reports the outcome through two static
 * LiveData holders that the UI observes. load clears both holders and skips the request if one is
 * already pending. Otherwise it enqueues an asynchronous Retrofit call carrying the mobile number,
 * the type, and the encrypted current time and time-zone ID. Each callback clears the in-flight
 * flag, posts a status JSONObject with keys status, message and e to api_status, and posts a value
 * to response_data. All state is static, so INSTANCE and every caller share one flag and one pair
 * of holders.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncEncryptDecrypt;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGsonOTP;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModelSendOTP {

    /**
     * This is the only access point, because the constructor is private; its getters and setters
     * read and write the static fields, not per-instance state.
     */
    @NotNull
    public static final ModelSendOTP INSTANCE = new ModelSendOTP();

    /**
     * The setters replace the holder object itself, so observers attached to the previous holder
     * receive nothing from later calls.
     */
    @NotNull
    private static MutableLiveData<JsonObject> response_data = new MutableLiveData<>();

    @NotNull
    private static MutableLiveData<JSONObject> api_status = new MutableLiveData<>();

    /**
     * One JSONObject is reused for every result: each outcome overwrites the same three keys and
     * posts the same instance again, so an observer keeping an earlier reference sees it change.
     */
    @NotNull
    private static JSONObject jsonObject = new JSONObject();

    /**
     * True from the moment a request is enqueued until either callback runs; while it is true,
     * load sends nothing.
     */
    private static boolean being_called = false;

    private ModelSendOTP() {
    }

    @NotNull
    public MutableLiveData<JsonObject> getResponse_data() {
        return response_data;
    }

    public void setResponse_data(@NotNull MutableLiveData<JsonObject> mutableLiveData) {
        response_data = mutableLiveData;
    }

    @NotNull
    public MutableLiveData<JSONObject> getApi_status() {
        return api_status;
    }

    public void setApi_status(@NotNull MutableLiveData<JSONObject> mutableLiveData) {
        api_status = mutableLiveData;
    }

    @NotNull
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(@NotNull JSONObject json) {
        jsonObject = json;
    }

    public boolean getBeing_called() {
        return being_called;
    }

    public void setBeing_called(boolean beingCalled) {
        being_called = beingCalled;
    }

    public void load(@NotNull Context appContext, @NotNull String mobile, int type) {

        // When Admin.isEmulator reports true, load shows a toast and returns before touching any
        // state, so both holders keep their previous values and no request is sent.
        if (Admin.isEmulator(appContext)) {
            AppSyncToast.showToast(appContext, "Device not trusted");
            return;
        }

        // LiveData.setValue must run on the main thread, so load must be called from it. The reset
        // comes before the in-flight check, so a repeated call while a request is pending still
        // nulls both holders and then returns.
        ModelSendOTP.response_data.setValue(null);
        ModelSendOTP.api_status.setValue(null);

        if (being_called)
            return;

        ModelSendOTP.being_called = true;

        // The time is formatted with the pattern hh:mm and the zone is the default ID, such as
        // Asia/Kolkata; both are encrypted with AppSyncEncryptDecrypt before they are passed to
        // send_otp.
        String en_time = AppSyncEncryptDecrypt.Encrypt(AppSyncCurrentDate.getDateTimeInFormat("hh:mm"));
        String en_timezone = AppSyncEncryptDecrypt.Encrypt(TimeZone.getDefault().getID());

        GetDataService service = RetrofitClientInstanceGsonOTP.getRetrofitInstance().create(GetDataService.class);

        //set the call
        Call<com.google.gson.JsonObject> call = service.send_otp(mobile, type, en_time, en_timezone);
        //enqueue the call
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    //set the flag to false
                    ModelSendOTP.being_called = false;
                    //load the data into the response_data Live data object
                    //and setting the status from the reply's code
                    try {
                        // isSuccessful covers HTTP 200 to 299. For a 404 reply, status becomes
                        // false, message becomes "Error loading data: HTTP 404" and e holds the
                        // reply's reason phrase.
                        ModelSendOTP.jsonObject.put("status", response.isSuccessful());
                        ModelSendOTP.jsonObject.put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                        ModelSendOTP.jsonObject.put("e", response.isSuccessful() ? "No error" : response.message());
                        ModelSendOTP.api_status.setValue(ModelSendOTP.jsonObject);
                        //setting data in the live data object
                        ModelSendOTP.response_data.setValue(response.body());

                        ModelSendOTP.response_data.setValue(null);
                    } catch (Exception e) {
                        //something gone wrong
                        //time to catch the error
                        //load status as false and error as error message
                        Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + e);
                        // Only the puts in this catch block can throw a JSONException out to the
                        // outer handler, which rethrows it as an unchecked RuntimeException.
                        ModelSendOTP.jsonObject.put("status", false);
                        ModelSendOTP.jsonObject.put("message", "Error loading data: catch-32");
                        ModelSendOTP.jsonObject.put("e", e);
                        ModelSendOTP.api_status.setValue(ModelSendOTP.jsonObject);
                        ModelSendOTP.response_data.setValue(null);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    // Unlike onResponse, the failure path itself closes the wait dialog and shows
                    // a toast, using the Context given to load, before it publishes the status.
                    AppSyncPleaseWait.stopDialog(appContext);
                    AppSyncToast.showToast(appContext, "Failed");
                    //set the flag to false
                    ModelSendOTP.being_called = false;
                    //called the onFailure, report the error message through the API status object to the UI
                    Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + t);
                    ModelSendOTP.jsonObject.put("status", false);
                    ModelSendOTP.jsonObject.put("message", "Failed to load data internally: onFailure-45");
                    // Stores the Throwable object itself under e, not its message text.
                    ModelSendOTP.jsonObject.put("e", t);
                    ModelSendOTP.api_status.setValue(ModelSendOTP.jsonObject);
                    ModelSendOTP.response_data.setValue(null);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
