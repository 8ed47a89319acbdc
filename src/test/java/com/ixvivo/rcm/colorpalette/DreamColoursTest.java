/*
 * Drives the colour palette through the dashboard and checks what each shade row offers: copying
 * its name and code, opening its shade card, sharing it by SMS and jumping to its formula search.
 * A second test covers text colour on light and dark families and the long press on a swatch. A
 * third covers formulation mode, where a shade tap opens its series instead of the card. The
 * palette's static mode flags are reset before each test so every test starts in browsing mode.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.Serries;
import com.ixvivo.rcm.colorpalette.AllActivities.ShadeSelectionOnline;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Dream Colours (MainActivity): families, shades, the shade card and its actions, formulation mode. */
public class DreamColoursTest extends AppTest {

    /**
     * Static fields outlive a single test. Resetting them here stops one test's family or mode
     * from carrying into the next.
     */
    @Before
    public void firstFamily() {
        Common.counter = 1;
        MainActivity.select_only = false;
    }

    @Test
    public void familyShadesCardCopyShareAndFormula() {
        Activity palette = fromDashboard(R.id.dreamColorCard);
        row(palette, R.id.top_recycler, 1).performClick(); // the blue family
        // Third shade of the blue family. Its copy icon puts the name and the code on the
        // clipboard as two labelled lines.
        View teal = row(palette, R.id.bottom_recycler, 2);
        teal.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = palette.getSystemService(ClipboardManager.class);
        assertEquals("Color Name : Monsoon Teal\nColor Code : T-2045", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        teal.findViewById(R.id.menu_item_image).performClick();
        // In browsing mode, tapping the swatch opens a dialog holding the shade card. Its four
        // fields are joined with spaces so one assertion checks name, group, hex and number
        // together.
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.tiger);
        assertEquals("Monsoon Teal 2 #2D7F7A T-2045", text(card, R.id.df_name) + " " + text(card, R.id.df_group) + " "
                + text(card, R.id.df_hex) + " " + text(card, R.id.df_number));
        card.findViewById(R.id.fucker).performClick();
        // The card's share control starts an ACTION_SENDTO intent. Only the end of the SMS body is
        // checked, so any text placed before the name and number is free to change.
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("Color Name : Monsoon Teal\nNumber : T-2045"));

        // The formula link opens a search screen that fills asynchronously. The wait guards the
        // row reads against an empty adapter.
        card.findViewById(R.id.check_formula_txt).performClick();
        Activity search = follow();
        RecyclerView found = search.findViewById(R.id.recycler);
        waitUntil(() -> found.getAdapter().getItemCount() > 0);
        assertEquals("Monsoon Teal T-2045", text(row(search, R.id.recycler, 0), R.id.menu_item_name) + " "
                + text(row(search, R.id.recycler, 0), R.id.menu_item_price));
    }

    @Test
    public void rowsOfTheLightFamilyLeaveNoBlackTextAndALongPressOnlyShowsTheHex() {
        Activity palette = fromDashboard(R.id.dreamColorCard);
        row(palette, R.id.top_recycler, 3).performClick(); // the light family, in black text
        assertEquals(Color.BLACK, ((TextView) row(palette, R.id.bottom_recycler, 0).findViewById(R.id.menu_item_name)).getCurrentTextColor());
        // Switching to another family rebinds the same row positions. The not-black check shows
        // that the light family's black text does not stay on the rows shown next.
        row(palette, R.id.top_recycler, 0).performClick();
        View red = row(palette, R.id.bottom_recycler, 0);
        assertNotEquals(Color.BLACK, ((TextView) red.findViewById(R.id.menu_item_name)).getCurrentTextColor());

        View swatch = red.findViewById(R.id.menu_item_image);
        long down = SystemClock.uptimeMillis();
        // A real press is simulated. ACTION_DOWN starts the long-press timer, and idling the main
        // looper 100 ms past the system timeout lets the long-press fire before ACTION_UP arrives.
        swatch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        swatch.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertEquals("Hex Code : #B03A2E", ShadowToast.getTextOfLatestToast());
        // The long press only toasts the hex. No dialog and no started activity means it was not
        // also handled as a click.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void inFormulationModeAShadeOpensItsSeries() {
        // The colorant-cost card opens shade selection. The palette launched after it is expected
        // to open a series on a shade tap, not the shade card seen in browsing mode.
        assertEquals(ShadeSelectionOnline.class, fromDashboard(R.id.colorantCostCalculatorCard).getClass());
        Activity palette = launch(MainActivity.class);
        row(palette, R.id.bottom_recycler, 2).findViewById(R.id.menu_item_image).performClick();
        assertEquals(Serries.class.getName(), nextStarted().getComponent().getClassName());
        // The tapped shade's code is left in a static for the series screen to read.
        assertEquals("1021", Admin.color_code);
    }
}
