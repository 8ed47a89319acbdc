/*
 * Shows testimonial posts as a grid of cover images loaded with Glide, and opens the full post
 * view when one is tapped. The tapped post's id is passed through the static Admin.id field, not
 * through the Intent, so it has to be set before startActivity. The Context captured in
 * onCreateViewHolder is used both to load images and to navigate.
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
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostViewOnline;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class GridPostAdapter extends RecyclerView.Adapter<GridPostAdapter.ViewHolder> {
    public List<TestimonialsResponseItem> blog_list;
    public Context context;


    public GridPostAdapter(List<TestimonialsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public GridPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singl_photo_150, parent, false);
        context = parent.getContext();
        return new GridPostAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridPostAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are not recycled, so each cell keeps the image and click listener bound for its
        // own post.
        holder.setIsRecyclable(false);

        // A placeholder is shown in the cell while the cover image loads.
        Glide.with(context).load(blog_list.get(position).getCover_img()).placeholder(R.drawable.image_place_holder).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post view gets its id from this static field, so it is assigned before the
                // activity is launched.
                Admin.id = blog_list.get(position).getId();
                context.startActivity(new Intent(context, FullPostViewOnline.class));
                Admin.OverrideNow(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    /**
     * Holds the cover ImageView of one grid cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, imageView2, imageView3;
        private View mView;
        CheckBox checkBox;

        Button Btn1, Btn2, Btn3, Btn4;
        ProgressBar progressBar;
        TextView Txt1, Txt2, Txt3, Txt4, Txt5;
        LinearLayoutCompat liner;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            img = mView.findViewById(R.id.img);
        }

    }
}
