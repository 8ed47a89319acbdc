/*
 * Lists the parts of a formula, each with its code, a colour swatch and an amount scaled to the
 * litre count selected in FormulaInformation. Each item's amount is a string that is used as a
 * per-litre figure. onBindViewHolder parses it, multiplies it by the static ltr_selected and
 * prints the product with two decimals. The litres are read at bind time, so a new litre choice
 * appears only after the rows are bound again.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.FormulaInformation;
import com.ixvivo.rcm.colorpalette.AllReqs.FormulaInfoReq;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class FormulaInfoAdapter extends RecyclerView.Adapter<FormulaInfoAdapter.ViewHolder> {
    public List<FormulaInfoReq> blog_list;
    public Context context;


    public FormulaInfoAdapter(List<FormulaInfoReq> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public FormulaInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_formula_info, parent, false);
        context = parent.getContext();
        return new FormulaInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FormulaInfoAdapter.ViewHolder holder, final int position) {
        // Holders are not recycled, so each row keeps the swatch tint and amount set for its own
        // item.
        holder.setIsRecyclable(false);

        holder.code_txt.setText(""+blog_list.get(position).getCode());
        // Example: an amount of "1.25" with 4 litres selected gives 5.0, which is shown as "5.00".
        double amount = Double.parseDouble(blog_list.get(position).getAmount());
        double litres = FormulaInformation.ltr_selected;
        // %.2f formats with the device's default locale, so the decimal separator follows the
        // device settings.
        holder.amount_txt.setText(String.format("%.2f", amount*litres));

        // The swatch is tinted only when a hex value is present; otherwise it keeps the tint from
        // the layout.
        if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getHex())){
            AppSyncBackkgroundTint.setBackgroundTint(blog_list.get(position).getHex(),holder.color_img,context);
        }
    }

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    /**
     * Holds the swatch and the two text views of one single_formula_info row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView  color_img, imageView2, imageView3;
        private View mView;
        CheckBox checkBox;

        Button Btn1, Btn2, Btn3, Btn4;
        ProgressBar progressBar;
        TextView Txt3, Txt4, Txt5,code_txt,amount_txt;
        LinearLayoutCompat liner;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;

            color_img = mView.findViewById(R.id.color_img);
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            code_txt = mView.findViewById(R.id.code_txt);
            amount_txt = mView.findViewById(R.id.amount_txt);

        }

    }
}
