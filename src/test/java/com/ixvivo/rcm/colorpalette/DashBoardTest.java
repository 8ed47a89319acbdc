/*
 * Tests the dashboard against the local backend. It covers loading the user, settings, banners and
 * posts, counting the day's first open once, a session dialog for an unknown mobile, card
 * navigation, language change and logout through splash, the rooted-device dialog and the update
 * prompt. The local open() waits until both the login and settings replies have arrived, so each
 * test starts from a loaded dashboard.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.Feedback;
import com.ixvivo.rcm.colorpalette.AllActivities.Form;
import com.ixvivo.rcm.colorpalette.AllActivities.MobileAuth;
import com.ixvivo.rcm.colorpalette.AllActivities.MoreinfoActivity;
import com.ixvivo.rcm.colorpalette.AllActivities.OurProjects;
import com.ixvivo.rcm.colorpalette.AllActivities.ShadeSelectionOnline;
import com.ixvivo.rcm.colorpalette.AllActivities.StoreLocator;
import com.ixvivo.rcm.colorpalette.AllActivities.VideoCategories;
import com.ixvivo.rcm.colorpalette.AllActivities.WebviewActivity;
import com.ixvivo.rcm.colorpalette.AllActivities.splash;
import com.ixvivo.rcm.colorpalette.Models.ModelBanners;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Models.ModelSettings;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class DashBoardTest extends AppTest {

    /** The dashboard of a logged-in mobile, once the user and the settings have arrived. */
    private static DashBoard open(String mobile) {
        loggedInAs(mobile);
        // With the login LiveData cleared, the wait below passes only on this launch's reply.
        ModelLogin.response_data.setValue(null);
        DashBoard board = launch(DashBoard.class);
        waitUntil(() -> ModelLogin.response_data.getValue() != null && ModelSettings.response_data.getValue() != null);
        return board;
    }

    private static int featuredPosts(Activity board) {
        return ((RecyclerView) board.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    private static boolean showsGuide(Activity board) {
        ViewGroup decor = (ViewGroup) board.getWindow().getDecorView();
        // The guide counts as shown only when a GuideView is a direct child of the decor view.
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof GuideView) return true;
        return false;
    }

    @Test
    public void showsWhatTheServerHoldsAndCountsTheDayOnce() {
        // Clearing banners means the carousel count comes from this launch's reply.
        ModelBanners.response_data.setValue(null);
        DashBoard board = open("9876500001");
        // Waits for both the posts and the backend's app_oened counter reaching 1.
        waitUntil(() -> featuredPosts(board) == 2 && "1".equals(sql("SELECT `app_oened` FROM `settings`")));
        assertEquals("1", Admin.tinyDB.getString("userid"));
        assertEquals("Ravi", Admin.tinyDB.getString("name"));
        assertEquals("Pune", Admin.tinyDB.getString("district"));
        assertEquals("Colour Guide", ((TextView) board.findViewById(R.id.webview_title_txt)).getText().toString());
        ViewPager2 carousel = (ViewPager2) ((ViewGroup) board.findViewById(R.id.carousel)).getChildAt(0);
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertTrue(showsGuide(board));

        // A second open on the same day must neither show the guide again nor raise the counter.
        DashBoard again = open("9876500001");
        waitUntil(() -> featuredPosts(again) == 2);
        assertFalse(showsGuide(again));
        assertEquals("1", sql("SELECT `app_oened` FROM `settings`"));
    }

    @Test
    public void mobileWithoutUserRowGetsSessionDialog() {
        // A mobile with no seeded user row gets a dialog with its logout button shown.
        open("9876500777");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.logout_btn).isShown());
    }

    @Test
    public void cardsOpenTheirScreens() {
        // Granting image access keeps a permission request from being started in place of a card's
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DashBoard board = open("9876500001");
        while (nextStarted() != null) ;
        // Pairs of card id and the activity its click must start, checked in order.
        Object[][] cards = {{R.id.webView_card, WebviewActivity.class}, {R.id.videosCard, VideoCategories.class},
                {R.id.feedback_card, Feedback.class}, {R.id.updateProffile, Form.class}, {R.id.more_info_card, MoreinfoActivity.class},
                {R.id.our_projects_card, OurProjects.class}, {R.id.store_locator_card, StoreLocator.class},
                {R.id.dreamColorCard, MainActivity.class}, {R.id.colorantCostCalculatorCard, ShadeSelectionOnline.class}};
        for (Object[] card : cards) {
            board.findViewById((Integer) card[0]).performClick();
            assertEquals(((Class<?>) card[1]).getName(), nextStarted().getComponent().getClassName());
        }
        board.findViewById(R.id.priceListCard).performClick();
        assertEquals(WebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The price list opens in the web screen through the gview viewer wrapping the PDF link.
        assertEquals("http://docs.google.com/gview?url=https://files.example/pdf/price-list.pdf", WebviewActivity.Companion.getUrl());
        board.findViewById(R.id.productBrochureCard).performClick();
        // The brochure first asks for a language in a dialog. Hindi selects the Hindi PDF.
        AppSyncCustomDialog.view2.findViewById(R.id.hindi_txt).performClick();
        assertEquals(WebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("http://docs.google.com/gview?url=https://files.example/pdf/brochure-hi.pdf", WebviewActivity.Companion.getUrl());
        board.findViewById(R.id.webView_card).performClick(); // back from the brochure
        nextStarted();
        // The web card must set the static URL back to the colour guide page.
        assertEquals("https://files.example/colour-guide.html", WebviewActivity.Companion.getUrl());

        board.findViewById(R.id.whatsapp_card).performClick();
        // The WhatsApp link is built from the settings' phone number with empty text.
        assertEquals("https://api.whatsapp.com/send?phone=+919876500099&text=", nextStarted().getDataString());
        board.findViewById(R.id.call_card).performClick();
        Intent call = nextStarted();
        // ACTION_DIAL opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9876500098", call.getDataString());
    }

    @Test
    public void hindiRestartsThroughSplash() {
        DashBoard board = open("9876500001");
        board.findViewById(R.id.language_txt).performClick();
        AppSyncCustomDialog.view2.findViewById(R.id.hindi_txt).performClick();
        // Picking Hindi finishes the dashboard and starts splash. Splash in turn starts the next
        // screen, and both are followed in order.
        assertTrue(board.isFinishing());
        assertEquals(splash.class, follow().getClass());
        Activity restarted = follow();
        assertEquals("App Language . हिन्दी", ((TextView) restarted.findViewById(R.id.language_txt)).getText().toString());
        // The restarted screen must be running under the Hindi locale.
        assertEquals("hi", restarted.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void logoutReturnsThroughSplashToLogin() {
        DashBoard board = open("9876500001");
        board.findViewById(R.id.logout_txt).performClick();
        assertTrue(board.isFinishing());
        assertFalse(Admin.tinyDB.getBoolean("login"));
        // Logout sets login to false and empties the stored userid.
        assertEquals("", Admin.tinyDB.getString("userid"));
        assertEquals(splash.class, follow().getClass());
        assertEquals(MobileAuth.class, follow().getClass());
    }

    @Test
    public void rootedDeviceKeepsItsProtectionDialogWhenAnotherScreenClosesItsOwn() {
        // The "test-keys" build tag makes the app see a rooted device, so it shows a protection
        // dialog.
        ShadowBuild.setTags("test-keys");
        DashBoard board = open("9876500001");
        Dialog protection = ShadowDialog.getLatestDialog();
        assertTrue(protection.isShowing());

        board.findViewById(R.id.webView_card).performClick();
        WebView page = follow(WebviewActivity.class).findViewById(R.id.webView);
        // A file request from the page opens the app's chooser dialog.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> { }, WebAndPdfTest.IMAGE_INPUT);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // view2 is static and points at the chooser, the latest custom dialog. Closing it must
        // leave the protection dialog showing.
        AppSyncCustomDialog.view2.findViewById(R.id.close_img).performClick();
        assertFalse(chooser.isShowing());
        assertTrue(protection.isShowing());

        // Closing the protection dialog finishes the dashboard.
        protection.findViewById(R.id.close_img).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void newerVersionOnServerOffersUpdateAndDashboardGoesOn() {
        // Raising the server's version makes the app offer an update.
        exec("UPDATE `settings` SET `version` = '9.5'");
        DashBoard board = open("9876500001");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("Update available", shadowOf(update).getTitle().toString());
        // Posts still load and the dashboard stays open while the alert is showing.
        waitUntil(() -> featuredPosts(board) == 2);
        assertFalse(board.isFinishing());
    }
}
