/*
 * Checks the feedback feature against the test backend: listing the user's tickets, refreshing
 * them, rating one, filing a new one and the validation that refuses incomplete forms. Each test
 * reaches the list through the dashboard, and the backend's tables are read or edited by SQL to
 * set up a case or to confirm what the app stored. Cached responses and admin flags are static
 * LiveData and fields, so they are cleared before every test. Otherwise a later test would see an
 * earlier test's list at once instead of a fresh fetch.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.AddFeedback;
import com.ixvivo.rcm.colorpalette.AllActivities.Chatting.ChattingActivity;
import com.ixvivo.rcm.colorpalette.AllActivities.Feedback;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbackProducts;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbacks;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncBottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class FeedbackTest extends AppTest {

    @Before
    public void freshFeedbackState() {
        // Null response data forces the screens to fetch again instead of showing a list cached by
        // an earlier test.
        ModelFeedbacks.response_data.setValue(null);
        ModelFeedbackProducts.response_data.setValue(null);
        Admin.query_done.setValue("");
        Admin.refresh_needed = false;
    }

    /** The Feedback screen as the dashboard's feedback card opens it, once the user's id has arrived. */
    private static Feedback openFeedbackFromDashboard() {
        return (Feedback) fromDashboard(R.id.feedback_card);
    }

    @Test
    public void listShowsTheUsersTicketsAndRefreshes() {
        Feedback screen = openFeedbackFromDashboard();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The logged-in user owns two tickets in the seeded data, so the adapter is complete once
        // it holds two rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View pending = row(list, 0);
        assertEquals("FEB17KD02022024", text(pending, R.id.token_txt));
        assertEquals("Lumora Interior Emulsion", text(pending, R.id.product_txt));
        assertEquals("LM-3110", text(pending, R.id.batch_txt));
        assertEquals("2024-02-02", text(pending, R.id.date_txt));
        assertEquals("pending", text(pending, R.id.status_txt));
        assertEquals("NA", text(pending, R.id.remark_txt));
        assertEquals("Batch replaced at the dealer", text(row(list, 1), R.id.remark_txt));

        // The change is made straight in the database. Only a pull to refresh can bring it to the
        // screen, which is what the next wait proves.
        exec("UPDATE `feedbacks` SET `status` = 'resolved', `remark` = 'Tinted again' WHERE `token` = 'FEB17KD02022024'");
        pull(screen.findViewById(R.id.swiper));
        waitUntil(() -> "resolved".equals(text(row(list, 0), R.id.status_txt)));
        assertEquals("Tinted again", text(row(list, 0), R.id.remark_txt));

        // Tapping a ticket's card opens its chat, and the chat id the chat screen reads is the
        // ticket's token.
        row(list, 0).findViewById(R.id.card).performClick();
        assertEquals(ChattingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("FEB17KD02022024", ChattingActivity.Companion.getChat_id());
    }

    /**
     * Opens the rating sheet for the first ticket, sets the stars and submits. It first checks
     * that the second ticket offers no rating link. The sheet is reached through the dialog
     * class's static view, so it must be read after the click that shows it.
     */
    private static View rateFirstTicket(Feedback screen, int stars) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rate_this_session_txt).getVisibility());
        row(list, 0).findViewById(R.id.rate_this_session_txt).performClick();
        View sheet = AppSyncBottomSheetDialog.view2;
        assertEquals("FEB17KD02022024", text(sheet, R.id.title_head_txt));
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(stars);
        sheet.findViewById(R.id.submit_btn).performClick();
        return row(list, 0);
    }

    @Test
    public void ratingIsSavedAndItsLinkGoes() {
        Feedback screen = openFeedbackFromDashboard();
        rateFirstTicket(screen, 4);
        // The stored rating is read back as text, hence the comparison with the string 4.
        waitUntil(() -> "4".equals(sql("SELECT `ratings` FROM `feedbacks` WHERE `token` = 'FEB17KD02022024'")));
        RecyclerView list = screen.findViewById(R.id.recycler);
        // After a successful rating the list reloads. The link's GONE state is checked only once
        // new response data has arrived, so the old row cannot satisfy the wait.
        waitUntil(() -> ModelFeedbacks.response_data.getValue() != null
                && row(list, 0).findViewById(R.id.rate_this_session_txt).getVisibility() == View.GONE);
    }

    @Test
    public void refusedRatingShowsTheServersMessage() {
        Feedback screen = openFeedbackFromDashboard();
        // Moving the ticket to another user makes the server refuse the rating for the logged-in
        // user. Its message is shown as a toast, and the stored rating stays at 0.
        exec("UPDATE `feedbacks` SET `userid` = '2' WHERE `token` = 'FEB17KD02022024'");
        rateFirstTicket(screen, 3);
        waitUntil(() -> "Feedback not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", sql("SELECT `ratings` FROM `feedbacks` WHERE `token` = 'FEB17KD02022024'"));
    }

    @Test
    public void newFeedbackOpensItsChatWithSummaryApologyAndPush() {
        Feedback screen = openFeedbackFromDashboard();
        screen.findViewById(R.id.addBtn).performClick();
        AddFeedback add = (AddFeedback) follow();
        Spinner products = add.findViewById(R.id.product_spinner);
        // The product spinner is filled from the server. Three entries must be present before
        // position 2 can be chosen.
        waitUntil(() -> products.getCount() == 3);
        products.setSelection(2);
        ((Spinner) add.findViewById(R.id.painting_status_spinner)).setSelection(1);
        ((EditText) add.findViewById(R.id.edt_batch_no)).setText("TX-2301");
        ((EditText) add.findViewById(R.id.edt_problem_description)).setText("Paint's peeling near the window");
        add.findViewById(R.id.submit_btn).performClick();
        waitUntil(add::isFinishing);

        // SQL suffix that selects the newest feedback row, the one this submit just added.
        String last = " FROM `feedbacks` WHERE `id` = (SELECT MAX(`id`) FROM `feedbacks`)";
        assertEquals(ChattingActivity.Companion.getChat_id(), sql("SELECT `token`" + last));
        assertEquals("1|Tervane Exterior Shield|TX-2301|In progress|Paint's peeling near the window|pending",
                sql("SELECT CONCAT_WS('|', `userid`, `product_name`, `batch_no`, `painting_status`, `description`, `status`)" + last));
        // A new ticket's chat gets two messages: a summary added under the user's id and an
        // apology added under id 10. Their order of arrival is not assumed, so each is looked up
        // by its author.
        waitUntil(() -> "2".equals(sql("SELECT COUNT(*) FROM `chatting` WHERE `chat_id` = (SELECT `token`" + last + ")")));
        String chat = " FROM `chatting` WHERE `chat_id` = (SELECT `token`" + last + ") AND `added_by` = ";
        assertTrue(sql("SELECT `message`" + chat + "'1'").startsWith("Token : " + ChattingActivity.Companion.getChat_id()));
        assertTrue(sql("SELECT `message`" + chat + "'10'").startsWith("We apologise for your inconvenience."));
        // The admin push is written asynchronously after the ticket, so the wait covers the lag
        // before its fields are compared.
        waitUntil(() -> sql("SELECT `id` FROM `pushes`") != null);
        assertEquals("admin|New Feedback!!|Ravi Kelkar have added new feedback|feedback",
                sql("SELECT CONCAT_WS('|', `topic`, `title`, `body`, `type`) FROM `pushes`"));

        // The submit also starts the chat screen for the new token. Its list shows the same two
        // messages.
        ChattingActivity opened = (ChattingActivity) follow();
        RecyclerView messages = opened.findViewById(R.id.recycler);
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
    }

    @Test
    public void feedbackWithoutProductOrDescriptionIsRefused() {
        loggedInAs("9876500001");
        Admin.tinyDB.putString("userid", "1");
        // The user's id is put in local storage by hand because this screen is opened directly,
        // not through the dashboard.
        ActivityController<AddFeedback> screen = open(AddFeedback.class, null);
        // Setup and the click run while the backend holds its replies, so the product list is
        // still empty when submit is pressed.
        whileBackendWaits(() -> {
            AddFeedback early = screen.setup().get();
            ((EditText) early.findViewById(R.id.edt_batch_no)).setText("TX-2301");
            ((EditText) early.findViewById(R.id.edt_problem_description)).setText("Paint's peeling near the window");
            early.findViewById(R.id.submit_btn).performClick(); // before the products have come
        });
        assertEquals("Please select a product", ShadowToast.getTextOfLatestToast());
        AddFeedback add = screen.get();
        waitUntil(() -> ((Spinner) add.findViewById(R.id.product_spinner)).getCount() == 3);
        ((EditText) add.findViewById(R.id.edt_problem_description)).setText("");
        add.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please enter short description", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Neither refusal stored a row: the table still holds only its three seeded feedbacks.
        assertEquals("3", sql("SELECT COUNT(*) FROM `feedbacks`"));
    }
}
