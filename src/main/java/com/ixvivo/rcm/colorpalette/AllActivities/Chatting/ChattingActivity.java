/*
 * Shows one chat thread in a list and keeps it in step with a server and a Firebase Realtime
 * Database node for that chat. onCreate wires the parts in order: it points dataRef at the chat's
 * node, then sets up the input field, the list, pull-to-refresh, the buttons and observers on
 * shared model singletons, whose response LiveData drive every list reload. Sending a message adds
 * it locally and posts it through ModelSendMessage; on success it writes a fresh chat_key to
 * Firebase and reloads. A value listener on the node reloads the list when the node changes. The
 * chat id, the selected item and its position are static fields set through Companion, and a
 * picked image comes back through ImageSelection's static state, which onResume reads.
 */
package com.ixvivo.rcm.colorpalette.AllActivities.Chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllActivities.ImageSelection;
import com.ixvivo.rcm.colorpalette.AllAdapters.ChattingAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.ChattingDataItem;
import com.ixvivo.rcm.colorpalette.Models.ModelChatting;
import com.ixvivo.rcm.colorpalette.Models.ModelFileUpload;
import com.ixvivo.rcm.colorpalette.Models.ModelSendMessage;
import com.ixvivo.rcm.colorpalette.Models.ModelTranslate;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class ChattingActivity extends AppCompatActivity {

    /**
     * Static and shared by every instance. It is read when the dataRef field is built and by every
     * load call, so it must be set through Companion.setChat_id before this screen is created.
     */
    @NonNull
    private static String chat_id = "";

    /**
     * Set through Companion. Handle_ModelTranslate writes the translated text into this item and
     * refreshes the adapter row at position.
     */
    public static ChattingDataItem chattingDataItem;
    private static int position;

    @NonNull
    public static final Companion Companion = new Companion();

    /**
     * The same ArrayList instance is handed to ChattingAdapter, so reloads clear and refill it in
     * place rather than replacing it.
     */
    public ArrayList<ChattingDataItem> list;
    public ChattingAdapter adapter;
    /**
     * Holds the activity itself, set at the start of onCreate before any dialog or model load uses
     * it.
     */
    public Context appContext;


    @NonNull
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();

    /**
     * Built from whatever chat_id holds when the instance is constructed. Handle_set_data rebuilds
     * it in onCreate.
     */
    @NonNull
    private DatabaseReference dataRef = database.getReference("/chats/indercoms/" + chat_id);
    // The lasting listener on dataRef, removed when the screen is destroyed.
    private ValueEventListener flagListener;

    /**
     * String form of chat_key read once at start, which the lasting listener compares against.
     */
    @NonNull
    private String last_intercom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);

        Admin.HandleToolBar(ChattingActivity.this, "" + getResources().getString(R.string.app_name)
                , findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        setAppContext(ChattingActivity.this);
        // Must run before Handle_realtime_firebase_flag and any Handle_update_fb call, because
        // both use dataRef.
        Handle_set_data();
        Handle_chat_edt();
        Handle_chatting_model();
        Handle_swiper();
        Handle_clickers();
        Handle_ModelSendMessage();
        Handle_realtime_firebase_flag();
        Handle_ModelFileUpload();
        Handle_ModelTranslate();
        Handle_fb_messaging();

        Log.wtf("Hulk-" + ChattingActivity.class.getName() + "-" + Admin.getLineNumber(), "userid : " + Admin.tinyDB.getString("userid"));

    }

    /**
     * Rebuilds the reference so that it uses chat_id as it stands when onCreate runs.
     */
    private void Handle_set_data() {
        dataRef = database.getReference("/chats/indercoms/" + chat_id);
    }

    private void Handle_chat_edt() {

        // The clear icon starts hidden. After each text change its visibility follows
        // AppSyncTextUtils.check_empty on the field's current text.
        findViewById(R.id.cross_img).setVisibility(View.GONE);

        ((EditText) findViewById(R.id.message_edt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppSyncTextUtils.check_empty(((EditText) findViewById(R.id.message_edt)).getText().toString()))
                    findViewById(R.id.cross_img).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.cross_img).setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Whenever the field loses focus it asks for focus again, so the field keeps it.
        findViewById(R.id.message_edt).setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                findViewById(R.id.message_edt).requestFocus();
        });

        // Emptying the text fires onTextChanged, which updates the clear icon's visibility.
        findViewById(R.id.cross_img).setOnClickListener(v -> {
            ((EditText) findViewById(R.id.message_edt)).setText("");
        });
    }

    private void Handle_chatting_model() {
        setList(new ArrayList<>());
        setAdapter(new ChattingAdapter(getList()));
        ((RecyclerView) findViewById(R.id.recycler)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(getAdapter());
        // The dialog and the refresh spinner are both stopped by the first non-null response that
        // reaches the observer below.
        AppSyncPleaseWait.showDialog(getAppContext(), "setting up..", false);
        ((SwipeRefreshLayout) findViewById(R.id.swiper)).setRefreshing(true);

        ModelChatting.INSTANCE.load(getAppContext(), chat_id);
        ModelChatting.INSTANCE.getResponse_data().observe(this, response -> {
            // A null response is ignored. When the status is not TRUE, the old list is kept, but
            // the end check, the redraw and the scroll still run.
            if (response != null) {
                ((SwipeRefreshLayout) findViewById(R.id.swiper)).setRefreshing(false);
                AppSyncPleaseWait.stopDialog(getAppContext());
                if (Objects.equals(response.getStatus(), Boolean.TRUE)) {
                    getList().clear();
                    getList().addAll(new ArrayList<>(response.getChattingData()));
                }
                // Runs before the redraw so that the input bar's visibility matches the new data.
                Handle_checking_chat_end();
                getAdapter().notifyDataSetChanged();
                Handle_scroll_to_bottom();
            }
        });

    }

    /**
     * On an empty list the input bar keeps whatever visibility it already had.
     */
    private void Handle_checking_chat_end() {
        if (getList().size() > 0) {
            // The input bar is hidden only when the last message contains "chat-closed" and its
            // sender is not this user.
            if (getList().get(getList().size() - 1).getMessage().contains("chat-closed") &&
                    !getList().get(getList().size() - 1).getAdded_by().equals(Admin.tinyDB.getString("userid")))
                findViewById(R.id.message_tools_chat_liner).setVisibility(View.GONE);
            else
                findViewById(R.id.message_tools_chat_liner).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The spinner that pull-to-refresh shows is stopped by the observer in Handle_chatting_model
     * when the reload answers.
     */
    private void Handle_swiper() {
        ((SwipeRefreshLayout) findViewById(R.id.swiper)).setOnRefreshListener(() -> {
            ModelChatting.INSTANCE.load(getAppContext(), chat_id);
        });
    }

    private void Handle_clickers() {
        // Only text that check_empty_and_null accepts is sent. The local item carries only the
        // sender and the text until a reload replaces the whole list with server data.
        findViewById(R.id.send_img).setOnClickListener(v -> {
            String message = ((EditText) findViewById(R.id.message_edt)).getText().toString();
            if (AppSyncTextUtils.check_empty_and_null(message, getAppContext(), "message required")) {
                getList().add(new ChattingDataItem(null, null, null, Admin.tinyDB.getString("userid"), null, message));
                getAdapter().notifyDataSetChanged();
                ModelSendMessage.INSTANCE.load(getAppContext(), message, chat_id);
                ((EditText) findViewById(R.id.message_edt)).setText("");
                Handle_scroll_to_bottom();
            }
        });

        // The picked image is not returned here; onResume reads it from ImageSelection's static
        // state.
        findViewById(R.id.attachment_img).setOnClickListener(v -> {
            startActivity(new Intent(getAppContext(), ImageSelection.class));
        });
    }

    /**
     * Serves both text sends and image attachments, and stops the dialog shown before an
     * attachment is sent.
     */
    private void Handle_ModelSendMessage() {
        ModelSendMessage.INSTANCE.getResponse_data().observe(this, response -> {
            if (response != null) {
                AppSyncPleaseWait.stopDialog(getAppContext());

                if (response.get("status").getAsBoolean()) {
                    // Writing a new chat_key changes the node that Handle_realtime_firebase_flag
                    // listens on, so other clients on this chat reload.
                    Handle_update_fb();
                    ModelChatting.INSTANCE.load(getAppContext(), chat_id);
                } else
                    AppSyncToast.showToast(getAppContext(), "something went wrong");

            }
        });
    }

    /**
     * setValue replaces the whole chat node with this one-entry map. The value is "mobile-" plus
     * the time to the minute, so two sends within the same minute write the same string.
     */
    private void Handle_update_fb() {

        Map<String, String> updatingStatus = Collections.singletonMap(
                "chat_key",
                "mobile-" + AppSyncCurrentDate.getDateTimeInFormat("yyyy-MM-dd HH:mm")
        );

        // The outcome is only logged. A failed write is not retried and the user is not told.
        dataRef.setValue(updatingStatus)
                .addOnSuccessListener(aVoid -> {
                    System.out.println("Data updated successfully.");
                    Log.wtf("Hulk-" + ChattingActivity.class.getName() + "-" + Admin.getLineNumber(), "Firebase updated");
                })
                .addOnFailureListener(e -> {
                    Log.wtf("Hulk-" + ChattingActivity.class.getName() + "-" + Admin.getLineNumber(), "err : " + e.getMessage());
                    System.out.println("Data update failed: " + e.getMessage());
                });
    }

    /**
     * Works in two steps. A one-off read stores the current chat_key, and only then is the lasting
     * listener attached to the whole chat node. That listener is kept in flagListener so onDestroy
     * can remove it.
     */
    private void Handle_realtime_firebase_flag() {

        dataRef.child("chat_key").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                setLast_intercom(String.valueOf(value));

                // Firebase calls this once right away with the current data, and again on each
                // change under the node.
                flagListener = getDataRef().addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Object value = dataSnapshot.getValue();
                        if (value != getLast_intercom()) {
                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "changed : " + value);
                            // A reload lands in the observer set up in Handle_chatting_model,
                            // which refills the list and scrolls down.
                            ModelChatting.INSTANCE.load(getAppContext(), chat_id);
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Reading updated data cancelled: " + databaseError.getMessage());
                    }
                });

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "\"Reading initial data cancelled: " + databaseError.getMessage() + "\"");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the lasting listener needs removing; the single-value listener ends after its one
        // call.
        if (flagListener != null) dataRef.removeEventListener(flagListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the upload starts, so each picked image is uploaded once even
        // if onResume runs again.
        if (ImageSelection.Companion.getSelected()) {
            ImageSelection.Companion.setSelected(false);
            AppSyncPleaseWait.showDialog(getAppContext(), "submitting..", true);
            ModelFileUpload.load(ImageSelection.Companion.getFile());
            Log.wtf("Hulk-" + ChattingActivity.class.getName() + "-" + Admin.getLineNumber(), "Image file name : " + ImageSelection.Companion.getFile());
        }
    }

    private void Handle_ModelFileUpload() {
        // Resetting to null first stops LiveData from handing a response left over from an earlier
        // upload to the new observer, because null responses are skipped.
        ModelFileUpload.response_data.setValue(null);
        ModelFileUpload.response_data.observe(this, response -> {
            if (response != null) {
                AppSyncPleaseWait.stopDialog(getAppContext());
                // On success, the image's URL is sent as the message text through the same
                // ModelSendMessage path as typed text, so the Firebase write and the reload follow
                // from there.
                if (response.getSuccess()) {
                    AppSyncPleaseWait.showDialog(getAppContext(), "attaching..", true);
                    ModelSendMessage.INSTANCE.load(getAppContext(), Admin.CHAT_IMAGES_URL + ImageSelection.Companion.getFile_name(), chat_id);
                } else
                    AppSyncToast.showToast(getAppContext(), "failed to send image");
            }
        });
    }

    private void Handle_scroll_to_bottom() {
        RecyclerView rvChat = findViewById(com.okcoding.sai.colorpalette.R.id.recycler);
        // Scrolls to the last index, where both server-loaded and locally added messages end up.
        rvChat.scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /**
     * The result is written into the static chattingDataItem and only the stored position is
     * redrawn. Both must be set through Companion before a response arrives, or the wrong row is
     * updated.
     */
    private void Handle_ModelTranslate() {
        ModelTranslate.INSTANCE.getResponse_data().observe(this, response -> {
            if (response != null) {
                AppSyncPleaseWait.stopDialog(getAppContext());

                if (response.has("result")) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Hulk it.get(\"result\").asString : " + response.get("result").getAsString());
                    Companion.getChattingDataItem().setTranslated(response.get("result").getAsString());
                    getAdapter().notifyItemChanged(position);
                } else
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Hydra - it.get(\"result\").asString : " + response.get("result"));
            }
        });
    }

    private void Handle_fb_messaging() {
        // Subscribes this device to the Firebase Cloud Messaging topic named by the chat id.
        FirebaseMessaging.getInstance().subscribeToTopic(chat_id);
    }

    @NonNull
    public final ChattingAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NonNull ChattingAdapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    public final Context getAppContext() {
        return appContext;
    }

    public final void setAppContext(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    @NonNull
    public final DatabaseReference getDataRef() {
        return dataRef;
    }

    public final void setDataRef(@NonNull DatabaseReference dataRef) {
        this.dataRef = dataRef;
    }

    @NonNull
    public final FirebaseDatabase getDatabase() {
        return database;
    }

    @NonNull
    public final String getLast_intercom() {
        return last_intercom;
    }

    public final void setLast_intercom(@NonNull String last_intercom) {
        this.last_intercom = last_intercom;
    }

    @NonNull
    public final ArrayList<ChattingDataItem> getList() {
        return list;
    }

    public final void setList(@NonNull ArrayList<ChattingDataItem> list) {
        this.list = list;
    }

    /**
     * Gives access to the static chat id, the selected item and its position, which other code
     * sets before this screen or its translation path uses them.
     */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final String getChat_id() {
            return ChattingActivity.chat_id;
        }

        public final void setChat_id(@NonNull String chatId) {
            ChattingActivity.chat_id = chatId;
        }

        @NonNull
        public final ChattingDataItem getChattingDataItem() {
            return ChattingActivity.chattingDataItem;
        }

        public final void setChattingDataItem(@NonNull ChattingDataItem item) {
            ChattingActivity.chattingDataItem = item;
        }

        public final int getPosition() {
            return ChattingActivity.position;
        }

        public final void setPosition(int newPosition) {
            ChattingActivity.position = newPosition;
        }

    }

}
