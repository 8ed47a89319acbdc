/*
 * Loads a list of strings from the get_anouncements endpoint into a singleton that exposes two
 * LiveData values: response_data for the list and api_status for a JSON report with keys status,
 * message and e. Every report reuses the one jsonObject and overwrites its three keys, so
 * api_status receives the same object each time. being_called marks a request in flight: load
 * skips a new request while it is true, and the callbacks clear it. Only onFailure closes the wait
 * dialog and shows a toast.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelBlank {
    @NotNull
    public final static ModelBlank INSTANCE = new ModelBlank();
    /**
     * True from the moment load sends a request until a callback resets it.
     */
    private boolean being_called = false;
    @NotNull
    private MutableLiveData<ArrayList<String>> response_data = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<JSONObject> api_status = new MutableLiveData<>();
    /**
     * Shared by every status report, so observers that keep this reference see its keys change on
     * the next report.
     */
    @NotNull
    private JSONObject jsonObject = new JSONObject();

    private ModelBlank(){}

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
    public final MutableLiveData<ArrayList<String>> getResponse_data() {
        return response_data;
    }

    public final void load(@NotNull final Context appContext){
        // Both values are cleared before the in-flight check. A call that returns early therefore
        // still leaves observers seeing null until the earlier request's callback fills them.
        response_data.setValue(null);
        api_status.setValue(null);
        if(being_called){
            return;
        }
        being_called= true;
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        service.get_anouncements().enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                try {
                    AppSyncPleaseWait.stopDialog(appContext);
                    AppSyncToast.showToast(appContext,"Failed");
                    being_called= false;
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+t);
                    // Here "e" holds the Throwable itself, while onResponse stores a string there,
                    // so readers must check its type.
                    ModelBlank.INSTANCE.getJsonObject().put("status", false);
                    ModelBlank.INSTANCE.getJsonObject().put("message", "Failed to load data internally: onFailure-45");
                    ModelBlank.INSTANCE.getJsonObject().put("e", t);
                    ModelBlank.INSTANCE.getApi_status().setValue(ModelBlank.INSTANCE.getJsonObject());
                    ModelBlank.INSTANCE.getResponse_data().setValue(null);
                } catch (JSONException jsonException) {
                    // rethrow lets the checked JSONException leave a callback whose signature
                    // declares none.
                    throw rethrow(jsonException);
                }
            }

            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                // Cleared before the try, so the next load is allowed even when building the
                // report throws.
                being_called= false;
                try {
                    // onResponse runs for any HTTP reply; "status" follows its code, and body() is
                    // null for an error code.
                    ModelBlank.INSTANCE.getJsonObject().put("status", response.isSuccessful());
                    // For a 404 reply, status is false, message reads "Error loading data: HTTP
                    // 404", e holds the HTTP reason text, and response_data becomes null.
                    ModelBlank.INSTANCE.getJsonObject().put("message", response.isSuccessful() ? "data loaded successfully" : "Error loading data: HTTP " + response.code());
                    ModelBlank.INSTANCE.getJsonObject().put("e", response.isSuccessful() ? "No error" : response.message());
                    ModelBlank.INSTANCE.getApi_status().setValue(ModelBlank.INSTANCE.getJsonObject());
                    ModelBlank.INSTANCE.getResponse_data().setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+e);
                    try {
                        ModelBlank.INSTANCE.getJsonObject().put("status", false);
                        ModelBlank.INSTANCE.getJsonObject().put("message", "Error loading data: catch-32");
                        ModelBlank.INSTANCE.getJsonObject().put("e", e);
                        ModelBlank.INSTANCE.getApi_status().setValue(ModelBlank.INSTANCE.getJsonObject());
                        ModelBlank.INSTANCE.getResponse_data().setValue(null);
                    } catch (JSONException jsonException) {
                        throw rethrow(jsonException);
                    }
                }
            }
        });
    }

    /**
     * Observers attached to the old LiveData stay on that instance and stop receiving values from
     * load.
     */
    public final void setApi_status(@NotNull MutableLiveData<JSONObject> api_status) {
        this.api_status = api_status;
    }

    public final void setBeing_called(boolean being_called) {
        this.being_called = being_called;
    }

    public final void setJsonObject(@NotNull JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public final void setResponse_data(@NotNull MutableLiveData<ArrayList<String>> response_data) {
        this.response_data = response_data;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown as is. Callers
        // write throw rethrow(...) so the compiler sees the path end, with T inferred as
        // RuntimeException.
        throw (T) thrown;
    }
}
