/*
 * Shows one user's profile, keyed by Admin.selected_userid. onCreate sends two requests: one for
 * the user record and one for that user's posts. Each answer arrives on its model's shared
 * LiveData. The user observer fills the name, state and photo and closes the wait dialog. The
 * posts observer replaces the contents of list, which a three-column grid displays.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.ixvivo.rcm.colorpalette.AllAdapters.GridPostAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelLoginInfoById;
import com.ixvivo.rcm.colorpalette.Models.ModelPostsByUser;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Profile of Admin.selected_userid: name, state and photo, and that user's posts in a grid.
 */
public class ProfileView extends AppCompatActivity {

    CircleImageView profile_img;
    TextView name_txt, state_txt;
    RecyclerView recycler;
    /**
     * Handed to the adapter at construction, so new data must go through clear and addAll on this
     * same object.
     */
    ArrayList<TestimonialsResponseItem> list;
    GridPostAdapter adapter;
    Context context;

    private void handle_init_views() {
        profile_img = findViewById(R.id.profile_img);
        name_txt = findViewById(R.id.name_txt);
        state_txt = findViewById(R.id.state_txt);
        recycler = findViewById(R.id.recycler);
    }

    private void handle_user_model() {
        // Only the user observer closes this dialog, and only on a non-null result.
        AppSyncPleaseWait.showDialog(context, "loading", true);
        ModelLoginInfoById.load(Admin.selected_userid);

        ModelLoginInfoById.response_data.observe(this, new Observer<ArrayList<UserResponseItem>>() {
            @Override
            public void onChanged(ArrayList<UserResponseItem> userResponseItems) {
                if (userResponseItems != null) {
                    AppSyncPleaseWait.stopDialog(context);
                    // An empty result still closes the dialog but leaves the views as laid out;
                    // with several records only the first is shown.
                    if (userResponseItems.size() > 0) {
                        // Joins name and surname with one space; a null part prints as the word
                        // null.
                        name_txt.setText(userResponseItems.get(0).getName() + " " + userResponseItems.get(0).getSurname());
                        // The empty-string prefix builds a String, so a null state shows as the
                        // word null.
                        state_txt.setText("" + userResponseItems.get(0).getState());
                        // Glide shows the bundled blank profile image until the photo loads.
                        Glide.with(context).load(userResponseItems.get(0).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(profile_img);
                    }
                }
            }
        });
    }

    private void handle_recycler_model() {
        list = new ArrayList<>();
        recycler.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new GridPostAdapter(list);
        recycler.setAdapter(adapter);

        ModelPostsByUser.load(Admin.selected_userid);

        ModelPostsByUser.response_data.observe(this, new Observer<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<TestimonialsResponseItem> testimonialsResponseItems) {
                if (testimonialsResponseItems != null) {
                    // Replaced rather than appended, so a second delivery of the same posts does
                    // not duplicate them.
                    list.clear();
                    list.addAll(testimonialsResponseItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile_view);

        Admin.HandleToolBar(this, "Profile", findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        context = this;

        // Views come first because both handlers write into them; context is assigned above for
        // the dialog and for Glide.
        handle_init_views();
        handle_user_model();
        handle_recycler_model();
    }
}
