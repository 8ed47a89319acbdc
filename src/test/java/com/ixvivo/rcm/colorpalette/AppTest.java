package com.ixvivo.rcm.colorpalette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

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

    /** Lets the main looper run a few frames: layout passes, spinner selections, short animations. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The laid-out row at a position of a list on screen. */
    protected static View row(Activity screen, int listId, int position) {
        settle();
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** Runs the main looper until no request of the app's API client is in flight and no reply is left to handle. */
    protected static void waitForReplies() {
        Dispatcher calls = ((OkHttpClient) RetrofitClientInstanceGson.getRetrofitInstance().callFactory()).dispatcher();
        waitUntil(() -> {
            settle();
            return calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Picks the entry with this text in a spinner, as a user would, and waits for the requests it starts. */
    protected static void choose(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                waitForReplies();
                return;
            }
        }
        throw new AssertionError("no " + entry + " in the spinner");
    }

    /** Logs in, opens the dashboard and taps one of its cards; returns the screen it opens. */
    protected static Activity fromDashboard(int card) {
        loggedInAs("9876500001");
        launch(DashBoard.class).findViewById(card).performClick();
        return follow();
    }

    /** Changes the backend's data, as its administrators would. */
    protected static void update(String statement) {
        try (Statement st = backend.connection().createStatement()) {
            st.execute(statement);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
