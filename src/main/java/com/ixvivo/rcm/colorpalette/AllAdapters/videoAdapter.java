/*
 * Turns a list of YouTube-backed video records into RecyclerView rows, each showing a thumbnail, a
 * title and an optional description. The thumbnail address is built from the record's YouTube id,
 * so no image URL needs to be stored with the record. A tap sets the video id on MyVideoPlayer's
 * companion object and then starts that activity without Intent extras. The player therefore
 * receives its video only through that static property, which must be set before the activity
 * starts. The context and a TinyDB instance are created when a row is created and held on the
 * adapter.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.MyVideoPlayer;
import com.ixvivo.rcm.colorpalette.AllReqs.VideoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;
import com.ixvivo.rcm.colorpalette.TinyDB;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class videoAdapter extends RecyclerView.Adapter<videoAdapter.ViewHolder> {

    public Context context;
    TinyDB tinyDB;
    /**
     * Row count and every bind read this caller-supplied list directly.
     */
    private List<VideoResponseItem> blog_list;

    public videoAdapter(List<VideoResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_youtub_video, parent, false);
        context = parent.getContext();
        // A new TinyDB is built each time a row view is created, replacing the previous instance
        // held in this field.
        tinyDB = new TinyDB(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Prevents reuse of this holder, so the position captured by its click listener stays
        // correct for the row.
        holder.setIsRecyclable(false);
        // The record's YouTube id is inserted into a fixed thumbnail path ending in /0.jpg. For an
        // id of "abc", the path segment becomes "/vi/abc/0.jpg".
        Glide.with(context).load("https://img.youtube.com/vi/" + blog_list.get(position).getYtId() + "/0.jpg").placeholder(R.drawable.image_place_holder).into(holder.thumbnail_img);

        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id has to be set before startActivity, because the Intent itself carries no
                // extras.
                MyVideoPlayer.Companion.setVideo_id("" + blog_list.get(position).getYtId());
                context.startActivity(new Intent(context, MyVideoPlayer.class));
                Admin.OverrideNow(context);

            }
        });
        holder.titleTxt.setText(""+blog_list.get(position).getTitle());
        // The description view is shown when AppSyncTextUtils.check_empty_and_null returns true
        // and is set to GONE otherwise. GONE also removes the space the view would take up in the
        // row.
        holder.descTxt.setVisibility(AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getDescription()) ? View.VISIBLE:View.GONE);
        // The text is set even when the view is hidden, so a later visibility change would show
        // current content.
        holder.descTxt.setText(""+blog_list.get(position).getDescription());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        Button call;
        CardView cardView;
        TextView order_mode, order_otp, datetXt, orderStatusTxt, paymentsTxt, reOrderTxt, deleteBtn, transportTxt, dateN, viewBtn, rejectBtn;
        ImageView validImg, thumbnail_img;
        LinearLayout reler;
        Button transportBtn;
        boolean cancelShow = true;
        CheckBox checkBox;
        Button orderDetailBtn;
        ProgressBar progressBar;
        NeumorphCardView upiBtn, video_card;
        private ImageView imageView, giftImage;
        TextView titleTxt, descTxt;

        /**
         * Only the card, thumbnail, title and description views are looked up here; binds use just
         * these four.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            video_card = mView.findViewById(R.id.video_card);
            thumbnail_img = mView.findViewById(R.id.thumbnail_img);
            titleTxt = mView.findViewById(R.id.titleTxt);
            descTxt = mView.findViewById(R.id.descTxt);
        }
    }
}
