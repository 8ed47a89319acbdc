/*
 * Shows one image full screen inside a zoom layout. onCreate binds the views, then has Glide load
 * the URL held in the shared Admin.img_url into the image view, showing a placeholder drawable
 * until the image is ready.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.otaliastudios.zoom.ZoomLayout;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

public class FullImageZoomView extends AppCompatActivity {
    Context context;
    ZoomLayout zoom_layout;
    ImageView img;
    ImageView download_img;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(FullImageZoomView.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_image_zoom_view);
        context  = FullImageZoomView.this;
        Handle_init_views();
        Handle_set_data();
    }

    private void Handle_set_data() {
         // Admin.img_url is read once, here in onCreate, so a later change to it does not reload
         // the image.
         Glide.with(FullImageZoomView.this).load(Admin.img_url).placeholder(R.drawable.image_place_holder).into(img);
    }

    private void Handle_init_views() {
        zoom_layout  = findViewById(R.id.zoom_layout);
        img = findViewById(R.id.img);
    }
}
