/*
 * Shows a profile form whose text fields, state and district spinners, painter radio button and
 * photo fill from values kept in Admin.tinyDB, and sends the edited profile to the server.
 * onCreate looks up the views, then registers observers for the state list, district list, query
 * results and the login user record. The user record fills tinyDB; picking a state loads its
 * districts; when districts arrive, blank fields are filled from tinyDB and the stored district is
 * reselected. Submit writes the fields to tinyDB and sends an UPDATE tagged "update_profile"; when
 * Admin.query_done reports that tag, the activity shows a toast, may notify the admin once, and
 * finishes.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllReqs.DistrictsResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.StateResponseItem;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Models.ModelAllStates;
import com.ixvivo.rcm.colorpalette.Models.ModelDistricts;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.SendNotification;
import com.ixvivo.rcm.colorpalette.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Form extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate; used for toasts, dialogs, Glide loads and spinner
     * adapters.
     */
    Context context;
    CircleImageView profile_img;
    EditText edt_city, edt_addrs, edt_name, edt_surname, edt_pincode, edt_direct_seller_id;
    Button submit_btn;
    Spinner state_spinner, district_spinner;
    /**
     * Only its checked state is read at submit: checked sends "yes" as is_painter, otherwise "No".
     */
    RadioButton yes_rb;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is first drawn full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_form );
        ImageView go_back_img= findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img);
        TextView title_head_txt= findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt);
        Admin.HandleToolBar(this, "Profile", go_back_img, title_head_txt );
        context = Form.this;
        // Views must be looked up first, because every later handler reads or wires the fields
        // this sets.
        Handle_init_views();
        Handle_clickers();
        Handle_state_spinner();
        Handle_district_spinner();
        Handle_query_done();
        Handle_space_of_editext();
        Handle_permissions();
        Handle_login_model();
    }


    /**
     * A typed or pasted space in name or surname is removed and focus jumps to the next field, so
     * "ab cd" becomes "abcd" and the cursor moves on.
     */
    private void Handle_space_of_editext() {
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String myString = edt_name.getText().toString();
                if (myString.length() > 0 && myString.contains(" ")) {
                    // setText fires this watcher again, but the new text has no spaces, so the
                    // second pass changes nothing.
                    edt_name.setText(edt_name.getText().toString().replaceAll(" ", ""));
                    edt_surname.requestFocus();
                }
            }
        });
        edt_surname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String myString = edt_surname.getText().toString();
                if (myString.length() > 0 && myString.contains(" ")) {
                    edt_surname.setText(edt_surname.getText().toString().replaceAll(" ", ""));
                    edt_direct_seller_id.requestFocus();
                }
            }
        });
    }

    private void Handle_permissions()
    {
        // From API 33 on, READ_MEDIA_IMAGES is requested in place of the two external storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            AppSyncPermissions.askPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
            });
        }
        else
        {
            AppSyncPermissions.askPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            });
        }

    }

    /**
     * Stores the user's mobile without its "+91" prefix (for example "+911234567890" becomes
     * "1234567890"); Handle_submission later uses it as the WHERE key. The login model is loaded
     * only when it holds no value yet, so an earlier result is reused.
     */
    private void Handle_login_model()
    {
        Admin.mobile = Admin.tinyDB.getString("mobile").replace("+91","");
        if (ModelLogin.response_data.getValue() == null)
            ModelLogin.load(Admin.mobile);

        ModelLogin.response_data.observe(Form.this, new Observer<ArrayList<UserResponseItem>>() {
            @Override
            public void onChanged(ArrayList<UserResponseItem> userResponseItems) {
                if (userResponseItems != null && userResponseItems.size() > 0 )
                {
                    // The id of the first record is always stored as userid, even when its name is
                    // empty; onResume sends it with the photo URL.
                    Admin.tinyDB.putString("userid", userResponseItems.get(0).getId());
                    // Profile keys are copied only when the server record has a name, so a fresh
                    // account leaves tinyDB untouched.
                    if (AppSyncTextUtils.check_empty_and_null(userResponseItems.get(0).getName()) ) {
                        Admin.tinyDB.putString("name", userResponseItems.get(0).getName());
                        Admin.tinyDB.putString("surname", userResponseItems.get(0).getSurname());
                        Admin.tinyDB.putString("address", userResponseItems.get(0).getAddress());
                        Admin.tinyDB.putString("state", userResponseItems.get(0).getState());
                        Admin.tinyDB.putString("district", userResponseItems.get(0).getDistrict());
                        Admin.tinyDB.putString("city", userResponseItems.get(0).getCity());
                        Admin.tinyDB.putString("pincode", userResponseItems.get(0).getPincode());
                        Admin.tinyDB.putString("role", userResponseItems.get(0).getRole());
                        Admin.tinyDB.putString("profile_img", userResponseItems.get(0).getProfile_img());
                        Admin.tinyDB.putString("direct_seller_id", userResponseItems.get(0).getDirect_seller_id());

                        // Fields on screen are not filled here; that happens in Handle_set_data
                        // once a district list arrives.
                        Handle_set_local_data( Admin.tinyDB.getString("name"),
                                Admin.tinyDB.getString("surname"),
                                Admin.tinyDB.getString("city"),
                                Admin.tinyDB.getString("address"),
                                Admin.tinyDB.getString("pincode"),
                                Admin.tinyDB.getString("direct_seller_id")
                        );
                    }
                }
            }
        });
    }

    //Override onResume and check upload photo boolean if its true then update image

    @SuppressLint("CheckResult")
    @Override
    protected void onResume()
    {
        super.onResume();
        // The static flag marks a photo upload finished in UploadImageAct; the new URL is shown,
        // stored and saved to the server.
        if (UploadImageAct.IMAGE_UPLOADED)
        {
            Glide.with(context).load(UploadImageAct.IMAGE_PATH).placeholder(R.drawable.blank_profile_img).into(profile_img);
            Admin.tinyDB.putString("profile_img", UploadImageAct.IMAGE_PATH);
            // If the insert hits an existing unique key, only img_url is replaced. The
            // "profile_upload" tag is not handled by the query_done observer, so no toast or
            // finish follows.
            Admin.makeItQuery("INSERT INTO `profile_images` (`id`, `img_url`, `userid`) VALUES (NULL, '"+ escape_sql(UploadImageAct.IMAGE_PATH) +"', '" + escape_sql(Admin.tinyDB.getString("userid")) + "')on duplicate key update img_url = '"+ escape_sql(UploadImageAct.IMAGE_PATH) +"' ", "profile_upload");
            // Cleared so the next resume does not save the same image again.
            UploadImageAct.IMAGE_UPLOADED = false;
        }
    }

    private void Handle_clickers()
    {
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_submission();
            }
        });
        profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen photo comes back through UploadImageAct's static fields, read in
                // onResume.
                startActivity(new Intent(context, UploadImageAct.class));
                Admin.OverrideNow(context);
            }
        });
    }


    /**
     * Fills the form from tinyDB only when a stored name exists; state and district are restored
     * by their own selection methods.
     */
    private void Handle_set_data()
    {
        Admin.tinyDB.putBoolean("profile_visited", true);
        if (AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("name")) )
        {
            edt_name.setText(""+Admin.tinyDB.getString("name") );
            edt_surname.setText(""+Admin.tinyDB.getString("surname") );
            edt_city.setText(""+Admin.tinyDB.getString("city") );
            edt_addrs.setText(""+Admin.tinyDB.getString("address") );
            edt_pincode.setText(""+Admin.tinyDB.getString("pincode") );
            edt_direct_seller_id.setText(""+Admin.tinyDB.getString("direct_seller_id") );
            Glide.with(context).load(Admin.tinyDB.getString("profile_img")).placeholder(R.drawable.blank_profile_img).into(profile_img);
        }
    }
    /**
     * Stores six of the profile keys; state and district are stored at submit from the spinners,
     * and role and photo only from the login record.
     */
    private void Handle_set_local_data(String name, String surname, String city, String address, String pincode, String direct_seller_id)
    {
        Admin.tinyDB.putString("name", name);
        Admin.tinyDB.putString("surname", surname);
        Admin.tinyDB.putString("city",city);
        Admin.tinyDB.putString("address", address);
        Admin.tinyDB.putString("pincode", pincode);
        Admin.tinyDB.putString("direct_seller_id", direct_seller_id);
    }
    private void Handle_query_done()
    {
        // Each tag pushed to Admin.query_done reaches this observer; only "update_profile" is
        // acted on here.
        Admin.query_done.observe(Form.this, new Observer<String>()
        {
            @Override
            public void onChanged(String s)
            {
                if (AppSyncTextUtils.check_empty_and_null(s))
                {
                    if (s.equalsIgnoreCase("update_profile"))
                    {
                        AppSyncToast.showToast(context, "Profile updated successfully");
                        // The flag in tinyDB makes the admin notification go out at most once per
                        // stored data, not on every later profile update.
                        if(!Admin.tinyDB.getBoolean("register_notification_sent")){
                            Admin.tinyDB.putBoolean("register_notification_sent", true);
                            SendNotification.sendNotification("admin", "New Registration", Admin.tinyDB.getString("name")+" "+Admin.tinyDB.getString("surname")+" just updated profile", context, "user");
                        }
                        finish();
                        Admin.OverrideNow(context);
                        // Resetting to "" keeps the old tag from being delivered again to an
                        // observer registered later, which would otherwise finish a new Form at
                        // once.
                        Admin.query_done.setValue("");
                    }
                }
            }
        });
    }

    // Escapes a value for use inside a single-quoted SQL string literal
    private static String escape_sql(String value)
    {
        if (value == null)
            return null;
        // Backslashes are doubled before quotes are doubled, so an existing backslash cannot
        // escape the closing quote; O'Neil becomes O''Neil and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private void Handle_submission()
    {
        String name = edt_name.getText().toString();
        String surname = edt_surname.getText().toString();
        String city = edt_city.getText().toString();
        String addrs = edt_addrs.getText().toString();
        String pincode = edt_pincode.getText().toString();
        String direct_seller_id = edt_direct_seller_id.getText().toString();
        // no district until the state's list has come (or when it is empty)
        if (district_spinner.getSelectedItem() == null) {
            AppSyncToast.showToast(context, "Please select district");
            return;
        }
        // State and district are stored from the spinners before validation, so they are kept even
        // when name or surname is missing.
        Admin.tinyDB.putString("district", district_spinner.getSelectedItem().toString() );
        Admin.tinyDB.putString("state", state_spinner.getSelectedItem().toString() );
        String yes_or_no = "No";
        if (yes_rb.isChecked())
            yes_or_no = "yes";
        // Only name, then surname, are required; city, address, pincode and seller id may be
        // blank.
        if (AppSyncTextUtils.check_empty_and_null(name) )
        {
            if (AppSyncTextUtils.check_empty_and_null(surname) )
            {
                Handle_set_local_data(name, surname, city, addrs, pincode, direct_seller_id);
                // The dialog is shown in a try block so that a failure to show it does not stop
                // the update from being sent.
                try {
                    AppSyncPleaseWait.showDialog(this.context, "Updating profile", true);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                // is_painter is left unescaped because it can only be "yes" or "No". The
                // "update_profile" tag is the one Handle_query_done waits for before finishing.
                Admin.makeItQuery("UPDATE `users` SET `name` = '"+ escape_sql(name) +"',`surname` = '"+ escape_sql(surname) +"',`address` = '"+ escape_sql(addrs) +"',`city` = '"+ escape_sql(city) +"',`is_painter` = '"+ yes_or_no +"',`direct_seller_id` = '"+ escape_sql(direct_seller_id) +"',`state` = '"+ escape_sql(Admin.tinyDB.getString("state")) +"',`district` = '"+ escape_sql(Admin.tinyDB.getString("district")) +"',`pincode` = '"+ escape_sql(pincode) +"' WHERE `users`.`mobile` = '"+ escape_sql(Admin.mobile) +"'", "update_profile");
            }
            else
                AppSyncToast.showToast(context, "Please enter surname");
        }
        else
            AppSyncToast.showToast(context, "Please enter name");
    }

    private void Handle_state_spinner()
    {
        // Stopped when the state list arrives; a cached list is delivered to the observer again,
        // so the dialog still closes.
        AppSyncPleaseWait.showDialog(context, "Loading", true);
        if (ModelAllStates.response_data.getValue() == null)
            ModelAllStates.load();

        ModelAllStates.response_data.observe(Form.this, new Observer<ArrayList<StateResponseItem>>() {
            @Override
            public void onChanged(ArrayList<StateResponseItem> stateResponseItems) {
                if (stateResponseItems != null ) {
                    // A new adapter is built on each delivery, items are added after it is
                    // attached, and notifyDataSetChanged redraws the spinner.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_spinner_item, android.R.id.text1);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state_spinner.setAdapter(adapter);
                    AppSyncPleaseWait.stopDialog(context);
                    for (int i = 0; i < stateResponseItems.size(); i++) {
                        adapter.add(stateResponseItems.get(i).getState());
                    }
                    adapter.notifyDataSetChanged();
                    // Restores the stored state, which in turn fires the listener below and loads
                    // that state's districts.
                    if (AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("state")))
                        Handle_state_selection(Admin.tinyDB.getString("state"));
                }
            }
        });

        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Runs for the spinner's first automatic selection and for setSelection calls too,
                // so districts always follow the shown state.
                ModelDistricts.load(state_spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Matches case-insensitively against the stored "state" key; if several entries match, the
     * last one is selected, and if none match, the selection stays as it is.
     */
    private void Handle_state_selection( String state )
    {
        Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(), "State : " + state);
        for (int i = 0; i < state_spinner.getAdapter().getCount(); i++)
        {
            if (state_spinner.getAdapter().getItem(i).toString()
                    .equalsIgnoreCase(Admin.tinyDB.getString("state")))
            {
                state_spinner.setSelection(i);
            }
        }
    }

    private void Handle_district_spinner()
    {
        // Each district list replaces the spinner's adapter, so the earlier selection is lost and
        // must be restored below.
        ModelDistricts.response_data.observe(Form.this, new Observer<ArrayList<DistrictsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<DistrictsResponseItem> districtsResponseItems)
            {
                if (districtsResponseItems != null ) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>
                            (context, android.R.layout.simple_spinner_item,
                                    android.R.id.text1);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    district_spinner.setAdapter(adapter);
                    for (int i = 0; i < districtsResponseItems.size(); i++) {
                        adapter.add(districtsResponseItems.get(i).getDistrict());
                    }

                    adapter.notifyDataSetChanged();
                    // Fills the fields only while the name field is empty, so a later district
                    // load does not overwrite text the user has typed.
                    if (!AppSyncTextUtils.check_empty_and_null( edt_name.getText().toString() ) )
                        Handle_set_data();
                    // Restores the stored district; if the new state's list does not contain it,
                    // the first item remains selected.
                    Handle_district_selection( Admin.tinyDB.getString("district") );
                }
            }
        });

        // The district selection is read directly at submit, so this listener does nothing.
        district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same matching as Handle_state_selection, using the stored "district" key: case-insensitive,
     * and the last match wins.
     */
    private void Handle_district_selection( String district )
    {
        Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(), "district : " + district);
        for (int i = 0; i < district_spinner.getAdapter().getCount(); i++)
        {
            if (district_spinner.getAdapter().getItem(i).toString()
                    .equalsIgnoreCase(Admin.tinyDB.getString("district")))
            {
                district_spinner.setSelection(i);
            }
        }
    }

    private void Handle_init_views()
    {
        submit_btn = findViewById(R.id.submit_btn);
        district_spinner = findViewById(R.id.district_spinner);
        state_spinner = findViewById(R.id.state_spinner);

        edt_addrs = findViewById(R.id.edt_addrs);
        edt_name = findViewById(R.id.edt_name);
        edt_surname = findViewById(R.id.edt_surname);
        edt_city = findViewById(R.id.edt_city);
        edt_pincode = findViewById(R.id.edt_pincode);
        profile_img = findViewById( R.id.profile_img );
        edt_direct_seller_id = findViewById( R.id.edt_direct_seller_id );

        yes_rb = findViewById( R.id.yes_rb );

    }
}
