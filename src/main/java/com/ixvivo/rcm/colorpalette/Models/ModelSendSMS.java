/*
 * Sends an SMS carrying an OTP to one number through a dedicated Retrofit client, and reports the
 * outcome through a static in-flight flag and two static LiveData holders. load clears both
 * holders and returns early if a send is pending. Otherwise it builds the message text around the
 * otp and enqueues SendSMS with fixed account, sender, route and template arguments plus the
 * number and text. Both callbacks reset the flag and post a status JSONObject with keys status,
 * message and e to api_status. The failure path also closes the wait dialog and shows a toast. No
 * device check runs before sending.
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
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGsonSMS;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModelSendSMS {

    @NotNull
    public static final ModelSendSMS INSTANCE = new ModelSendSMS();

    /**
     * Replacing a holder through a setter leaves observers of the old holder without any later
     * updates.
     */
    @NotNull
    private static MutableLiveData<JsonObject> response_data = new MutableLiveData<>();

    @NotNull
    private static MutableLiveData<JSONObject> api_status = new MutableLiveData<>();

    /**
     * A single JSONObject is overwritten and reposted for every outcome, so observers holding a
     * reference see its keys change on the next send.
     */
    @NotNull
    private static JSONObject jsonObject = new JSONObject();

    /**
     * Set just before the call is enqueued and cleared in both callbacks; a second load while it
     * is true only resets the holders.
     */
    private static boolean being_called = false;

    private ModelSendSMS() {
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

    public void load(@NotNull Context appContext, @NotNull String number, @NotNull String otp) {

        // setValue requires the main thread, so load must be called from it. Clearing happens
        // before the in-flight check, so even a skipped call nulls both holders.
        ModelSendSMS.response_data.setValue(null);
        ModelSendSMS.api_status.setValue(null);

        //check if already being called
        //if already being called, that is loading is in progress than return
        if (ModelSendSMS.being_called)
            return;

        //set the flag to true
        ModelSendSMS.being_called = true;

        String en_time = AppSyncEncryptDecrypt.Encrypt(AppSyncCurrentDate.getDateTimeInFormat("hh:mm"));
        String en_timezone = AppSyncEncryptDecrypt.Encrypt(TimeZone.getDefault().getID());

        // The service comes from RetrofitClientInstanceGsonSMS, a client separate from the one the
        // catalogue models use, so this call's base URL and settings come from that class.
        GetDataService service = RetrofitClientInstanceGsonSMS.getRetrofitInstance().create(GetDataService.class);

        // The otp is inserted as given, with no check on length or content; an empty otp yields
        // the same text with nothing between "is " and ".".
        String message = "Dear User, Your OTP for Example Coatings is " + otp + ". Valid for 5 minutes. Please do not share this OTP. Regards, Example Coatings Team";

        //set the call
        Call<com.google.gson.JsonObject> call = service.SendSMS("examplecoatings","PASSWORD_PLACEHOLDER","SENDER_ID_PLACEHOLDER","Trans","0","0",number, message,"04","TEMPLATE_ID_PLACEHOLDER","ENTITY_ID_PLACEHOLDER");
        //enqueue the call
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    //set the flag to false
                    ModelSendSMS.being_called = false;
                    //load the data into the response_data Live data object
                    //and setting the status from the reply's code
                    try {
                        // isSuccessful is true only for HTTP 200 to 299. A 500 reply gives status
                        // false, message "Error loading data: HTTP 500", and the reason phrase
                        // under e.
                        ModelSendSMS.jsonObject.put("status", response.isSuccessful());
                        ModelSendSMS.jsonObject.put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                        ModelSendSMS.jsonObject.put("e", response.isSuccessful() ? "No error" : response.message());
                        ModelSendSMS.api_status.setValue(ModelSendSMS.jsonObject);
                        //setting data in the live data object
                        ModelSendSMS.response_data.setValue(response.body());
                        ModelSendSMS.response_data.setValue(null);
                    } catch (Exception e) {
                        //something gone wrong
                        //time to catch the error
                        //load status as false and error as error message
                        Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + e);
                        // An exception from the puts in this block escapes to the outer handler,
                        // which wraps any JSONException in a RuntimeException.
                        ModelSendSMS.jsonObject.put("status", false);
                        ModelSendSMS.jsonObject.put("message", "Error loading data: catch-32");
                        ModelSendSMS.jsonObject.put("e", e);
                        ModelSendSMS.api_status.setValue(ModelSendSMS.jsonObject);
                        ModelSendSMS.response_data.setValue(null);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    // The appContext captured from load is used here after the call completes, to
                    // close the wait dialog and show the toast.
                    AppSyncPleaseWait.stopDialog(appContext);
                    AppSyncToast.showToast(appContext, "Failed");
                    //set the flag to false
                    ModelSendSMS.being_called = false;
                    //called the onFailure, report the error message through the API status object to the UI
                    Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + t);
                    ModelSendSMS.jsonObject.put("status", false);
                    ModelSendSMS.jsonObject.put("message", "Failed to load data internally: onFailure-45");
                    // The Throwable object is stored under e as it is, not as text.
                    ModelSendSMS.jsonObject.put("e", t);
                    ModelSendSMS.api_status.setValue(ModelSendSMS.jsonObject);
                    ModelSendSMS.response_data.setValue(null);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
