/*
 * Lets the user pick an image through ImageSelection and uploads it with ModelFileUpload. The flow
 * spans three callbacks. The button opens ImageSelection. onResume notices the selection, builds
 * the server URL from Admin.IMAGES_URL plus the file name, and starts the upload. The observer on
 * ModelFileUpload.response_data closes the screen once the server reports success.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllReqs.ServerResponse;
import com.ixvivo.rcm.colorpalette.Models.ModelFileUpload;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.io.File;

/**
 * Picks or captures a profile photo through ImageSelection and uploads it. On success the
 * uploaded image's URL goes to IMAGE_PATH and IMAGE_UPLOADED is set; Form and FormAdmin read both
 * on resume.
 */
public class UploadImageAct extends AppCompatActivity {

    /**
     * Static, so other screens can read them after this one finishes; this class only ever sets
     * IMAGE_UPLOADED to true.
     */
    public static boolean IMAGE_UPLOADED = false;
    public static String IMAGE_PATH = "";

    Button select_btn;
    Context context;
    /**
     * Holds the URL built in onResume until the upload result arrives and the observer can publish
     * it.
     */
    String img_path = "";

    private void Handle_clickers() {
        select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ImageSelection.class));
            }
        });
    }

    private void Handle_file_upload_model() {
        // LiveData replays its latest value to a new observer; clearing it first keeps a success
        // left by an earlier upload from closing this screen at once.
        ModelFileUpload.response_data.setValue(null);
        ModelFileUpload.response_data.observe(this, new Observer<ServerResponse>() {
            @Override
            public void onChanged(ServerResponse response) {
                if (response != null) {
                    AppSyncPleaseWait.stopDialog(context);
                    // On failure the screen stays open so the user can pick another image.
                    if (response.getSuccess()) {
                        IMAGE_PATH = img_path;
                        IMAGE_UPLOADED = true;
                        finish();
                        Admin.OverrideNow(context);
                    } else
                        AppSyncToast.showToast(context, "failed to upload image");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_upload_image);

        Admin.HandleToolBar(this, "Profile Photo", findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        context = this;

        select_btn = findViewById(R.id.select_btn);
        Handle_clickers();
        Handle_file_upload_model();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by ImageSelection before it returns here; cleared first so a later resume does not
        // upload the same file again.
        if (ImageSelection.Companion.getSelected()) {
            ImageSelection.Companion.setSelected(false);
            // Only the file name is kept: a photo path ending in /IMG_1.jpg gives Admin.IMAGES_URL
            // followed by IMG_1.jpg.
            img_path = Admin.IMAGES_URL + new File(ImageSelection.Companion.getPhoto_path()).getName();
            AppSyncPleaseWait.showDialog(context, "uploading..", true);
            ModelFileUpload.load(new File(ImageSelection.Companion.getPhoto_path()));
        }
    }
}
