/*
 * Sends a push notification to every subscriber of a topic by posting a JSON message to the
 * messaging endpoint. The body is built first; if building it fails, the error is logged and no
 * request is made. The request runs asynchronously through OkHttp, so the caller returns at once,
 * and success or failure is only logged with the response code or exception.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SendNotification {

    public static void sendNotification(String topic, String title, String body, Context context, String type) {
        JSONObject message = new JSONObject();
        try {
            // Addresses a topic rather than a device. For example, topic "news" gives a "to" value
            // of "/topics/news".
            message.put("to", "/topics/" + topic);
            message.put("notification", new JSONObject().put("title", title).put("body", body));
            // The data block carries the type next to the visible title and body in the
            // notification block.
            message.put("data", new JSONObject().put("type", type));
        } catch (JSONException e) {
            Log.wtf("Hulk-" + SendNotification.class.getName() + "-" + Admin.getLineNumber(), "err:" + e);
            return;
        }
        Request request = new Request.Builder()
                .url(Admin.MESSAGING_URL)
                .post(RequestBody.create(message.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        // enqueue runs the call on OkHttp's own threads, so these callbacks never run on the
        // caller's thread. Each send creates a new client.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.wtf("Hulk-" + SendNotification.class.getName() + "-" + Admin.getLineNumber(), "err:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.wtf("Hulk-" + SendNotification.class.getName() + "-" + Admin.getLineNumber(), "code : " + response.code());
                // Closing releases the connection. The body is never read.
                response.close();
            }
        });
    }
}
