/*
 * Edits one user's profile, opened by a view intent whose data carries a userid query parameter.
 * onCreate binds views and listeners, then loads that user through ModelLoginInfoById; when the
 * data arrives the form is filled, the state list is loaded, and each state selection loads that
 * state's districts. Observers on shared LiveData in ModelLoginInfoById, ModelAllStates,
 * ModelDistricts and Admin.query_done drive each step, and the fields userid, mobile, state and
 * district carry values between them. Submitting builds an UPDATE keyed on the loaded mobile
 * number and passes it to Admin.makeItQuery; the "update_profile" result closes the screen.
 * onResume also stores a profile image when UploadImageAct flags one as uploaded.
 */
package com.ixvivo.rcm.colorpalette.AllActivities.AdminActivities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllActivities.UploadImageAct;
import com.ixvivo.rcm.colorpalette.AllReqs.DistrictsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StateResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelAllStates;
import com.ixvivo.rcm.colorpalette.Models.ModelDistricts;
import com.ixvivo.rcm.colorpalette.Models.ModelLoginInfoById;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FormAdmin extends androidx.appcompat.app.AppCompatActivity {

    Button submit_btn;
    Spinner district_spinner,state_spinner;
    EditText edt_name,edt_surname,edt_city,edt_pincode,edt_addrs,edt_direct_seller_id;
    Context context;
    CircleImageView profile_img;
    RadioButton yes_rb;

    /**
     * mobile stays empty until the user's data arrives and is then the key in the UPDATE's WHERE
     * clause; state and district hold the loaded values until spinner selections overwrite them.
     */
    String userid="",mobile="",state,district="";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_form);

        Admin.HandleToolBar(
                FormAdmin.this,
                "Profile",
                findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img),
                findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));

        // context must be set before the Handle_ methods run, since their listeners and observers
        // use it.
        context = FormAdmin.this;
        // Views are bound first because the clickers, observers and text watchers that follow
        // dereference these fields.
        Handle_init_views();
        Handle_clickers();
        Handle_query_done();
        Handle_space_of_editext();
        CheckForParamDynamicLink();
    }

    /**
     * Only an ACTION_VIEW intent with a non-empty userid query parameter triggers loading; any
     * other intent leaves the form empty and mobile blank.
     */
    private void CheckForParamDynamicLink() {

        try {
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {

                Uri data = intent.getData();

                String userid_param = data.getQueryParameter("userid");
                if (!TextUtils.isEmpty(userid_param)) {
                    userid = userid_param;
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"Project Code : "+userid_param);
                    Handle_set_data();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    private void Handle_user_data() {
    }

    private void Handle_clickers() {
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_submission();
            }
        });

        profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncToast.showToast(context,"Profile image cannot be changed");
            }
        });
    }

    /**
     * Admin.query_done is shared, so this observer also sees results for other tags such as
     * "profile_upload"; only "update_profile" closes the screen.
     */
    private void Handle_query_done() {
        Admin.query_done.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(AppSyncTextUtils.check_empty_and_null(s)){
                    if(s.equalsIgnoreCase("update_profile")){
                        AppSyncToast.showToast(context, "Profile updated successfully, refresh to update");
                        finish();
                        Admin.OverrideNow(context);
                        // Resetting to "" matters because LiveData hands its current value to each
                        // new observer, so a later screen observing query_done would otherwise
                        // react to the old "update_profile" at once.
                        Admin.query_done.setValue("");
                    }
                }
            }
        });
    }

    /**
     * A typed space ends the word: all spaces are stripped and focus jumps on, so typing "ab c" in
     * the name leaves "abc" with the cursor in the surname field.
     */
    private void Handle_space_of_editext() {

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String name = edt_name.getText().toString();
                if (name.length() > 0 && name.contains(" ")) {
                    // setText fires afterTextChanged again, but the new text has no space, so the
                    // second call does nothing and no loop forms.
                    edt_name.setText(edt_name.getText().toString().replaceAll(" ",""));
                    edt_surname.requestFocus();
                }
            }
        });

        edt_surname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String surname = edt_surname.getText().toString();
                if (surname.length() > 0 && surname.contains(" ")) {
                    edt_surname.setText(edt_surname.getText().toString().replaceAll(" ",""));
                    edt_direct_seller_id.requestFocus();
                }
            }
        });
    }

    /**
     * Shows a wait dialog, requests the user by userid and fills the form from the first item only
     * when the shared response_data delivers a list.
     */
    private void Handle_set_data() {

        AppSyncPleaseWait.showDialog(context,"loading",true);

        ModelLoginInfoById.load( userid );

        ModelLoginInfoById.response_data.observe(FormAdmin.this,new Observer<ArrayList<UserResponseItem>>() {
            @Override
            public void onChanged(ArrayList<UserResponseItem> userResponseItems) {
                if(userResponseItems!=null){
                    if(userResponseItems.size()>0){
                        edt_name.setText(""+userResponseItems.get(0).getName());
                        edt_surname.setText(""+userResponseItems.get(0).getSurname());
                        edt_city.setText(""+userResponseItems.get(0).getCity());
                        edt_addrs.setText(""+userResponseItems.get(0).getAddress());
                        edt_pincode.setText(""+userResponseItems.get(0).getPincode());
                        edt_direct_seller_id.setText(""+userResponseItems.get(0).getDirect_seller_id());

                        // Kept in a field because the UPDATE in Handle_submission matches the row
                        // by mobile rather than by userid.
                        mobile = userResponseItems.get(0).getMobile();

                        // state and district are stored before the spinners are built so their
                        // observers can preselect these saved values.
                        state = userResponseItems.get(0).getState();
                        district = userResponseItems.get(0).getDistrict();

                        Glide.with(context).load(userResponseItems.get(0).getProfile_img()).placeholder(R.drawable.blank_profile_img).into(profile_img);
                        AppSyncPleaseWait.stopDialog(context);

                        // The state spinner is set up first: its selection listener calls
                        // ModelDistricts.load, whose result the district observer registered next
                        // then receives.
                        Handle_state_spinner();
                        Handle_district_spinner();
                    } else {
                        AppSyncPleaseWait.stopDialog(context);
                        AppSyncToast.showToast(context,"Fialed to load user data");
                    }
                }
            }
        });
    }

    /**
     * The observer rebuilds the district adapter each time a new district list arrives, which
     * happens after every state selection.
     */
    private void Handle_district_spinner() {

        ModelDistricts.response_data.observe(FormAdmin.this,new Observer<ArrayList<DistrictsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<DistrictsResponseItem> districtsResponseItems) {
                if(districtsResponseItems!=null){
                    // Initializing an ArrayAdapter
                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,
                            android.R.id.text1);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    district_spinner.setAdapter(spinnerArrayAdapter);

                    for (int i = 0; i < districtsResponseItems.size(); i++) {
                        spinnerArrayAdapter.add( districtsResponseItems.get( i ).getDistrict() );
                    }

                    spinnerArrayAdapter.notifyDataSetChanged();

                    // only while the user's data has not come (a user may have no name)
                    if(!AppSyncTextUtils.check_empty_and_null(edt_name.getText().toString()) && mobile.isEmpty())Handle_set_data();

                    // Reapplies the saved or last chosen district so it stays selected if it
                    // appears in the newly loaded list.
                    Handle_district_selection( district );
                }
            }
        });

        district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the district field in step with the spinner, so submission sends whatever
                // district is shown.
                district = district_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Matching ignores case, so a saved "pune" selects "Pune"; if several items match, the last
     * one wins, and with no match the spinner keeps its current selection.
     */
    private void Handle_district_selection(String district) {
        Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"district : "+district);
        for (int i = 0; i < district_spinner.getAdapter().getCount(); i++)
        {
            if ( district_spinner.getAdapter().getItem(i).toString().equalsIgnoreCase( district)) {
                district_spinner.setSelection(i);
            }
        }
    }

    private void Handle_init_views() {
        submit_btn = findViewById(R.id.submit_btn);

        district_spinner = findViewById(R.id.district_spinner);
        state_spinner = findViewById(R.id.state_spinner);

        edt_addrs = findViewById(R.id.edt_addrs);
        edt_name = findViewById(R.id.edt_name);
        edt_surname = findViewById(R.id.edt_surname);
        edt_city = findViewById(R.id.edt_city);
        edt_pincode = findViewById(R.id.edt_pincode);
        profile_img = findViewById(R.id.profile_img);
        edt_direct_seller_id = findViewById(R.id.edt_direct_seller_id);
        yes_rb = findViewById(R.id.yes_rb);
    }

    /**
     * The parameter shadows the field of the same name; matching works like
     * Handle_district_selection.
     */
    private void Handle_state_selection(String state) {
        Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"State : "+state);
        for (int i = 0; i < state_spinner.getAdapter().getCount(); i++)
        {
            if ( state_spinner.getAdapter().getItem(i).toString().equalsIgnoreCase( state)) {
                state_spinner.setSelection(i);
            }
        }
    }

    /**
     * The wait dialog shown here is closed when the state list arrives and the adapter is built.
     */
    private void Handle_state_spinner() {

        AppSyncPleaseWait.showDialog(context,"Loading",true);

        // States are requested only when the shared LiveData holds no list yet; otherwise observe
        // delivers the cached list straight away.
        if(ModelAllStates.response_data.getValue()==null)ModelAllStates.load();

        ModelAllStates.response_data.observe(FormAdmin.this,new Observer<ArrayList<StateResponseItem>>() {
            @Override
            public void onChanged(ArrayList<StateResponseItem> stateResponseItems) {
                if(stateResponseItems!=null){
                    // Initializing an ArrayAdapter
                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,
                            android.R.id.text1);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state_spinner.setAdapter(spinnerArrayAdapter);
                    AppSyncPleaseWait.stopDialog(context);



                    for (int i = 0; i < stateResponseItems.size(); i++) {
                        spinnerArrayAdapter.add(stateResponseItems.get( i ).getState());
                    }
                    spinnerArrayAdapter.notifyDataSetChanged();

                    // Preselecting the saved state fires the selection listener below, which is
                    // how the user's district list first gets loaded.
                    if(AppSyncTextUtils.check_empty_and_null(state))Handle_state_selection( state );
                }
            }
        });

        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Fires for user picks and for the selection set in code, updating state and
                // requesting that state's districts each time.
                state = state_spinner.getSelectedItem().toString();
                ModelDistricts.load( state_spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(FormAdmin.this);
    }

    // Escapes backslashes and single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // Backslashes are doubled and single quotes doubled, so it's becomes it''s and a\b becomes
        // a\\b.
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Only name and surname are required; city, address, pincode and seller id may be blank and
     * are written as empty strings.
     */
    private void Handle_submission() {
        String name = edt_name.getText().toString(),surname = edt_surname.getText().toString();

        String city = edt_city.getText().toString(),addrs = edt_addrs.getText().toString();
        String pincode= edt_pincode.getText().toString(),direct_seller_id = edt_direct_seller_id.getText().toString();

        if(AppSyncTextUtils.check_empty_and_null(name)){
            if(AppSyncTextUtils.check_empty_and_null(surname)){

                AppSyncPleaseWait.showDialog(this.context,"Updating profile",true);

                // is_painter is stored as "yes" when yes_rb is checked and "No" otherwise; state
                // and district come from the fields the spinners update, not from the text boxes.
                String query = "UPDATE `users` SET `name` = '"+escapeSql(name)+"',`surname` = '"+escapeSql(surname)+"',`address` = '"+escapeSql(addrs)+"',"+
                        "`city` = '"+escapeSql(city)+"',`is_painter` = '"+(yes_rb.isChecked()?"yes":"No")+"',`direct_seller_id` = '"+escapeSql(direct_seller_id)+
                        "',`state` = '"+escapeSql(state)+"',`district` = '"+escapeSql(district)+"',`pincode` = '"+escapeSql(pincode)+"' WHERE `users`.`mobile` = '"+escapeSql(mobile)+"'";

                // The "update_profile" tag is what the query_done observer waits for before
                // showing the success toast and closing.
                Admin.makeItQuery(query,"update_profile");

            } else {
                AppSyncToast.showToast(this.context,"Please enter surname");
            }
        } else {
            AppSyncToast.showToast(this.context,"Please enter name");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IMAGE_UPLOADED is a static flag on UploadImageAct, so it is checked each time this
        // screen returns to the foreground.
        if(UploadImageAct.IMAGE_UPLOADED){
            Glide.with(context).load(UploadImageAct.IMAGE_PATH).placeholder(R.drawable.blank_profile_img).into(profile_img);
            Admin.tinyDB.putString( "profile_img",UploadImageAct.IMAGE_PATH);

            // The insert relies on "on duplicate key update" to replace img_url when a row for
            // that key already exists; the userid here comes from Admin.tinyDB, not from the
            // intent parameter.
            Admin.makeItQuery("INSERT INTO `profile_images` " +
                    "(`id`, `img_url`, `userid`)" +" VALUES"+
                    " (NULL, '"+ escapeSql(UploadImageAct.IMAGE_PATH) +"', '"+escapeSql(Admin.tinyDB.getString( "userid"))+"')" +
                    "" + "on duplicate key update img_url = '"+escapeSql(UploadImageAct.IMAGE_PATH)+"' ","profile_upload");
            // Clearing the flag stops a later resume from repeating the insert and the image
            // reload.
            UploadImageAct.IMAGE_UPLOADED = false;
        }
    }
}
