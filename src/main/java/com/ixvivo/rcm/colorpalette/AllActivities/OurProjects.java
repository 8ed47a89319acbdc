/*
 * Shows a paged list of project posts with pull-to-refresh and a button to add a post. Each page
 * is requested through ModelTestimonials.load(page). The result arrives later on the shared
 * ModelTestimonials.response_data LiveData, whose observer writes it into the static list that the
 * adapter displays. The page, loading and last_page fields link the scroll listener, the swipe
 * refresh and onResume: scrolling waits while a page is pending, and a page-1 result replaces the
 * list instead of extending it.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvivo.rcm.colorpalette.AllAdapters.ProjectsAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelTestimonials;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

/**
 * The projects feed. list is read by ProjectsAdapter and FullPostView at the adapter's positions,
 * so it is the adapter's own list.
 */
public class OurProjects extends AppCompatActivity {

    /**
     * Static, so its contents outlive this activity and a new instance starts with the previous
     * rows until page 1 answers.
     */
    public static ArrayList<TestimonialsResponseItem> list = new ArrayList<>();

    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    FloatingActionButton addBtn;
    ProjectsAdapter adapter;
    Context context;
    /**
     * The last page requested; the observer checks it to decide between replacing and appending.
     */
    int page = 1;
    /**
     * loading is true from a request until a non-null result arrives; last_page turns true when a
     * page comes back empty.
     */
    boolean loading = false, last_page = false;

    private void Handle_clickers() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AddOurProjects.class));
                Admin.OverrideNow(context);
            }
        });
    }

    private void handle_init_views() {
        recycler = findViewById(R.id.recycler);
        swiper = findViewById(R.id.swiper);
        addBtn = findViewById(R.id.addBtn);
    }

    /**
     * The page is stored before the request goes out, because the observer reads this.page when
     * the result arrives.
     */
    private void Handle_load(int page) {
        this.page = page;
        loading = true;
        swiper.setRefreshing(true);
        ModelTestimonials.load(page);
    }

    private void handle_recycler_model() {
        recycler.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProjectsAdapter(list);

        recycler.setAdapter(adapter);

        // The request goes out before the observer is attached; LiveData hands the observer its
        // latest value once the activity is started, so an early answer is not lost.
        Handle_load(1);

        ModelTestimonials.response_data.observe(this, new Observer<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<TestimonialsResponseItem> testimonialsResponseItems) {
                // A null value is ignored, so the spinner and the loading flag stay on until real
                // data comes.
                if (testimonialsResponseItems != null) {
                    if (page == 1)
                        list.clear();
                    list.addAll(testimonialsResponseItems);
                    // Example: page 4 returns 0 items, last_page becomes true and scrolling no
                    // longer asks for page 5; any later non-empty page sets it back to false.
                    last_page = testimonialsResponseItems.size() == 0;
                    loading = false;
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);
                }
            }
        });
    }

    private void handle_pagination() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so
                // reaching the bottom with page 2 loaded requests page 3.
                if (!loading && !last_page && !recyclerView.canScrollVertically(1))
                    Handle_load(page + 1);
            }
        });
    }

    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handle_load(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_our_projects);

        Admin.HandleToolBar(this, "Our Projects", findViewById(R.id.go_back_img)
                , findViewById(R.id.title_head_txt));

        context = this;

        // Views are looked up first because every later step uses them; handle_recycler_model
        // already calls Handle_load, which needs swiper.
        handle_init_views();

        handle_recycler_model();

        handle_pagination();

        handle_swiper();

        Handle_clickers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static flag is cleared before reloading, so one request to refresh causes one reload
        // of page 1.
        if (Admin.refresh_needed) {
            Admin.refresh_needed = false;
            Handle_load(1);
        }
    }
}
