/*
 * Loads the chat identified by chat_id into a singleton holding response_data for the
 * ChattingResponse and api_status for a JSON report with keys status, message and e. One
 * jsonObject is overwritten and republished for every report. being_called blocks a second request
 * while one is pending, and the callbacks clear it. A blocked call still resets both LiveData
 * values to null. Only the failure path stops the wait dialog and shows a toast, both through
 * appContext.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllReqs.ChattingResponse;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelChatting {
    @NotNull
    public final static ModelChatting INSTANCE = new ModelChatting();
    private boolean being_called = false;
    @NotNull
    private MutableLiveData<ChattingResponse> response_data = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<JSONObject> api_status = new MutableLiveData<>();
    @NotNull
    private JSONObject jsonObject = new JSONObject();

    private ModelChatting(){}

    @NotNull
    public final MutableLiveData<JSONObject> getApi_status() {
        return api_status;
    }

    public final boolean getBeing_called() {
        return being_called;
    }

    @NotNull
    public final JSONObject getJsonObject() {
        return jsonObject;
    }

    @NotNull
    public final MutableLiveData<ChattingResponse> getResponse_data() {
        return response_data;
    }

    /**
     * chat_id goes straight into the chatting request. A load for another chat made while one is
     * pending is dropped, and the pending chat's reply fills response_data.
     */
    public final void load(@NotNull final Context appContext, @NotNull String chat_id){
        response_data.setValue(null);
        api_status.setValue(null);
        if(being_called){
            return;
        }
        being_called= true;
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        service.chatting(chat_id).enqueue(new Callback<ChattingResponse>() {
            @Override
            public void onFailure(Call<ChattingResponse> call, Throwable t) {
                try {
                    // appContext is held by the callback until the request ends, since it is only
                    // needed on this path.
                    AppSyncPleaseWait.stopDialog(appContext);
                    AppSyncToast.showToast(appContext,"Failed");
                    being_called= false;
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+t);
                    ModelChatting.INSTANCE.getJsonObject().put("status", false);
                    ModelChatting.INSTANCE.getJsonObject().put("message", "Failed to load data internally: onFailure-45");
                    // e is the Throwable object here but a String after a reply, so readers should
                    // check its type.
                    ModelChatting.INSTANCE.getJsonObject().put("e", t);
                    ModelChatting.INSTANCE.getApi_status().setValue(ModelChatting.INSTANCE.getJsonObject());
                    ModelChatting.INSTANCE.getResponse_data().setValue(null);
                } catch (JSONException jsonException) {
                    throw rethrow(jsonException);
                }
            }

            @Override
            public void onResponse(Call<ChattingResponse> call, Response<ChattingResponse> response) {
                // Reset first so that any exception below still allows the next load.
                being_called= false;
                try {
                    // onResponse also runs for HTTP error codes; "status" follows the code, and
                    // body() is null for an error code.
                    ModelChatting.INSTANCE.getJsonObject().put("status", response.isSuccessful());
                    // On a 500 reply, status is false, message reads "Error loading data: HTTP
                    // 500", e holds the reason text, and response_data is null because body() is
                    // null.
                    ModelChatting.INSTANCE.getJsonObject().put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                    ModelChatting.INSTANCE.getJsonObject().put("e", response.isSuccessful() ? "No error" : response.message());
                    ModelChatting.INSTANCE.getApi_status().setValue(ModelChatting.INSTANCE.getJsonObject());
                    ModelChatting.INSTANCE.getResponse_data().setValue(response.body());
                } catch (Exception e) {
                    // Reached if a put or setValue above throws; the report then says status false
                    // and carries the exception.
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+e);
                    try {
                        ModelChatting.INSTANCE.getJsonObject().put("status", false);
                        ModelChatting.INSTANCE.getJsonObject().put("message", "Error loading data: catch-32");
                        ModelChatting.INSTANCE.getJsonObject().put("e", e);
                        ModelChatting.INSTANCE.getApi_status().setValue(ModelChatting.INSTANCE.getJsonObject());
                        ModelChatting.INSTANCE.getResponse_data().setValue(null);
                    } catch (JSONException jsonException) {
                        // Passes the JSONException on unchanged through rethrow, as this method
                        // cannot declare it.
                        throw rethrow(jsonException);
                    }
                }
            }
        });
    }

    public final void setApi_status(@NotNull MutableLiveData<JSONObject> api_status) {
        this.api_status = api_status;
    }

    /**
     * Setting this to false by hand lets load send a second request while one is still pending.
     */
    public final void setBeing_called(boolean being_called) {
        this.being_called = being_called;
    }

    public final void setJsonObject(@NotNull JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Observers on the replaced LiveData no longer get values, as load writes to the new one.
     */
    public final void setResponse_data(@NotNull MutableLiveData<ChattingResponse> response_data) {
        this.response_data = response_data;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the JSONException is thrown unwrapped.
        throw (T) thrown;
    }
}
