/*
 * Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (the library is not served here).
 * The base of the app's slider adapters: pages are view holders made by onCreateViewHolder and
 * filled by onBindViewHolder; getCount gives the number of pages.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
