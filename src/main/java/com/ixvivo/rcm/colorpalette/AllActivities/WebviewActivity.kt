/*
 * Shows the page at the companion-held url in a full-screen WebView and answers the page's
 * file-upload requests with a camera photo or a gallery image. onCreate sets the layout, loads the
 * page, wires the back and refresh buttons and asks for permissions. When the page asks for a
 * file, MyWebChromeClient stores the page's callback in uploadMessage and shows a camera/gallery
 * dialog. The camera result handler or onActivityResult then answers that callback and clears it.
 * Companion fields (url, title, pass_webView, was_error_before) are shared with the nested
 * WebClient and JavaScriptInterface, which have no reference to the activity; url and
 * title_of_activity must be set before the activity starts.
 */
package com.ixvivo.rcm.colorpalette.AllActivities

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.teamup.app_sync.AppSyncCustomDialog
import com.teamup.app_sync.AppSyncDialog
import com.teamup.app_sync.AppSyncImageSelector
import com.teamup.app_sync.AppSyncPaths
import com.teamup.app_sync.AppSyncPermissions
import com.teamup.app_sync.AppSyncPleaseWait
import com.teamup.app_sync.AppSyncRandomNumber
import com.teamup.app_sync.AppSyncTextUtils
import com.teamup.app_sync.AppSyncToast
import com.ixvivo.rcm.colorpalette.Modules.Admin
import com.ixvivo.rcm.colorpalette.R


import java.io.File

// Context of the running web view screen, shared with the nested clients
lateinit var appContext: Context

// Views of dialog_camer_gallery_option, looked up on the dialog's root view
val View.close_img: View get() = findViewById(R.id.close_img)
val View.camera_card: View get() = findViewById(R.id.camera_card)
val View.gallery_card: View get() = findViewById(R.id.gallery_card)

class WebviewActivity : AppCompatActivity() {

    // Callback the WebView passed to onShowFileChooser; it is answered with a URI array or null
    // and then set back to null, so each request is answered once.
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    val REQUEST_SELECT_FILE = 100
    // Absolute path of the file the camera app was told to write into; the capture handler reads
    // it back to build the URI, because that result carries no image data.
    var currentPhotoPath: String =""
    lateinit var file_manager_intent:Intent

    // Views of activity_webview
    val go_back_img: ImageView get() = findViewById(R.id.go_back_img)
    val refresh_img: ImageView get() = findViewById(R.id.refresh_img)
    val webView: WebView get() = findViewById(R.id.webView)
    val title_head_txt: TextView get() = findViewById(R.id.title_head_txt)




    // Handles request codes 0 and 88 (88 is what Handle_fle_manager sends). Only whether an intent
    // came back is checked, so a pick that returns no intent answers the page with null through
    // Handle_clear_upload_request.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if(requestCode == 0 || requestCode == 88){

            if(intent!=null){
                AppSyncToast.showToast(appContext,"Image selected")

                try{
                    val get_image_uri = intent.data

                    // A result with no data throws here; the page's request is then answered
                    // with null, as when nothing was picked.
                    uploadMessage?.onReceiveValue(arrayOf(get_image_uri!!))
                    uploadMessage = null
                    // Same call the dialog's close button uses.
                    AppSyncCustomDialog.stopPleaseWaitDialog(appContext)

                }catch (e:Exception){
                    Log.wtf("Hulk-"+this::class.java.name+"-"+ Admin.getLineNumber(),"err : "+e)
                    Handle_clear_upload_request()
                    AppSyncCustomDialog.stopPleaseWaitDialog(appContext)
                }



            }else{
                Handle_clear_upload_request()
            }
        }



    }



    // Registered as a property initializer so it exists before the activity is started, as the
    // Activity Result API requires. A non-OK result does nothing here; the pending callback is
    // answered with null when the next file request arrives.
    val StartActivityForResult_for_camera_image =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                AppSyncCustomDialog.stopPleaseWaitDialog(appContext)
                AppSyncToast.showToast(appContext, "Image Captured")
                try{


                    if(uploadMessage!=null){
                        // currentPhotoPath was set when the camera intent was built, so this
                        // points at the file the camera app wrote.
                        val captured_image_uri = Uri.fromFile(File(currentPhotoPath))

                        uploadMessage!!.onReceiveValue(arrayOf(captured_image_uri))
                        uploadMessage = null
                    }

                    AppSyncCustomDialog.stopPleaseWaitDialog(appContext)


                }catch (e:Exception){
                    Log.wtf("Hulk-"+this::class.java.name+"-"+ Admin.getLineNumber(),"err : "+e)

                }

            }
        }


    // Camera and storage permissions are asked first; on API 33 and up, a second request follows
    // for the media-read permissions.
    private fun Handle_permissions() {


        AppSyncPermissions.askPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppSyncPermissions.askPermissions(
                this, arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        }


    }


    private fun Handle_load_webview() {
        loadweb_view(url)
    }

    private fun Handle_clickers() {

        go_back_img.setOnClickListener {
            onBackPressed()
        }


    }

    // After a load error the WebView shows about:blank, so reload would only reload the blank
    // page; loading url again brings the real page back.
    private fun Handle_swiper() {


        refresh_img.setOnClickListener {

            if(was_error_before){
                Handle_load_webview()
            }else{
                webView.reload()
            }

        }


    }



    // Clears the error flag, configures the WebView and its clients, then loads the link. If the
    // link fails the check, the activity closes with a toast instead.
    private fun loadweb_view(fetchedLink: String) {


        was_error_before = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.userAgentString = "Mozilla/5.0 (Windows NT 6.1) " + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36"
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)

        webView.settings.saveFormData = true
        webView.settings.databaseEnabled = true

        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true


        // The chrome client is what receives the page's file-input requests through
        // onShowFileChooser.
        webView.setWebChromeClient(MyWebChromeClient())

        // Page scripts reach the JavaScriptInterface methods as window.Android, e.g.
        // Android.showToast("x").
        webView.addJavascriptInterface(JavaScriptInterface(this), "Android")
        webView.setWebViewClient(WebClient())



        if(AppSyncTextUtils.check_empty(fetchedLink)){
            webView.loadUrl(fetchedLink)
        }else{
            AppSyncToast.showToast(appContext,"Url was not ready")
            finish()
            Admin.OverrideNow(appContext)
        }

        // Kept in the companion so the nested WebClient and JavaScriptInterface can reach this
        // WebView.
        pass_webView = webView
    }

    // Inner rather than nested because it must write uploadMessage and show the dialog on this
    // activity.
    public inner class MyWebChromeClient : WebChromeClient() {




        public override fun onProgressChanged(view: WebView, newProgress: Int) {
            // progress is not tracked
        }

        // For Android 5.0+
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public override fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri>>
            , fileChooserParams: FileChooserParams): Boolean {

            // An earlier request still waiting is answered with null first, so it is not left
            // pending when the new callback replaces it.
            Handle_clear_upload_request()
            uploadMessage = filePathCallback//releasing when done using
            file_manager_intent = fileChooserParams.createIntent()

            try {
                Handle_gallery_camera_dialog()
            } catch (e: Exception) {
                uploadMessage = null
                AppSyncToast.showToast(appContext, "Cannot Open File Chooser")
                // Returning false tells the WebView no chooser was shown; the stored callback is
                // dropped so it is not invoked as well.
                return false
            }

            return true
        }

    }
    // Answering null is the WebView's way of saying nothing was chosen; afterwards the page can
    // start a new upload. Errors from the callback are only printed.
    private fun Handle_clear_upload_request() {
        try {
            if (uploadMessage != null) {//clear for reuse
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows the camera/gallery dialog; view2 is read right after showDialog, as the root view of
    // the dialog just shown.
    private fun Handle_gallery_camera_dialog() {

        AppSyncCustomDialog.showDialog(
            appContext,
            R.layout.dialog_camer_gallery_option,
            R.color.BlackTransparent,
            false
        )

        val gallery_camera_dialog = AppSyncCustomDialog.view2

        //do component wise clicker work now
        gallery_camera_dialog.close_img.setOnClickListener {

            Handle_clear_upload_request()
            AppSyncCustomDialog.stopPleaseWaitDialog(appContext)
        }
        // Builds a target file in the download folder named "img" plus a random number and hands
        // the camera app a FileProvider URI for it. The authority packageName + ".provider" must
        // match the provider declared for the app.
        gallery_camera_dialog.camera_card.setOnClickListener {

            val capture_cam_intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = File(
                    AppSyncPaths.get_download_folder_path(
                        appContext,
                        "img" + AppSyncRandomNumber.generateRandomNumber(4) + ".jpg"
                    )
                )
                currentPhotoPath = photoFile.absolutePath
            } catch (e: Exception) {
                AppSyncToast.showToast(appContext, e.message)
            }
            val uri_from_file = FileProvider.getUriForFile(
                appContext,
                appContext.packageName + ".provider",
                photoFile!!
            )
            capture_cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_from_file)
            StartActivityForResult_for_camera_image.launch(capture_cam_intent)


        }

        // The picked image comes back through onActivityResult, not through the camera handler.
        gallery_camera_dialog.gallery_card.setOnClickListener {


            AppSyncImageSelector.openGalleryAndSelect(appContext)



        }


    }
    // Opens a system chooser for local openable images under request code 88, which
    // onActivityResult accepts; without a matching app only a toast is shown.
    private fun Handle_fle_manager() {

        val file_chooser_intent = Intent(Intent.ACTION_GET_CONTENT)
        file_chooser_intent.type = "image/*"
        file_chooser_intent.addCategory(Intent.CATEGORY_OPENABLE)
        file_chooser_intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        try {
            (appContext as Activity).startActivityForResult(
                   Intent.createChooser(file_chooser_intent, "Select a File to Upload"), 88)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(appContext, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }


    }

    // Nested, not inner, so it has no activity reference and works through the top-level
    // appContext and the companion's pass_webView.
    class WebClient : WebViewClient() {


        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)

            // an image or script that fails leaves the page as it is
            if (!request.isForMainFrame) return

            AppSyncDialog.showDialog(
                appContext,
                "Something went wrong!",
                error.description.toString(),
                "ok"
            )
            // Blanks the failed page; was_error_before then makes refresh reload url and makes
            // back leave the activity rather than go back in history.
            pass_webView.loadUrl("about:blank")

            was_error_before = true

        }

        override fun onPageFinished(view: WebView, urL: String) {
            super.onPageFinished(view, urL)

            // Closes the wait dialog each time any page finishes loading.
            AppSyncPleaseWait.stopDialog(appContext)


        }
    }

    // Only methods marked @JavascriptInterface can be called from the page. Those calls run on a
    // WebView background thread, so the print is posted to the WebView's own thread;
    // createWebPagePrint has no annotation and is reached only through showToast.
    class JavaScriptInterface(private val context: Context) {

        @JavascriptInterface
        fun showToast(toast: String) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            pass_webView.post {

                createWebPagePrint(pass_webView)
            }

        }

        fun createWebPagePrint(webView: WebView) {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter = webView.createPrintDocumentAdapter()
            // Job name is a random number plus " Document"; ISO A5 is the preset paper size.
            val jobName: String = AppSyncRandomNumber.generateRandomNumber(5).toString() + " Document"
            val builder = PrintAttributes.Builder()
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5)
            val printJob = printManager.print(jobName, printAdapter, builder.build())
            if (printJob.isCompleted) {
                Toast.makeText(context, "completed", Toast.LENGTH_LONG).show()
            } else if (printJob.isFailed) {
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show()
            }
        }
    }


    // Back moves through the WebView history while there is some and no error occurred; otherwise
    // it closes the activity and then calls Admin.OverrideNow.
    override fun onBackPressed() {

        if (webView.canGoBack() && !was_error_before) {
            webView.goBack()
        } else {
            super.onBackPressed()
            Admin.OverrideNow(appContext)
        }
    }

    // appContext is assigned before Handle_load_webview because loadweb_view's toast and the
    // clients use it, and setContentView must come before any of the view getters.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_webview)

        title_head_txt.text = title_of_activity
        appContext = this

        Handle_load_webview()
        Handle_clickers()
        Handle_swiper()
        Handle_permissions()

    }

    // Callers set url and title_of_activity before starting the activity; title_of_activity falls
    // back to "Color Palette".
    companion object {

        var was_error_before = false
        lateinit var pass_webView: WebView
        var url: String=""
        var title_of_activity: String="Color Palette"

    }
}
