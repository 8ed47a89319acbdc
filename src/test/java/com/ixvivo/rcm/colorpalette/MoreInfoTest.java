/*
 * Checks the more-info screen: it lists the server's items, opens an item's PDF and image, and
 * shows an edited title after a pull to refresh.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivo.rcm.colorpalette.AllActivities.FullImageZoomView;
import com.ixvivo.rcm.colorpalette.AllActivities.WebviewActivity;
import com.ixvivo.rcm.colorpalette.Models.ModelMoreInfo;
import com.ixvivo.rcm.colorpalette.Modules.Admin;

import org.junit.Test;


/** More info: the server's items, their PDF and image, pull to refresh. */
public class MoreInfoTest extends AppTest {

    private static String title(Activity screen, int position) {
        return ((TextView) row(screen, R.id.recycler, position).findViewById(R.id.title_txt)).getText().toString();
    }

    @Test
    public void itemsOpenTheirPdfAndImageAndRefresh() throws Exception {
        // Clearing the cached response makes the screen fetch the items instead of reusing an
        // earlier test's list.
        ModelMoreInfo.response_data.setValue(null);
        Activity info = fromDashboard(R.id.more_info_card);
        RecyclerView items = info.findViewById(R.id.recycler);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        View prep = row(info, R.id.recycler, 0);
        assertEquals("Surface preparation", title(info, 0));
        assertEquals("Scrape loose paint, fill cracks and prime before the first coat.",
                ((TextView) prep.findViewById(R.id.description_txt)).getText().toString());
        assertEquals(View.VISIBLE, prep.findViewById(R.id.image).getVisibility());
        // The second item has no image, so its image view is hidden.
        assertEquals(View.GONE, row(info, R.id.recycler, 1).findViewById(R.id.image).getVisibility());

        prep.findViewById(R.id.open_txt).performClick();
        assertEquals(WebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The PDF is opened in the web view through a document viewer address wrapping the file's
        // URL, which the web view screen reads from a static.
        assertEquals("http://docs.google.com/gview?url=https://files.example/pdf/surface-prep.pdf", WebviewActivity.Companion.getUrl());
        prep.findViewById(R.id.image).performClick();
        assertEquals(FullImageZoomView.class, follow().getClass());
        // The tapped image's URL is left in a static for the zoom screen.
        assertEquals("https://images.example/info/prep.webp", Admin.img_url);

        exec("UPDATE `more_info` SET `title` = 'Surface preparation guide' WHERE `id` = 1");
        SwipeRefreshLayout swiper = info.findViewById(R.id.swiper);
        pull(swiper);
        waitUntil(() -> "Surface preparation guide".equals(title(info, 0)));
    }
}
