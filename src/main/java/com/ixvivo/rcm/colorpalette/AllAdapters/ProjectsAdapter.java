/*
 * Binds project posts into cards that show the author, date, title, trimmed description, an
 * optional location and an image carousel. RecyclerView calls onCreateViewHolder first, which
 * inflates single_project and keeps the parent's context, and then onBindViewHolder, which fills
 * the card and wires three click handlers. Before starting FullPostView or ProfileView, or before
 * opening an option dialog, those handlers write the tapped post's index, id or user id into
 * static fields on Admin, so the next screen finds its target in that shared state. The carousel
 * reads OurProjects.list rather than blog_list, so both lists must hold the same posts at the same
 * indexes.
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
import com.teamup.app_sync.AppSyncAlertWithList;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostView;
import com.ixvivo.rcm.colorpalette.AllActivities.OurProjects;
import com.ixvivo.rcm.colorpalette.AllActivities.ProfileView;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder; the Glide load, the activity starts and the
     * dialog in onBindViewHolder all need it to be set before any bind.
     */
    public Context context;
    /**
     * Held by reference; getItemCount and every bind read it directly, so changes to it show only
     * after the owner notifies the adapter.
     */
    public List<TestimonialsResponseItem> blog_list;

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public ProjectsAdapter(List<TestimonialsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }


    @Override
    public void onBindViewHolder(ProjectsAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.setIsRecyclable(true);
        // Prefixing an empty string turns a null title or date into the text "null" instead of
        // throwing.
        holder.title_txt.setText(""+blog_list.get(position).getTitle());
        holder.date_txt.setText(""+blog_list.get(position).getDate());
        holder. name_txt.setText((blog_list.get(position).getName() + " "+blog_list.get(position).getSurname()));
        // The description must be non-null, because trim() is called on it before the
        // concatenation.
        holder. description_txt.setText(""+blog_list.get(position).getDescription().trim());

        // Glide shows blank_profile_img until the profile URL has loaded.
        Glide.with(context).load(blog_list.get(position).getProfile_img()).placeholder(R.drawable.blank_profile_img).into((holder.profile_img));

        List<CarouselItem> list = new ArrayList<>();
        list.clear();
        // Adds one CarouselItem with an empty caption for each image of the post at this index in
        // OurProjects.list, so a post with three images gets three slides.
        for(int i=0;i<OurProjects.list.get(position).getImages().size();i++)
        {
            list.add(
                    new CarouselItem(
                            OurProjects.list.get(position).getImages().get(i).getImgUrl(),
                            ""
                    )

            );

        }
        holder.imageSlider.setData(list);
        // When check_empty_and_null rejects the location, the view is set to GONE so the card
        // closes the gap rather than leaving a blank line.
        if(AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getLocation()))
        {
            holder.location_txt.setVisibility(View.VISIBLE);
            holder.location_txt.setText(""+blog_list.get(position).getLocation());
        }
        else {
            holder.location_txt.setVisibility(View.GONE);
        }
        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin.position and Admin.id are filled before FullPostView starts, and
                // Admin.OverrideNow runs right after the start call.
                Admin.position = position;
                Admin.id = blog_list.get(Admin.position).getId();
                context.startActivity(new Intent(context, FullPostView.class));
                Admin.OverrideNow(context);
            }
        });
        // The menu shows for the post's author, matched against the "userid" stored in
        // Admin.tinyDB ignoring case, and for every post when Admin.is_admin is true.
        if(Admin.tinyDB.getString("userid").equalsIgnoreCase(blog_list.get(position).getUserid()) || Admin.is_admin) {
            holder.menu_img.setVisibility(View.VISIBLE);

        } else {
            holder.menu_img.setVisibility(View.GONE);
        }
        holder.menu_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admin.position = position;
                Admin.id = blog_list.get(Admin.position).getId();
                // Example: an admin opening a pending, unfeatured post gets Delete Post, Approve
                // Post, Reject Post and Make this Featured. An accepted, featured post gives
                // Delete Post, Reject Post and Remove from Featured posts. A non-admin author gets
                // only Delete Post.
                ArrayList<String> list = new ArrayList();
                list.add("Delete Post");
                if(Admin.is_admin){

                    if(blog_list.get(position).getStatus().equalsIgnoreCase("pending") || blog_list.get(position).getStatus().equalsIgnoreCase("rejected")){
                        list.add("Approve Post");
                    }
                    if(blog_list.get(position).getStatus().equalsIgnoreCase("pending") || blog_list.get(position).getStatus().equalsIgnoreCase("accepted")){
                        list.add("Reject Post");
                    }
                    // Any featured value other than "0" counts as featured and offers removal.
                    list.add(blog_list.get(position).getFeatured().equalsIgnoreCase("0") ? "Make this Featured" : "Remove from Featured posts");
                }
                // Only the option list is built here; Admin.position and Admin.id, set above,
                // identify the post the chosen option applies to.
                AppSyncAlertWithList.showListDialog(context, list, R.drawable.logo,"Select Option");
            }
        });
        holder.profile_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProfileView gets its user through Admin.selected_userid, not through the intent.
                Admin.selected_userid = blog_list.get(position).getUserid();
                context.startActivity(new Intent(context, ProfileView.class));
                Admin.OverrideNow(context);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_project, parent, false);
        // Replaced on each inflate with the same parent's context.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * Only the views looked up in the constructor are assigned; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_txt, name_txt, date_txt, description_txt,location_txt;
        CircleImageView profile_img;
        Button Btn1, Btn2, Btn3, Btn4;
        private ImageView imageView2, imageView3,menu_img;
        CardView cardView;
        ProgressBar progressBar;
        CheckBox checkBox;
        private View mView;
        ImageCarousel imageSlider;
        LinearLayoutCompat liner, profile_liner;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            imageSlider = mView.findViewById(R.id.imageSlider);
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            title_txt = mView.findViewById(R.id.title_txt);
            name_txt = mView.findViewById(R.id.name_txt);
            date_txt = mView.findViewById(R.id.date_txt);
            description_txt = mView.findViewById(R.id.description_txt);
            profile_img = mView.findViewById(R.id.profile_img);
            menu_img = mView.findViewById(R.id.menu_img);
            profile_liner = mView.findViewById(R.id.profile_liner);
            location_txt = mView.findViewById(R.id.location_txt);

        }
    }
}
