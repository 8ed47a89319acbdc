/*
 * Tests a ticket's support chat under Robolectric against the local backend and the Firebase
 * database. Before each test, static model state and the /chats data are cleared. openChat then
 * logs in user 1, opens the ticket from the feedback list and waits for its messages to load. The
 * tests check message rows, sending text, following the desk's chat_key flag, uploading an
 * attached image and translating a message.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvivo.rcm.colorpalette.AllActivities.Chatting.ChattingActivity;
import com.ixvivo.rcm.colorpalette.AllActivities.Feedback;
import com.ixvivo.rcm.colorpalette.AllActivities.ImageSelection;
import com.ixvivo.rcm.colorpalette.AllAdapters.ChattingAdapter;
import com.ixvivo.rcm.colorpalette.Models.ModelChatting;
import com.ixvivo.rcm.colorpalette.Models.ModelFeedbacks;
import com.ixvivo.rcm.colorpalette.Models.ModelSendMessage;
import com.ixvivo.rcm.colorpalette.Models.ModelTranslate;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

public class ChattingTest extends AppTest {

    /**
     * Ticket whose card is opened. The assertions below expect four seeded messages on it.
     */
    private static final String TOKEN = "JAN42QX15012024";

    @Before
    public void freshChatState() {
        // These models are static and outlive a test. Resetting them stops an earlier test's data
        // or being_called flag from satisfying the waits below.
        ModelFeedbacks.response_data.setValue(null);
        ModelChatting.INSTANCE.setBeing_called(false);
        ModelSendMessage.INSTANCE.setBeing_called(false);
        ModelTranslate.INSTANCE.setBeing_called(false);
        ImageSelection.Companion.setSelected(false);
        // Removing /chats drops chat_key values that earlier tests wrote, so flag() only reads
        // what this test set.
        FirebaseDatabase.getInstance().getReference("/chats").setValue(null);
    }

    /** User 1's chat on a ticket, opened from its card in the feedback list. */
    private static ActivityController<ChattingActivity> openChat(String token) {
        loggedInAs("9876500001");
        Admin.tinyDB.putString("userid", "1");
        Feedback feedback = launch(Feedback.class);
        RecyclerView tickets = feedback.findViewById(R.id.recycler);
        // User 1 is expected to have two ticket cards. Only their rows are searched below.
        waitUntil(() -> tickets.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View card = row(tickets, i);
            // Only the card whose token text matches is clicked. Its click starts
            // ChattingActivity, which is read back through nextStarted.
            if (token.equals(text(card, R.id.token_txt))) card.findViewById(R.id.card).performClick();
        }
        // This is built directly rather than through open(), so AppTest does not track it and its
        // lifecycle is driven only by the tests.
        ActivityController<ChattingActivity> chat = Robolectric.buildActivity(ChattingActivity.class, nextStarted()).setup();
        RecyclerView messages = chat.get().findViewById(R.id.recycler);
        // Waits for rows to be present and for the load to end, so later counts are never taken in
        // the middle of a refresh.
        waitUntil(() -> messages.getAdapter().getItemCount() > 0 && !ModelChatting.INSTANCE.getBeing_called());
        return chat;
    }

    /** The list of a popup window that is showing, such as a message's menu. */
    private static ListView listIn(View view) {
        // Depth-first search of the view tree. Returns the first shown ListView, or null when this
        // branch holds none.
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = listIn(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static boolean shown(View row, int id) {
        // Throws NullPointerException if the row has no view with this id.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Object flag(String token) {
        // "unread" marks that no callback has arrived yet. A null from the database also ends the
        // wait, because null differs from the marker.
        AtomicReference<Object> value = new AtomicReference<>("unread");
        // A single-value listener reads the flag once and then detaches.
        FirebaseDatabase.getInstance().getReference("/chats/indercoms/" + token + "/chat_key").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(() -> !"unread".equals(value.get()));
        return value.get();
    }

    @Test
    public void chatShowsBothSidesSendsTextAndFollowsTheFlag() {
        ActivityController<ChattingActivity> screen = openChat(TOKEN);
        ChattingActivity chat = screen.get();
        RecyclerView messages = chat.findViewById(R.id.recycler);
        // The rows are checked in order: user text, desk reply, user image, call entry.
        assertEquals(4, messages.getAdapter().getItemCount());
        assertTrue(shown(row(messages, 0), R.id.sender_liner));
        assertEquals("Patches appeared on the north wall after rain.", text(row(messages, 0), R.id.sender_message_txt));
        assertTrue(shown(row(messages, 1), R.id.receiver_liner));
        assertTrue(shown(row(messages, 2), R.id.sender_img));
        assertTrue(shown(row(messages, 3), R.id.call_liner));
        // the image's row, rebound to a text message as scrolling does
        ChattingAdapter.ViewHolder imageRow = (ChattingAdapter.ViewHolder) messages.findViewHolderForAdapterPosition(2);
        // Binding position 0 into the image's holder must hide the image left over from the
        // earlier bind. Binding 2 again restores the row for the checks that follow.
        chat.getAdapter().onBindViewHolder(imageRow, 0);
        assertFalse(shown(imageRow.itemView, R.id.sender_img));
        chat.getAdapter().onBindViewHolder(imageRow, 2);

        ((EditText) chat.findViewById(R.id.message_edt)).setText("Is a repaint covered?");
        chat.findViewById(R.id.send_img).performClick();
        // Waits for a non-null id on the new fifth entry, not just for the entry to exist.
        waitUntil(() -> chat.getList().size() == 5 && chat.getList().get(4).getId() != null); // the server's copy
        // The newest backend row added by user 1 must hold the typed text.
        assertEquals("Is a repaint covered?", sql("SELECT `message` FROM `chatting` WHERE `added_by` = '1' ORDER BY `id` DESC LIMIT 1"));
        assertTrue(shown(row(messages, 4), R.id.sender_liner));
        assertEquals("Is a repaint covered?", text(row(messages, 4), R.id.sender_message_txt));
        // Sending a message sets the ticket's chat_key to a value beginning with "mobile-".
        assertTrue(String.valueOf(flag(TOKEN)).startsWith("mobile-"));

        // while the user is in another app, the support desk closes the chat and sets the flag, as its side does
        screen.pause().stop();
        // A desk-side row with the text 'chat-closed' is expected to show as the closed-chat row
        // at position 5.
        exec("INSERT INTO `chatting` (`chat_id`, `message`, `added_by`, `time`) VALUES (?, 'chat-closed', '10', '09:00')", TOKEN);
        FirebaseDatabase.getInstance().getReference("/chats/indercoms/" + TOKEN).setValue(Collections.singletonMap("chat_key", "admin-1"));
        // Lets any reload the new flag starts finish while the screen is stopped, before it
        // resumes.
        waitForReplies();
        screen.restart().resume();
        waitUntil(() -> messages.getAdapter().getItemCount() == 6 && !ModelChatting.INSTANCE.getBeing_called());
        assertTrue(shown(row(messages, 5), R.id.chat_closed_liner));
        // With the chat closed, the message tools row is hidden, so no more text can be sent.
        assertEquals(View.GONE, chat.findViewById(R.id.message_tools_chat_liner).getVisibility());

        screen.pause().stop().destroy(); // a closed screen no longer follows the flag
        // The backend answers nothing while its lock is held. Any reload the new flag started
        // would still be in flight, so being_called staying false shows that none was started.
        whileBackendWaits(() -> {
            FirebaseDatabase.getInstance().getReference("/chats/indercoms/" + TOKEN).setValue(Collections.singletonMap("chat_key", "admin-2"));
            settle();
            assertFalse(ModelChatting.INSTANCE.getBeing_called());
        });
    }

    @Test
    public void attachedImageIsUploadedAndSentAsAnImage() throws Exception {
        ActivityController<ChattingActivity> chat = openChat(TOKEN);
        // The attachment icon starts ImageSelection, which is built from the started intent.
        chat.get().findViewById(R.id.attachment_img).performClick();
        Intent pick = nextStarted();
        ActivityController<ImageSelection> selection = Robolectric.buildActivity(ImageSelection.class, pick).setup();
        // The chat is stopped, as it would be while the picker is in front.
        chat.pause().stop();
        selection.get().findViewById(R.id.gallery_card).performClick();
        // The gallery card starts an activity for a result. Its intent is answered below with a
        // real file.
        Intent gallery = shadowOf(selection.get()).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("wall", ".png");
        // Writes a real 64×48 PNG, so the upload carries decodable image data.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(selection.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Receiving the gallery result finishes the picker.
        assertTrue(selection.get().isFinishing());
        // the upload's reply comes while the user is in another app
        whileBackendWaits(() -> chat.restart().resume().pause().stop());
        waitForReplies();
        chat.restart().resume();

        String url = "SELECT `message` FROM `chatting` WHERE `added_by` = '1' ORDER BY `id` DESC LIMIT 1";
        // The stored message becomes a URL under CHAT_IMAGES_URL whose file name begins with
        // picked_. The query repeats until it shows up.
        waitUntil(() -> sql(url).startsWith(Admin.CHAT_IMAGES_URL + "picked_"));
        // Cutting off the host prefix leaves the file name. For example, CHAT_IMAGES_URL +
        // "picked_a.png" gives "picked_a.png", which must exist in the backend's upload directory.
        String name = sql(url).substring(Admin.CHAT_IMAGES_URL.length());
        assertTrue(new File(backend.uploadDir().toFile(), name).isFile());
        RecyclerView messages = chat.get().findViewById(R.id.recycler);
        // The uploaded image adds a fifth entry to the four seeded ones.
        waitUntil(() -> messages.getAdapter().getItemCount() == 5 && !ModelChatting.INSTANCE.getBeing_called());
        assertTrue(shown(row(messages, 4), R.id.sender_img));
        // the bubble shows the uploaded picture, fetched from the chat images' host, in place of the placeholder
        waitUntil(() -> shadowOf(((ImageView) row(messages, 4).findViewById(R.id.sender_img)).getDrawable()).getCreatedFromResId()
                != R.drawable.attachment_thumb);
    }

    @Test
    public void chosenLanguageReplacesTheMessageText() {
        ChattingActivity chat = openChat(TOKEN).get();
        RecyclerView messages = chat.findViewById(R.id.recycler);
        // Clicking a desk message opens a popup menu of languages. The menu is searched for across
        // all window roots.
        row(messages, 1).findViewById(R.id.receiver_message_txt).performClick();
        ListView menu = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Keeps the first shown ListView found across the windows.
            if (menu == null) menu = listIn(root);
        }
        for (int i = 0; i < menu.getCount(); i++) {
            // Clicking the Hindi entry requests a translation of that message.
            if ("Hindi".contentEquals(String.valueOf(menu.getItemAtPosition(i)))) menu.performItemClick(null, i, i);
        }
        // The expected text shows the backend's translation prefixing the language code to the
        // original message.
        waitUntil(() -> text(row(messages, 1), R.id.receiver_message_txt).startsWith("[hi] "));
        assertEquals("[hi] Sorry for the trouble. Please share the batch number and a photo.", text(row(messages, 1), R.id.receiver_message_txt));
    }
}
