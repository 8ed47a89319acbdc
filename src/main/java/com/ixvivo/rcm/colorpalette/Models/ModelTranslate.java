/*
 * Sends a translation request for an id, a text and a target language, and reports the outcome
 * through two LiveData holders on a single static instance. response_data carries the raw JSON
 * body, and api_status carries a JSONObject with "status", "message" and "e" keys. The
 * being_called flag allows only one request in flight: a second load while one is pending clears
 * both holders but sends nothing. Callers observe through getResponse_data and getApi_status on
 * INSTANCE.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelTranslate {
    @NotNull
    public static final ModelTranslate INSTANCE;

    @NotNull
    private static MutableLiveData<JsonObject> response_data;
    @NotNull
    private static MutableLiveData<JSONObject> api_status;
    /**
     * One shared object is reused for every result. Each outcome overwrites the same three keys
     * and posts the object again, so observers that hold on to it see later changes.
     */
    @NotNull
    private static JSONObject jsonObject;
    /**
     * True from the moment a request is sent until either callback resets it.
     */
    private static boolean being_called;

    private ModelTranslate() {}

    @NotNull
    public final MutableLiveData<JsonObject> getResponse_data() {
        return response_data;
    }

    /**
     * Replacing a holder leaves the observers attached to the old one without updates, since load
     * posts to whichever holder is current.
     */
    public final void setResponse_data(@NotNull MutableLiveData<JsonObject> response_data) {
        ModelTranslate.response_data = response_data;
    }

    @NotNull
    public final MutableLiveData<JSONObject> getApi_status() {
        return api_status;
    }

    public final void setApi_status(@NotNull MutableLiveData<JSONObject> api_status) {
        ModelTranslate.api_status = api_status;
    }

    @NotNull
    public final JSONObject getJsonObject() {
        return jsonObject;
    }

    public final void setJsonObject(@NotNull JSONObject jsonObject) {
        ModelTranslate.jsonObject = jsonObject;
    }

    public final boolean getBeing_called() {
        return being_called;
    }

    public final void setBeing_called(boolean being_called) {
        ModelTranslate.being_called = being_called;
    }

    public final void load(@NotNull Context appContext, @NotNull String id, @NotNull String text, @NotNull String to) {
        // Both holders are cleared even when the guard below skips the request.
        response_data.setValue(null);
        api_status.setValue(null);
        if (!being_called) {
            being_called = true;
            GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
            Call<JsonObject> call = api.translate(id, text, to);
            call.enqueue(new Callback<JsonObject>() {
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    // Cleared before any other work, so the flag is already false if the code
                    // below throws.
                    ModelTranslate.INSTANCE.setBeing_called(false);

                    try {
                        ModelTranslate.INSTANCE.getJsonObject().put("status", response.isSuccessful());
                        // Example: a 404 gives status false, message "Error loading data: HTTP
                        // 404", and the HTTP reason phrase under "e".
                        ModelTranslate.INSTANCE.getJsonObject().put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                        ModelTranslate.INSTANCE.getJsonObject().put("e", response.isSuccessful() ? "No error" : response.message());
                        ModelTranslate.INSTANCE.getApi_status().setValue(ModelTranslate.INSTANCE.getJsonObject());
                        // setValue dispatches synchronously to active observers, so they receive
                        // the body and then null. An observer that attaches later finds null, not
                        // an old result.
                        ModelTranslate.INSTANCE.getResponse_data().setValue(response.body());
                        ModelTranslate.INSTANCE.getResponse_data().setValue(null);
                    } catch (Exception e) {
                        Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "" + e);
                        try {
                            ModelTranslate.INSTANCE.getJsonObject().put("status", false);
                            ModelTranslate.INSTANCE.getJsonObject().put("message", "Error loading data: catch-32");
                            // The exception object itself is stored under "e", not just its
                            // message.
                            ModelTranslate.INSTANCE.getJsonObject().put("e", e);
                        } catch (JSONException je) {
                            throw new RuntimeException(je);
                        }
                        ModelTranslate.INSTANCE.getApi_status().setValue(ModelTranslate.INSTANCE.getJsonObject());
                        ModelTranslate.INSTANCE.getResponse_data().setValue(null);
                    }

                }

                public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                    // Only the failure path dismisses the wait dialog and shows a "Failed" toast,
                    // using the Context passed to load.
                    AppSyncPleaseWait.stopDialog(appContext);
                    AppSyncToast.showToast(appContext, "Failed");
                    ModelTranslate.INSTANCE.setBeing_called(false);
                    Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "" + t);
                    try {
                        ModelTranslate.INSTANCE.getJsonObject().put("status", false);
                        ModelTranslate.INSTANCE.getJsonObject().put("message", "Failed to load data internally: onFailure-45");
                        ModelTranslate.INSTANCE.getJsonObject().put("e", t);
                    } catch (JSONException je) {
                        throw new RuntimeException(je);
                    }
                    ModelTranslate.INSTANCE.getApi_status().setValue(ModelTranslate.INSTANCE.getJsonObject());
                    ModelTranslate.INSTANCE.getResponse_data().setValue(null);
                }
            });
        }

    }

    static {
        // The holders and the shared JSONObject are created once when the class loads. They stay
        // for the life of the process unless a setter replaces them.
        INSTANCE = new ModelTranslate();
        response_data = new MutableLiveData<>();
        api_status = new MutableLiveData<>();
        jsonObject = new JSONObject();
    }
}
