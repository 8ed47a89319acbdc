/*
 * Supplies a list of ImagesItem objects to an image slider, one single_image page per item. Each
 * URL is loaded with Glide, and the view's matrix is scaled to the screen width. Tapping any page
 * of one adapter opens FullPostView for the same post, whose index is passed through the static
 * Admin.position.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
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

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostView;
import com.ixvivo.rcm.colorpalette.AllReqs.ImagesItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class SliderAdapter extends
        SliderViewAdapter<SliderAdapter.ViewHolder> {

    public List<ImagesItem> blog_list;

    public Context context;
    /**
     * Index of the post this slider belongs to, not of an image, so every page shares it.
     */
    public  int post_position=0;

    public SliderAdapter(List<ImagesItem> blog_list, int post_position){
        this.blog_list = blog_list;
        this.post_position = post_position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent)  {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image, parent, false);
        // The context is captured here and reused by onBindViewHolder for Glide, screen metrics
        // and starting activities, so binding relies on a holder having been created first.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SliderAdapter.ViewHolder viewHolder, final int position) {
        // Glide loads asynchronously, so the drawable measured below may still be the placeholder.
        Glide.with(context).load(blog_list.get(position).getImgUrl()).placeholder(R.drawable.image_place_holder).into(viewHolder.image);
/*========================Fit image all devices==========================================================*/
        Matrix matrix = viewHolder.image.getImageMatrix();
        float imageWidth = viewHolder.image.getDrawable().getIntrinsicWidth();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // This is float division because imageWidth is a float. A 1080 px screen and a 540 px
        // intrinsic width give 2.0, applied to both axes.
        float scaleRatio = screenWidth / imageWidth;
        matrix.postScale(scaleRatio, scaleRatio);
        viewHolder.image.setImageMatrix(matrix);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so the post index travels only through this static
                // field.
                Admin.position=post_position;
                context.startActivity(new Intent(context, FullPostView.class));
                Admin.OverrideNow(context);
            }
        });
    }

    @Override
    public int getCount() {
        return blog_list.size();
    }

    /**
     * Only image is looked up here; the other fields stay null.
     */
    public class ViewHolder extends SliderViewAdapter.ViewHolder {
        private View mView;
        private ImageView image;
        TextView Txt1,Txt2,Txt3,Txt4,Txt5;
        Button Btn1,Btn2,Btn3,Btn4;
        CardView cardView;
        ProgressBar progressBar;
        private ImageView imageView2, imageView3;
        CheckBox checkBox;
        LinearLayoutCompat liner;
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            image=itemView.findViewById(R.id.image);
        }
    }
}
