/*
 * Shows each shade family from the list as a rounded gradient tile that slides down when bound.
 * Tapping a tile stores its number and top colour in the shared Common fields, asks the hosting
 * MainActivity to refresh, and plays a morph animation on the tile. onCreateViewHolder builds the
 * same holder for every view type, so onBindViewHolder can cast without checking. The context
 * passed in must be a MainActivity, because the click handler casts it.
 */
package com.ixvivo.rcm.colorpalette;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadeFamilyItem;

import java.util.List;

class TopShadeSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE =1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private int brightness;
    private final Context mContext;
    /**
     * Every element must be a ShadeFamilyItem, because binding casts it without checking.
     */
    private final List<Object> mRecyclerViewItems;

    /**
     * Holds the tile layout, which receives the gradient background, the animations and the click
     * listener.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout gradiRelative;


        MenuItemViewHolder(View view) {
            super(view);
            gradiRelative=view.findViewById(R.id.gradiRelative);
        }


    }


    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
    /**
     * The list is stored as given, not copied, so later changes by the caller show up in this
     * adapter.
     */
    public TopShadeSelectionAdapter(Context context, List<Object> recyclerViewItems) {

        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);


        // This cast holds because onCreateViewHolder only ever returns a MenuItemViewHolder.
        final MenuItemViewHolder itemHolder = (MenuItemViewHolder) holder;
        final ShadeFamilyItem menuItem = (ShadeFamilyItem) mRecyclerViewItems.get(position);
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so every
        // item needs valid top and bottom hex values or binding fails.
        int[] colors = {Color.parseColor(menuItem.getHexTop()),Color.parseColor(menuItem.getHexBottom())};


        // Left-to-right gradient from the top shade to the bottom shade
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadius(10.0f);
        itemHolder.gradiRelative.setBackground(gd);


        // This runs on every bind, so a recycled tile slides in again each time it scrolls back
        // into view.
        Flubber.with()
                .animation(Flubber.AnimationPreset.SLIDE_DOWN) // Slide down animation
                .duration(2000)                              // Last for 2000 milliseconds(2 seconds)
                

                .createFor(itemHolder.gradiRelative)                              // Apply it to the view
                .start();


        itemHolder.gradiRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOther must hold an integer string, or parseInt throws NumberFormatException
                // before Common.changer is set.
                Common.counter=Integer.parseInt(menuItem.getOther());
                // Both Common fields are written before the MainActivity calls below, so they
                // already hold this tile's values when those methods run.
                Common.changer=menuItem.getHexTop();
               ((MainActivity) mContext).changer();
                ((MainActivity) mContext).addMenuItemsFromJson();

                Flubber.with()
                        .animation(Flubber.AnimationPreset.MORPH) // Morph animation
                        .duration(1000)                              // Last for 1000 milliseconds(1 second)
                        .createFor(v)                              // Apply it to the view
                        .start();
            }
        });




    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            // Any view type reaches this shared branch and gets the single_color_menu layout.
            case MENU_ITEM_VIEW_TYPE:
            default:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.single_color_menu, parent, false);
                return new MenuItemViewHolder(menuItemLayoutView);
        }
    }



}
