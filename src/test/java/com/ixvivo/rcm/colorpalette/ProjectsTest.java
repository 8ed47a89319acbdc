/*
 * Checks the projects feed: posts newest first with their image sliders, opening a post,
 * refreshing, posting a new project with an image, the featured post on the dashboard and an
 * author's profile grid. The backend's tables are edited through a JDBC statement or SQL helpers
 * to set up each case, and later read back to check what was stored. Screens are driven through
 * explicit activity controllers where a result or a resume must be delivered in order.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvivo.rcm.colorpalette.AllActivities.AddOurProjects;
import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostView;
import com.ixvivo.rcm.colorpalette.AllActivities.FullPostViewOnline;
import com.ixvivo.rcm.colorpalette.AllActivities.ImageSelection;
import com.ixvivo.rcm.colorpalette.AllActivities.OurProjects;
import com.ixvivo.rcm.colorpalette.AllActivities.ProfileView;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Statement;

import javax.imageio.ImageIO;

public class ProjectsTest extends AppTest {

    /**
     * Reaches the slide list inside the image slider: its first child is a ViewPager2, whose first
     * child is the pager's own RecyclerView. The adapter count there is the post's number of
     * images.
     */
    private static RecyclerView slides(View root) {
        ViewPager2 pager = (ViewPager2) ((ViewGroup) root.findViewById(R.id.imageSlider)).getChildAt(0);
        return (RecyclerView) pager.getChildAt(0);
    }

    /**
     * Returns the screen's list only after its adapter holds at least one row.
     */
    private static RecyclerView loadedList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void feedShowsPostsNewestFirstOpensOneWithItsImagesAndRefreshes() throws Exception {
        Statement data = backend.connection().createStatement();
        // Gives the first post a second image, so its slider must show two slides.
        data.executeUpdate("INSERT INTO `images` (`img_url`, `common_id`) VALUES ('https://images.example/posts/corridor-2.webp', 'ZXCVBNMASD111122223301032024')");
        atDashboard("9876500001").findViewById(R.id.our_projects_card).performClick();
        Activity feed = follow();
        RecyclerView list = loadedList(feed);
        // Three posts are shown. The fourth testimonial is only accepted later in this test, which
        // is what makes the refreshed list grow to four.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Grey office corridor", text(first, R.id.title_txt));
        assertEquals("Ravi Kelkar", text(first, R.id.name_txt));
        assertEquals("2024-03-01", text(first, R.id.date_txt));
        assertEquals(2, slides(first).getAdapter().getItemCount());
        // the author's menu on the post closes once an option is chosen
        first.findViewById(R.id.menu_img).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        assertFalse(menu.isShowing());

        first.performClick();
        Activity opened = follow();
        assertEquals(FullPostView.class, opened.getClass());
        View post = opened.getWindow().getDecorView();
        assertEquals("Grey office corridor", text(post, R.id.title_txt));
        assertEquals(2, slides(post).getAdapter().getItemCount());

        // the next page, asked for once the list's end shows, has come (empty) before the pull
        SwipeRefreshLayout swiper = feed.findViewById(R.id.swiper);
        // The pull is started only after the earlier request has ended, so the swipe starts a new
        // load.
        waitUntil(() -> !swiper.isRefreshing());
        data.executeUpdate("UPDATE `testimonials` SET `status` = 'accepted' WHERE `id` = 4");
        pull(swiper);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && !swiper.isRefreshing());
        // The accepted post is now first, in line with newest-first order.
        assertEquals("Terracotta boundary wall", text(row(list, 0), R.id.title_txt));
    }

    @Test
    public void addedProjectIsPostedAndShowsInTheFeed() throws Exception {
        loggedInAs("9876500001");
        // Id and name are put in local storage by hand because the feed is built directly, not
        // through the dashboard.
        Admin.tinyDB.putString("userid", "1");
        Admin.tinyDB.putString("name", "Ravi");
        Admin.tinyDB.putString("surname", "Kelkar");
        ActivityController<OurProjects> feed = Robolectric.buildActivity(OurProjects.class).setup();
        loadedList(feed.get());
        feed.get().findViewById(R.id.addBtn).performClick();
        ActivityController<AddOurProjects> add = Robolectric.buildActivity(AddOurProjects.class, nextStarted()).setup();
        AddOurProjects form = add.get();

        form.findViewById(R.id.post_btn).performClick();
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.title_edt)).setText("Mint kitchen");
        form.findViewById(R.id.post_btn).performClick();
        // With a title given, a missing first image is the next rule to fail.
        assertEquals("First Image is necessary", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.img_1).performClick();
        Activity picker = follow();
        assertEquals(ImageSelection.class, picker.getClass());
        picker.findViewById(R.id.gallery_card).performClick();
        // The gallery intent is read from the shadow, then answered with a content URI whose bytes
        // are registered on the shadow resolver. The PNG is built with ImageIO because it only
        // needs to be valid bytes.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://photos.example/picked/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());
        // Pausing and resuming the form delivers the return from the picker. The delete control
        // appears once the first image is set, and one file lands in the upload dir.
        add.pause().resume();
        waitUntil(() -> form.findViewById(R.id.delete_img_1).getVisibility() == View.VISIBLE);
        assertEquals(1, backend.uploadDir().toFile().list().length);

        ((EditText) form.findViewById(R.id.description_edt)).setText("Two coats, 'satin' finish");
        ((EditText) form.findViewById(R.id.location_edt)).setText("Nashik");
        form.findViewById(R.id.post_btn).performClick();
        // The success dialog and the admin push both come back asynchronously, so the wait covers
        // both before the stored row is read.
        waitUntil(() -> AppSyncCustomDialog.view2 != null && AppSyncCustomDialog.view2.findViewById(R.id.ok_btn) != null
                && sql("SELECT COUNT(*) FROM `pushes`").equals("1"));
        // Text is stored form-encoded: spaces become +, the comma %2C and the quote %27. The new
        // post has id 5, status pending and one image linked through its post code.
        assertEquals("Mint+kitchen|Two+coats%2C+%27satin%27+finish|Nashik|pending|1", sql("SELECT CONCAT_WS('|', `title`, `description`,"
                + " `location`, `status`, (SELECT COUNT(*) FROM `images` WHERE `common_id` = `post_code`)) FROM `testimonials` WHERE `id` = 5"));
        assertEquals("admin: Ravi Kelkar have added new post", sql("SELECT CONCAT(`topic`, ': ', `body`) FROM `pushes`"));
        AppSyncCustomDialog.view2.findViewById(R.id.ok_btn).performClick();
        assertTrue(form.isFinishing());

        // Resuming the feed reloads it, and the new post leads the list.
        feed.pause().resume();
        RecyclerView list = feed.get().findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Mint kitchen", text(row(list, 0), R.id.title_txt));
    }

    @Test
    public void featuredPostLoadsByIdWithItsTextAndImages() {
        DashBoard dashboard = atDashboard("9876500002");
        RecyclerView featured = dashboard.findViewById(R.id.recycler);
        waitUntil(() -> featured.getAdapter().getItemCount() > 0);
        // A featured post opens a screen that loads the post by id, so the title is empty until
        // the reply comes.
        row(featured, 0).findViewById(R.id.card).performClick();
        Activity post = follow();
        assertEquals(FullPostViewOnline.class, post.getClass());
        View root = post.getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.title_txt).isEmpty());
        assertEquals("Teal study room", text(root, R.id.title_txt));
        assertEquals(1, slides(root).getAdapter().getItemCount());
    }

    @Test
    public void authorOpensProfileWithPostGrid() {
        loggedInAs("9876500002");
        Admin.tinyDB.putString("userid", "2");
        RecyclerView feed = loadedList(launch(OurProjects.class));
        // Tapping the author area of the first post opens that author's profile, whose grid holds
        // one post.
        row(feed, 0).findViewById(R.id.profile_liner).performClick();
        Activity profile = follow();
        assertEquals(ProfileView.class, profile.getClass());
        RecyclerView grid = loadedList(profile);
        View header = profile.getWindow().getDecorView();
        waitUntil(() -> !text(header, R.id.name_txt).isEmpty());
        assertEquals("Meena Hegde", text(header, R.id.name_txt));
        assertEquals("Karnataka", text(header, R.id.state_txt));
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.img).performClick();
        // A post in the profile grid opens the same load-by-id post screen as the featured list.
        Activity post = follow();
        assertEquals(FullPostViewOnline.class, post.getClass());
        waitUntil(() -> "Teal study room".equals(text(post.getWindow().getDecorView(), R.id.title_txt)));
    }
}
