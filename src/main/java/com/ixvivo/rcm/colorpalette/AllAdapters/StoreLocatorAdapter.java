/*
 * Lists stores with a name, owner and address, plus optional WhatsApp, call and map actions. For
 * each item, every action view is shown or hidden by checking its own field. Each click handler
 * reads that field again at tap time and hands it to an AppSync helper to open a WhatsApp chat
 * URL, place a phone call or run a maps query on the stored coordinates. All of these start from
 * the context captured in onCreateViewHolder.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncCall;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.AllReqs.StoreLocatorResponseItem;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorAdapter.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder; every click handler below needs it in order to
     * start its intent.
     */
    public Context context;
    public List<StoreLocatorResponseItem> blog_list;

    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public StoreLocatorAdapter(List<StoreLocatorResponseItem> blog_list) {
        this.blog_list = blog_list;
    }


    @Override
    public void onBindViewHolder(StoreLocatorAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder is flagged as not recyclable, so RecyclerView keeps it out of reuse for other
        // positions.
        holder.setIsRecyclable(false);
        // Prefixing an empty string turns a null field into the text "null" instead of throwing.
        holder.name_txt.setText(""+blog_list.get(position).getName());
        holder.owner_name_txt.setText(""+blog_list.get(position).getOwnerName());
        holder.address_txt.setText(""+blog_list.get(position).getAddress());
        // Each action is shown only when its own field passes check_empty_and_null.
        if(AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getWhatsapp())){
            holder.whatsapp_txt.setVisibility(View.VISIBLE);
        }
        else {
            holder.whatsapp_txt.setVisibility(View.GONE);
        }
        if(AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getMobile())){
            holder.call_txt.setVisibility(View.VISIBLE);
        }
        else {
            holder.call_txt.setVisibility(View.GONE);
        }
        if(AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getLat_long())){
            holder.location_txt.setVisibility(View.VISIBLE);
        }
        else {
            holder.location_txt.setVisibility(View.GONE);
        }
        // Listeners are attached on every bind, including to hidden views; a GONE view receives no
        // taps, so a handler fires only for items whose field passed the check above.
        holder.whatsapp_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country prefix 91 goes directly before the stored number with no cleanup, so
                // a stored 12345 makes the URL path 9112345; the number must be stored without its
                // own country code.
                AppSyncOpenUrl.openUrlViaIntent(context,"https://wa.me/91"+blog_list.get(position).getWhatsapp());
            }
        });
        holder.call_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored mobile value is passed to AppSyncCall.call exactly as it is.
                AppSyncCall.call(context,blog_list.get(position).getMobile());
            }
        });
        holder.location_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lat_long is appended unencoded as the q parameter, so a value such as 18.5,73.8
                // becomes the query exactly as stored.
                String geoUri = "http://maps.google.co.in/maps?q=" + blog_list.get(position).getLat_long();
                AppSyncOpenUrl.openUrlViaIntent(context, geoUri);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_store_locator, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * Only liner and the six TextViews are looked up; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  name_txt, owner_name_txt, address_txt, whatsapp_txt, call_txt, location_txt;
        Button Btn1, Btn2, Btn3, Btn4;
        private ImageView imageView1,imageView2,imageView3;
        CardView cardView;
        ProgressBar progressBar;
        CheckBox checkBox;
        private View mView;
        LinearLayoutCompat liner;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
            name_txt = mView.findViewById(R.id.name_txt);
            owner_name_txt = mView.findViewById(R.id.owner_name_txt);
            address_txt = mView.findViewById(R.id.address_txt);
            whatsapp_txt = mView.findViewById(R.id.whatsapp_txt);
            call_txt = mView.findViewById(R.id.call_txt);
            location_txt = mView.findViewById(R.id.location_txt);
        }
    }
}
