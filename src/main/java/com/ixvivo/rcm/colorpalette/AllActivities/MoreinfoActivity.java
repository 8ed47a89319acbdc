/*
 * Shows the list held by ModelMoreInfo.response_data in a RecyclerView with pull-to-refresh. The
 * shared LiveData is loaded only when it has no value yet, so reopening the screen reuses earlier
 * data. Each new value is copied into the list the adapter was built with. Swiping triggers
 * another load, and the observer stops the spinner when data arrives.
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

import com.okcoding.sai.colorpalette.R;
import com.ixvivo.rcm.colorpalette.AllAdapters.MoreInfoAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.MoreInfoResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelMoreInfo;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import java.util.ArrayList;

public class MoreinfoActivity extends AppCompatActivity {

    SwipeRefreshLayout swiper;
    RecyclerView recycler;
    ArrayList<MoreInfoResponseItem> list;
    MoreInfoAdapter adapter;
    Context context;

    private void handle_init_views(){
        recycler = findViewById(R.id.recycler);
        swiper = findViewById(R.id.swiper);
    }

    /**
     * Must run after handle_init_views, since it uses both views.
     */
    private void handle_recycler_model(){
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // The spinner stays on until a non-null list arrives, so a null value leaves it spinning.
        swiper.setRefreshing(true);

        adapter = new MoreInfoAdapter(list);
        recycler.setAdapter(adapter);

        // Observing afterwards delivers any cached value once the activity starts, so the list
        // fills without a new request.
        if(ModelMoreInfo.response_data.getValue() == null)
            ModelMoreInfo.load();

        ModelMoreInfo.response_data.observe(this, new Observer<ArrayList<MoreInfoResponseItem>>() {
            @Override
            public void onChanged(ArrayList<MoreInfoResponseItem> moreInfoResponseItems) {
                if(moreInfoResponseItems != null){
                    // The list is refilled in place because the adapter holds this same ArrayList.
                    // For example, 3 old items are replaced by 5 new ones before
                    // notifyDataSetChanged redraws.
                    list.clear();
                    list.addAll(moreInfoResponseItems);
                    adapter.notifyDataSetChanged();

                    swiper.setRefreshing(false);

                    if(list.size() > 0){
                    }
                }
            }
        });
    }

    private void handle_swiper(){
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the shared data. The spinner is turned off by the observer above, not
                // here.
                ModelMoreInfo.load();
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
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.ixvivo.rcm.colorpalette.R.layout.activity_moreinfo);

        Admin.HandleToolBar(this, "More Info", findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        context = this;

        handle_init_views();
        handle_recycler_model();

        handle_swiper();
    }
}
