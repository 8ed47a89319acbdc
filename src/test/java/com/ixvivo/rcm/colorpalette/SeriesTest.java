/*
 * Checks the two screens that list a shade's collections and the products in each, reading rows by
 * position from their RecyclerViews. Each test sets the static Admin fields the screen reads, then
 * launches it. It waits for the lists to fill from the backend and checks that tapping a product
 * starts FormulaInformation. It also checks that the chosen product is recorded on Admin.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.Collections;
import com.ixvivo.rcm.colorpalette.AllActivities.FormulaInformation;
import com.ixvivo.rcm.colorpalette.AllActivities.Serries;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Test;

/** Series and collections of a shade: Serries (opened from a shade) and Collections. */
public class SeriesTest extends AppTest {

    /**
     * Called only after waitUntil has seen the expected count, since a row must exist at that
     * position before its text can be read.
     */
    private static String item(Activity screen, int listId, int position) {
        return ((TextView) row(screen, listId, position).findViewById(R.id.item_txt)).getText().toString();
    }

    /**
     * Counts what the adapter holds rather than what is laid out, which is why the waits use it as
     * the sign that a reply has arrived.
     */
    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void aShadesCollectionsListTheirProductsAndAProductOpensTheFormula() {
        Admin.color_code = "1021"; // as a tap on shade T-1021 leaves it
        Activity series = launch(Serries.class);
        // The wait needs both counts at once, so neither list is read before its items are in.
        waitUntil(() -> count(series, R.id.recycler_series) == 2 && count(series, R.id.recycler_collection) == 2);
        assertEquals("Classic Series", item(series, R.id.recycler_series, 0));
        assertEquals("Heritage Series", item(series, R.id.recycler_series, 1));
        assertEquals("Lumora Interior Emulsion", item(series, R.id.recycler_collection, 0));
        assertEquals("Tervane Exterior Shield", item(series, R.id.recycler_collection, 1));

        // Tapping the second series, Heritage, narrows the product list to that collection's
        // single product, hence the wait for a count of 1.
        row(series, R.id.recycler_series, 1).performClick();
        waitUntil(() -> count(series, R.id.recycler_collection) == 1);
        assertEquals("Quillon Gloss Enamel", item(series, R.id.recycler_collection, 0));
        row(series, R.id.recycler_collection, 0).performClick();
        assertEquals(FormulaInformation.class.getName(), nextStarted().getComponent().getClassName());
        // The id is looked up under the full code T-1021 although Admin.color_code holds 1021, so
        // this checks that the screen matched the shade under its prefixed code.
        assertEquals(sql("SELECT `id` FROM `shades` WHERE `color_code` = 'T-1021' AND `product_code` = 'Quillon Gloss Enamel'"),
                Admin.product_code_id);
    }

    @Test
    public void collectionsListTheProductsOfTheChosenCollection() {
        // Collections takes both the shade code and the chosen collection from Admin, and its
        // product list uses the recycler_series id.
        Admin.color_code = "2045";
        Admin.collection = "Classic Series";
        Activity collections = launch(Collections.class);
        waitUntil(() -> count(collections, R.id.recycler_series) == 2);
        assertEquals("Lumora Interior Emulsion", item(collections, R.id.recycler_series, 0));
        row(collections, R.id.recycler_series, 1).performClick();
        assertEquals(FormulaInformation.class.getName(), nextStarted().getComponent().getClassName());
        // Here the product is checked by name on Admin.product_code, whereas the Serries test
        // checks the row id on Admin.product_code_id.
        assertEquals("Quillon Gloss Enamel", Admin.product_code);
    }
}
