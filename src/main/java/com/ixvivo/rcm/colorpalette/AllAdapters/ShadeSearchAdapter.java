/*
 * Shows shade search results as swatch rows with a colour name and code. Binding tints the swatch
 * from the item's hex value, falling back to black. A tap on the swatch stores the code, without
 * its "T-" prefix, in Admin.color_code and then opens Serries. Each row also has a copy icon that
 * is always hidden; its handler puts the name and code on the clipboard through setClipboard.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllActivities.Serries;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadesResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class ShadeSearchAdapter extends RecyclerView.Adapter<ShadeSearchAdapter.ViewHolder> {
    public Context context;
    public List<ShadesResponseItem> blog_list;

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public ShadeSearchAdapter(List<ShadesResponseItem> blog_list) {
        this.blog_list = blog_list;
    }


    @Override
    public void onBindViewHolder(ShadeSearchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder is kept out of reuse for other positions while it is flagged as not
        // recyclable.
        holder.setIsRecyclable(false);
        try {
            // An item with an empty or null hex gets "#000000", so its swatch is black.
            AppSyncBackkgroundTint.setBackgroundTint(
                    AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getHex()) ? blog_list.get(position).getHex() : "#000000",
                    holder.menuItemImage,
                    context
            );
        }
        catch (Exception e){

        }
        holder.menu_item_name.setText(""+blog_list.get(position).getColorName());
        holder.menu_item_price.setText(""+blog_list.get(position).getColorCode());
        holder.menuItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes every "T-" in the code, so "T-1045" becomes "1045"; a code
                // without the prefix passes through unchanged.
                Admin.color_code = blog_list.get(position).getColorCode().replace("T-","");
                context.startActivity(new Intent(context, Serries.class));
                Admin.OverrideNow(context);
            }
        });
        // The icon is hidden on every row, so a tap cannot reach the listener attached below.
        holder.copy_img.setVisibility(View.GONE);
        holder.copy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For the name Ivory and the code T-12, this gives "Color Name : Ivory" and
                    // "Color Code : T-12" on two lines; the code keeps its prefix here.
                    String shareBody = "Color Name : " + blog_list.get(position).getColorName() + "" + "\nColor Code : " + blog_list.get(position).getColorCode() + "";

                    setClipboard(context, shareBody);
                }
                catch (Exception e){
                    // On failure, a toast shows the exception's text.
                    Toast.makeText(context, ""+e, Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_container, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * Only the views looked up in the constructor are assigned; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_item_name, menu_item_price, Txt4, Txt5,color_code_txt;
        Button Btn1, Btn2, Btn3, Btn4;
        private ImageView menuItemImage,imageView3, copy_img;
        CardView cardView;
        ProgressBar progressBar;
        CheckBox checkBox;
        private View mView;
        LinearLayoutCompat liner;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            copy_img = mView.findViewById(R.id.copy_img);
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            menuItemImage = mView.findViewById(R.id.menu_item_image);
            menu_item_name = mView.findViewById(R.id.menu_item_name);
            menu_item_price = mView.findViewById(R.id.menu_item_price);
            color_code_txt = mView.findViewById(R.id.color_code_txt);
        }
    }

    /**
     * Below Honeycomb, it uses the older text ClipboardManager.setText and shows no toast. From
     * Honeycomb on, it wraps the text in plain ClipData labelled "Copied Text" and then shows
     * "Copied". Any exception raised in either path shows "Exception copying".
     */
    private void setClipboard(Context context, String text) {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            Toast.makeText(context, "Exception copying", Toast.LENGTH_SHORT).show();
        }
    }

}
