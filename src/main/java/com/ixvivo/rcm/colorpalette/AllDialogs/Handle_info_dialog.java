/*
 * Shows a modal dialog with the details of a single feedback record. The dialog is inflated from
 * dialog_feedback_info over a semi-transparent black background. The layout fades in, and the
 * record's token, product name, batch number, description, date and status are each written into a
 * text view. Both a close text and a close image call the same AppSyncCustomDialog stop routine
 * with the caller's context.
 */
package com.ixvivo.rcm.colorpalette.AllDialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.appolica.flubber.Flubber;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.R;

public class Handle_info_dialog {
    public static void show(FeedbacksResponseItem feedback, final Context context) {

        // showDialog must run first, because the inflated layout is read back from the static
        // AppSyncCustomDialog.view2 on the next line.
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_feedback_info, R.color.BlackTransparent, true);
        View mView = AppSyncCustomDialog.view2;


        LinearLayoutCompat liner = mView.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
        // Runs a single alpha animation on the content layout, starting immediately and lasting
        // 500 ms, with no repeats.
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(0)
                .duration(500)
                .createFor(liner)
                .start();


        final TextView close_txt = mView.findViewById(R.id.close_txt);
        TextView token_txt = mView.findViewById(R.id.token_txt);
        // The "" prefix shows a null field as the text "null"; the same applies to each field
        // below.
        token_txt.setText(""+feedback.getToken());
        TextView product_name_txt = mView.findViewById(R.id.product_name_txt);
        product_name_txt.setText(""+feedback.getProductName());
        TextView batch_no_txt = mView.findViewById(R.id.batch_no_txt);
        batch_no_txt.setText(""+feedback.getBatchNo());
        TextView description_txt = mView.findViewById(R.id.description_txt);
        description_txt.setText(""+feedback.getDescription());
        TextView date_txt = mView.findViewById(R.id.date_txt);
        date_txt.setText(""+feedback.getDate());
        TextView status_txt = mView.findViewById(R.id.status_txt);
        status_txt.setText(""+feedback.getStatus());

        ImageView close_img= mView.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);
        // The close text and close image run identical handlers, so either one ends the dialog
        // through the same call.
        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });

    }
}
