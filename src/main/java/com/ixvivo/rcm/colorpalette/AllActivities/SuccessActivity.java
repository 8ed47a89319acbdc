/*
 * Shows a confirmation screen whose OK button opens the PDF in Common.pdfFile in another app.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixvivo.rcm.colorpalette.BuildConfig;
import com.ixvivo.rcm.colorpalette.Common;
import com.ixvivo.rcm.colorpalette.R;

import soup.neumorphism.NeumorphButton;

public class SuccessActivity extends androidx.appcompat.app.AppCompatActivity {

    NeumorphButton okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_success);
        okBtn = findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowOpen();
            }
        });
    }

    private void nowOpen() {
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile looks up the provider registered under applicationId + ".provider" and
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        Uri pdfUri = androidx.core.content.FileProvider.getUriForFile(getApplicationContext(), BuildConfig.APPLICATION_ID + ".provider", Common.pdfFile);
        pdfOpenintent.setDataAndType(pdfUri, "application/pdf");
        // Grants the receiving viewer read access to the content URI, since it cannot read the
        // file path itself.
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Throws ActivityNotFoundException when no installed app handles application/pdf.
        startActivity(pdfOpenintent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
