/*
 * Binds a list of testimonial records into RecyclerView rows inflated from single_testimonial.
 * Each row shows a title, a date, a full name, a description and two images that Glide loads. The
 * context is captured when a row is created and reused by every later bind and click. Tapping a
 * row's card writes that row's position and id into static fields on Admin and then starts
 * FullPostViewOnline with a plain Intent. That Intent carries no extras, so the selection reaches
 * the next screen only through that shared static state.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostViewOnline;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.ViewHolder> {
    /**
     * Held exactly as passed in; getItemCount and every bind read this list directly.
     */
    public List<TestimonialsResponseItem> blog_list;
    /**
     * Set in onCreateViewHolder from the parent view. Binds and clicks can rely on it because
     * RecyclerView always creates a holder before binding it.
     */
    public Context context;

    public TestimonialAdapter(List<TestimonialsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_testimonial, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A non-recyclable holder stays tied to the position it was bound with. The final position
        // captured by the click listener therefore keeps matching this row.
        holder.setIsRecyclable(false);
        // Concatenating with "" turns each value into text, so a null field shows as the word
        // "null" instead of failing.
        holder.title_txt.setText("" + blog_list.get(position).getTitle());
        holder.date_txt.setText("" + blog_list.get(position).getDate());
        // Name and surname are joined with a single space, so "A" and "B" display as "A B".
        holder.name_txt.setText("" + blog_list.get(position).getName() + " " + blog_list.get(position).getSurname());
        holder.description_txt.setText("" + blog_list.get(position).getDescription());
        // Glide shows the placeholder drawable until the remote image arrives. The profile image
        // on the next line works the same way.
        Glide.with(context).load(blog_list.get(position).getCover_img()).placeholder(R.drawable.cover_img).into(holder.cover_img);
        Glide.with(context).load(blog_list.get(position).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(holder.profile_img);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored first and then used to look up the id, so both static
                // values describe the same row when the next activity reads them.
                Admin.position=position;
                Admin.id=blog_list.get(Admin.position).getId();
                context.startActivity(new Intent(context, FullPostViewOnline.class));
                Admin.OverrideNow(context);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        Button Btn1, Btn2, Btn3, Btn4;
        TextView Txt5;
        private ImageView imageView2, imageView3;
        CheckBox checkBox;
        ProgressBar progressBar;
        LinearLayoutCompat liner;
        TextView title_txt;
        private ImageView cover_img;
        TextView name_txt, date_txt, description_txt;
        CircleImageView profile_img;
        NeumorphCardView card;

        /**
         * Each view is resolved once here, so binds do no lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            title_txt = mView.findViewById(R.id.title_txt);
            cover_img = mView.findViewById(R.id.cover_img);
            name_txt = mView.findViewById(R.id.name_txt);
            date_txt = mView.findViewById(R.id.date_txt);
            description_txt = mView.findViewById(R.id.description_txt);
            profile_img= mView.findViewById(R.id.profile_img);
            card= mView.findViewById(R.id.card);
        }
    }
}
