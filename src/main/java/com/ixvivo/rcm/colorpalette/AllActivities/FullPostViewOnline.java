/*
 * Shows one testimonial post in the same layout as FullPostView, but fetches it instead of reading
 * a static list. onCreate binds the views, opens a please-wait dialog and asks
 * ModelTestimonialsById for the record with Admin.id. When a non-null list arrives, the dialog is
 * closed. The first item then fills the title, description, name, date, profile picture and image
 * carousel.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelTestimonialsById;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class FullPostViewOnline extends AppCompatActivity {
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
        Admin.OverrideNow(FullPostViewOnline.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses FullPostView's layout, so both activities bind the same view ids.
        setContentView(R.layout.activity_full_post_view);
        Admin.HandleToolBar(FullPostViewOnline.this, "View", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context  = FullPostViewOnline.this;
        Handle_init_views();
        Handle_set_data();
    }

    private void Handle_set_data() {
         // The dialog opens before the request so that it covers the load. It is closed only in
         // the observer, on a non-null delivery.
         AppSyncPleaseWait.showDialog(context, "loading", true);
         ModelTestimonialsById.load(Admin.id);
         // The first item of the response is always the one shown; position is never changed from
         // 0 in this activity.
         position = 0;
         ModelTestimonialsById.response_data.observe(FullPostViewOnline.this, new Observer<ArrayList<TestimonialsResponseItem>>() {
             @Override
             public void onChanged(ArrayList<TestimonialsResponseItem> testimonialsResponseItems) {
                  // A null value is ignored, which keeps the dialog open. An empty list passes
                  // this check, and get(0) then throws IndexOutOfBoundsException.
                  if(testimonialsResponseItems!=null){
                      AppSyncPleaseWait.stopDialog(context);
                      title_txt.setText(""+testimonialsResponseItems.get(position).getTitle());
                      description_txt.setText(""+ testimonialsResponseItems.get(position).getDescription());
                      name_txt.setText(testimonialsResponseItems.get(position).getName()+" "+testimonialsResponseItems.get(position).getSurname());
                      date_txt.setText(""+testimonialsResponseItems.get(position).getDate());
                      Glide.with(context).load(testimonialsResponseItems.get(position).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(profile_img);
                      // Lifecycle registration and carousel data are set inside the observer, so
                      // they run again on each non-null delivery.
                      imageSlider.registerLifecycle(getLifecycle());
                      List<CarouselItem> list = new ArrayList<>();
                      list.clear();
                      // Each image URL becomes one carousel item with an empty caption, in
                      // response order.
                      for(int i = 0;i<testimonialsResponseItems.get(position).getImages().size();i++){
                          list.add(new CarouselItem(testimonialsResponseItems.get(position).getImages().get(i).getImgUrl(), ""));
                      }
                      imageSlider.setData(list);
                  }
             }
         });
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
