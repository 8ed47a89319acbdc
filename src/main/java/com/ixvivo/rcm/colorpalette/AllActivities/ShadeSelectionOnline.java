/*
 * Lets the user pick a tintable product and search shades for it. onCreate binds views, attaches
 * the spinner listener, requests the product list, wires the search triggers and attaches the
 * results observer. The product response fills the spinner with "All Products" followed by each
 * product name. If any products came back, it makes "All Products" the current choice and, when
 * Common.shadeSelected passes the AppSyncTextUtils check, runs one search for that text. A search
 * sends the edit text and selected_product to ModelShadeSearch and shows the wait panel until
 * results arrive.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncKeyboardSettings;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllAdapters.ShadeSearchAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadesResponseItem;
import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.Models.ModelShadeSearch;
import com.ixvivo.rcm.colorpalette.Models.ModelTintableProducts;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class ShadeSelectionOnline extends androidx.appcompat.app.AppCompatActivity {

    Spinner product_spinner;
    ShadeSearchAdapter adapter;
    EditText search_edittext;
    ImageView search_img;
    RecyclerView recycler;
    Context context;
    /**
     * Holds the spinner's current text and starts empty; the click listener sends a search only
     * when the AppSyncTextUtils check accepts this value, and shows a toast otherwise.
     */
    String selected_product = "";
    ArrayList<ShadesResponseItem> list;
    LinearLayoutCompat please_wait_liner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shade_selection_online);
        Admin.HandleToolBar(this, "Colorant Cost Calculator", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context = this;
        handle_init_views();
        handle_spinner_selection();
        handle_products_model();
        handle_clickers();
        handle_recycler_model();
    }






    /**
     * Puts Common.shadeSelected into the search box and runs the same click path as the search
     * icon, then clears the field so the next product response does not repeat the search. It is
     * only called from the product callback after selected_product is set.
     */
    private void Handle_auto_search() {
        if (AppSyncTextUtils.check_empty_and_null(Common.shadeSelected)) {
            search_edittext.setText(""+Common.shadeSelected);
            search_img.callOnClick();
            Common.shadeSelected = "";
        }
    }

    private void handle_clickers() {

        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search_img.callOnClick();
                    AppSyncKeyboardSettings.hideKeyBoard(context);
                    return true;
                }
                return false;
            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search_text = search_edittext.getText().toString();
                if (AppSyncTextUtils.check_empty_and_null(selected_product)) {
                    please_wait_liner.setVisibility(View.VISIBLE);
                    ModelShadeSearch.load(search_text, selected_product);
                }else{
                    AppSyncToast.showToast(getApplicationContext(), "Please select product first");
                }
            }
        });
    }

    private void handle_init_views() {

        search_edittext = findViewById(R.id.search_edittext);
        search_img = findViewById(R.id.search_img);
        recycler = findViewById(com.okcoding.sai.colorpalette.R.id.recycler);
        product_spinner = findViewById(R.id.product_spinner);
        please_wait_liner = findViewById(R.id.please_wait_liner);

    }

    private void handle_products_model() {

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        product_spinner.setAdapter(arrayAdapter);

        ModelTintableProducts.load();
        ModelTintableProducts.response_data.observe(this, new Observer<ArrayList<ProductsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<ProductsResponseItem> productsResponseItems) {

                if (productsResponseItems != null) {
                    arrayAdapter.clear();
                    // Entry 0 is always "All Products", so product names start at adapter position
                    // 1; for example, products A and B give "All Products", "A", "B".
                    arrayAdapter.add("All Products");
                    for (int i = 0 ; i < productsResponseItems.size() ; i++){
                        arrayAdapter.add(productsResponseItems.get(i).getName());
                    }
                    arrayAdapter.notifyDataSetChanged();
                    // With an empty list only "All Products" is shown, selected_product is not
                    // changed here and no auto search runs.
                    if (productsResponseItems.size() > 0){
                        selected_product = arrayAdapter.getItem(0).toString();
                        Handle_auto_search();
                    }
                }
            }
        });

    }

    private void handle_spinner_selection() {

        product_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the text shown in the spinner, so "All Products" is sent to
                // ModelShadeSearch as a product name just like the real ones.
                selected_product = product_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void handle_recycler_model() {

        // Hidden at start; the click listener shows it and the results callback hides it, so a
        // null result leaves it visible.
        please_wait_liner.setVisibility(View.GONE);
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShadeSearchAdapter(list);
        recycler.setAdapter(adapter);
        // If the static LiveData already holds results from an earlier search, they are listed as
        // soon as the activity starts.
        ModelShadeSearch.response_data.observe(this, new Observer<ArrayList<ShadesResponseItem>>() {
            @Override
            public void onChanged(ArrayList<ShadesResponseItem> shadesResponseItems) {
                if (shadesResponseItems != null) {
                    list.clear();
                    list.addAll(shadesResponseItems);
                    adapter.notifyDataSetChanged();
                    please_wait_liner.setVisibility(View.GONE);
                    if (shadesResponseItems.size() > 0){
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Detaches the product observer before finishing, so a product response that arrives
        // during the exit does not refill the spinner or start an auto search.
        ModelTintableProducts.response_data.removeObservers(this);
        super.onBackPressed();
        Admin.OverrideNow(this);
    }
}
