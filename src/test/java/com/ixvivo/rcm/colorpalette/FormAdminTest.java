/*
 * Opens the admin's user form from a view link carrying a user id and checks that the user's
 * details, state and district load into the form. Saving edits must write them back to the users
 * table. The district spinner only fills after the state is known, so tests wait on the district
 * before typing. A second test loads a user who has no name and checks that loading ends instead
 * of asking again.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvivo.rcm.colorpalette.AllActivities.AdminActivities.FormAdmin;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FormAdminTest extends AppTest {

    @Test
    public void linkLoadsTheUserAndSubmitSavesTheChanges() {
        loggedInAs("9876500010");
        // The userid query parameter picks which user's record the form loads; here it is user 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://colorpalette.example/formadmin?userid=2"));
        FormAdmin form = Robolectric.buildActivity(FormAdmin.class, link).setup().get();
        EditText name = form.findViewById(R.id.edt_name);
        Spinner district = form.findViewById(R.id.district_spinner);
        // Both conditions are waited on together because the name arrives with the user while the
        // district spinner is filled by a later list load.
        waitUntil(() -> name.getText().toString().equals("Meena") && "Mysuru".equals(String.valueOf(district.getSelectedItem())));
        assertEquals("Karnataka", ((Spinner) form.findViewById(R.id.state_spinner)).getSelectedItem().toString());

        name.setText("Meenakshi");
        ((EditText) form.findViewById(R.id.edt_city)).setText("Nanjangud");
        form.findViewById(R.id.submit_btn).performClick();
        waitUntil(form::isFinishing);
        // Name and surname are joined with a space, then with the place fields by commas, so the
        // one string shows the edited name, the kept surname and the new city.
        assertEquals("Meenakshi Hegde, Nanjangud, Mysuru, Karnataka", sql("SELECT CONCAT_WS(', ', CONCAT_WS(' ', `name`, `surname`),"
                + " `city`, `district`, `state`) FROM `users` WHERE `id` = 2"));
    }

    @Test
    public void userWithoutANameLoadsOnce() {
        loggedInAs("9876500010");
        // A user row with only mobile, role, state and district, so the form must load with an
        // empty name.
        exec("INSERT INTO `users` (`mobile`, `role`, `state`, `district`) VALUES ('9876500999', 'user', 'Karnataka', 'Mysuru')");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://colorpalette.example/formadmin?userid="
                + sql("SELECT `id` FROM `users` WHERE `mobile` = '9876500999'")));
        FormAdmin form = open(FormAdmin.class, link).setup().get();
        Spinner district = form.findViewById(R.id.district_spinner);
        waitUntil(() -> "Mysuru".equals(String.valueOf(district.getSelectedItem())));
        // Waiting for all replies to drain shows that the form stops requesting once the user's
        // data has arrived, even though the name is empty.
        waitForReplies(); // no request goes on after the user's data has come
    }
}
