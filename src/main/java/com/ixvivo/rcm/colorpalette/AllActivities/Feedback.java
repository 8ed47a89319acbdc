/*
 * Lists feedback entries from ModelFeedbacks in a pull-to-refresh list, with a button that opens
 * AddFeedback. It also observes ModelRateFeedback: when a rating succeeds the list is reloaded,
 * and otherwise the server message is shown. A reload also runs once on resume whenever another
 * screen has set Admin.refresh_needed. All reloads end in the same response_data observer, which
 * replaces the contents of the list the adapter wraps and stops the spinner.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.okcoding.sai.colorpalette.R;
import com.teamup.app_sync.AppSyncBottomSheetDialog;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllAdapters.FeedbackAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbacks;
import com.ixvivo.rcm.colorpalette.Models.ModelRateFeedback;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import java.util.ArrayList;

public class Feedback extends AppCompatActivity {

    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    FloatingActionButton addBtn;
    ArrayList<FeedbacksResponseItem> list;
    FeedbackAdapter adapter;
    Context context;

    /**
     * Stops the please-wait dialog on any non-null response. When "status" is true the bottom
     * sheet closes and the list reloads with the spinner showing. When it is false the "message"
     * text is shown as a toast and the sheet stays open.
     */
    private void Handle_ModelRateFeedback() {
        ModelRateFeedback.INSTANCE.getResponse_data().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (jsonObject!=null)
                {
                    AppSyncPleaseWait.stopDialog(context);

                    if (jsonObject.get("status").getAsBoolean()) {
                        AppSyncBottomSheetDialog.dismiss(context);

                        swiper.setRefreshing(true);
                        ModelFeedbacks.load();
                    } else {
                        AppSyncToast.showToast(context,""+jsonObject.get("message").getAsString());
                    }

                }
            }
        });
    }

    private void Handle_clickers() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin.OverrideNow is called right after starting the activity, the same call
                // used on every exit from these screens.
                startActivity(new Intent(context,AddFeedback.class));
                Admin.OverrideNow(context);
            }
        });
    }

    private void handle_init_views() {
        recycler = findViewById(R.id.recycler);
        swiper = findViewById(R.id.swiper);
        addBtn = findViewById(com.ixvivo.rcm.colorpalette.R.id.addBtn);
    }

    private void handle_recycler_model() {

        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swiper.setRefreshing(true);

        adapter = new FeedbackAdapter(list);

        recycler.setAdapter(adapter);

        // Loads only when ModelFeedbacks has no cached value yet. With a cached list, observe
        // delivers it at once, which both fills the list and stops the spinner turned on above.
        if (ModelFeedbacks.response_data.getValue() == null) ModelFeedbacks.load();


        ModelFeedbacks.response_data.observe(this, new Observer<ArrayList<FeedbacksResponseItem>>() {
            @Override
            public void onChanged(ArrayList<FeedbacksResponseItem> feedbacksResponseItems) {
                if (feedbacksResponseItems!=null)
                {
                    list.clear();
                    list.addAll(feedbacksResponseItems);
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);
                }
            }
        });

    }

    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The observer stops the spinner when the new result arrives.
                ModelFeedbacks.load();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(com.ixvivo.rcm.colorpalette.R.layout.activity_feedback);

        Admin.HandleToolBar(this,"Feedbacks",findViewById(R.id.go_back_img)
                ,findViewById(R.id.title_head_txt));

        context = this;

        handle_init_views();

        handle_recycler_model();

        handle_swiper();

        Handle_clickers();
        // The rating observer is registered after the views exist, since its callback uses swiper.
        Handle_ModelRateFeedback();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set by other screens, for example AddOurProjects after a successful post. The flag is
        // cleared before loading, so the reload runs once per request.
        if (Admin.refresh_needed)
        {
            Admin.refresh_needed = false;
            swiper.setRefreshing(true);
            ModelFeedbacks.load();
        }

    }
}
