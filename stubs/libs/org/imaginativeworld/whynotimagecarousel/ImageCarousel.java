/*
 * Stand-in for org.imaginativeworld.whynotimagecarousel.ImageCarousel (the library is not served
 * here). A ViewPager2 of slides, each showing its CarouselItem's image through Glide with the
 * caption (if any) along the bottom. It does not autoplay.
 */
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {

    private final List<CarouselItem> items = new ArrayList<>();
    private final SlideAdapter adapter = new SlideAdapter();

    /**
     * Unlike the library's view, which reads its XML attributes for autoplay, captions, indicators
     * and navigation buttons, this stub ignores attrs and adds only the pager, so those settings
     * have no effect here.
     */
    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Accepted for the caller's sake: without autoplay there is nothing to pause or resume. */
    public void registerLifecycle(Lifecycle lifecycle) {
    }

    /** Replaces the slides. */
    public void setData(List<CarouselItem> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /** Appends slides after the current ones. */
    public void addData(List<CarouselItem> data) {
        int start = items.size();
        items.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
    }

    private class SlideAdapter extends RecyclerView.Adapter<SlideHolder> {

        @NonNull
        @Override
        public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout slide = new FrameLayout(context);
            slide.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView caption = new TextView(context);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            caption.setPadding(pad, pad, pad, pad);
            caption.setTextColor(Color.WHITE);
            caption.setBackgroundColor(0x80000000);
            slide.addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return new SlideHolder(slide, image, caption);
        }

        @Override
        public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
            CarouselItem item = items.get(position);
            Glide.with(holder.image).load(item.getImageUrl()).into(holder.image);
            String caption = item.getCaption();
            holder.caption.setText(caption);
            holder.caption.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class SlideHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView caption;

        SlideHolder(View itemView, ImageView image, TextView caption) {
            super(itemView);
            this.image = image;
            this.caption = caption;
        }
    }
}
