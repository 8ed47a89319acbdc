/*
 * Covers the in-app web screen and the PDF preview. The web test opens the page from the dashboard
 * card once the card shows. It then drives the WebView's clients through Robolectric shadows: a
 * failed sub-resource load, the refresh and back buttons, and a file input answered from the
 * gallery through the screen's activity result. The PDF test writes a two-page PDF to a temporary
 * file and points Admin at its file URI. It then waits until the viewer reports both pages and the
 * loading dialog has closed.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixvivo.rcm.colorpalette.AllActivities.PDFpreviewActivity;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

public class WebAndPdfTest extends AppTest {

    /** What a page's file input hands the chooser. */
    static final WebChromeClient.FileChooserParams IMAGE_INPUT = new WebChromeClient.FileChooserParams() {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };

    @Test
    public void settingsPageOpensWithItsTitleRefreshesGoesBackAndTakesAPickedFile() {
        Activity dashboard = atDashboard("9876500001");
        // The card is clicked only after it becomes visible, so the click reaches a shown view.
        waitUntil(() -> dashboard.findViewById(R.id.webView_card).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.webView_card).performClick();
        Activity web = follow();
        WebView page = web.findViewById(R.id.webView);
        assertEquals("Colour Guide", ((TextView) web.findViewById(R.id.title_head_txt)).getText().toString());
        assertEquals("https://files.example/colour-guide.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() { // one of the page's images fails
            public Uri getUrl() { return Uri.parse("https://files.example/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        });
        // A failed sub-resource, with isForMainFrame false, must leave the page as it was: the
        // last loaded URL is still the guide, with no error page loaded over it.
        assertEquals("https://files.example/colour-guide.html", shadowOf(page).getLastLoadedUrl());

        web.findViewById(R.id.refresh_img).performClick();
        // The shadow counts reload() calls, so exactly 1 means one tap on refresh reloaded the
        // page once.
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // A one-slot array lets the lambda keep the URIs the callback receives, since a captured
        // local must be effectively final.
        Uri[][] chosen = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> chosen[0] = files, IMAGE_INPUT);
        // The chooser opens a dialog whose gallery option starts a picker for a result; that
        // started intent is then answered RESULT_OK with the photo's URI.
        AppSyncCustomDialog.view2.findViewById(R.id.gallery_card).performClick();
        Uri photo = Uri.parse("content://photos.example/picked/9");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> { }, IMAGE_INPUT); // the page's next input
        assertEquals(photo, chosen[0][0]); // the answered request is not answered again

        // With history, back goes back inside the WebView; with none, back finishes the screen.
        shadowOf(page).setCanGoBack(true);
        web.findViewById(R.id.go_back_img).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(false);
        web.findViewById(R.id.go_back_img).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pdfPreviewDownloadsAndShowsTheDocument() throws Exception {
        File pdf = File.createTempFile("price-list", ".pdf");
        pdf.deleteOnExit();
        // A minimal PDF with a catalog, a page tree with Count 2 and an inherited A4 portrait
        // MediaBox, and two pages; the second page overrides the MediaBox with landscape.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 595 842] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        // The preview takes its document address and title from these Admin fields, so they are
        // set before launch.
        Admin.filenameWithExtention = pdf.toURI().toString();
        Admin.title = "Price List";
        Activity preview = launch(PDFpreviewActivity.class);
        PDFView view = preview.findViewById(R.id.pdfView);
        // The dialog is taken right after launch, so it is the loading dialog the preview shows
        // while it fetches.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Two pages together with a closed dialog mean the file was read and rendered, not merely
        // opened.
        waitUntil(() -> view.getPageCount() == 2 && !loading.isShowing());
        assertEquals("Price List", ((TextView) preview.findViewById(R.id.title_head_txt)).getText().toString());
    }
}
