/*
 * Checks the profile form: validation, saving the profile and the admin push it sends, and
 * changing the profile photo. A new user with no name is sent from the dashboard to the form. Once
 * the profile is saved, a second save must not push again. The photo test walks the chain from the
 * form to the upload screen, the image picker and the gallery pick. It feeds back a PNG file, then
 * resumes each screen so the upload runs and the stored URL reaches the database, local storage
 * and the form's image view.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.Form;
import com.ixvivo.rcm.colorpalette.AllActivities.ImageSelection;
import com.ixvivo.rcm.colorpalette.AllActivities.UploadImageAct;
import com.ixvivo.rcm.colorpalette.Models.ModelAllStates;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ProfileTest extends AppTest {

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void submitSavesProfileAndPushesAdminsOnce() throws Exception {
        // A user with only a mobile and a role has no profile, which is what sends the dashboard
        // on to the form.
        exec("INSERT INTO `users` (`mobile`, `role`) VALUES ('9876500321', 'user')");
        loggedInAs("9876500321");
        ModelLogin.response_data.setValue(null);
        ModelAllStates.response_data.setValue(null);
        launch(DashBoard.class);
        Form form = follow(Form.class);
        choose(form.findViewById(R.id.state_spinner), "Maharashtra");
        choose(form.findViewById(R.id.district_spinner), "Nashik");
        form.findViewById(R.id.submit_btn).performClick();
        // State and district are chosen, so the missing name is the first rule to fail.
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_name, "Asha");
        type(form, R.id.edt_surname, "Kulkarni");
        type(form, R.id.edt_city, "Nashik");
        type(form, R.id.edt_pincode, "422001");
        form.findViewById(R.id.submit_btn).performClick();
        waitUntil(form::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha|Kulkarni|Maharashtra|Nashik|Nashik|422001", sql("SELECT CONCAT_WS('|', `name`, `surname`, `state`, `district`,"
                + " `city`, `pincode`) FROM `users` WHERE `mobile` = '9876500321'"));
        // The push is written asynchronously after the save, so its count is waited on before its
        // fields are read.
        waitUntil(() -> "1".equals(sql("SELECT COUNT(*) FROM `pushes`")));
        assertEquals("admin|Asha Kulkarni just updated profile|user", sql("SELECT CONCAT_WS('|', `topic`, `body`, `type`) FROM `pushes`"));

        ActivityController<Form> early = open(Form.class, null);
        // Setup and the click run while the backend holds its replies. With the state and district
        // lists not yet loaded, the district check fails first. The screen is destroyed before the
        // next form starts.
        whileBackendWaits(() -> early.setup().get().findViewById(R.id.submit_btn).performClick()); // before its lists have come
        assertEquals("Please select district", ShadowToast.getTextOfLatestToast());
        early.pause().stop().destroy();

        Form again = launch(Form.class);
        waitUntil(() -> "Asha".equals(((EditText) again.findViewById(R.id.edt_name)).getText().toString()));
        // The district must be chosen again before submitting, even though the saved profile is
        // reloaded into the form.
        choose(again.findViewById(R.id.district_spinner), "Nashik");
        again.findViewById(R.id.submit_btn).performClick();
        waitUntil(again::isFinishing);
        Thread.sleep(500); // a second push would land by now
        // Still one push after the second save, so an already-filled profile does not push admins
        // again.
        assertEquals("1", sql("SELECT COUNT(*) FROM `pushes`"));
    }

    @Test
    public void chosenPhotoIsUploadedShownAndStored() throws Exception {
        loggedInAs("9876500002");
        ModelLogin.response_data.setValue(null);
        ActivityController<Form> form = open(Form.class, null).setup();
        // The form must have stored the user's id before the photo flow starts, because the upload
        // is saved under that id.
        waitUntil(() -> Admin.tinyDB.getString("userid").equals("2"));
        form.get().findViewById(R.id.profile_img).performClick();
        // Each screen is paused and stopped as the next one covers it, and restarted later so its
        // result handling runs in lifecycle order.
        form.pause().stop();
        ActivityController<UploadImageAct> upload = open(UploadImageAct.class, nextStarted()).setup();
        upload.get().findViewById(R.id.select_btn).performClick();
        upload.pause().stop();
        ActivityController<ImageSelection> selection = open(ImageSelection.class, nextStarted()).setup();
        selection.get().findViewById(R.id.gallery_card).performClick();
        Intent pick;
        // Other intents may be started before the gallery pick, so they are skipped until the
        // ACTION_PICK one comes up.
        do pick = nextStarted(); while (!Intent.ACTION_PICK.equals(pick.getAction()));

        // A 40×30 red PNG written to the cache dir is the picked photo, returned as a file URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selection.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(selection.get().isFinishing());
        upload.restart().resume();
        // The upload screen closes itself once the upload ends, which is why the wait is on its
        // destruction. The uploaded file is then the only entry in the backend's upload dir.
        waitUntil(upload.get()::isDestroyed);
        String name = backend.uploadDir().toFile().list()[0];

        form.restart().resume();
        waitUntil(() -> sql("SELECT `img_url` FROM `profile_images` WHERE `userid` = '2'") != null);
        // The stored URL is the images base URL followed by the uploaded file's name.
        assertEquals(Admin.IMAGES_URL + name, sql("SELECT `img_url` FROM `profile_images` WHERE `userid` = '2'"));
        assertEquals(Admin.IMAGES_URL + name, Admin.tinyDB.getString("profile_img"));
        ImageView shown = form.get().findViewById(R.id.profile_img);
        // The image view no longer holds the blank profile drawable once the uploaded picture has
        // loaded.
        waitUntil(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.blank_profile_img);
    }
}
