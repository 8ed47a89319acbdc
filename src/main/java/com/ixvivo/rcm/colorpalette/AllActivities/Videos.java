/*
 * Lists the videos of one category in a vertical list. Admin.id is read once, when onCreate sends
 * the request to ModelVideos, so a later change does not reload this screen. The shared
 * response_data LiveData delivers the answer to an observer that replaces the rows, refreshes the
 * adapter and closes the wait dialog.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncPleaseWait;
import com.ixvivo.rcm.colorpalette.AllAdapters.videoAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.VideoResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelVideos;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

/**
 * Videos of the category whose id VideoCategoryAdapter put in Admin.id.
 */
public class Videos extends AppCompatActivity {

    RecyclerView recycler;
    /**
     * The adapter keeps this object, so it is refilled in place, never reassigned.
     */
    ArrayList<VideoResponseItem> list;
    videoAdapter adapter;
    Context context;

    private void handle_recycler_model() {
        recycler = findViewById(R.id.recycler);
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));

        adapter = new videoAdapter(list);
        recycler.setAdapter(adapter);

        // Closed only by a non-null result; if the model publishes null the dialog stays open.
        AppSyncPleaseWait.showDialog(context, "loading", true);
        ModelVideos.load(Admin.id);

        ModelVideos.response_data.observe(this, new Observer<ArrayList<VideoResponseItem>>() {
            @Override
            public void onChanged(ArrayList<VideoResponseItem> videoResponseItems) {
                if (videoResponseItems != null) {
                    AppSyncPleaseWait.stopDialog(context);
                    // Replaced rather than appended, so a replayed or repeated result does not
                    // duplicate rows.
                    list.clear();
                    list.addAll(videoResponseItems);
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
        setContentView(R.layout.activity_videos);

        Admin.HandleToolBar(this, "Videos", findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        context = this;

        handle_recycler_model();
    }
}
