/*
 * Shows a list of feedback entries, one card per FeedbacksResponseItem, and lets the user open a
 * chat about an entry or rate it. onCreateViewHolder inflates the card and keeps the parent's
 * Context, which every later bind, dialog and click handler uses. onBindViewHolder fills the text
 * fields through Handle_set_data and then wires the two taps through Handle_clicker. The rate tap
 * opens a bottom sheet built by Handle_rating_bar, whose submit button sends the entry's token
 * with the chosen star count. Every value is read from blog_list at the position captured when the
 * row was bound.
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncBottomSheetDialog;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.Chatting.ChattingActivity;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelRateFeedback;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    /**
     * The backing list is held by reference, as passed to the constructor, and getItemCount
     * reports its size.
     */
    public List<FeedbacksResponseItem> blog_list;
    /**
     * Taken from the RecyclerView's parent in onCreateViewHolder; RecyclerView always creates a
     * holder before it binds one, so this is set before any bind or click uses it.
     */
    public Context context;


    public FeedbackAdapter(List<FeedbacksResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public FeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_feedback, parent, false);
        context = parent.getContext();
        return new FeedbackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeedbackAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The holder is marked as not to be recycled, so each row keeps the views and listeners
        // set for its own position.
        holder.setIsRecyclable(false);

        // Both helpers read the same position: data is filled in first, then the listeners are
        // attached.
        Handle_set_data(position,holder);
        Handle_clicker(position,holder);

    }

    private void Handle_clicker(int position, ViewHolder holder) {
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat screen takes its id from a static field on ChattingActivity, so the
                // token must be written there before startActivity; the "" prefix turns the token
                // into a String whatever its type.
                ChattingActivity.Companion.setChat_id(""+blog_list.get(position).getToken());
                context.startActivity(new Intent(context, ChattingActivity.class));
                Admin.OverrideNow(context);
            }
        });
        // This link is visible only for unrated entries, those whose ratings field is "0" (see
        // Handle_set_data).
        holder.rate_this_session_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_rating_bar(position);
            }
        });
    }

    /**
     * Shows a squared bottom sheet from bottom_ratings and then reads its views through the static
     * AppSyncBottomSheetDialog.view2, so the lookups below rely on showSquared having filled that
     * field first.
     */
    private void Handle_rating_bar(int position) {
        AppSyncBottomSheetDialog.showSquared(context,R.layout.bottom_ratings ,true);
        View view2 = AppSyncBottomSheetDialog.view2;

        RatingBar ratingBar = view2.findViewById(R.id.ratingBar);
        ImageView go_back_img = view2.findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img);
        Button submit_btn = view2.findViewById(R.id.submit_btn);
        TextView title_head_txt = view2.findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt);
        TextView product_txt = view2.findViewById(R.id.product_txt);
        TextView batch_tct = view2.findViewById(R.id.batch_tct);


        // The sheet repeats the entry's token, product and batch so the user can see which entry
        // is being rated.
        title_head_txt.setText(""+blog_list.get(position).getToken());
        product_txt.setText(""+blog_list.get(position).getProductName());
        batch_tct.setText(""+blog_list.get(position).getBatchNo());

        go_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the sheet here sends nothing.
                AppSyncBottomSheetDialog.dismiss(context);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rounded to whole stars: 3.5 becomes "4"; an untouched bar gives "", which the
                // check below refuses.
                String rating_SELECTED = ratingBar.getRating() > 0 ? String.valueOf(Math.round(ratingBar.getRating())) : "";
                // Only a non-empty rating goes on: a wait dialog is shown, then
                // ModelRateFeedback.load receives the entry's token and the rounded value, for
                // example "4".
                if (AppSyncTextUtils.check_empty_and_null(rating_SELECTED,context,"Please select ratings")){
                    AppSyncPleaseWait.showDialog(context,"rating..",true);
                    ModelRateFeedback.INSTANCE.load(context,blog_list.get(position).getToken(),rating_SELECTED);
                }
            }
        });
    }

    /**
     * Fills the card's texts from the item at this position; the remark falls back to "NA" when
     * the check on it fails.
     */
    private void Handle_set_data(int position, ViewHolder holder) {
        holder.product_txt.setText(""+blog_list.get(position).getProductName());
        holder.token_txt.setText(""+blog_list.get(position).getToken());
        holder.batch_txt.setText(""+blog_list.get(position).getBatchNo());
        holder.date_txt.setText(""+blog_list.get(position).getDate());
        holder.status_txt.setText(""+blog_list.get(position).getStatus());

        if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getRemark())){
            holder.remark_txt.setText(""+blog_list.get(position).getRemark());
        }else {
            holder.remark_txt.setText("NA");
        }

        // Only a ratings value of exactly "0" shows the rate link. Any other string, such as "4",
        // hides it, so a rated entry cannot be rated again from this list.
        if (blog_list.get(position).getRatings().equals("0")){
            holder.rate_this_session_txt.setVisibility(View.VISIBLE);
        }else {
            holder.rate_this_session_txt.setVisibility(View.GONE);
        }


    }
    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    /**
     * Looks up the card's views once when the holder is created, so binding only changes their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView1, imageView2, imageView3;
        private View mView;
        CheckBox checkBox;

        Button Btn1, Btn2, Btn3, Btn4;
        ProgressBar progressBar;
        TextView product_txt,token_txt,batch_txt,date_txt,rate_this_session_txt,status_txt,remark_txt;
        LinearLayoutCompat liner;
        NeumorphCardView card;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            rate_this_session_txt = mView.findViewById(R.id.rate_this_session_txt);
            product_txt = mView.findViewById(R.id.product_txt);
            batch_txt = mView.findViewById(R.id.batch_txt);
            card = mView.findViewById(R.id.card);
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            token_txt = mView.findViewById(R.id.token_txt);
            date_txt = mView.findViewById(R.id.date_txt);
            status_txt = mView.findViewById(R.id.status_txt);
            remark_txt = mView.findViewById(R.id.remark_txt);

        }

    }
}
