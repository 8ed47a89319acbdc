/*
 * Covers four small screens in one test, each given its input through a static field and checked
 * on what it shows or starts. The web screen loads Common.webUrl. The success screen's OK button
 * opens Common.pdfFile as a PDF through a content URI. The search screen has its text box. The
 * feedback info dialog shows a token and status and closes on tap.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvivo.rcm.colorpalette.AllActivities.ShowWebBuddy;
import com.ixvivo.rcm.colorpalette.AllActivities.SuccessActivity;
import com.ixvivo.rcm.colorpalette.AllDialogs.Handle_info_dialog;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbacks;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SmallScreensTest extends AppTest {

    @Test
    public void smallScreensShowWhatTheyAreGiven() throws Exception {
        // Only the URL the WebView was asked to load is compared; Robolectric's WebView fetches
        // nothing.
        Common.webUrl = "https://files.example/colour-guide.html";
        ShowWebBuddy web = launch(ShowWebBuddy.class);
        assertEquals(Common.webUrl, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Common.pdfFile = new File(Environment.getExternalStorageDirectory(), "Download/estimate.pdf");
        launch(SuccessActivity.class).findViewById(R.id.okBtn).performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file under external storage becomes a content URI of the app's file provider, with
        // its path below the storage root placed after external/; the viewer gets read access
        // through the flag checked next.
        assertEquals(Uri.parse("content://com.example.colorpalette.provider/external/Download/estimate.pdf"), open.getData());
        assertEquals("application/pdf", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        search screen = launch(search.class);
        assertNotNull(screen.findViewById(R.id.search_edittext));

        loggedInAs("9876500001");
        // The userid kept in tinyDB decides whose feedbacks load() fetches; get(1) below needs at
        // least two of them.
        Admin.tinyDB.putString("userid", "1");
        ModelFeedbacks.load();
        waitUntil(() -> ModelFeedbacks.response_data.getValue() != null);
        Handle_info_dialog.show(ModelFeedbacks.response_data.getValue().get(1), screen);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The dialog's content is read through AppSyncCustomDialog.view2, so token, status and
        // close views are looked up there rather than on the Dialog.
        assertEquals("JAN42QX15012024", ((TextView) AppSyncCustomDialog.view2.findViewById(R.id.token_txt)).getText().toString());
        assertEquals("resolved", ((TextView) AppSyncCustomDialog.view2.findViewById(R.id.status_txt)).getText().toString());
        AppSyncCustomDialog.view2.findViewById(R.id.close_txt).performClick();
        assertFalse(info.isShowing());
    }
}
