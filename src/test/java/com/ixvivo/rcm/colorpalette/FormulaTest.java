/*
 * Checks the formula screen that prices a shade's colorants for a chosen pack size and number of
 * cans. The shade and product are picked through statics before launch, and the screen loads the
 * formula and pack sizes from the backend. Colorant amounts scale with the pack size, and the
 * total scales again with the can count. A third test covers typing cans before any pack sizes
 * have loaded.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvivo.rcm.colorpalette.AllActivities.FormulaInformation;
import com.ixvivo.rcm.colorpalette.Models.ModelProductsByName;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Test;

/** Formula and colorant cost (FormulaInformation). */
public class FormulaTest extends AppTest {

    /**
     * Reads a text field straight from the activity, unlike the inherited helper that reads from a
     * view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns a colorant row as its code and its amount joined by a space, as in PGR 88.00.
     */
    private static String colorant(Activity screen, int position) {
        View row = row(screen, R.id.recycler, position);
        return ((TextView) row.findViewById(R.id.code_txt)).getText() + " " + ((TextView) row.findViewById(R.id.amount_txt)).getText();
    }

    @Test
    public void colorantsAndTheirCostFollowPackSizeAndCans() {
        // The shade row for this code and product is chosen by id before launch, because the
        // screen reads these statics when it starts.
        Admin.product_code_id = sql("SELECT `id` FROM `shades` WHERE `color_code` = 'T-2045' AND `product_code` = 'Lumora Interior Emulsion'");
        Admin.product_code = "Lumora Interior Emulsion";
        Activity formula = launch(FormulaInformation.class);
        waitUntil(() -> text(formula, R.id.price_txt).length() > 0);
        assertEquals("Monsoon Teal T-2045 Classic Series Deep Base", text(formula, R.id.formula_code_txt) + " "
                + text(formula, R.id.color_code_txt) + " " + text(formula, R.id.series_txt) + " " + text(formula, R.id.base_paint_txt));
        // 22 PGR at 1380, 14 PBL at 1450, 3.5 BLK at 620 and 4 YOX at 850 a litre: 56.23 for one litre
        Spinner packs = formula.findViewById(R.id.sizeSpinner);
        // The 4 litre pack is the one selected first, so prices and amounts start at four times
        // the one-litre figures.
        assertEquals("4Ltr", packs.getSelectedItem());
        // 22×1380/1000 + 14×1450/1000 + 3.5×620/1000 + 4×850/1000 = 30.36 + 20.30 + 2.17 + 3.40 =
        // 56.23, and 4×56.23 = 224.92.
        assertEquals("₹224.92", text(formula, R.id.price_txt));
        // Amounts scale with the pack: 22×4 = 88.00 for PGR and 4×4 = 16.00 for YOX.
        assertEquals("PGR 88.00", colorant(formula, 0));
        assertEquals("YOX 16.00", colorant(formula, 3));
        // Each colorant row's swatch is tinted with that colorant's colour.
        assertEquals(Color.parseColor("#1F7A5A"), row(formula, R.id.recycler, 0).findViewById(R.id.color_img).getBackgroundTintList().getDefaultColor());

        choose(packs, "1Ltr");
        assertEquals("₹56.23", text(formula, R.id.price_txt));
        assertEquals("PGR 22.00", colorant(formula, 0));
        ((EditText) formula.findViewById(R.id.number_of_cans_edt)).setText("3");
        // Three cans of the one-litre pack: 3×56.23 = 168.69.
        assertEquals("₹168.69", text(formula, R.id.price_txt));
    }

    @Test
    public void aProductSoldInOnePackSizeIsPricedInIt() {
        // Leaves the product with only its 4 litre pack, so that single size must be offered and
        // priced.
        exec("DELETE FROM `products` WHERE `name` = 'Lumora Interior Emulsion' AND `pack_size` <> '4'");
        Admin.product_code_id = sql("SELECT `id` FROM `shades` WHERE `color_code` = 'T-2045' AND `product_code` = 'Lumora Interior Emulsion'");
        Admin.product_code = "Lumora Interior Emulsion";
        Activity formula = launch(FormulaInformation.class);
        waitUntil(() -> text(formula, R.id.price_txt).length() > 0);
        assertEquals("4Ltr", ((Spinner) formula.findViewById(R.id.sizeSpinner)).getSelectedItem());
        assertEquals("₹224.92", text(formula, R.id.price_txt));
    }

    @Test
    public void cansTypedWithoutPackSizesShowNoPrice() {
        // Clearing cached pack sizes stops a list from an earlier test being reused.
        ModelProductsByName.response_data.setValue(null);
        Admin.product_code_id = "0"; // no such shade: its pack sizes never load
        Activity formula = launch(FormulaInformation.class);
        ((EditText) formula.findViewById(R.id.number_of_cans_edt)).setText("2");
        // With no pack size to multiply, the price stays empty instead of showing a number.
        assertEquals("", text(formula, R.id.price_txt));
    }
}
