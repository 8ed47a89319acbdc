/*
 * Shows a paint shade's formula and prices it. onCreate binds the views, then asks ModelShadeById
 * for the shade at Admin.product_code_id. When the first shade arrives, its colorants fill the
 * recycler and are summed into total_colorant_cost, and its product fields fill the text views;
 * only then are the can sizes for Admin.product_code loaded into the spinner. Choosing a size or
 * typing a can count calls handle_price, which multiplies pack size, colorant cost and count,
 * shows the result, and stores the pack size in the static ltr_selected before refreshing the
 * rows. The running cost and the logger text are shared by the loading and pricing steps.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllAdapters.FormulaInfoAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.ColorantCostResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.FormulaInfoReq;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadesResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelProductsByName;
import com.ixvivo.rcm.colorpalette.Models.ModelShadeById;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class FormulaInformation extends AppCompatActivity {
    Context context;
    RecyclerView recycler;
    FormulaInfoAdapter adapter;
    ArrayList<ColorantCostResponseItem> colorant_cost  = new ArrayList<>();
    TextView color_code_txt;
    TextView color_name_txt;
    TextView series_txt;
    TextView price_txt;
    EditText number_of_cans_edt;
    Spinner sizeSpinner;
    TextView product_name_txt;
    /**
     * Sum over the shade's colorants of quantity times price divided by 1000, built in
     * handle_add_data_to_recycler and read by handle_price. Example: quantities 20 and 10 at
     * prices 500 and 300 give 20 * 0.5 + 10 * 0.3 = 13.
     */
    double total_colorant_cost = 0;
     /**
      * Pack size of the selected can, written by handle_price. Being public and static, it can be
      * read without a reference to this activity, it starts at 1.0, and it keeps its last value
      * for as long as the class stays loaded.
      */
     public static double ltr_selected = 1.0;
    /**
     * Text trace of each colorant's per-unit price and of every price computation. It is only ever
     * appended to while the activity lives, and handle_price writes the whole of it to the log
     * each time.
     */
    String logger  = "";
    TextView base_paint_txt;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(FormulaInformation.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_formula_information);
        context  = FormulaInformation.this;
        // Views are bound first because every following step uses them.
        handle_init_Views();
        // The shade request starts before the spinner and text listeners are attached. LiveData
        // delivers to an observer only once the activity has started, so both listeners exist by
        // the time any data arrives.
        handle_formula_info();
        handle_on_spinner_selection();
        handle_qty_edt();
    }

    private void handle_qty_edt() {
        // The default count of 1 is set before the watcher is attached, so setting it doesn't call
        // handle_price.
        number_of_cans_edt.setText(""+1);
        number_of_cans_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                     // Uses the same text check that handle_price repeats, and recomputes on every
                     // edit of the count.
                     if(AppSyncTextUtils.check_empty_and_null(number_of_cans_edt.getText().toString())){
                        handle_price();
                     }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void handle_on_spinner_selection() {
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the fact of a selection matters here; handle_price reads the selected
                // position back from the spinner itself.
                handle_price();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Computes the price as (pack size * total_colorant_cost) * can count and shows it with two
     * decimals behind a rupee sign. It does nothing until the product list is loaded and non-empty
     * and the count passes the text check. Example: pack size 4, colorant cost 13 and 2 cans give
     * (4 * 13) * 2 = 104, shown as ₹104.00. A pack size or count that isn't a number makes
     * parseDouble throw NumberFormatException.
     */
    private void handle_price() {
         if(ModelProductsByName.response_data.getValue()!=null){
             if(AppSyncTextUtils.check_empty_and_null(number_of_cans_edt.getText().toString())) {
                 if (ModelProductsByName.response_data.getValue().size() > 0) {
                      // The spinner holds one entry per product in the same order, so the selected
                      // position indexes the product list directly.
                      double can_size = Double.parseDouble(ModelProductsByName.response_data.getValue().get(sizeSpinner.getSelectedItemPosition()).getPackSize());
                     double can_price = Double.parseDouble(ModelProductsByName.response_data.getValue().get(sizeSpinner.getSelectedItemPosition()).getMrp());
                     double qty = Double.parseDouble(number_of_cans_edt.getText().toString());
                     double total_price = (can_size * total_colorant_cost) * qty;
                     price_txt.setText("₹" + String.format("%.2f", total_price));
                     logger = logger + "\n(can_size * total_colorant_cost) * qty => (" + can_size + " * " + total_colorant_cost + ") * " + qty + " = " + total_price;
                     Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Executed command : " + logger);
                     //for generating the price according to per ltr
                     ltr_selected = can_size;
                     // The adapter is refreshed right after ltr_selected is updated, so its rows
                     // are rebound with the new value in place.
                     adapter.notifyDataSetChanged();
                 }
             }
         }
    }

    /**
     * Fills the size spinner from the products for Admin.product_code. Each product becomes one
     * entry, its pack size followed by Ltr, in list order; handle_price relies on that order to
     * map the spinner position back to a product. An empty list shows a toast and leaves the
     * spinner empty.
     */
    private void handle_size_spinner() {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(spinnerAdapter);
        // Resetting to null keeps a list from an earlier load from being shown or priced before
        // the new one arrives. The observer skips null, and so does handle_price.
        ModelProductsByName.response_data.setValue(null);  //clearing old data
        ModelProductsByName.load(Admin.product_code);
        ModelProductsByName.response_data.observe(this, new Observer<ArrayList<ProductsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<ProductsResponseItem> productsResponseItems) {
                if(productsResponseItems!=null){
                    if(productsResponseItems.size() > 0){
                         for(int i = 0;i<productsResponseItems.size();i++){
                             spinnerAdapter.add(productsResponseItems.get(i).getPackSize()+"Ltr");
                         }
                        spinnerAdapter.notifyDataSetChanged();
                        if(productsResponseItems.size() > 1){
                             // Preselects the second entry. The selection change reaches
                             // onItemSelected and so produces the first price; a single entry is
                             // selected as it is.
                             sizeSpinner.setSelection(1);
                        }
                    }else{
                        AppSyncToast.showToast(getApplicationContext(), "Failed to load Can size for this product");
                    }
                }
            }
        });
    }

    /**
     * Creates an empty row list, hands it to the adapter and keeps passing the same list along, so
     * rows added later in handle_add_data_to_recycler appear once the adapter is notified. Only
     * the first shade in a delivery is used. An empty delivery shows a toast, and a null one is
     * ignored.
     */
    private void handle_formula_info() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
         ArrayList<FormulaInfoReq> list = new ArrayList<>();
         adapter = new FormulaInfoAdapter(list);
         recycler.setAdapter(adapter);
         ModelShadeById.load(Admin.product_code_id);
         ModelShadeById.response_data.observe(FormulaInformation.this, new Observer<ArrayList<ShadesResponseItem>>() {
             @Override
             public void onChanged(ArrayList<ShadesResponseItem> shadesResponseItems) {
                  if(shadesResponseItems!=null){
                      if(shadesResponseItems.size() > 0){
                          // The colorant rows and cost are built first, and that step also starts
                          // loading sizes, so the cost is complete before any price can be
                          // computed.
                          handle_add_data_to_recycler(list,adapter, shadesResponseItems);  //add data to recycler
                          handle_set_data(shadesResponseItems);  //add product data
                      }else{
                          AppSyncToast.showToast(getApplicationContext(), "Cant load Formula");
                      }
                  }
             }
         });
    }

    /**
     * Copies the first shade's product code, collection, base, color name and color code into the
     * header text views. The caller has already checked that the list is not empty.
     */
    private void handle_set_data(ArrayList<ShadesResponseItem> shadesResponseItems) {
         product_name_txt.setText(""+shadesResponseItems.get(0).getProductCode());
         series_txt.setText(""+shadesResponseItems.get(0).getCollection());
         base_paint_txt.setText(""+shadesResponseItems.get(0).getBase());
         color_name_txt.setText(""+ shadesResponseItems.get(0).getColorName());
         color_code_txt.setText(""+shadesResponseItems.get(0).getColorCode());
    }

    /**
     * Handles the six fixed colorant slots of the first shade in turn. A slot is used only when
     * its colorant code passes the text check. A used slot adds one row with code, quantity and
     * hex colour, and adds quantity * (price / 1000) to total_colorant_cost. Example: quantity 20
     * at price 500 gives 500 / 1000 = 0.5 and adds 20 * 0.5 = 10. A used slot whose quantity or
     * price isn't numeric throws NumberFormatException.
     */
    private void handle_add_data_to_recycler(ArrayList<FormulaInfoReq> list, FormulaInfoAdapter adapter, ArrayList<ShadesResponseItem> shadesResponseItems) {
         if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant1())){
             FormulaInfoReq object  = new FormulaInfoReq();
             object.setCode(shadesResponseItems.get(0).getColorant1());
             object.setAmount(shadesResponseItems.get(0).getQnt1());
             object.setHex(shadesResponseItems.get(0).getColorant1Hex());
             list.add(object);
             double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt1()));
              double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant1Price()) / 1000);
              total_colorant_cost += (cost_amount * colorant_price);
              logger  = logger +"\n"+shadesResponseItems.get(0).getColorant1() +" - "+ shadesResponseItems.get(0).getColorant1Price() +" / 1000 = "+ colorant_price;
         }
        // Slots 2 to 6 repeat slot 1 with their own getters; keep them in step when changing one.
        if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant2())){
            FormulaInfoReq object  = new FormulaInfoReq();
            object.setCode(shadesResponseItems.get(0).getColorant2());
            object.setAmount(shadesResponseItems.get(0).getQnt2());
            object.setHex(shadesResponseItems.get(0).getColorant2Hex());
            list.add(object);
            double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt2()));
            double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant2Price()) / 1000);
            total_colorant_cost += (cost_amount * colorant_price);
            logger  = logger +"\n"+shadesResponseItems.get(0).getColorant2() +"- "+ shadesResponseItems.get(0).getColorant2Price() +" / 1000 = "+ colorant_price;

        }
        if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant3())){
            FormulaInfoReq object  = new FormulaInfoReq();
            object.setCode(shadesResponseItems.get(0).getColorant3());
            object.setAmount(shadesResponseItems.get(0).getQnt3());
            object.setHex(shadesResponseItems.get(0).getColorant3Hex());
            list.add(object);
            double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt3()));
            double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant3Price()) / 1000);
            total_colorant_cost += (cost_amount * colorant_price);
            logger  = logger +"\n"+shadesResponseItems.get(0).getColorant3() +"- "+ shadesResponseItems.get(0).getColorant3Price() +" / 1000 = "+ colorant_price;

        }
        if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant4())){
            FormulaInfoReq object  = new FormulaInfoReq();
            object.setCode(shadesResponseItems.get(0).getColorant4());
            object.setAmount(shadesResponseItems.get(0).getQnt4());
            object.setHex(shadesResponseItems.get(0).getColorant4Hex());
            list.add(object);
            double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt4()));
            double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant4Price()) / 1000);
            total_colorant_cost += (cost_amount * colorant_price);
            logger  = logger +"\n"+shadesResponseItems.get(0).getColorant4() +"- "+ shadesResponseItems.get(0).getColorant4Price() +" / 1000 = "+ colorant_price;

        }
        if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant5())){
            FormulaInfoReq object  = new FormulaInfoReq();
            object.setCode(shadesResponseItems.get(0).getColorant5());
            object.setAmount(shadesResponseItems.get(0).getQnt5());
            object.setHex(shadesResponseItems.get(0).getColorant5Hex());
            list.add(object);
            double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt5()));
            double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant5Price()) / 1000);
            total_colorant_cost += (cost_amount * colorant_price);
            logger  = logger +"\n"+shadesResponseItems.get(0).getColorant5() +"- "+ shadesResponseItems.get(0).getColorant5Price() +" / 1000 = "+ colorant_price;

        }
        if(AppSyncTextUtils.check_empty_and_null(shadesResponseItems.get(0).getColorant6())){
            FormulaInfoReq object  = new FormulaInfoReq();
            object.setCode(shadesResponseItems.get(0).getColorant6());
            object.setAmount(shadesResponseItems.get(0).getQnt6());
            object.setHex(shadesResponseItems.get(0).getColorant6Hex());
            list.add(object);
            double cost_amount = (Double.parseDouble(shadesResponseItems.get(0).getQnt6()));
            double colorant_price = (Double.parseDouble(shadesResponseItems.get(0).getColorant6Price()) / 1000);
            total_colorant_cost += (cost_amount * colorant_price);
            logger  = logger +"\n"+shadesResponseItems.get(0).getColorant6() +"- "+ shadesResponseItems.get(0).getColorant6Price() +" / 1000 = "+ colorant_price;
        }
         // A single notify after all slots are appended redraws the list once.
         adapter.notifyDataSetChanged();
        // Sizes are loaded only now, after the total is final, because a size selection is what
        // triggers handle_price.
        handle_size_spinner();
    }

    /**
     * Binds the views used by every other method, so it has to run before any of them.
     */
    private void handle_init_Views() {
           recycler  = findViewById(com.okcoding.sai.colorpalette.R.id.recycler);
           color_code_txt = findViewById(R.id.color_code_txt);
           price_txt = findViewById(R.id.price_txt);
           number_of_cans_edt = findViewById(R.id.number_of_cans_edt);
           sizeSpinner = findViewById(R.id.sizeSpinner);
           product_name_txt = findViewById(R.id.product_name_txt);
           base_paint_txt = findViewById(R.id.base_paint_txt);
           color_name_txt = findViewById(R.id.formula_code_txt);
           series_txt = findViewById(R.id.series_txt);
    }
}
