/*
 * Binds a list of chat messages to one shared row layout and shows one variant per row: an
 * incoming or outgoing text bubble, an incoming or outgoing image, or a WhatsApp, call, link or
 * chat-closed panel. onCreateViewHolder stores the parent's Context in appContext. Every later
 * click handler, popup menu and Glide load reads that field. onBindViewHolder first wires the
 * row's click handlers and fills the time and text views. It then hides every variant and asks
 * Handle_is_message_media_type which one to reveal. Tapping a text bubble records the item and
 * position on ChattingActivity's companion and opens a language menu that starts a translation
 * through ModelTranslate.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncCall;
import com.teamup.app_sync.AppSyncDaysTheory;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.Chatting.ChattingActivity;
import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.FullImageZoomView;
import com.ixvivo.rcm.colorpalette.AllReqs.ChattingDataItem;
import com.ixvivo.rcm.colorpalette.Models.ModelTranslate;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChattingAdapter extends RecyclerView.Adapter<ChattingAdapter.ViewHolder> {


    /**
     * Backing data, read by position. The adapter never adds or removes entries, so code that
     * changes this list must notify the adapter itself.
     */
    @NotNull
    private final ArrayList<ChattingDataItem> list;
    /**
     * Null until onCreateViewHolder first runs. It is used by every click handler, the popup menu
     * and Glide, so those only work once a holder has been created.
     */
    public Context appContext;

    public final static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    public ChattingAdapter(@NotNull ArrayList<ChattingDataItem> list) {
        super();
        this.list = list;
    }

    /**
     * Runs on every bind and replaces the listeners left from any earlier binding of a recycled
     * row. Each handler captures position and reads list at that index when tapped.
     */
    private void Handle_clicker(View itemView, int position) {

        itemView.findViewById(R.id.sender_img).setOnClickListener((view) -> {
            // An image message's text is its URL, so it is stored in Admin.img_url before the zoom
            // screen is launched.
            Admin.img_url = list.get(position).getMessage();
            getAppContext().startActivity(new Intent(getAppContext(), FullImageZoomView.class));
            Admin.OverrideNow(getAppContext());
        });
        itemView.findViewById(R.id.whatsapp_liner).setOnClickListener((view) -> {

            // Opens a chat link built from the number held in DashBoard.whatsapp_no.
            AppSyncOpenUrl.openUrlViaIntent(getAppContext(), "https://wa.me/"+ DashBoard.whatsapp_no);

        });

        itemView.findViewById(R.id.link_liner).setOnClickListener((view) -> {

            // Removes every case-sensitive "link-" occurrence to get the address to open; for
            // example "link-abc" becomes "abc".
            AppSyncOpenUrl.openUrl(getAppContext(), StringsKt.replace(String.valueOf(list.get(position).getMessage()), "link-", "", false));

        });

        itemView.findViewById(R.id.call_liner).setOnClickListener((view) -> {

            AppSyncCall.call(getAppContext(), DashBoard.call_no);

        });

        ImageView receiver_img =  itemView.findViewById(R.id.receiver_img);

        // Incoming images delegate to the sender image's handler, so both open the zoom screen
        // with this position's message.
        receiver_img.setOnClickListener((view)-> itemView.findViewById(R.id.sender_img).callOnClick());

        TextView receiver_message_txt = itemView.findViewById(R.id.receiver_message_txt);
        TextView sender_message_txt = itemView.findViewById(R.id.sender_message_txt);

        // Each bubble stores the tapped item on ChattingActivity's companion, then opens the
        // language menu anchored to the tapped text view.
        receiver_message_txt.setOnClickListener((view)->{
            ChattingActivity.Companion.setChattingDataItem(list.get(position));
            Handle_translation(itemView.findViewById(R.id.receiver_message_txt), position);
        });
        sender_message_txt.setOnClickListener((view)->{
            ChattingActivity.Companion.setChattingDataItem(list.get(position));
            Handle_translation(itemView.findViewById(R.id.sender_message_txt), position);
        });
    }

    private void Handle_color(RecyclerView.ViewHolder holder, int position) {
        if (position % 2 == 0) {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.itemView.findViewById(R.id.liner), getAppContext());
        }
    }

    /**
     * Classifies a message by its text. Image extensions (.png, .jpg, .webp) are matched
     * case-insensitively and win whoever sent the message. The prefixes whatsapp-api, call-api,
     * link- and chat-closed are case-sensitive and count only when added_by differs from the
     * stored userid, so the same text from the current user falls through to "message". For
     * example, "photo.JPG" gives "image", while "call-api" sent by this user gives "message".
     */
    private String Handle_is_message_media_type(String message, int position){

        if(StringsKt.endsWith(message, ".png", true) || StringsKt.endsWith(message, ".jpg", true) || StringsKt.endsWith(message, ".webp", true)){
            return "image";
        }else if (StringsKt.startsWith(message, "whatsapp-api", false) && !StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)){
            return "whatsapp";
        }else if (StringsKt.startsWith(message, "call-api", false) && !StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)){
            return "call";
        } else if (StringsKt.startsWith(message, "link-", false) && !StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)){
            return "link";
        }else if (StringsKt.startsWith(message, "chat-closed", false) && !StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)){
            return "closed";
        }else{
            return "message";
        }


    }

    /**
     * Records the position on ChattingActivity's companion, then shows message_menu anchored to
     * messageTxt. Each language option shows a wait dialog and passes the item's id, its original
     * message (never the translated text) and a language code to ModelTranslate.load.
     */
    private void Handle_translation(TextView messageTxt, int position) {
        ChattingActivity.Companion.setPosition(position);
        PopupMenu popup = new PopupMenu(getAppContext(), messageTxt);
        popup.getMenuInflater().inflate(R.menu.message_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@Nullable MenuItem item) {

                // A null item leaves itemId null, which fails every language check and ends in the
                // false branch.
                Integer itemId = null;

                if (item != null) {
                    itemId = item.getItemId();
                }

                if (itemId != null && itemId.intValue() == R.id.op_english) {

                    AppSyncPleaseWait.showDialog(getAppContext(), "translating..", true);
                    // The op_english, op_tamil, op_hindi and op_telugu options map to the codes
                    // "en", "ta", "hi" and "te".
                    ModelTranslate.INSTANCE.load(getAppContext(), String.valueOf(list.get(position).getId()), String.valueOf(list.get(position).getMessage()), "en");
                    return true;

                } else if (itemId != null && itemId.intValue() == R.id.op_tamil) {

                    AppSyncPleaseWait.showDialog(getAppContext(), "translating..", true);
                    ModelTranslate.INSTANCE.load(getAppContext(), String.valueOf(list.get(position).getId()), String.valueOf(list.get(position).getMessage()), "ta");
                    return true;

                } else if (itemId != null && itemId.intValue() == R.id.op_hindi) {

                    AppSyncPleaseWait.showDialog(getAppContext(), "translating..", true);
                    ModelTranslate.INSTANCE.load(getAppContext(), String.valueOf(list.get(position).getId()), String.valueOf(list.get(position).getMessage()), "hi");
                    return true;

                } else if (itemId == null || itemId.intValue() != R.id.op_telugu) {

                    return false;

                } else {

                    AppSyncPleaseWait.showDialog(getAppContext(), "translating..", true);
                    ModelTranslate.INSTANCE.load(getAppContext(), String.valueOf(list.get(position).getId()), String.valueOf(list.get(position).getMessage()), "te");
                    return true;
                }
            }
        });
        popup.show();
    }

    /**
     * Returns the field as is, so the result is null until onCreateViewHolder has run.
     */
    @NotNull
    public final Context getAppContext() {
        return this.appContext;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @NotNull
    public final ArrayList<ChattingDataItem> getList() {
        return this.list;
    }

    @Override
    public void onBindViewHolder(@NotNull ChattingAdapter.ViewHolder holder, int position) {


        // The whole inflated row; every sub-view is looked up on it by id on each bind.
        View liner = holder.itemView;
        Handle_clicker(liner, position);

        // Both time labels get the same text from AppSyncDaysTheory.ConvertTo with the patterns
        // HH:mm and hh:mm, since only one side ends up visible. When the check fails, the labels
        // keep whatever text they had.
        if (AppSyncTextUtils.check_empty(list.get(position).getTime())) {
            TextView receiver_time_txt = liner.findViewById(R.id.receiver_time_txt);
            receiver_time_txt.setText(String.valueOf(AppSyncDaysTheory.ConvertTo("HH:mm", list.get(position).getTime(), "hh:mm")));

            TextView sender_time_txt = liner.findViewById(R.id.sender_time_txt);
            sender_time_txt.setText(String.valueOf(AppSyncDaysTheory.ConvertTo("HH:mm", list.get(position).getTime(), "hh:mm")));
        }

        // When the translated text passes AppSyncTextUtils.check_empty_and_null, it replaces the
        // original in both bubbles; otherwise both show the original message.
        if (AppSyncTextUtils.check_empty_and_null(list.get(position).getTranslated())) {

            TextView receiver_message_txt = liner.findViewById(R.id.receiver_message_txt);
            receiver_message_txt.setText(String.valueOf(list.get(position).getTranslated()));

            TextView sender_message_txt = liner.findViewById(R.id.sender_message_txt);
            sender_message_txt.setText(String.valueOf(list.get(position).getTranslated()));
            
        } else {

            TextView receiver_message_txt = liner.findViewById(R.id.receiver_message_txt);
            receiver_message_txt.setText(String.valueOf(list.get(position).getMessage()));

            TextView sender_message_txt = liner.findViewById(R.id.sender_message_txt);
            sender_message_txt.setText(String.valueOf(list.get(position).getMessage()));

        }

        /*hide all*/

        liner.findViewById(R.id.chat_closed_liner).setVisibility(View.GONE);
        // A recycled row may still show another variant from its last binding, so everything is
        // hidden before the chain below reveals exactly one.
        liner.findViewById(R.id.link_liner).setVisibility(View.GONE);
        liner.findViewById(R.id.whatsapp_liner).setVisibility(View.GONE);

        liner.findViewById(R.id.sender_liner).setVisibility(View.GONE);
        liner.findViewById(R.id.receiver_liner).setVisibility(View.GONE);

        liner.findViewById(R.id.call_liner).setVisibility(View.GONE);
        liner.findViewById(R.id.receiver_img).setVisibility(View.GONE);
        liner.findViewById(R.id.sender_img).setVisibility(View.GONE);

        // Each branch calls the classifier again; the result depends only on the message and
        // position, so it is the same each time. For example, an incoming "a.png" loads into
        // receiver_img with the attachment_thumb placeholder, while the same file sent by this
        // user loads into sender_img.
        if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("image")) {

            // An added_by that differs from the stored userid marks the message as incoming, so it
            // goes on the receiver side.
            if (!StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)) {
                Glide.with(getAppContext()).load(list.get(position).getMessage()).placeholder(R.drawable.attachment_thumb).into((ImageView) liner.findViewById(R.id.receiver_img));
                liner.findViewById(R.id.receiver_img).setVisibility(View.VISIBLE);
            } else {
                Glide.with(getAppContext()).load(list.get(position).getMessage()).placeholder(R.drawable.attachment_thumb).into((ImageView) liner.findViewById(R.id.sender_img));
                liner.findViewById(R.id.sender_img).setVisibility(View.VISIBLE);
            }

        } else if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("message")) {

            if (!StringsKt.equals(list.get(position).getAdded_by(), Admin.tinyDB.getString("userid"), false)) {
                liner.findViewById(R.id.receiver_liner).setVisibility(View.VISIBLE);
            } else {
                liner.findViewById(R.id.sender_liner).setVisibility(View.VISIBLE);
            }

        } else if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("whatsapp")) {

            liner.findViewById(R.id.whatsapp_liner).setVisibility(View.VISIBLE);

        } else if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("call")) {

            liner.findViewById(R.id.call_liner).setVisibility(View.VISIBLE);

        } else if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("link")) {

            liner.findViewById(R.id.link_liner).setVisibility(View.VISIBLE);

        } else if (Handle_is_message_media_type(list.get(position).getMessage(), position).equals("closed")) {

            liner.findViewById(R.id.chat_closed_liner).setVisibility(View.VISIBLE);

        }

    }

    @Override
    @NotNull
    public ChattingAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Each holder creation overwrites the single shared appContext field with the parent's
        // context.
        Context context = parent.getContext();
        this.setAppContext(context);
        LayoutInflater inflater = LayoutInflater.from(this.getAppContext());
        View view = inflater.inflate(R.layout.single_message, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Also called from onCreateViewHolder, so a value set from outside is replaced at the next
     * holder creation.
     */
    public final void setAppContext(@NotNull Context appContext) {
        this.appContext = appContext;
    }


}
