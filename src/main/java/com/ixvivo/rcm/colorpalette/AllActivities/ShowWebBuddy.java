/*
 * Opens the address in Common.webUrl full screen in a WebView with JavaScript enabled, and shows
 * DashBoard's please-wait dialog until the page finishes or a load error is reported.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

public class ShowWebBuddy extends androidx.appcompat.app.AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_web_buddy);

        webView = findViewById(com.okcoding.sai.colorpalette.R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // String concatenation turns a null Common.webUrl into the text "null".
        webView.loadUrl(""+ Common.webUrl);
        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ Common.webUrl);
        DashBoard.showPleaseWaitDialog(ShowWebBuddy.this, true);
        // The client is set after loadUrl has started; its two callbacks are the only places that
        // close the dialog.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                DashBoard.stopPleaseWaitDialog(ShowWebBuddy.this);
                // WebResourceError.getDescription needs API 23, so older devices only close the
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Your Internet Connection May not be active Or " + error.getDescription());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DashBoard.stopPleaseWaitDialog(ShowWebBuddy.this);
            }
        });
    }
}
