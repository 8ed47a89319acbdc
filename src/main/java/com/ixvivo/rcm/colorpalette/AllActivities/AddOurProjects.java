/*
 * Lets the user build a project post from a title, description, location and up to four pictures,
 * then hands SQL insert statements to Admin.makeItQuery, each with a tag. Tapping a picture slot
 * saves the slot name in `code` and opens ImageSelection. When the activity resumes, onResume
 * reads the chosen path, shows a preview, stores the server URL for that slot and starts an upload
 * through ModelFileUpload. The upload observer uses the same `code` to reveal that slot's delete
 * icon. Posting needs a title and a first picture, and it sends one `images` row per filled slot
 * plus a `testimonials` row, all linked by `post_code`. The query_done observer waits for the
 * "post_project" tag, then notifies the admin, flags a refresh and shows the success dialog.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.appolica.flubber.Flubber;
import com.bumptech.glide.Glide;
import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.github.razir.progressbutton.ProgressParams;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncRandomString;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.ixvivo.rcm.colorpalette.AllReqs.ServerResponse;
import com.ixvivo.rcm.colorpalette.Models.ModelFileUpload;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.SendNotification;
import com.ixvivo.rcm.colorpalette.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.net.URLEncoder;

public class AddOurProjects extends AppCompatActivity implements View.OnClickListener {

    Button post_btn;
    EditText title_edt,description_edt,location_edt;
    ImageView img_1,img_2,img_3,img_4,delete_img_1,delete_img_2,delete_img_3,delete_img_4;
    Context context;
    private File compressedImage;
    String img_1_path = "",img_2_path = "",img_3_path = "",img_4_path = "";
    String code = "" , post_code = "";

    /**
     * Doubles backslashes and single quotes so the value stays inside a single-quoted SQL literal;
     * for example O'Neil becomes O''Neil and a\b becomes a\\b. A null value throws
     * NullPointerException.
     */
    private static String sqlLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Sends one insert per slot that passes the same text check that gates posting on the first
     * picture, so empty slots are skipped and no row is sent for them. Each row's common_id is
     * post_code, which ties the images to the testimonials row sent right after.
     */
    private void Handle_Image_submissions() {
        if (AppSyncTextUtils.check_empty_and_null(img_1_path))
        {
            Admin.makeItQuery("INSERT INTO `images` (`id`, `img_url`, `common_id`) VALUES (NULL, '" + sqlLiteral(img_1_path) + "', '"+sqlLiteral(post_code)+"')","image_add");
        }
        if (AppSyncTextUtils.check_empty_and_null(img_2_path))
        {
            Admin.makeItQuery("INSERT INTO `images` (`id`, `img_url`, `common_id`) VALUES (NULL, '" + sqlLiteral(img_2_path) + "', '"+sqlLiteral(post_code)+"')","image_add");
        }
        if (AppSyncTextUtils.check_empty_and_null(img_3_path))
        {
            Admin.makeItQuery("INSERT INTO `images` (`id`, `img_url`, `common_id`) VALUES (NULL, '" + sqlLiteral(img_3_path) + "', '"+sqlLiteral(post_code)+"')","image_add");
        }
        if (AppSyncTextUtils.check_empty_and_null(img_4_path))
        {
            Admin.makeItQuery("INSERT INTO `images` (`id`, `img_url`, `common_id`) VALUES (NULL, '" + sqlLiteral(img_4_path) + "', '"+sqlLiteral(post_code)+"')","image_add");
        }
    }

    private void Handle_clickers() {
        post_btn.setOnClickListener(this);
        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
        img_4.setOnClickListener(this);
    }

    /**
     * Each delete icon clears only its own slot, and the icons start hidden until an upload for
     * that slot succeeds.
     */
    private void Handle_image_deleter() {
        delete_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_remove_image("img_1");
            }
        });
        delete_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_remove_image("img_2");
            }
        });
        delete_img_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_remove_image("img_3");
            }
        });
        delete_img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_remove_image("img_4");
            }
        });
    }

    /**
     * `code`, set before the picker opened, selects the slot. The stored path is Admin.IMAGES_URL
     * plus only the file name, so /storage/x/IMG_01.jpg is stored as IMAGES_URL + "IMG_01.jpg".
     * The preview still loads from the local path. An unknown code changes nothing.
     */
    private void Handle_image_selected(String photo_path) {
        if(code.equalsIgnoreCase("img_1")) {
            img_1_path = Admin.IMAGES_URL + new File(photo_path).getName();
            Glide.with(context).load(photo_path).placeholder(R.drawable.image_place_holder).into(img_1);
        } else if(code.equalsIgnoreCase("img_2")) {
            img_2_path = Admin.IMAGES_URL + new File(photo_path).getName();
            Glide.with(context).load(photo_path).placeholder(R.drawable.image_place_holder).into(img_2);
        } else if(code.equalsIgnoreCase("img_3")) {
            img_3_path = Admin.IMAGES_URL + new File(photo_path).getName();
            Glide.with(context).load(photo_path).placeholder(R.drawable.image_place_holder).into(img_3);
        } else if(code.equalsIgnoreCase("img_4")) {
            img_4_path = Admin.IMAGES_URL + new File(photo_path).getName();
            Glide.with(context).load(photo_path).placeholder(R.drawable.image_place_holder).into(img_4);
        } else {
            return;
        }
    }


    /**
     * The slot must be stored before the picker opens, because the result comes back later through
     * onResume rather than as a return value.
     */
    private void Handle_image_selection(String s) {
        code = s;
        selectPic();
    }

    private void Handle_init_views() {

        post_btn = findViewById(R.id.post_btn);
        title_edt = findViewById(R.id.title_edt);
        description_edt = findViewById(R.id.description_edt);

        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);
        img_4 = findViewById(R.id.img_4);

        delete_img_1 = findViewById(R.id.delete_img_1);
        delete_img_2 = findViewById(R.id.delete_img_2);
        delete_img_3 = findViewById(R.id.delete_img_3);
        delete_img_4 = findViewById(R.id.delete_img_4);

        location_edt = findViewById(R.id.location_edt);

    }

    /**
     * From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES takes the place of the two external storage
     * permissions asked for on older versions.
     */
    private void Handle_permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppSyncPermissions.askPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES});
        } else AppSyncPermissions.askPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void Handle_post_code() {
        // Built from ten uppercase letters, then the value of generateRandomNumber(10), then
        // today's date as eight ddMMyyyy digits. It is built once in onCreate, so every image row
        // and the post row of this screen share it.
        this.post_code = AppSyncRandomString.generateUPPERCASE(10)+AppSyncRandomNumber.generateRandomNumber(10)+AppSyncCurrentDate.getDateTimeInFormat("ddMMyyyy");
    }

    /**
     * Checks the title first and the first picture second, so an empty title shows its toast even
     * when no picture is set. Title and description go through URLEncoder.encode rather than
     * sqlLiteral, so "My Home" is stored as "My+Home".
     */
    private void Handle_post_submission() {

        String title = title_edt.getText().toString();
        String desc = description_edt.getText().toString();
        String location = location_edt.getText().toString();

        if (AppSyncTextUtils.check_empty_and_null(title))
        {
            if (AppSyncTextUtils.check_empty_and_null(img_1_path)) {

                    showProgressCenter(post_btn);

                    // The image rows are handed over before the post row, and both use the same
                    // post_code.
                    Handle_Image_submissions();

                    // quotes and backslashes in the text values are escaped so they stay inside the SQL literal
                    Admin.makeItQuery("INSERT INTO `testimonials` (`id`, `title`, `description`, `status`," +
                            " `deleted`, `featured`, `userid`, `date`, `remark`, `cover_img`, `post_code`, `location`) VALUES " +
                            "(NULL, '" + URLEncoder.encode(title) + "', '" + URLEncoder.encode(desc) + "'," +
                            " 'pending', '0', '0', '" + sqlLiteral(Admin.tinyDB.getString("userid")) + "', '" + sqlLiteral(AppSyncCurrentDate.getDate()) + "'," +
                            " NULL, '" + sqlLiteral(img_1_path) + "', '" + sqlLiteral(post_code) + "', '"+sqlLiteral(location)+"')", "post_project");

                // The button stays disabled, so a second tap cannot queue the same inserts again.
                // Nothing in this class enables it again.
                post_btn.setEnabled(false);
            } else
            {
                AppSyncToast.showToast(context,"First Image is necessary");
            }
        } else
        {
            AppSyncToast.showToast(context,"Please enter title");
        }

    }

    /**
     * Admin.query_done is shared by all queries. Only the "post_project" tag is acted on, and the
     * "image_add" results are ignored.
     */
    private void Handle_query_done() {
        Admin.query_done.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (AppSyncTextUtils.check_empty_and_null(s))
                {
                    if (s.equalsIgnoreCase("post_project")) {
                        DrawableButtonExtensionsKt.hideProgress(post_btn,"Post Success");

                        SendNotification.sendNotification("admin","New Post added",Admin.tinyDB.getString("name")+" "+
                                        Admin.tinyDB.getString("surname")+" have added new post"
                                ,context,"post");

                        // Screens that check this flag in onResume, such as Feedback, reload their
                        // lists once.
                        Admin.refresh_needed = true;
                        Handle_success_dialog();
                        Admin.query_done.setValue("");
                    }
                }
            }
        });
    }

    /**
     * Resets the preview and clears the path, so Handle_Image_submissions skips that slot.
     * Clearing slot 1 blocks posting until a new first picture is chosen.
     */
    private void Handle_remove_image(String code) {
        if (code.equalsIgnoreCase("img_1")) {
            delete_img_1.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.image_place_holder).into(img_1);
            img_1_path = "";
        }
        else if (code.equalsIgnoreCase("img_2")) {
            delete_img_2.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.image_place_holder).into(img_2);
            img_2_path = "";
        }
        else if (code.equalsIgnoreCase("img_3")) {
            delete_img_3.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.image_place_holder).into(img_3);
            img_3_path = "";
        }
        else if (code.equalsIgnoreCase("img_4")) {
            delete_img_4.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.image_place_holder).into(img_4);
            img_4_path = "";
        }
    }

    /**
     * The OK button and the close icon both end the same way: they stop the dialog, finish this
     * activity and call Admin.OverrideNow.
     */
    private void Handle_success_dialog() {


        AppSyncCustomDialog.showDialog(context,R.layout.dialog_post_submitted
                ,R.color.BlackTransparent,true);

        LinearLayoutCompat liner = AppSyncCustomDialog.view2.findViewById(com.okcoding.sai.colorpalette.R.id.liner);

        // Fades the dialog content in once over 500 ms with no start delay.
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(0)                                  //  Delay in start animation
                .duration(500)                              // Last for 500 milliseconds
                .createFor(liner)                              // Apply it to the view
                .start();

        Button ok_btn = AppSyncCustomDialog.view2.findViewById(R.id.ok_btn);
        ImageView close_img = AppSyncCustomDialog.view2.findViewById(com.okcoding.sai.colorpalette.R.id.close_img);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finish();
                Admin.OverrideNow(context);
            }
        });

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finish();
                Admin.OverrideNow(context);
            }
        });

    }

    /**
     * The LiveData is reset to null before observing, because observe hands over its current value
     * at once, and a stale success from an earlier upload would otherwise reveal a delete icon
     * straight away.
     */
    private void Handle_file_upload_model() {

        ModelFileUpload.response_data.setValue(null);

        ModelFileUpload.response_data.observe(this, new Observer<ServerResponse>() {
            @Override
            public void onChanged(ServerResponse response) {
                if (response!=null && response.getSuccess())
                {

                    // The icon shown belongs to whatever slot is in `code` when the response
                    // arrives, which is the slot most recently picked.
                    if (code.equalsIgnoreCase("img_1"))
                    {
                        delete_img_1.setVisibility(View.VISIBLE);
                    } else if (code.equalsIgnoreCase("img_2"))
                    {
                        delete_img_2.setVisibility(View.VISIBLE);
                    } else if (code.equalsIgnoreCase("img_3"))
                    {
                        delete_img_3.setVisibility(View.VISIBLE);
                    } else if (code.equalsIgnoreCase("img_4"))
                    {
                        delete_img_4.setVisibility(View.VISIBLE);
                    }

                    AppSyncPleaseWait.stopDialog(context);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, as every exit path of this screen does.
        Admin.OverrideNow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_our_projects);

        Admin.HandleToolBar(this,"Add Project",findViewById(com.okcoding.sai.colorpalette.R.id.go_back_img)
                ,findViewById(com.okcoding.sai.colorpalette.R.id.title_head_txt));

        // Set before the Handle_* calls because their listeners and observers use context.
        context = this;

        Handle_init_views();
        Handle_clickers();
        Handle_post_code();
        Handle_file_upload_model();
        Handle_query_done();
        Handle_image_deleter();
        // Views are found first, since the click, delete and observer setup below all use them.
        Handle_permissions();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // ImageSelection sets this shared flag, so resuming after a pick shows the preview and
        // starts the upload. Clearing the flag stops later resumes from uploading the same file
        // again.
        if (ImageSelection.Companion.getSelected())
        {
            Handle_image_selected(ImageSelection.Companion.getPhoto_path());
            ModelFileUpload.load(new File(ImageSelection.Companion.getPhoto_path()));
            ImageSelection.Companion.setSelected(false);
        }

    }

    private void selectPic() {

        startActivity(new Intent(this,ImageSelection.class));

    }

    @Override
    public void onClick(View v) {
        // Picture slots open the picker for their own slot name, and the post button runs
        // validation and submission. Other ids do nothing.
        switch (v.getId()) {

            case R.id.img_1:
                Handle_image_selection("img_1");
                break;
            case R.id.img_2:
                Handle_image_selection("img_2");
                break;
            case R.id.img_3:
                Handle_image_selection("img_3");
                break;
            case R.id.img_4:
                Handle_image_selection("img_4");
                break;
            case R.id.post_btn:
                Handle_post_submission();
                break;
        }
    }

    /**
     * Swaps the button label for a white spinner in the centre and disables the button until the
     * screen finishes.
     */
    private void showProgressCenter(Button btn) {
        DrawableButtonExtensionsKt.showProgress(btn, new Function1<ProgressParams, Unit>() {
            @Override
            public Unit invoke(ProgressParams params) {
                params.setProgressColor(Color.WHITE);
                params.setGravity(DrawableButton.GRAVITY_CENTER);
                return Unit.INSTANCE;
            }
        });

        btn.setEnabled(false);
    }

}
