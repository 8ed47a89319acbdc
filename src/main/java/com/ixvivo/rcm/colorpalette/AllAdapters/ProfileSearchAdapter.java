/*
 * Lists user profiles from a search, showing each user's full name, state and avatar, and opens
 * the profile screen when a row is tapped. The tapped user's id is passed in the static
 * Admin.selected_userid field, set before ProfileView starts. Rows are not recycled, and each bind
 * reads its item directly from blog_list at the given position.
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
import com.ixvivo.rcm.colorpalette.AllActivities.ProfileView;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProfileSearchAdapter extends RecyclerView.Adapter<ProfileSearchAdapter.ViewHolder> {
    public List<UserResponseItem> blog_list;
    public Context context;


    public ProfileSearchAdapter(List<UserResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public ProfileSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_profile, parent, false);
        context = parent.getContext();
        return new ProfileSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProfileSearchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are not recycled, so each row keeps the click listener set for its own user.
        holder.setIsRecyclable(false);

        // Name and surname are joined with one space; the leading "" makes the whole expression
        // string concatenation.
        holder.name_txt.setText(""+blog_list.get(position).getName()+" "+blog_list.get(position).getSurname());
        // The view called date_txt shows the user's state in this list.
        holder.date_txt.setText(""+blog_list.get(position).getState());
        // The blank profile image is shown while the avatar loads, and CircleImageView displays
        // the result cropped to a circle.
        Glide.with(context).load(blog_list.get(position).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(holder.profile_img);
        // The whole row (liner) takes the tap, not just the name or the avatar.
        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ProfileView reads the user from this static field, so it is assigned before
                // startActivity.
                Admin.selected_userid = blog_list.get(position).getId();
                context.startActivity(new Intent(context,ProfileView.class));
                Admin.OverrideNow(context);
            }
        });

    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    /**
     * Holds the avatar, the two texts and the tappable row container of one single_profile row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView  imageView2, imageView3;
        private View mView;
        CheckBox checkBox;

        Button Btn1, Btn2, Btn3, Btn4;
        ProgressBar progressBar;
        TextView  Txt3, Txt4, Txt5,name_txt,date_txt;
        LinearLayoutCompat liner;
        CardView cardView;
        CircleImageView profile_img;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            profile_img = mView.findViewById(R.id.profile_img);
            name_txt = mView.findViewById(R.id.name_txt);
            date_txt = mView.findViewById(R.id.date_txt);

        }

    }
}
