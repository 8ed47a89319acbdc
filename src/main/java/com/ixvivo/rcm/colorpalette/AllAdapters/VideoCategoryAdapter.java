/*
 * Fills RecyclerView rows from a list of video categories, showing each category's title and a
 * Glide-loaded image. The context comes from the parent when a row is created and is reused on
 * bind and click. Tapping a row stores the chosen position and category id in static fields on
 * Admin and then starts the Videos activity. The Intent carries no extras, so the category choice
 * is passed only through that static state.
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
import com.ixvivo.rcm.colorpalette.AllActivities.Videos;
import com.ixvivo.rcm.colorpalette.AllReqs.VideoCategoriesResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.ViewHolder> {
    private static final int CAMERA_CODE2 = 22;
    /**
     * Used as given; the row count and each bind index straight into this list.
     */
    public List<VideoCategoriesResponseItem> blog_list;
    public Context context;

    public VideoCategoryAdapter(List<VideoCategoriesResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_video_category, parent, false);
        // Captured here so that onBindViewHolder and the click handler have a context; creation
        // always precedes binding.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    int cur;

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Keeping the holder out of the recycle pool keeps each row bound to the one position its
        // click listener captured.
        holder.setIsRecyclable(false);
        // A null title shows as the text "null" because of the "" prefix.
        holder.title_txt.setText(""+blog_list.get(position).getTitle());
        // Until the remote image loads, or if it fails, the image_place_holder drawable is shown.
        Glide.with(context).load(blog_list.get(position).getImgUrl()).placeholder(R.drawable.image_place_holder).into(holder.img_img);
        // The listener sits on the row's liner layout, so taps anywhere inside that layout select
        // the category.
        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Admin.position = position;
                // The position and id are written before startActivity, so the static values are
                // already in place when the Videos screen opens.
                Admin.id=blog_list.get(position).getId();
                context.startActivity(new Intent(context, Videos.class));
                Admin.OverrideNow(context);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        Button Btn1, Btn2, Btn3, Btn4;
        TextView Txt2, Txt3, Txt4, Txt5;
        private ImageView imageView3;
        CardView cardView;
        CheckBox checkBox;
        ProgressBar progressBar;
        LinearLayoutCompat liner;
        TextView title_txt;
        private ImageView img_img;
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            title_txt = mView.findViewById(R.id.title_txt);
            img_img = mView.findViewById(R.id.img_img);
        }
    }
}
