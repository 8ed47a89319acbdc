/*
 * Checks where the splash screen leads, by the class of the activity it starts: MobileAuth when no
 * login is saved, and DashBoard once loggedInAs has saved a mobile number.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.AllActivities.MobileAuth;
import com.ixvivo.rcm.colorpalette.AllActivities.splash;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensLogin() {
        launch(splash.class);
        assertEquals(MobileAuth.class, follow().getClass());
    }

    @Test
    public void savedLoginOpensDashboard() {
        loggedInAs("9876500001");
        launch(splash.class);
        assertEquals(DashBoard.class, follow().getClass());
    }
}
