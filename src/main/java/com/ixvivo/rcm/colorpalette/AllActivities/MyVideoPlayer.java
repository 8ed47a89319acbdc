/*
 * Shows one video full screen by loading its embed page into a WebView. The id arrives through
 * Companion.setVideo_id into the static video_id. onCreate reads it once to build the URL, so the
 * id must be set before the activity starts.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

/**
 * Plays the video whose id videoAdapter set through Companion, on its embed page in a WebView.
 */
public final class MyVideoPlayer extends AppCompatActivity {

    /**
     * Shared by every instance of the player; if it is never set, the URL ends at the embed path
     * with no id.
     */
    @NonNull
    private static String video_id = "";

    @NonNull
    public static final Companion Companion = new Companion();

    WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_video_player);

        Admin.HandleToolBar(this, "Video", findViewById(R.id.go_back_img), findViewById(R.id.title_head_txt));

        webView = findViewById(R.id.webView);
        // Turned on before loading, so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + video_id);
    }

    @Override
    protected void onDestroy() {
        // Stops the playback with the screen.
        webView.destroy();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setVideo_id(@NonNull String str) {
            MyVideoPlayer.video_id = str;
        }
    }
}
