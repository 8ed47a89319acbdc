/*
 * Shows information entries that can each carry an image, a description and a PDF link, and hides
 * whichever of these parts an entry lacks. Tapping the image opens a full-screen zoom view, and
 * tapping open shows the PDF in a web view. Both screens get their data from static fields,
 * Admin.img_url or WebviewActivity's title and url, which are set just before startActivity.
 * Holders here stay recyclable, so each bind sets the visibility of every optional view in both
 * branches, and no state carries over from an earlier row.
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
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllActivities.FullImageZoomView;
import com.ixvivo.rcm.colorpalette.AllActivities.WebviewActivity;
import com.ixvivo.rcm.colorpalette.AllReqs.MoreInfoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class MoreInfoAdapter extends RecyclerView.Adapter<MoreInfoAdapter.ViewHolder> {
    public List<MoreInfoResponseItem> blog_list;
    public Context context;


    public MoreInfoAdapter(List<MoreInfoResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public MoreInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_more_info, parent, false);
        context = parent.getContext();
        return new MoreInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreInfoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Recycling is allowed, which is why every optional view below is shown or hidden
        // explicitly on each bind.
        holder.setIsRecyclable(true);

        // The image is shown and loaded only when the entry has an image link.
        if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getImageLink())){
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(blog_list.get(position).getImageLink()).placeholder(R.drawable.image_place_holder).into(holder.image);
        }else {
            holder.image.setVisibility(View.GONE);
        }
        // The title is always set; only the image, description and PDF row depend on their own
        // values.
        holder.title_txt.setText(""+blog_list.get(position).getTitle());
        if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getDescription())){
            holder.description_txt.setVisibility(View.VISIBLE);
            holder.description_txt.setText(""+blog_list.get(position).getDescription());
        }else {
            holder.description_txt.setVisibility(View.GONE);
        }
        // The PDF row appears only when a PDF link exists.
        if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getPdfLink())){
            holder.pdf_liner.setVisibility(View.VISIBLE);
        }else {
            holder.pdf_liner.setVisibility(View.GONE);
        }

        // The listener checks the link again at tap time, so an entry without a link only shows a
        // toast.
        holder.open_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getPdfLink())){
                    // The title is stored in Admin.title and also handed to the web view's own
                    // title field.
                    Admin.title = blog_list.get(position).getTitle();
                    WebviewActivity.Companion.setTitle_of_activity(Admin.title);
                    // The PDF link is appended as the url parameter of a document viewer address,
                    // so the web view loads the viewer page for that file rather than the file
                    // itself.
                    WebviewActivity.Companion.setUrl("http://docs.google.com/gview?url="+blog_list.get(position).getPdfLink());
                    context.startActivity(new Intent(context, WebviewActivity.class));
                    Admin.OverrideNow(context);
                }else {
                    AppSyncToast.showToast(context,"Pdf is not ready yet");
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zoom view reads its image from Admin.img_url, so the link is stored before
                // the activity starts.
                Admin.img_url = blog_list.get(position).getImageLink();
                context.startActivity(new Intent(context, FullImageZoomView.class));
                Admin.OverrideNow(context);
            }
        });

    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    /**
     * Holds the optional image, the texts and the PDF row of one single_more_info card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image, imageView2, imageView3;
        private View mView;
        CheckBox checkBox;

        Button Btn1, Btn2, Btn3, Btn4;
        ProgressBar progressBar;
        TextView  Txt4, Txt5;
        TextView title_txt,description_txt,open_txt;
        LinearLayoutCompat liner;
        CardView cardView;
        NeumorphCardView pdf_liner;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            image = mView.findViewById(R.id.image);
            title_txt = mView.findViewById(R.id.title_txt);
            description_txt = mView.findViewById(R.id.description_txt);
            open_txt = mView.findViewById(R.id.open_txt);
            pdf_liner = mView.findViewById(R.id.pdf_liner);

        }

    }
}
