/*
 * Builds a two-level colour picker from one JSON document. The top is a horizontal list of colour
 * families; below it is a vertical list of the shades whose group matches Common.counter.
 * Handle_colorants parses the document once into top_list and the cached shades array.
 * addMenuItemsFromJson then filters that cache, so it can be rerun for another family without
 * reading the file again. The header colour comes from Common.changer.
 */
package com.ixvivo.rcm.colorpalette;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllAdapters.BottomShadeSlectionAdapter;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadeItem;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadeFamilyItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dream Colours shade card: colour families on top, the shades of the chosen family (Common.counter)
 * below, both from res/raw/rcm_colorants.json.
 */
public class MainActivity extends AppCompatActivity {

    public static boolean select_only = false;
    public static boolean selected = false;
    public static String selected_color = "";

    LinearLayout header_liner;
    RecyclerView top_recycler, bottom_recycler;
    /**
     * Raw Object lists shared with the adapters: top_list gets ShadeFamilyItem entries and
     * bottom_list gets ShadeItem entries, always changed in place.
     */
    ArrayList<Object> top_list, bottom_list;
    TopShadeSelectionAdapter top_adapter;
    BottomShadeSlectionAdapter bottom_adapter;
    /**
     * Starts empty, so the filter loop finds nothing when the document cannot be read or has no
     * shades key.
     */
    JSONArray shades = new JSONArray();

    private void Handle_init_views() {
        header_liner = findViewById(R.id.header_liner);
        top_recycler = findViewById(R.id.top_recycler);
        bottom_recycler = findViewById(R.id.bottom_recycler);
    }

    private void Handle_recyclers() {
        top_list = new ArrayList<>();
        bottom_list = new ArrayList<>();
        top_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bottom_recycler.setLayoutManager(new LinearLayoutManager(this));
        top_adapter = new TopShadeSelectionAdapter(this, top_list);
        bottom_adapter = new BottomShadeSlectionAdapter(this, bottom_list);
        top_recycler.setAdapter(top_adapter);
        bottom_recycler.setAdapter(bottom_adapter);
    }

    private void Handle_colorants() {
        try {
            JSONObject colorants = new JSONObject(DashBoard.readJsonDataFromFileRcmColorant(this));
            JSONArray families = colorants.getJSONArray("families");
            for (int i = 0; i < families.length(); i++) {
                JSONObject family = families.getJSONObject(i);
                // getString throws when a key is absent; the catch then keeps the families added
                // so far, so a failure at the third family leaves two, and shades is not read.
                top_list.add(new ShadeFamilyItem(family.getString("other"), family.getString("hexTop"),
                        family.getString("hexMiddle"), family.getString("hexBottom")));
            }
            shades = colorants.getJSONArray("shades");
        } catch (IOException | JSONException e) {
            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "err : " + e);
        }
        // Sits outside the try, so the family list and the shade filter refresh even after a parse
        // failure.
        top_adapter.notifyDataSetChanged();
        addMenuItemsFromJson();
        // changer runs only when AppSyncTextUtils.check_empty_and_null returns true for
        // Common.changer.
        if (AppSyncTextUtils.check_empty_and_null(Common.changer))
            changer();
    }

    void changer() {
        // Color.parseColor takes forms such as #RRGGBB, so #FF0000 gives red; any other text makes
        // it throw IllegalArgumentException.
        header_liner.setBackgroundColor(Color.parseColor(Common.changer));
    }

    void addMenuItemsFromJson() {
        // Cleared first, so each call shows one family instead of adding to the previous one.
        bottom_list.clear();
        try {
            for (int i = 0; i < shades.length(); i++) {
                JSONObject shade = shades.getJSONObject(i);
                // A text comparison: with Common.counter at 3 only groups reading "3" match, so
                // "03" is skipped.
                if (shade.getString("group").equals(String.valueOf(Common.counter))) {
                    bottom_list.add(new ShadeItem(shade.getString("snumber"), shade.getString("namer"),
                            shade.getString("hex"), shade.getString("group")));
                }
            }
        } catch (JSONException e) {
            // A malformed shade stops the loop, but matches found before it stay in the list.
            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "err : " + e);
        }
        bottom_adapter.notifyDataSetChanged();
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
        setContentView(R.layout.activity_main);

        Admin.HandleToolBar(this, "Dream Colours", findViewById(R.id.go_back_img),
                findViewById(R.id.title_head_txt));

        // The order matters: Handle_colorants adds to top_list and notifies top_adapter, so the
        // lists and adapters must exist first.
        Handle_init_views();
        Handle_recyclers();
        Handle_colorants();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ColorFill sets select_only before opening this screen; nothing else clears it.
        select_only = false;
    }
}
