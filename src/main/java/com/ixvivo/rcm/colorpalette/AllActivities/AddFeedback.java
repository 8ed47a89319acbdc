/*
 * Collects a product feedback report, stores it and then hands the user to a chat thread keyed by
 * a per-screen token. onCreate wires the views, fills the product spinner from the shared
 * ModelFeedbackProducts LiveData, hooks the submit button, makes the token and starts observing
 * Admin.query_done. A valid submit builds one text report, sends it as a message under the token,
 * and passes an INSERT tagged "feedback" to Admin.makeItQuery. When query_done reports that tag,
 * the observer sends a follow-up admin message under the same token, opens ChattingActivity on
 * that chat id and closes this screen.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.appolica.flubber.Flubber;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncFeedbackGmail;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncRandomString;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllActivities.Chatting.ChattingActivity;
import com.ixvivo.rcm.colorpalette.AllReqs.FeedbackProductsResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbackProducts;
import com.ixvivo.rcm.colorpalette.Models.ModelSendMessage;
import com.ixvivo.rcm.colorpalette.Models.ModelSendMessageAdmin;
import com.ixvivo.rcm.colorpalette.Models.ModelSettings;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.SendNotification;
import com.ixvivo.rcm.colorpalette.R;

import java.util.ArrayList;

public class AddFeedback extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context by the observers and listeners.
     */
    Context context;
    /**
     * Made once per screen by Handle_generate_token. It names the chat thread, tags both messages
     * and fills the token column, so all of them stay linked.
     */
    String token = "";
    Button submit_btn;
    Spinner product_spinner, painting_status_spinner;
    EditText edt_batch_no, edt_problem_description;


    /**
     * Filled on submit and read again by the query_done observer to name the product in the admin
     * reply.
     */
    String product_name = "";
    /**
     * Cleared when the token is made and rebuilt on each valid submit. The same text is sent as
     * the chat message and used by the share dialog's button.
     */
    String full_message = "";

    /**
     * Admin.OverrideNow runs after the default back handling, the same call used when leaving for
     * the chat screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window that is already full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_feedback);
        Admin.HandleToolBar(this, "Feedback", findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img), findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));
        context = this;
        // Views are looked up first because the spinner observer and the click listener read these
        // fields.
        Handle_init_views();
        Handle_product_spinner();
        Handle_clickers();
        // The token exists before any submit can run, so the report, the row and the chat id all
        // share one value.
        Handle_generate_token();
        Handle_query_done();
    }

    private void Handle_query_done()
    {
        // Admin.query_done is shared, so the tag check below stops this screen from reacting to
        // the results of other queries.
        Admin.query_done.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String s) {

                // Only a non-empty value equal to "feedback", ignoring case, matches. That is the
                // tag Handle_submission passes to makeItQuery.
                if (AppSyncTextUtils.check_empty_and_null(s) && s.equalsIgnoreCase("feedback"))
                {
                    AppSyncPleaseWait.stopDialog(context);
                    Admin.refresh_needed = true;

                    // Sent under the same token as the report, so it goes to the thread that the
                    // chat screen is opened on next.
                    ModelSendMessageAdmin.INSTANCE.load(context, "We apologise for your inconvenience. Could you please provide more details about the issue you are facing with "+ product_name +" by attaching images.\n\nYou can also translate the messages by clicking on them.", token);

                    // The chat id is set before the chat activity is started, so the id is in
                    // place when that screen opens.
                    ChattingActivity.Companion.setChat_id(""+token);
                    finish();
                    context.startActivity(new Intent(context, ChattingActivity.class));
                    Admin.OverrideNow(context);

                    // LiveData hands its last value to every new observer. Clearing it keeps a
                    // later feedback screen from jumping straight to chat on a stale "feedback".
                    Admin.query_done.setValue("");
                }

            }
        });
    }

    // Token: month abbreviation + 2 random digits + 2 random uppercase letters + date
    private void Handle_generate_token()
    {
        // Clearing the message ties it to the new token; Handle_submission rebuilds it.
        full_message = "";
        token = AppSyncCurrentDate.getDateTimeInFormat("MMM").toUpperCase() + AppSyncRandomNumber.generateRandomNumber(2) + AppSyncRandomString.generateUPPERCASE(2) + AppSyncCurrentDate.getDateTimeInFormat("ddMMyyyy");

    }

    private void Handle_init_views() {
        product_spinner = findViewById(R.id.product_spinner);
        painting_status_spinner = findViewById(R.id.painting_status_spinner);
        edt_batch_no = findViewById(R.id.edt_batch_no);
        edt_problem_description = findViewById(R.id.edt_problem_description);
        submit_btn = findViewById(R.id.submit_btn);
    }

    private void Handle_product_spinner() {

        // The product list is loaded only when nothing is cached. Later screens reuse the cached
        // list, which observe delivers at once.
        if(ModelFeedbackProducts.response_data.getValue() == null)
        {
            ModelFeedbackProducts.load();
        }

        ModelFeedbackProducts.response_data.observe(this, new Observer<ArrayList<FeedbackProductsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<FeedbackProductsResponseItem> feedbackProductsResponseItems) {

                // A null emission leaves the current adapter in place.
                if(feedbackProductsResponseItems != null)
                {
                    // Each emission builds a fresh adapter that replaces the old one, so the
                    // selection goes back to the first item. An empty list leaves the spinner with
                    // no items.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, android.R.id.text1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    product_spinner.setAdapter(adapter);
                    for (int p =0;p<feedbackProductsResponseItems.size();p++)
                    {
                        adapter.add(feedbackProductsResponseItems.get(p).getName());
                    }

                    adapter.notifyDataSetChanged();
                }

            }

        });
    }

    private void Handle_whatsapp_dialog()
    {
        AppSyncCustomDialog.showDialog(context, R.layout.share_detials_on_whatsapp, R.color.BlackTransparent, true);
        View view = AppSyncCustomDialog.view2;

        LinearLayoutCompat liner = view.findViewById(com.okcoding.sai.colorpalette.R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(0)
                .duration(500)
                .createFor(liner)
                .start();


        ImageView close_img = view.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);
        Button whatsapp_btn = view.findViewById(R.id.whatsapp_btn);

        whatsapp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {
                    finish();
                    Admin.OverrideNow(context);

                    Admin.refresh_needed = true;

                    if(ModelSettings.response_data != null)
                    {
                        AppSyncFeedbackGmail.takeFeedback(context, full_message, "feedback@mail.example");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });

    }

    // Escapes backslashes and single quotes for use inside a quoted SQL string literal
    private static String sql_escape(String value) {
        if (value == null) {
            return null;
        }
        // Example: it's becomes it''s and a\b becomes a\\b, so the text stays inside the single
        // quotes of the INSERT below.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private void Handle_submission() {
        String problem_description = edt_problem_description.getText().toString();
        String batch_no = edt_batch_no.getText().toString();
        String painting_status = painting_status_spinner.getSelectedItem().toString();
        // "null" until the products have come, which the check below refuses
        product_name = String.valueOf(product_spinner.getSelectedItem());

        // The description is checked first and has its own toast. The batch number and product are
        // checked only after it passes, and each call takes the message for its own failure.
        if (AppSyncTextUtils.check_empty_and_null(problem_description)) {
            if (AppSyncTextUtils.check_empty_and_null(batch_no,context ,"Please enter batch no.")
                    && AppSyncTextUtils.check_empty_and_null(product_name, context, "Please select a product")) {

                // The wait dialog stays up until the query_done observer sees the "feedback"
                // result and stops it.
                AppSyncPleaseWait.showDialog(context, "processing", true);


                // Admins are notified before the report is sent or the row is written.
                SendNotification.sendNotification("admin", "New Feedback!!", Admin.tinyDB.getString("name") + " " + Admin.tinyDB.getString("surname") + " have added new feedback", context, "feedback");


                full_message = "Token : "+token +"\n\nProfile Information :\n\n";
                full_message += "Name : " + Admin.tinyDB.getString("name") + " " + Admin.tinyDB.getString("surname") + "\nMobile : " + Admin.tinyDB.getString("mobile") + "\nCity : " + Admin.tinyDB.getString("city") + "\nAddress : " + Admin.tinyDB.getString("address") + "\nPincode : " + Admin.tinyDB.getString("pincode") + "\nDirect Seller Id : " + Admin.tinyDB.getString("direct_seller_id");

                full_message += "\n\nDetails : \n";
                full_message += "Select the product you are facing problem with : " + product_name + "\nPainting Status : " + painting_status + "\nBatch No. : " + batch_no + "\nProblem Description : " + problem_description+"\nDate : "+AppSyncCurrentDate.getDateTimeInFormat("dd/MM/yyyy (MMM) hh:mm a");


                // The report goes to the chat thread under the token before the INSERT is sent.
                ModelSendMessage.INSTANCE.load(context, full_message, token);


                // Every value the user typed or picked goes through sql_escape. The token is left
                // as is because this class builds it from date text, digits and uppercase letters.
                // id is NULL, status starts as pending and deleted starts as 0.
                String add_query = "INSERT INTO `feedbacks` (`id`, `userid`, `product_name`, `batch_no`, `painting_status`, `description`, `date`, `status`, `remark`, `deleted`, `token`) VALUES (NULL, '" + sql_escape(Admin.tinyDB.getString("userid")) + "', '"+sql_escape(product_name)+"', '"+sql_escape(batch_no)+"', '"+sql_escape(painting_status)+"', '"+sql_escape(problem_description)+"', '"+AppSyncCurrentDate.getDate()+"', 'pending', NULL, '0', '"+token+"')";
                // The second argument is the same tag the query_done observer matches.
                Admin.makeItQuery(add_query, "feedback");


            }


        } else
        {
            AppSyncToast.showToast(context, "Please enter short description");
        }

    }

    private void Handle_clickers() {

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every tap runs the full validation and send sequence.
                Handle_submission();

            }
        });

    }

}
