/*
 * Lists collection items by their product code. On tap, it stores the chosen item's id and product
 * code in Admin's static fields, finishes the hosting activity and opens FormulaInformation.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.ixvivo.rcm.colorpalette.AllActivities.FormulaInformation;
import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.ViewHolder> {


    public List<CollectionsResponseItem> blog_list;
    /**
     * Set from the parent in onCreateViewHolder. The click handler casts it to Activity, so the
     * list must sit in an Activity context.
     */
    public Context context;

    public CollectionsAdapter(List<CollectionsResponseItem> blog_list) {

        this.blog_list = blog_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item, parent, false);
        context = parent.getContext();

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Holders are never reused, so the position captured by the click listener stays tied to
        // this row.
        holder.setIsRecyclable(false);

        // Concatenating with "" makes a null product code show as the text "null".
        holder.item_txt.setText(""+blog_list.get(position).getProduct_code());

        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Admin.product_code_id = blog_list.get(position).getId();
                Admin.product_code = blog_list.get(position).getProduct_code();
                ((Activity) context).finish();
                context.startActivity(new Intent(context, FormulaInformation.class));
                Admin.OverrideNow(context);

            }
        });

    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        private ImageView imageView1,imageView2,imageView3;
        TextView Txt2,Txt3,Txt4,Txt5,item_txt;
        Button Btn1,Btn2,Btn3,Btn4;
        CardView cardView;
        ProgressBar progressBar;
        CheckBox checkBox;
        LinearLayout liner;

        /**
         * Looks up the row container, which takes the click, and the label that shows the product
         * code.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner = itemView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            item_txt = itemView.findViewById(R.id.item_txt);

        }

    }

}
