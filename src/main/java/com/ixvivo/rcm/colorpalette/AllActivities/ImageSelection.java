/*
 * Lets the user pick an image by taking a camera photo or choosing one from the gallery,
 * compresses it to WEBP at quality 30 in the public Pictures directory, then closes the screen.
 * The result is kept in static fields reached through the nested Companion, so other screens read
 * getFile, getPhoto_path, getFile_name and getSelected after this activity finishes. onCreate must
 * set appContext before the click handlers and permission requests run, since each of them goes
 * through getAppContext. Camera results come back through a registered launcher. Gallery results
 * are handled in onActivityResult, which acts only on request code 0.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncImageSelector;
import com.teamup.app_sync.AppSyncPaths;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import kotlin.UninitializedPropertyAccessException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSelection extends AppCompatActivity {
    /**
     * The picked image. After a successful pick it points at the compressed copy, or at the
     * uncompressed one when compression threw IOException. It is null until a pick completes, and
     * Companion.getFile throws in that case.
     */
    public static File file;
    @NotNull
    private static String file_name = "";
    @NotNull
    private static String photo_path = "";
    public Context appContext;
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private static String currentPhotoPath = "";
    @NotNull
    private final ActivityResultLauncher<Intent> StartActivityForResult_for_camera_image = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(this, result));
    /**
     * Within this class it is only ever set to true, once a camera or gallery image has been
     * taken.
     */
    private static boolean selected;

    /**
     * Wires the close, camera and gallery cards. Called from onCreate after appContext is set.
     */
    private final void Handle_clickers() {
        findViewById(R.id.close_img).setOnClickListener(view -> onCloseClick(this, view));
        findViewById(R.id.camera_card).setOnClickListener(view -> onCameraClick(this, view));
        findViewById(R.id.gallery_card).setOnClickListener(view -> onGalleryClick(this, view));
    }

    private static void onCloseClick(ImageSelection imageSelection, View view) {
        imageSelection.finish();
        Admin.OverrideNow(imageSelection.getAppContext());
    }

    private static void onCameraClick(ImageSelection imageSelection, View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            // The target path is resolved before the camera opens. If that throws, the message is
            // shown as a toast and nothing is launched.
            photoFile = new File(AppSyncPaths.get_download_folder_path(imageSelection.getAppContext(), "img" + AppSyncRandomNumber.generateRandomNumber(4) + ".jpg"));
            String absolutePath = photoFile.getAbsolutePath();
            // All three statics now point at the planned file, and they stay that way even if the
            // camera result is not RESULT_OK.
            currentPhotoPath = absolutePath;
            photo_path = absolutePath;
            file_name = photoFile.getName();
        } catch (Exception e) {
            AppSyncToast.showToast(imageSelection.getAppContext(), e.getMessage());
            return;
        }
        // The camera app writes straight to photoFile through a FileProvider content URI. Its
        // authority is the package name plus ".provider", and getUriForFile fails unless a
        // provider with that authority is declared.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(imageSelection.getAppContext(), imageSelection.getAppContext().getPackageName() + ".provider", photoFile));
        imageSelection.StartActivityForResult_for_camera_image.launch(intent);
    }

    private static void onGalleryClick(ImageSelection imageSelection, View view) {
        AppSyncImageSelector.openGalleryAndSelect(imageSelection.getAppContext());
    }

    private final void Handle_permission() {
        // Requests camera and legacy storage permissions. On Android 13 (TIRAMISU) and later, a
        // second request adds the READ_MEDIA permissions.
        AppSyncPermissions.askPermissions(getAppContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppSyncPermissions.askPermissions(getAppContext(), new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO});
        }
    }

    /**
     * Does nothing unless the camera returned RESULT_OK.
     */
    private static void onCameraResult(ImageSelection imageSelection, ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            AppSyncCustomDialog.stopPleaseWaitDialog(imageSelection.getAppContext());
            AppSyncToast.showToast(imageSelection.getAppContext(), "Image Captured");
            try {
                // The raw capture is recorded first. If compression throws IOException, file still
                // holds a usable image, and the path and name below come from it.
                Companion.setFile(new File(currentPhotoPath));
                selected = true;
                try {
                    Compressor compressor = new Compressor(imageSelection.getAppContext());
                    compressor.setQuality(30);
                    compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    // Compressed copies go to the shared Pictures directory rather than next to
                    // the original.
                    compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                    Companion.setFile(compressor.compressToFile(new File(currentPhotoPath)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Path and name are taken from whichever file survived, for example the compressed
                // WEBP copy when compression succeeds.
                Companion.setPhoto_path(Companion.getFile().getPath());
                file_name = Companion.getFile().getName();
                imageSelection.finish();
                Admin.OverrideNow(imageSelection.getAppContext());
            } catch (Exception e) {
                // Any other failure is only logged, and the screen stays open.
                Log.wtf("Hulk-" + imageSelection.getClass().getName() + "-" + Admin.getLineNumber(), "err : " + e);
            }
        }
    }

    @NotNull
    public final Context getAppContext() {
        Context context = this.appContext;
        if (context != null) {
            return context;
        }
        // Thrown when a handler runs before onCreate has called setAppContext.
        throw new UninitializedPropertyAccessException("lateinit property appContext has not been initialized");
    }

    @NotNull
    public final ActivityResultLauncher<Intent> getStartActivityForResult_for_camera_image() {
        return this.StartActivityForResult_for_camera_image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0 is treated as a gallery pick. Every other result is ignored.
        if (requestCode != 0) {
            return;
        }
        if (intent != null) {
            AppSyncToast.showToast(getAppContext(), "Image Selected");
            // photo_path has to be updated before the next line, which builds the File from it.
            Companion.setPhoto_path(AppSyncImageSelector.getPath(getAppContext(), intent));
            selected = true;
            Companion.setFile(new File(photo_path));
            try {
                Compressor compressor = new Compressor(getAppContext());
                compressor.setQuality(30);
                compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                Companion.setFile(compressor.compressToFile(new File(photo_path)));
                Companion.setPhoto_path(Companion.getFile().getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            file_name = Companion.getFile().getName();
            finish();
            Admin.OverrideNow(getAppContext());
            return;
        }
        // A null intent keeps the screen open and asks the user to pick again.
        AppSyncToast.showToast(getAppContext(), "please select image again");
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selection);
        // Must come before Handle_clickers and Handle_permission, which both call getAppContext.
        setAppContext(this);
        Handle_clickers();
        Handle_permission();
    }

    public final void setAppContext(@NotNull Context context) {
        this.appContext = context;
    }

    /**
     * Static accessors over the outer class's shared fields. The private constructor means the
     * single instance is the one held in ImageSelection.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String getCurrentPhotoPath() {
            return ImageSelection.currentPhotoPath;
        }

        @NotNull
        public final File getFile() {
            File file = ImageSelection.file;
            if (file != null) {
                return file;
            }
            // Thrown while file is still null, for example before any pick has completed.
            throw new UninitializedPropertyAccessException("lateinit property file has not been initialized");
        }

        @NotNull
        public final String getFile_name() {
            return ImageSelection.file_name;
        }

        @NotNull
        public final String getPhoto_path() {
            return ImageSelection.photo_path;
        }

        public final boolean getSelected() {
            return ImageSelection.selected;
        }

        public final void setCurrentPhotoPath(@NotNull String str) {
            ImageSelection.currentPhotoPath = str;
        }

        public final void setFile(@NotNull File file) {
            ImageSelection.file = file;
        }

        public final void setFile_name(@NotNull String str) {
            ImageSelection.file_name = str;
        }

        public final void setPhoto_path(@NotNull String str) {
            ImageSelection.photo_path = str;
        }

        public final void setSelected(boolean z) {
            ImageSelection.selected = z;
        }
    }
}
