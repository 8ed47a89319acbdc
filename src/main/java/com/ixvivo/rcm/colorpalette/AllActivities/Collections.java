/*
 * Shows a pull-to-refresh list of collection items that ModelCollections loads for
 * Admin.color_code and Admin.collection. The adapter wraps the list this activity owns, and each
 * non-null result from ModelCollections.response_data replaces that list's contents.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivo.rcm.colorpalette.AllAdapters.CollectionsAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelCollections;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class Collections extends AppCompatActivity {

    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    ArrayList<CollectionsResponseItem> list;
    CollectionsAdapter adapter;
    Context context;

    private void handle_init_views() {
        recycler = findViewById(R.id.recycler_series);
        swiper = findViewById(com.okcoding.sai.colorpalette.R.id.swiper);
    }

    /**
     * The adapter holds this same list object, so clear, addAll and notifyDataSetChanged are
     * enough to redraw it. The spinner starts on and only stops when a non-null result arrives.
     */
    private void handle_recycler_model() {

        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swiper.setRefreshing(true);

        adapter = new CollectionsAdapter(list);

        recycler.setAdapter(adapter);

        // Loads on every onCreate, using the Admin values as they are when the screen opens.
        ModelCollections.load(Admin.color_code,Admin.collection);


        ModelCollections.response_data.observe(this, new Observer<ArrayList<CollectionsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<CollectionsResponseItem> collectionsResponseItems) {
                if (collectionsResponseItems!=null)
                {
                    list.clear();
                    list.addAll(collectionsResponseItems);
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);
                }
            }
        });

    }

    /**
     * A swipe reloads with the current Admin values. The observer above stops the spinner.
     */
    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ModelCollections.load(Admin.color_code,Admin.collection);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_collections);

        Admin.HandleToolBar(this,"Collections",findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img)
                ,findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));

        context = this;

        handle_init_views();

        handle_recycler_model();

        handle_swiper();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }
}
