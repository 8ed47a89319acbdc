/*
 * Downloads a PDF from the URL in Admin.filenameWithExtention and shows it full screen in a
 * PDFView. onCreate sets up the window and toolbar, requests storage permission, shows a wait
 * dialog, then opens the URL stream in a background AsyncTask. Once the stream is open, LoadPdf
 * runs on the UI thread and passes the stream in the input field to the viewer. The wait dialog
 * closes on the first render, on a load or page error, or on an IOException while opening the URL.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncProgressDialog;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PDFpreviewActivity extends AppCompatActivity implements AppSyncProgressDialog.status{
    PDFView pdfView;
    /**
     * Written by the background task and read by LoadPdf on the UI thread. LoadPdf is only posted
     * after this assignment, so the viewer never receives it unset.
     */
    InputStream input;
 /*Progress Dialog Override*/
 @Override
 public void completed() {
  // Callback of the AppSyncProgressDialog.status interface. It closes only that progress dialog,
  // which is separate from the AppSyncPleaseWait dialog used for loading.
  AppSyncProgressDialog.StopDialog(PDFpreviewActivity.this);
 }
 @Override
 public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(PDFpreviewActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar. The flags are set before setContentView, so the first layout
        // already uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_p_d_fpreview);
        Admin.HandleToolBar(this, "" + Admin.title,findViewById(R.id.go_back_img),findViewById(R.id.title_head_txt));
        pdfView = findViewById(R.id.pdfView);
        // Request code 43 identifies this permission request. Loading below starts without this
        // class waiting for the result.
        AppSyncPermissions.READ_WRITE_STORAAGE(PDFpreviewActivity.this,43);
        AppSyncPleaseWait.showDialog(PDFpreviewActivity.this, "Loading..", true);
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
              try {
                    // Network I/O must stay off the main thread, so only the stream is opened
                    // here. The view work is posted back with runOnUiThread.
                    input = new URL(Admin.filenameWithExtention).openStream();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadPdf();
                        }
                    });
                } catch (IOException exception) {
                    exception.printStackTrace();
                    // On failure LoadPdf is never posted, so this is the only place the wait
                    // dialog is closed in that case.
                    AppSyncPleaseWait.stopDialog(PDFpreviewActivity.this);
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                Log.wtf("Progress : ", "" + values[0]);
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds the listeners and configures the viewer from the already opened stream, so it must
     * run on the UI thread after input is set. Five of the eight listeners do nothing; the error,
     * page error and render listeners each close the wait dialog.
     */
    private void LoadPdf() {
        OnDrawListener onDrawListener = new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

            }
        };
        OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

            }
        };
        OnTapListener tapListener = new OnTapListener() {
            @Override
            public boolean onTap(MotionEvent e) {
                return false;
            }
        };
        OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

            }

        };
        OnPageScrollListener pageScrollListener = new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {

            }
        };
        OnErrorListener errorListener = new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                AppSyncPleaseWait.stopDialog(PDFpreviewActivity.this);
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
            }
        };
        OnPageErrorListener pageErrorListener = new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
                AppSyncPleaseWait.stopDialog(PDFpreviewActivity.this);
            }
        };
        OnRenderListener renderListener = new OnRenderListener() {
            @Override
            public void onInitiallyRendered(int nbPages) {
                // This is the success path: the dialog stays up until the first pages are drawn,
                // not just until the document is parsed.
                AppSyncPleaseWait.stopDialog(PDFpreviewActivity.this);
            }
        };
        // Configures vertical scrolling with pages fitted to the view width, 10 dp gaps and page
        // snapping. The password is null, so none is supplied.
        pdfView.fromStream(input)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(onDrawListener)
                .onDrawAll(onDrawListener)
                .onLoad(loadCompleteListener)
                .onPageChange(pageChangeListener)
                .onPageScroll(pageScrollListener)
                .onError(errorListener)
                .onPageError(pageErrorListener)
                .onRender(renderListener)
                .onTap(tapListener)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(new DefaultScrollHandle(this))
                .enableAntialiasing(true)
                .spacing(10) // in dp
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                .pageSnap(true) // snap pages to screen boundaries
                .pageFling(false) // make a fling change only a single page like ViewPager
                .nightMode(false) // toggle night mode
                .load();
    }
    /**
     * Returns the provider's display name for the uri, reading only the first row. Returns null
     * when the cursor has no DISPLAY_NAME column.
     */
    private String getContentName(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        cursor.moveToFirst();
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        if (nameIndex >= 0) {
            return cursor.getString(nameIndex);
        } else{
            return null;
        }
    }
    /**
     * Copies the stream to the file in 1024-byte chunks until read returns -1. Each write uses the
     * count actually read, so a 300-byte final chunk writes only 300 bytes. Any exception is
     * logged and swallowed, which can leave a partly written file.
     */
    private void InputStreamToFile(InputStream in, String file) {
        try {
            OutputStream out = new FileOutputStream(new File(file));
            int size = 0;
            byte[] buffer = new byte[1024];
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            out.close();
        } catch (Exception e) {
            Log.e("Hulk-err-254", "InputStreamToFile exception: " + e.getMessage());
        }
    }
}
