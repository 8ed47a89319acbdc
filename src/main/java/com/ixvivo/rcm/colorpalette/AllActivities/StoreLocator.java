/*
 * Finds stores through three chained spinners for state, district and city. onCreate binds views,
 * sets up the result list, then the state, district and city spinners, then the search button. A
 * state pick requests districts, a district response or pick requests cities, and a city response
 * fills the last spinner. The search button sends the city shown in the city spinner to
 * ModelStoreLocator and shows a loading panel until stores come back. Each step reacts only
 * through the static response_data LiveData of its Model class.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllAdapters.StoreLocatorAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.CityResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.DistrictResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StateResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StoreLocatorResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelCities;
import com.ixvivo.rcm.colorpalette.Models.ModelDistrict;
import com.ixvivo.rcm.colorpalette.Models.ModelStatess;
import com.ixvivo.rcm.colorpalette.Models.ModelStoreLocator;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class StoreLocator extends androidx.appcompat.app.AppCompatActivity {

    Spinner state_spinner, city_spinner, district_spinner;
    TextView search_txt;
    RecyclerView recycler;
    /**
     * Names last picked in each spinner, empty until the first selection; state and district are
     * used to build the next request.
     */
    String state = "", district = "", city = "";
    RelativeLayout loading_reler;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_store_locator);
        Admin.HandleToolBar(this, "Store Locator", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context = this;
        handle_init_views();
        handle_recycler_model();
        handle_states();
        handle_districts();
        handle_cities();
        handle_clickers();
    }

    private void handle_cities() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        city_spinner.setAdapter(arrayAdapter);

        ModelCities.response_data.observe(this, new Observer<ArrayList<CityResponseItem>>() {
            @Override
            public void onChanged(ArrayList<CityResponseItem> cityResponseItems) {

                // Null or empty city lists are ignored, leaving whatever the spinner held before.
                if (cityResponseItems != null && cityResponseItems.size() > 0){
                    arrayAdapter.clear();
                    for (int i = 0 ; i < cityResponseItems.size() ; i++){
                        arrayAdapter.add(cityResponseItems.get(i).getCity());
                    }
                    arrayAdapter.notifyDataSetChanged();
                    // When this changes the selection to position 0, the listener below updates
                    // city.
                    city_spinner.setSelection(0);
                }

            }
        });

        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Updated on each refill or pick; the search button rereads the spinner at click
                // time.
                city = city_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void handle_clickers() {

        search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is read from the spinner at click time rather than taken from the city
                // field; there is none until the district's cities have come.
                if (city_spinner.getSelectedItem() == null) {
                    AppSyncToast.showToast(StoreLocator.this, "Please select city");
                    return;
                }
                city = city_spinner.getSelectedItem().toString();
                // The panel stays visible until a non-null store response arrives.
                loading_reler.setVisibility(View.VISIBLE);
                ModelStoreLocator.load(city);
            }
        });

    }

    private void handle_districts() {

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        district_spinner.setAdapter(arrayAdapter);

        ModelDistrict.response_data.observe(this, new Observer<ArrayList<DistrictResponseItem>>() {
            @Override
            public void onChanged(ArrayList<DistrictResponseItem> districtResponseItems) {

                // Null or empty lists are ignored here as well: the previous state's districts
                // stay listed and no city request is made.
                if (districtResponseItems != null && districtResponseItems.size() > 0){
                    arrayAdapter.clear();
                    for (int i = 0 ; i < districtResponseItems.size() ; i++){
                        arrayAdapter.add(districtResponseItems.get(i).getDistrict());
                    }
                    arrayAdapter.notifyDataSetChanged();
                    // Cities for the first district are requested directly because setSelection(0)
                    // brings no onItemSelected when the spinner already sits at position 0, and
                    // without this call a new state's cities would not be requested. When the
                    // listener does fire, both paths call ModelCities.load with the same name.
                    district_spinner.setSelection(0);
                    district = district_spinner.getSelectedItem().toString();
                    ModelCities.load(district);
                }
            }
        });

        district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each district pick requests its cities, which come back through the observer
                // above and refill the city spinner.
                district = district_spinner.getSelectedItem().toString();
                ModelCities.load(district);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void handle_init_views() {

        state_spinner = findViewById(R.id.state_spinner);
        city_spinner = findViewById(R.id.city_spinner);
        search_txt = findViewById(R.id.search_txt);
        district_spinner = findViewById(R.id.district_spinner);
        recycler = findViewById(com.okcoding.sai.colorpalette.R.id.recycler);
        loading_reler = findViewById(R.id.loading_reler);

    }

    private void handle_recycler_model() {

        // Hidden until the search button shows it.
        loading_reler.setVisibility(View.GONE);
        ArrayList<StoreLocatorResponseItem> list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        StoreLocatorAdapter adapter = new StoreLocatorAdapter(list);
        recycler.setAdapter(adapter);
        ModelStoreLocator.response_data.observe(this, new Observer<ArrayList<StoreLocatorResponseItem>>() {
            @Override
            public void onChanged(ArrayList<StoreLocatorResponseItem> storeLocatorResponseItems) {
                // A null response leaves the old results and keeps the loading panel shown; any
                // non-null list, an empty one included, replaces the rows and hides the panel.
                if (storeLocatorResponseItems != null) {
                    list.clear();
                    list.addAll(storeLocatorResponseItems);
                    adapter.notifyDataSetChanged();
                    loading_reler.setVisibility(View.GONE);
                    if (storeLocatorResponseItems.size() > 0){
                    }

                }
            }
        });

    }

    private void handle_states() {

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state_spinner.setAdapter(arrayAdapter);
        // The request starts before the observer is attached; LiveData still delivers the latest
        // value once the activity is active, so the response is not lost.
        ModelStatess.load();
        ModelStatess.response_data.observe(this, new Observer<ArrayList<StateResponseItem>>() {
            @Override
            public void onChanged(ArrayList<StateResponseItem> stateResponseItems) {
                if (stateResponseItems != null && stateResponseItems.size() > 0){
                    arrayAdapter.clear();
                    for (int i = 0 ; i < stateResponseItems.size() ; i++){
                        arrayAdapter.add(stateResponseItems.get(i).getState());
                    }
                    arrayAdapter.notifyDataSetChanged();
                    state_spinner.setSelection(0);
                }
            }
        });

        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener starts the chain: a state selection calls ModelDistrict.load,
                // whose response fills the district spinner.
                state = state_spinner.getSelectedItem().toString();
                ModelDistrict.load(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }
}
