/*
 * Verifies a one-time code for a mobile number and reports the result through two LiveData holders
 * on a single static instance. response_data carries the raw JSON body, and api_status carries a
 * JSONObject with "status", "message" and "e". load refuses to run on a device that
 * Admin.isEmulator flags. Otherwise it sends the mobile, the code, and the encrypted current time
 * and time zone through the OTP-specific Retrofit client. A being_called flag keeps a single
 * request in flight, and the callbacks reset it before touching the holders.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelVerifyOTP {
   @NotNull
   public static final ModelVerifyOTP INSTANCE;

   @NotNull
   private static MutableLiveData<JsonObject> response_data;
   @NotNull
   private static MutableLiveData<JSONObject> api_status;
   /**
    * Reused for every outcome, so the same object is overwritten and posted again each time.
    */
   @NotNull
   private static JSONObject jsonObject;
   /**
    * Set when a request is enqueued and cleared by either callback.
    */
   private static boolean being_called;

   private ModelVerifyOTP() {}

   @NotNull
   public final MutableLiveData<JsonObject> getResponse_data() {
      return response_data;
   }

   public final void setResponse_data(@NotNull MutableLiveData<JsonObject> response_data) {
      ModelVerifyOTP.response_data = response_data;
   }

   @NotNull
   public final MutableLiveData<JSONObject> getApi_status() {
      return api_status;
   }

   public final void setApi_status(@NotNull MutableLiveData<JSONObject> api_status) {
      ModelVerifyOTP.api_status = api_status;
   }

   @NotNull
   public final JSONObject getJsonObject() {
      return jsonObject;
   }

   public final void setJsonObject(@NotNull JSONObject jsonObject) {
      ModelVerifyOTP.jsonObject = jsonObject;
   }

   public final boolean getBeing_called() {
      return being_called;
   }

   public final void setBeing_called(boolean being_called) {
      ModelVerifyOTP.being_called = being_called;
   }

   public final void load(@NotNull Context appContext, @NotNull String mobile, @NotNull String otp) {
      // On a flagged device only a toast appears. The holders keep their old values and no request
      // is made, so observers get nothing new.
      if (Admin.isEmulator(appContext)) {
         AppSyncToast.showToast(appContext, "Device not trusted");
      } else {
         response_data.setValue(null);
         api_status.setValue(null);
         // A repeat call while a request is pending still clears both holders above but sends
         // nothing. The pending callback will fill them later.
         if (!being_called) {
            being_called = true;
            // The time is formatted with the pattern "hh:mm" and, like the zone id, encrypted
            // before it is sent.
            String current_time = AppSyncCurrentDate.getDateTimeInFormat("hh:mm");
            current_time = AppSyncEncryptDecrypt.Encrypt(current_time);
            String current_time_zone = TimeZone.getDefault().getID();
            current_time_zone = AppSyncEncryptDecrypt.Encrypt(current_time_zone);
            // Uses RetrofitClientInstanceGsonOTP rather than the RetrofitClientInstanceGson client
            // that the other models use.
            GetDataService api = RetrofitClientInstanceGsonOTP.getRetrofitInstance().create(GetDataService.class);
            Call<JsonObject> call = api.verify_otp(mobile, otp, current_time, current_time_zone);
            call.enqueue(new Callback<JsonObject>() {
               public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                  ModelVerifyOTP.INSTANCE.setBeing_called(false);

                  try {
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("status", response.isSuccessful());
                     // Example: an HTTP 500 yields status false, message "Error loading data: HTTP
                     // 500", and the reason phrase under "e".
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("e", response.isSuccessful() ? "No error" : response.message());
                     // api_status is posted before the body, so observers of both holders learn
                     // the outcome first.
                     ModelVerifyOTP.INSTANCE.getApi_status().setValue(ModelVerifyOTP.INSTANCE.getJsonObject());
                     ModelVerifyOTP.INSTANCE.getResponse_data().setValue(response.body());
                     // Active observers already received the body during the previous setValue.
                     // This reset leaves null for anyone who attaches afterward.
                     ModelVerifyOTP.INSTANCE.getResponse_data().setValue(null);
                  } catch (Exception e) {
                     Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "" + e);
                     try {
                        ModelVerifyOTP.INSTANCE.getJsonObject().put("status", false);
                        ModelVerifyOTP.INSTANCE.getJsonObject().put("message", "Error loading data: catch-32");
                        ModelVerifyOTP.INSTANCE.getJsonObject().put("e", e);
                     } catch (JSONException je) {
                        throw new RuntimeException(je);
                     }
                     ModelVerifyOTP.INSTANCE.getApi_status().setValue(ModelVerifyOTP.INSTANCE.getJsonObject());
                     ModelVerifyOTP.INSTANCE.getResponse_data().setValue(null);
                  }

               }

               public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                  // The failure path dismisses the wait dialog and shows a "Failed" toast using
                  // the Context passed to load. The response path does neither.
                  AppSyncPleaseWait.stopDialog(appContext);
                  AppSyncToast.showToast(appContext, "Failed");
                  ModelVerifyOTP.INSTANCE.setBeing_called(false);
                  Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "" + t);
                  try {
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("status", false);
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("message", "Failed to load data internally: onFailure-45");
                     // The Throwable itself is stored under "e".
                     ModelVerifyOTP.INSTANCE.getJsonObject().put("e", t);
                  } catch (JSONException je) {
                     throw new RuntimeException(je);
                  }
                  ModelVerifyOTP.INSTANCE.getApi_status().setValue(ModelVerifyOTP.INSTANCE.getJsonObject());
                  ModelVerifyOTP.INSTANCE.getResponse_data().setValue(null);
               }
            });
         }
      }

   }

   static {
      // The holders and the shared JSONObject are built once, when the class loads.
      INSTANCE = new ModelVerifyOTP();
      response_data = new MutableLiveData<>();
      api_status = new MutableLiveData<>();
      jsonObject = new JSONObject();
   }
}
