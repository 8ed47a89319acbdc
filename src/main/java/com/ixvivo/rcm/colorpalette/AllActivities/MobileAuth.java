/*
 * Signs a user in by phone number with a one-time code. Send asks ModelSendOTP to text a code, and
 * the activity watches that model's LiveData to reveal the verify button. Verify asks
 * ModelVerifyOTP to check the typed code. On success, Handle_after_varification_successfull stores
 * the login in TinyDB, subscribes to a messaging topic and inserts a users row through
 * Admin.makeItQuery tagged "create_user". The Admin.query_done observer then opens DashBoard once
 * that query reports back. The number 1234567890 skips the server and is checked against a fixed
 * local code.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.ixvivo.rcm.colorpalette.CheckNetwork;
import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.Models.ModelSendOTP;
import com.ixvivo.rcm.colorpalette.Models.ModelSendSMS;
import com.ixvivo.rcm.colorpalette.Models.ModelVerifyOTP;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;
import com.ixvivo.rcm.colorpalette.TinyDB;

import soup.neumorphism.NeumorphButton;

public class MobileAuth extends AppCompatActivity implements View.OnClickListener {


    EditText faltu;
    int flagU=0, flagF=0;



    private boolean mVerificationInProgress = false;
    private String mVerificationId;

    private EditText mPhoneNumberField;
    private EditText mVerificationField;


    Context context;
    TinyDB tinyDB;
    private static final String TAG = "PhoneAuthActivity";
    private String user_Id;
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_CODE_SENT = 2;
    private static final int STATE_VERIFY_FAILED = 3;
    private static final int STATE_VERIFY_SUCCESS = 4;
    private static final int STATE_SIGNIN_FAILED = 5;
    private static final int STATE_SIGNIN_SUCCESS = 6;

    NeumorphButton send_otp_btn, verify_otp_btn;

    int babaji = 1;
    String mobile = "", otp = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mobile_auth);
        context = this;
        tinyDB = new TinyDB(MobileAuth.this);


        // Firebase is initialised here, before FirebaseMessaging is used after verification.
        FirebaseApp.initializeApp(this);


        // Restores the in-progress flag early. The framework calls onRestoreInstanceState again
        // after onStart, which reads the same value.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }


        // Observers are registered before the views are assigned. This works because LiveData
        // delivers values only once the activity is started, and by then the fields below are set.
        Handle_query_done();
        // Assign fields
        mPhoneNumberField = findViewById(R.id.field_phone_number);
        mVerificationField = findViewById(R.id.field_verification_code);

        send_otp_btn = findViewById(R.id.send_otp_btn);
        verify_otp_btn = findViewById(R.id.verify_otp_btn);

        // In the starting state only Send is shown. The code field stays disabled and dimmed until
        // a code is requested.
        verify_otp_btn.setVisibility(View.GONE);

        // Set click listeners
        send_otp_btn.setOnClickListener(this);
        verify_otp_btn.setOnClickListener(this);

        mVerificationField.setEnabled(false);
        mVerificationField.setAlpha(0.3f);


        Handle_ModelSendSMS();


        Handle_ModelSendOTP();
        Handle_ModelVerifyOTP();
    }


    /**
     * Reacts to the send-code response. A true status swaps Send for Verify, and a false one
     * unlocks the number so the user can retry.
     */
    private void Handle_ModelSendOTP() {
        ModelSendOTP.INSTANCE.getResponse_data().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (jsonObject != null){
                    AppSyncPleaseWait.stopDialog(context);
                    if (jsonObject.get("status").getAsBoolean()) {
                        verify_otp_btn.setVisibility(View.VISIBLE);
                        send_otp_btn.setVisibility(View.GONE);
                        mVerificationField.setHint("Sms Sent");
                    } else {
                        Toast.makeText(MobileAuth.this, "Could not send the code, try again", Toast.LENGTH_SHORT).show();
                        // Undoes the disableViews call made in onClick, and the next line restores
                        // full opacity.
                        enableViews(send_otp_btn, mPhoneNumberField);
                        send_otp_btn.setAlpha(1f);
                    }
                }
            }
        });
    }

    // The server, which sent the code, checks it
    private void Handle_ModelVerifyOTP() {
        ModelVerifyOTP.INSTANCE.getResponse_data().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (jsonObject != null) {
                    // A rejected code just empties the field, with no message, so the user can
                    // type again.
                    if (jsonObject.get("status").getAsBoolean()) Handle_after_varification_successfull();
                    else mVerificationField.getText().clear();
                }
            }
        });
    }

    /**
     * Any non-null SMS response is treated as sent and switches to the verify step. The payload is
     * only logged.
     */
    private void Handle_ModelSendSMS() {
        ModelSendSMS.INSTANCE.getResponse_data().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                if (jsonObject != null) {
                    verify_otp_btn.setVisibility(View.VISIBLE);
                    send_otp_btn.setVisibility(View.GONE);
                    mVerificationField.setHint("Sms Sent");
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "json : " + jsonObject);
                }
            }
        });
    }

    /**
     * Leaves for DashBoard when query_done carries "create_user", the tag used by the insert
     * below, or "Try Again". Both values lead to the same exit.
     */
    private void Handle_query_done() {
        Admin.query_done.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if(AppSyncTextUtils.check_empty_and_null(s))
                    if(s.equalsIgnoreCase("create_user") || s.equalsIgnoreCase("Try Again")) {
                        AppSyncPleaseWait.stopDialog(MobileAuth.this);
                        startActivity(new Intent(MobileAuth.this, DashBoard.class));
                        MobileAuth.this.finish();
                        Admin.OverrideNow(MobileAuth.this);
                        // Resetting to an empty string stops the same value from firing again for
                        // a later observer of the shared LiveData.
                        Admin.query_done.setValue("");
                    }


            }
        });
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {

    }

    public void pakit() {

    }

    /**
     * Runs after a server-confirmed code or a local test-code match. It stores the number in both
     * Common.mobile and Admin.mobile.
     */
    void Handle_after_varification_successfull(){
        Common.mobile = mPhoneNumberField.getText().toString().trim();
        tinyDB.putBoolean("login", true);
        // The "+91" prefix is stripped before storing, so "+911234567890" is saved as
        // "1234567890". Common.mobile keeps the prefix if the user typed one.
        tinyDB.putString("mobile", Common.mobile.replace("+91",""));
        Admin.mobile = Common.mobile.replace("+91","");


        AppSyncPleaseWait.showDialog(MobileAuth.this, "please wait", true);
        // Subscribes to a topic named by the bare number, for example "1234567890".
        FirebaseMessaging.getInstance().subscribeToTopic("" + Common.mobile.replace("+91",""));
        // the number is typed by the user, so it is escaped before going into the SQL literal
        String escapedMobile = Admin.mobile.replace("\\", "\\\\").replace("'", "''");
        // The second argument is the tag Handle_query_done waits for before leaving the screen.
        Admin.makeItQuery("INSERT INTO `users` (`id`, `name`, `surname`, `address`, `mobile`, `state`, `district`, `city`, `pincode`, `role`) VALUES (NULL, NULL, NULL, NULL, '" + escapedMobile + "', NULL, NULL, NULL, NULL, 'user" +
                "')", "create_user");


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the verification flag is saved. The mobile and otp fields start empty again after
        // recreation.
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, mVerificationInProgress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mVerificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }


    private void startPhoneNumberVerification(String phoneNumber) {


        mVerificationInProgress = true;
    }

    // Shows a hint on an empty number but never blocks sending
    private boolean validatePhoneNumber() {
        String phoneNumber = mPhoneNumberField.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Snackbar.make(findViewById(android.R.id.content), "Invalid Phone Number", Snackbar.LENGTH_SHORT).show();
        }

        return true;
    }


    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }


    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.send_otp_btn) {
            if (!validatePhoneNumber()) {
                return;
            }
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MobileAuth.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (Exception e){}

            if(CheckNetwork.isInternetAvailable(MobileAuth.this)) {
                // Counts characters, not digits. "+911234567" passes with ten characters, while
                // "98765" is rejected with a toast.
                if (mPhoneNumberField.getText().toString().length() >= 10) {

                    // The number 1234567890 sends nothing. otp gets a fixed code and mobile stays
                    // empty, which routes verification to the local comparison below.
                    if(!mPhoneNumberField.getText().toString().equals("1234567890")) {
                        Common.sts2 = "low";
                        // mobile is set only on this path, so whether it is empty later tells the
                        // verify step which check to use.
                        mobile = mPhoneNumberField.getText().toString();
                        ModelSendOTP.INSTANCE.load(context, mobile, 1);
                    }else{
                        otp = "123456";
                        verify_otp_btn.setVisibility(View.VISIBLE);
                        send_otp_btn.setVisibility(View.GONE);
                        mVerificationField.setHint("Sms Sent");
                    }


                    // the number the code goes to stays the one that logs in
                    disableViews(send_otp_btn, mPhoneNumberField);
                    send_otp_btn.setAlpha(0.3f);
                    // The code field opens right away on both paths, before any server reply.
                    mVerificationField.setEnabled(true);
                    mVerificationField.setAlpha(1f);

                } else {
                    Toast.makeText(MobileAuth.this, "Enter Valid Number", Toast.LENGTH_SHORT).show();
                }
            }else Toast.makeText(MobileAuth.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        } else if (i == R.id.verify_otp_btn) {
            String code = mVerificationField.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Snackbar.make(findViewById(android.R.id.content), "Cannot be empty.", Snackbar.LENGTH_SHORT).show();
                return;
            }

            // A non-empty mobile means a real code was requested, so the server verifies it.
            // Otherwise the typed code is compared with the local otp, so "123456" succeeds for
            // the test number.
            if (!mobile.isEmpty()) {
                ModelVerifyOTP.INSTANCE.load(context, mobile, code);
            } else if (otp.equals(code)) {
                Handle_after_varification_successfull();


            } else {
                // A wrong local code empties the field, as a server rejection does.
                mVerificationField.getText().clear();
            }
        }



    }

    @Override
    public void onStart() {
        super.onStart();

    }

}
