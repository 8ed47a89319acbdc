/*
 * Drives the store locator through its spinners and checks the intent each store button starts.
 * The first part builds the screen while backend replies are held back. It taps search before any
 * city can be chosen, then tears that instance down. The second part opens the screen from the
 * dashboard and lets the location lists arrive. It then picks a state, district and city before
 * searching.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.StoreLocator;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Store locator: state, district, city, then the city's stores and their call, WhatsApp and map buttons. */
public class StoreLocatorTest extends AppTest {

    @Test
    public void aCitysStoresAndTheirButtons() {
        ActivityController<StoreLocator> early = open(StoreLocator.class, null);
        // Setup and tap both run while replies wait, so the city spinner is still empty when
        // search is tapped.
        whileBackendWaits(() -> early.setup().get().findViewById(R.id.search_txt).performClick()); // before there is a city
        assertEquals("Please select city", ShadowToast.getTextOfLatestToast());
        // The early instance is paused, stopped and destroyed so that it is not left running
        // beside the one opened next.
        early.pause().stop().destroy();

        Activity locator = fromDashboard(R.id.store_locator_card);
        Spinner states = locator.findViewById(R.id.state_spinner);
        Spinner districts = locator.findViewById(R.id.district_spinner);
        Spinner cities = locator.findViewById(R.id.city_spinner);
        waitForReplies();
        choose(states, "Maharashtra");
        choose(districts, "Pune");
        assertEquals(2, cities.getCount());
        choose(cities, "Pune");
        locator.findViewById(R.id.search_txt).performClick();
        waitForReplies();
        RecyclerView stores = locator.findViewById(R.id.recycler);
        assertEquals(1, stores.getAdapter().getItemCount());
        View store = row(locator, R.id.recycler, 0);
        assertEquals("Rangmahal Paint House", ((TextView) store.findViewById(R.id.name_txt)).getText().toString());

        store.findViewById(R.id.call_txt).performClick();
        Intent call = nextStarted();
        // Action and data are joined into one string so that a mismatch shows both; the call
        // button opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL + " tel:9876500201", call.getAction() + " " + call.getData());
        store.findViewById(R.id.whatsapp_txt).performClick();
        Intent whatsapp = nextStarted();
        // The WhatsApp link is the store's ten-digit number with 91 in front, since wa.me takes
        // the number with its country code.
        assertEquals(Intent.ACTION_VIEW + " https://wa.me/919876500201", whatsapp.getAction() + " " + whatsapp.getData());
        store.findViewById(R.id.location_txt).performClick();
        // The map link carries the store's latitude and longitude as q=lat,lng.
        assertEquals("http://maps.google.co.in/maps?q=18.5074,73.8077", nextStarted().getData().toString());
    }
}
