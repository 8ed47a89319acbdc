/*
 * Shows one project post full screen: title, description, author name and surname, date, a round
 * profile picture and a carousel of the post's images. The data comes from shared static state,
 * the entry at Admin.position in OurProjects.list. It is read once in onCreate, after the views
 * are bound. The profile picture is loaded with Glide behind a placeholder.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class FullPostView extends AppCompatActivity {
    Context context;
    ImageCarousel imageSlider;
    TextView description_txt;
    CircleImageView profile_img;
    TextView name_txt;
    TextView date_txt;
    TextView title_txt;
    int position  = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(FullPostView.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_post_view);
        // Sets the toolbar title to View, passing in the layout's back image and title views.
        Admin.HandleToolBar(FullPostView.this, "View", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context  = FullPostView.this;
        Handle_init_views();
        Handle_set_data();
    }

    private void Handle_set_data() {
        // The index is copied once. If it falls outside OurProjects.list, the get calls below
        // throw IndexOutOfBoundsException.
        position  = Admin.position;
         title_txt.setText(""+OurProjects.list.get(position).getTitle());
        description_txt.setText(""+ OurProjects.list.get(position).getDescription());
        name_txt.setText(OurProjects.list.get(position).getName()+" "+OurProjects.list.get(position).getSurname());
        date_txt.setText(""+OurProjects.list.get(position).getDate());
        Glide.with(context).load(OurProjects.list.get(position).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(profile_img);
        // The carousel is registered with the activity lifecycle before its data is set.
        imageSlider.registerLifecycle(getLifecycle());
        List<CarouselItem> list = new ArrayList<>();
         list.clear();
         for(int i = 0;i<OurProjects.list.get(position).getImages().size();i++){
             // Each image becomes one carousel item with an empty
             // caption.
             list.add(new CarouselItem(OurProjects.list.get(position).getImages().get(i).getImgUrl(), ""));
         }
         // The whole list replaces the carousel's data in one call; a post with no images gives an
         // empty carousel.
         imageSlider.setData(list);
    }

    private void Handle_init_views() {
         description_txt  = findViewById(R.id.description_txt);
         title_txt = findViewById(R.id.title_txt);
         name_txt  = findViewById(R.id.name_txt);
         date_txt = findViewById(R.id.date_txt);
         profile_img = findViewById(R.id.profile_img);
         imageSlider = findViewById(R.id.imageSlider);
    }
}
