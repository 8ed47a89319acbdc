/*
 * Lists product codes as tappable rows for picking a series. Each bind paints the row light grey
 * when the item's selected field is "1" and white otherwise. A tap records the code in
 * Admin.collection, passes it to Serries.selected_series and rebinds every row with
 * notifyDataSetChanged. The highlight moves only if the items' selected fields are updated
 * elsewhere, because this click does not change them.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.ixvivo.rcm.colorpalette.AllActivities.Serries;
import com.ixvivo.rcm.colorpalette.AllReqs.ProductCodeResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used to resolve colours while binding.
     */
    public Context context;
    public List<ProductCodeResponseItem> blog_list;

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public SeriesAdapter(List<ProductCodeResponseItem> blog_list) {
        this.blog_list = blog_list;
    }


    @Override
    public void onBindViewHolder(SeriesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder is flagged as not recyclable, so RecyclerView does not reuse it for other
        // positions while the flag is set.
        holder.setIsRecyclable(false);
        holder.item_txt.setText(""+blog_list.get(position).getProductCode());
        // The row gets a plain white background on every bind before the tint below is applied.
        holder.liner.setBackgroundColor(context.getResources().getColor(R.color.whiite));

        // The comparison ignores case; any other value, including "0", gets the white tint.
        if(blog_list.get(position).getSelected().equalsIgnoreCase("1"))
        {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_gray_dark, holder.liner, context);
        }
        else {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.whiite, holder.liner, context);
        }


        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product code itself is stored and published, so tapping a row whose code is
                // "ABC" sets both Admin.collection and the series value to "ABC".
                Admin.collection = blog_list.get(position).getProductCode();
                Serries.selected_series.setValue(Admin.collection);
                // Rebinds every row so that each row's tint is recomputed from its selected field.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * Only liner and item_txt are looked up; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  Txt2, Txt3, Txt4, Txt5, item_txt;
        Button Btn1, Btn2, Btn3, Btn4;
        private ImageView imageView1,imageView2,imageView3;
        CardView cardView;
        ProgressBar progressBar;
        CheckBox checkBox;
        private View mView;
        LinearLayout liner;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            item_txt = mView.findViewById(R.id.item_txt);
        }
    }
}
