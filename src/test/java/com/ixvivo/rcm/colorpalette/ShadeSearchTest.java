/*
 * Exercises shade search end to end. The product spinner fills from the backend. A text search,
 * optionally narrowed to one product, then lists matching shades with name, code and swatch
 * colour. A search starts from the search image or from the keyboard's Done action, and the
 * please-wait bar turning GONE marks it as finished. The second test removes the products table so
 * the spinner never fills, then checks that the screen refuses to search.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.ShadeSelectionOnline;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shade search (ShadeSelectionOnline), the colorant cost calculator's first screen. */
public class ShadeSearchTest extends AppTest {

    /**
     * Joins a row's name and price views; in this list the price view shows the shade code, which
     * gives strings such as "Monsoon Teal T-2045".
     */
    private static String shade(Activity screen, int position) {
        View row = row(screen, R.id.recycler, position);
        return ((TextView) row.findViewById(R.id.menu_item_name)).getText() + " " + ((TextView) row.findViewById(R.id.menu_item_price)).getText();
    }

    @Test
    public void productsFillTheSpinnerAndSearchesListShades() {
        Activity search = fromDashboard(R.id.colorantCostCalculatorCard);
        Spinner products = search.findViewById(R.id.product_spinner);
        // A count above 1 is the sign that the product reply has been applied, with "All Products"
        // held at position 0.
        waitUntil(() -> products.getCount() > 1);
        assertEquals("All Products, Lumora Interior Emulsion, Quillon Gloss Enamel, Tervane Exterior Shield",
                products.getItemAtPosition(0) + ", " + products.getItemAtPosition(1) + ", " + products.getItemAtPosition(2)
                        + ", " + products.getItemAtPosition(3));
        EditText text = search.findViewById(R.id.search_edittext);
        View wait = search.findViewById(R.id.please_wait_liner);
        // Lower case is enough because the search compares the upper-cased text against both
        // colour name and colour code.
        text.setText("teal");
        search.findViewById(R.id.search_img).performClick();
        waitUntil(() -> wait.getVisibility() == View.GONE);
        RecyclerView found = search.findViewById(R.id.recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Monsoon Teal T-2045", shade(search, 0));
        // The swatch is tinted from the shade's hex, so the tint's default colour must equal
        // #2D7F7A parsed to an int.
        assertEquals(Color.parseColor("#2D7F7A"),
                row(search, R.id.recycler, 0).findViewById(R.id.menu_item_image).getBackgroundTintList().getDefaultColor());

        // With one product chosen, "t-" matches every code with that prefix sold under that
        // product; here that gives two shades, ordered by code.
        choose(products, "Tervane Exterior Shield");
        text.setText("t-");
        // IME_ACTION_DONE starts the same search as tapping the search image.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> wait.getVisibility() == View.GONE);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("Morning Saffron T-1021", shade(search, 0));
        assertEquals("Terracotta Dusk T-3310", shade(search, 1));
    }

    @Test
    public void searchingBeforeAProductIsChosenAsksForOne() {
        exec("DROP TABLE `products`"); // the product list never arrives
        // Launched directly rather than from the dashboard, with no wait before the tap, so no
        // product is selected when search is pressed.
        Activity search = launch(ShadeSelectionOnline.class);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("teal");
        search.findViewById(R.id.search_img).performClick();
        assertEquals("Please select product first", ShadowToast.getTextOfLatestToast());
    }
}
