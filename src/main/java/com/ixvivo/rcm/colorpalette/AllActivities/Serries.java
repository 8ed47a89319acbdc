/*
 * Shows the product series for the colour code in Admin.color_code and, below them, the collection
 * items of the chosen series. onCreate binds the views, starts the series request, then wires the
 * collection list and swipe refresh. A non-empty series response marks its first row selected,
 * stores that row's product code in Admin.collection and requests ModelCollections for it. A value
 * posted to selected_series re-marks the rows and requests collections again. The two lists share
 * state only through Admin.collection and the static LiveData fields of ModelSeries,
 * ModelCollections and this class.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllAdapters.CollectionsAdapter;
import com.ixvivo.rcm.colorpalette.AllAdapters.SeriesAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductCodeResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelCollections;
import com.ixvivo.rcm.colorpalette.Models.ModelSeries;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class Serries extends androidx.appcompat.app.AppCompatActivity {

    RecyclerView recycler_series, recycler_collection;
    SeriesAdapter series_adapter;
    ArrayList<ProductCodeResponseItem> series_list;
    SwipeRefreshLayout swiper;
    Context context;
    /**
     * Static, so it keeps its last value across activity instances, and LiveData replays that
     * value to each new observer; the observer below puts "" back after acting, so a new visit
     * receives "" rather than an old series name.
     */
    public static MutableLiveData<String> selected_series = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_collections);
        Admin.HandleToolBar(this, "Select Product", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context = this;
        // handle_init_views must run first because the other steps use the views it finds.
        // Observers only run once the activity is started, so the reset of Admin.collection in
        // handle_collection_recycler happens before the series callback assigns it, although the
        // series request starts earlier.
        handle_init_views();
        handle_recycler_series_model();
        handle_collection_recycler();
        handle_swiper();
    }

    private void handle_collection_recycler() {

        ArrayList<CollectionsResponseItem> list = new ArrayList<>();
        CollectionsAdapter adapter = new CollectionsAdapter(list);
        recycler_collection.setLayoutManager(new LinearLayoutManager(this));
        recycler_collection.setAdapter(adapter);
        // Starts from an empty collection and no products from an earlier visit. The series callback
        // then loads the products of the first series' product code.
        Admin.collection = "";
        // The null check in onChanged skips a null value, so the replay that observe triggers
        // shows nothing until a fresh response arrives.
        ModelCollections.response_data.setValue(null);
        ModelCollections.response_data.observe(this, new Observer<ArrayList<CollectionsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<CollectionsResponseItem> collectionsResponseItems) {
                if (collectionsResponseItems != null) {
                    list.clear();
                    list.addAll(collectionsResponseItems);
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Size : " + collectionsResponseItems.size());
                    if (collectionsResponseItems.size() > 0) {
                    }
                }
            }
        });

        selected_series.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Acts only when the AppSyncTextUtils check accepts the value: it re-marks the
                // rows, then reloads collections with the Admin.collection already set, since this
                // path does not change it.
                if (AppSyncTextUtils.check_empty_and_null(s)) {
                    make_all_non_selected(s);
                    ModelCollections.load(Admin.color_code, Admin.collection);
                    selected_series.setValue("");
                }
            }
        });

    }

    private void handle_init_views() {

        recycler_collection = findViewById(R.id.recycler_collection);
        recycler_series = findViewById(R.id.recycler_series);
        swiper = findViewById(com.okcoding.sai.colorpalette.R.id.swiper);

    }


    private void handle_recycler_series_model() {
        series_list = new ArrayList<>();

        recycler_series.setLayoutManager(new LinearLayoutManager(this));

        swiper.setRefreshing(true);
        series_adapter = new SeriesAdapter(series_list);
        recycler_series.setAdapter(series_adapter);

        ModelSeries.load(Admin.color_code);

        ModelSeries.response_data.observe(this, new Observer<ArrayList<ProductCodeResponseItem>>() {
            @Override
            public void onChanged(ArrayList<ProductCodeResponseItem> productCodeResponseItems) {
                // Null responses leave the old rows. With three series, for example, row 0's
                // product code becomes Admin.collection and row 0 is marked "1", rows 1 and 2 keep
                // the flag they arrived with, and collections for that code are requested.
                if (productCodeResponseItems != null) {
                    series_list.clear();
                    series_list.addAll(productCodeResponseItems);
                    swiper.setRefreshing(false);
                    if (productCodeResponseItems.size() > 0) {
                        Admin.collection = productCodeResponseItems.get(0).getProductCode();
                        series_list.get(0).setSelected("1");
                        ModelCollections.load(Admin.color_code, Admin.collection);
                    }
                    series_adapter.notifyDataSetChanged();
                }
            }
        });


    }

    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only series are reloaded; the series callback then reselects the first row and
                // reloads its collections.
                ModelSeries.load(Admin.color_code);
            }
        });
    }

    /**
     * Rows in series_list are indexed by positions in ModelSeries.response_data.getValue(), so both must
     * hold the same items in the same order, as the series callback leaves them. Matching uses
     * getCollection and ignores case, so several rows can end up marked "1".
     */
    private void make_all_non_selected(String selected_collection) {
        for (int i = 0; i < ModelSeries.response_data.getValue().size(); i++) {
            if (!selected_collection.equalsIgnoreCase(ModelSeries.response_data.getValue().get(i).getCollection())) {
                series_list.get(i).setSelected("0");
            } else {
                series_list.get(i).setSelected("1");
            }
        }
        series_adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }
}
