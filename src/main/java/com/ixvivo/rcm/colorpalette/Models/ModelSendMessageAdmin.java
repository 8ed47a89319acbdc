/*
 * Sends a chat message through GetDataService.send_message like ModelSendMessage, but passes the
 * fixed string "10" as the third argument instead of a stored user id. State is static and shared
 * through the INSTANCE singleton: two LiveData for the body and the status, a being_called flag,
 * and one reused JSONObject. load clears both LiveData, quits if a request is already running, and
 * otherwise enqueues the call. The response callback posts a status object and then the body,
 * while the failure callback also stops the please-wait dialog.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ModelSendMessageAdmin{

    @NotNull
    public static final ModelSendMessageAdmin INSTANCE = new ModelSendMessageAdmin();

    @NotNull
    private static MutableLiveData<JsonObject> response_data = new MutableLiveData<JsonObject>();

    @NotNull
    private static MutableLiveData<JSONObject> api_status = new MutableLiveData<JSONObject>();

    /**
     * Marks a request in flight. Only the two callbacks reset it, so load stays blocked until the
     * server answers or the call fails.
     */
    private static boolean being_called=false;

    @NotNull
    private static  JSONObject jsonObject = new JSONObject();

    private ModelSendMessageAdmin() {}

    @NotNull
    public final MutableLiveData<JsonObject> getResponse_data() {
        return response_data;
    }

    public final void setResponse_data(@NotNull MutableLiveData<JsonObject> response_data) {
        ModelSendMessageAdmin.response_data = response_data;
    }

    @NotNull
    public final MutableLiveData<JSONObject> getApi_status() {
        return api_status;
    }

    public final void setApi_status(@NotNull MutableLiveData<JSONObject> api_status) {
        ModelSendMessageAdmin.api_status = api_status;
    }

    public final boolean getBeing_called() {
        return being_called;
    }

    public final void setBeing_called(boolean being_called) {
        ModelSendMessageAdmin.being_called = being_called;
    }

    @NotNull
    public final  JSONObject getJsonObject() {
        return jsonObject;
    }

    public final void setJsonObject(@NotNull JSONObject jsonObject) {
        ModelSendMessageAdmin.jsonObject = jsonObject;
    }

    public final void load(@NotNull Context appContext, @NotNull String message, @NotNull String chat_id) {

        // These resets run even when the guard below rejects the call, clearing values observers
        // already received.
        response_data.setValue(null);
        api_status.setValue(null);

        if (being_called){return;}
        being_called=true;

        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // The third argument is the literal "10", not Admin.tinyDB's "userid" value.
        Call<JsonObject> call = service.send_message(message,chat_id,"10");
        call.enqueue(new Callback<JsonObject>() {
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                try {
                    // Cleared before the JSON work so that an exception there does not keep later
                    // sends locked out.
                    being_called=false;

                    try {
                        jsonObject.put("status", response.isSuccessful());
                        // For a 401 reply: status false, message "Error loading data: HTTP 401",
                        // and the reason phrase under "e".
                        jsonObject.put("message",response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                        jsonObject.put("e", response.isSuccessful() ? "No error" : response.message());
                        api_status.setValue(jsonObject);

                        // Because setValue dispatches synchronously, active observers see the body
                        // and then null. Late observers see only null.
                        response_data.setValue(response.body());
                        response_data.setValue(null);

                    }
                    catch(Exception e) {
                        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + e);

                        jsonObject.put("status",false);
                        // The catch keeps the same three-key shape, storing the exception itself
                        // under "e".
                        jsonObject.put("message","Error loading data: catch-32");
                        jsonObject.put("e",e);
                        api_status.setValue(jsonObject);

                        response_data.setValue(null);
                    }
                } catch (Exception thrown) {
                    // A checked JSONException from the catch's put calls escapes the callback
                    // unchanged through this.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                try {
                    // Only network failures stop the wait dialog here. A response with an error
                    // status does not.
                    AppSyncPleaseWait.stopDialog(appContext);

                    being_called=false;

                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + t);

                    jsonObject.put("status",false);
                    jsonObject.put("message","Failed to load data internally: onFailure-45");
                    jsonObject.put("e",t);
                    api_status.setValue(jsonObject);

                    response_data.setValue(null);
                } catch (Exception thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        });

    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
