package com.ixvivo.rcm.colorpalette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Base of the job tests: the app under Robolectric, served by the backend replacement (stubs/backend) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start();
            backend.pointAppHere();
            // Retrofit hands its replies to the main thread only on Android's VM, which Robolectric's JVM is not
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
        } else {
            backend.reset();
        }
        Admin.intializeLocalRoom(RuntimeEnvironment.getApplication());
    }

    /**
     * Static state that outlives a test and points into the one before: a dialog left open (its window is gone, so
     * the next one must not close it) and FileProvider's roots (each test has its own storage directories).
     */
    @Before
    public void forgetStateOfEarlierTests() throws Exception {
        Field shown = AppSyncCustomDialog.class.getDeclaredField("dialog");
        shown.setAccessible(true);
        shown.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Logs in as a seeded user, as a verified OTP leaves it. */
    protected static void loggedInAs(String mobile) {
        Admin.intializeLocalRoom(RuntimeEnvironment.getApplication());
        Admin.tinyDB.putBoolean("login", true);
        Admin.tinyDB.putString("mobile", mobile);
        Admin.tinyDB.putString("locale", "en");
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Builds the activity that the app started last, as the system would. */
    protected static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds: replies arrive from the backend on other threads. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first column of the first row of a query on the backend's data, or null. */
    protected static String sql(String query) {
        try (Statement st = backend.connection().createStatement(); ResultSet rs = st.executeQuery(query)) {
            return rs.next() ? rs.getString(1) : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A returning user's dashboard (profile filled in an earlier session), once it knows the user's id. */
    protected static DashBoard atDashboard(String mobile) {
        loggedInAs(mobile);
        Admin.tinyDB.putBoolean("profile_visited", true);
        Admin.tinyDB.putString("name", "returning");
        ModelLogin.response_data.setValue(null);
        DashBoard dashboard = launch(DashBoard.class);
        waitUntil(() -> !Admin.tinyDB.getString("userid").isEmpty());
        return dashboard;
    }

    /** The item view of a list at a position, once the pending layout has run. */
    protected static View shownAt(RecyclerView list, int position) {
        View[] shown = new View[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (shown[0] = list.getLayoutManager().findViewByPosition(position)) != null;
        });
        return shown[0];
    }
}
