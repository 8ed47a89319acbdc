/*
 * Shows ShadeItem colour shades as animated cards, each with a swatch filled from the shade's hex,
 * plus its name and number. Tapping a swatch writes the shade's code and hex into static fields on
 * Admin and MainActivity. Depending on flags, the tap then finishes the host activity with a
 * selection, opens Serries, or shows a details dialog. The dialog copies the shade into Common's
 * static fields and offers select, formula-check and share actions. Long-pressing a swatch toasts
 * its hex, and the copy icon puts the name and code on the clipboard. Each view holder owns one
 * Dialog and reuses it for every item bound to it.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.teamup.app_sync.AppSyncSMS;
import com.ixvivo.rcm.colorpalette.AllActivities.Serries;
import com.ixvivo.rcm.colorpalette.AllActivities.ShadeSelectionOnline;
import com.ixvivo.rcm.colorpalette.AllReqs.ShadeItem;
import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.MainActivity;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.util.List;

/**
 * Every entry in mRecyclerViewItems must be a ShadeItem, because binding casts without checking.
 * getItemViewType is not overridden, so every row has view type 0.
 */
public class BottomShadeSlectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    View view2;
    /**
     * Used for dialogs, toasts, casts and starting activities. The select-only path casts it to
     * Activity and the dialog's select button casts it to MainActivity, so either path throws
     * ClassCastException for any other context.
     */
    private final Context mContext;
    /**
     * Kept by reference, so getItemCount and binding read the caller's own list.
     */
    private final List<Object> mRecyclerViewItems;
    private int brightness;

    /**
     * For displaying shade items in a RecyclerView.
     *
     * @param context Context for building a RecyclerView.
     * @param items   List of {@link ShadeItem} items.
     */
    public BottomShadeSlectionAdapter(Context context, List<Object> items) {
        this.mContext = context;
        this.mRecyclerViewItems = items;
    }

    /**
     * Below HONEYCOMB it uses the old text ClipboardManager and shows no toast. Otherwise it sets
     * a plain-text clip labelled "Copied Text" and toasts "Copied". Any exception becomes a
     * "Exception copying" toast, so callers never see a failure.
     */
    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);

            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Toast.makeText(context, "Exception copying", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    /**
     * viewType is ignored, so every row is a MenuItemViewHolder on menu_item_container.
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_container, parent, false);
        return new MenuItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Safe as a cast only because onCreateViewHolder builds nothing but MenuItemViewHolder.
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        final ShadeItem menuItem = (ShadeItem) mRecyclerViewItems.get(position);

        // The slide-up runs on every bind, so a recycled card animates again each time it scrolls
        // back into view.
        Flubber.with()
                .animation(Flubber.AnimationPreset.SLIDE_UP)
                .duration(1000)
                .createFor(menuItemHolder.cardView1)
                .start();


        String hexCode = menuItem.getHex();
        // Color.parseColor throws IllegalArgumentException for a string such as "12AB34" without
        // '#'. That is swallowed, so the swatch keeps its previous background, which on a recycled
        // holder is the earlier shade's colour.
        try {
            menuItemHolder.menuItemImage.setBackgroundColor(Color.parseColor(hexCode));

        } catch (Exception e) {
        }
        menuItemHolder.menuItemName.setText(menuItem.getNamer());
        // getGroup must not be null here. Group "7" rows get black name and number text, others
        // the layout's colours, which a recycled group "7" row would otherwise keep.
        if (menuItem.getGroup().equals("7")) {
            menuItemHolder.menuItemName.setTextColor(Color.BLACK);
            menuItemHolder.menuItemPrice.setTextColor(Color.BLACK);
        } else {
            menuItemHolder.menuItemName.setTextColor(menuItemHolder.nameColors);
            menuItemHolder.menuItemPrice.setTextColor(menuItemHolder.priceColors);
        }
        menuItemHolder.menuItemPrice.setText(menuItem.getSnumber());


        menuItemHolder.menuItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes every "T-", so "T-1234" becomes "1234". Both this and
                // selected_color are set before branching, so all three paths see them.
                Admin.color_code = menuItem.getSnumber().replace("T-", "");
                MainActivity.selected_color = menuItem.getHex();
                // select_only takes precedence over formulation, and the dialog opens only when
                // both are false.
                if (MainActivity.select_only) {
                    MainActivity.selected = true;
                    ((Activity) mContext).finish();
                    Admin.OverrideNow(mContext);
                } else if (Admin.formulation) {
                    mContext.startActivity(new Intent(mContext, Serries.class));
                    Admin.OverrideNow(mContext);

                } else {

                    // The same holder Dialog is reused. setContentView inflates pantone afresh on
                    // each tap, so the views and listeners found below belong to this tap only.
                    // The transparent drawable replaces the default window background.
                    menuItemHolder.dialog.show();
                    menuItemHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    menuItemHolder.dialog.setContentView(R.layout.pantone);
                    TextView name = menuItemHolder.dialog.findViewById(R.id.df_name);
                    CardView cardView = menuItemHolder.dialog.findViewById(R.id.tiger);

                    TextView group = menuItemHolder.dialog.findViewById(R.id.df_group);
                    TextView hex = menuItemHolder.dialog.findViewById(R.id.df_hex);
                    TextView number = menuItemHolder.dialog.findViewById(R.id.df_number);
                    RelativeLayout color_plate = menuItemHolder.dialog.findViewById(R.id.color_plate);
                    ImageView colorCodeSend = menuItemHolder.dialog.findViewById(R.id.fucker);
                    Button btn = menuItemHolder.dialog.findViewById(R.id.selectShadeBtn);
                    TextView check_formula = menuItemHolder.dialog.findViewById(R.id.check_formula_txt);

                    Flubber.with()
                            .animation(Flubber.AnimationPreset.SLIDE_UP)
                            .duration(1000)
                            .createFor(cardView)
                            .start();

                    name.setText(menuItem.getNamer());
                    group.setText(menuItem.getGroup());
                    hex.setText(menuItem.getHex());
                    number.setText(menuItem.getSnumber());
                    // A malformed hex leaves the plate as it was, as the swatch does in the bind.
                    try {
                        color_plate.setBackgroundColor(Color.parseColor(menuItem.getHex()));
                    } catch (Exception e) {
                    }
                    // These statics hold the shade last opened in a dialog. The share listener
                    // reads Common.namer and Common.snumber rather than menuItem.
                    Common.namer = menuItem.getNamer();
                    Common.group = menuItem.getGroup();
                    Common.hex = menuItem.getHex();
                    Common.snumber = menuItem.getSnumber();

                    // The select button appears only while Common.shadeSelection is true.
                    if (Common.shadeSelection) {
                        btn.setVisibility(View.VISIBLE);
                    } else {
                        btn.setVisibility(View.GONE);
                    }

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // finish() only asks the activity to close, so the assignment of the
                            // shade number after it still runs.
                            menuItemHolder.dialog.dismiss();
                            ((MainActivity) mContext).finish();

                            Common.shadeSelected = menuItem.getSnumber();
                        }
                    });

                    check_formula.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuItemHolder.dialog.dismiss();
                            // Unlike the select button, this stores the shade's name, not its
                            // number, before opening ShadeSelectionOnline.
                            Common.shadeSelected = menuItem.getNamer();
                            mContext.startActivity(new Intent(mContext, ShadeSelectionOnline.class));
                        }
                    });

                    colorCodeSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For a shade named Ivory with number T-12, the text has a leading
                            // newline, the app line, then "Color Name : Ivory" and "Number :
                            // T-12". It goes to the clipboard first and then to AppSyncSMS.sms.
                            String shareString = "" +
                                    "\nFrom Acme Coatings App :" + "\n" +
                                    "Color Name : " + Common.namer + "\n" +
                                    "Number : " + Common.snumber;
                            setClipboard(mContext, shareString);
                            AppSyncSMS.sms(mContext, "", shareString);
                        }
                    });


                }

            }
        });

        menuItemHolder.menuItemImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(mContext, "Hex Code : " + menuItem.getHex(), Toast.LENGTH_SHORT).show();
                // Consumed, so releasing the press does not also run the click listener above.
                return true;
            }
        });

        menuItemHolder.copyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For name Ivory and number T-12 this gives "Color Name : Ivory\nColor Code :
                    // T-12".
                    String copyString = "Color Name : " + menuItem.getNamer() + "\n" + "Color Code : " + menuItem.getSnumber();
                    setClipboard(mContext, copyString);
                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * The {@link MenuItemViewHolder} class.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuItemImage, copyImg;
        private TextView menuItemName;
        private CardView cardView1;
        private TextView menuItemDescription;
        private TextView menuItemPrice;
        /**
         * Captured from the inflated layout before any bind recolours the text. The bind restores
         * these for rows outside group "7".
         */
        private final ColorStateList nameColors, priceColors;
        Dialog dialog;

        MenuItemViewHolder(View view) {
            super(view);
            menuItemImage = view.findViewById(R.id.menu_item_image);
            copyImg = view.findViewById(R.id.copy_img);
            menuItemName = view.findViewById(R.id.menu_item_name);
            menuItemPrice = view.findViewById(R.id.menu_item_price);
            nameColors = menuItemName.getTextColors();
            priceColors = menuItemPrice.getTextColors();
            cardView1 = view.findViewById(R.id.menu_item_card_view);
            // One dialog per holder, tied to the adapter's context and reused for every shade
            // shown in this row.
            dialog =  new Dialog(mContext);

            // view2 belongs to the adapter, not the holder, so each new holder overwrites it with
            // its own lookup of R.id.tiger.
            view2 = view.findViewById(R.id.tiger);

        }
    }

    /**
     * The {@link NativeExpressAdViewHolder} class.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
}
