/*
 * Walks the OTP login from the splash screen: it refuses a short number, sends a code for a valid
 * one, rejects a wrong code and, on the right code, creates the user and opens the dashboard.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.splash;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void otpLoginCreatesUserAndOpensDashboard() {
        launch(splash.class);
        Activity login = follow();
        EditText number = login.findViewById(R.id.field_phone_number);
        EditText code = login.findViewById(R.id.field_verification_code);
        View send = login.findViewById(R.id.send_otp_btn);
        View verify = login.findViewById(R.id.verify_otp_btn);

        // Five digits is too short, so the toast shows and the code field stays disabled.
        number.setText("98765");
        send.performClick();
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isEnabled());

        number.setText("9876500123");
        send.performClick();
        assertTrue(code.isEnabled());
        assertFalse(number.isEnabled()); // the code's number is the one that logs in
        waitUntil(() -> verify.getVisibility() == View.VISIBLE);
        // The code the backend stored for this number is read from its table, so the test can type
        // both a wrong code and the right one.
        String otp = sql("SELECT `otp` FROM `otps` WHERE `mobile` = '9876500123'");

        // Picks a code that must differ from the real one: 111111 if the real code is 000000, else
        // 000000.
        code.setText(otp.equals("000000") ? "111111" : "000000");
        verify.performClick();
        waitUntil(() -> code.getText().toString().isEmpty()); // the server, which sent the code, refuses it
        // A rejected code creates no user row.
        assertNull(sql("SELECT `id` FROM `users` WHERE `mobile` = '9876500123'"));

        code.setText(otp);
        verify.performClick();
        waitUntil(login::isFinishing);
        assertEquals("user", sql("SELECT `role` FROM `users` WHERE `mobile` = '9876500123'"));
        assertEquals(DashBoard.class, follow().getClass());
    }
}
