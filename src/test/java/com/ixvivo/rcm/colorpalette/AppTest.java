package com.ixvivo.rcm.colorpalette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ixvivo.rcm.colorpalette.AllActivities.DashBoard;
import com.ixvivo.rcm.colorpalette.Models.ModelLogin;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Base of the tests: the app under Robolectric, served by the backend replacement (stubs/backend) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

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
        Admin.initializeTinyDB(RuntimeEnvironment.getApplication());
        // the system creates the manifest's FirebaseInitProvider at process start; Robolectric creates no provider itself
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Static state that outlives a test and points into the one before: FileProvider's roots (each test has its own storage directories). */
    @Before
    public void forgetStateOfEarlierTests() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Logs in as a seeded user, as a verified OTP leaves it (the user data of an earlier test goes with the process). */
    protected static void loggedInAs(String mobile) {
        ModelLogin.response_data.setValue(null);
        Admin.initializeTinyDB(RuntimeEnvironment.getApplication());
        Admin.tinyDB.putBoolean("login", true);
        Admin.tinyDB.putString("mobile", mobile);
        Admin.tinyDB.putString("locale", "en");
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return open(screen, null).setup().get();
    }

    /** Builds a screen that is destroyed after the test, so that it observes the app's static LiveData no longer. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller;
    }

    /** Destroys the screens that have finished, as the system does. */
    private static void destroyFinished() {
        for (ActivityController<?> controller : opened)
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) controller.close();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : opened) if (!controller.get().isDestroyed()) controller.close();
        opened.clear();
    }

    /** Builds the activity that the app started last, as the system would. */
    protected static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return open(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity of this class that the app started last, passing over what it started after it (permission requests). */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent;
        do {
            intent = nextStarted();
            if (intent == null) throw new AssertionError("no " + screen.getSimpleName() + " was started");
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        return open(screen, intent).setup().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, its clock going on, until the condition holds: replies arrive from the backend on other threads. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        destroyFinished();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's clock runs on while it waits
            destroyFinished();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps while the backend answers no request: the replies to what they send come after. */
    protected static void whileBackendWaits(Runnable steps) {
        try {
            Field lock = BackendServer.class.getDeclaredField("lock");
            lock.setAccessible(true);
            synchronized (lock.get(backend)) {
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
        return row((RecyclerView) screen.findViewById(listId), position);
    }

    /** Runs the main looper until no request of the app's API client is in flight and no reply is left to handle. */
    protected static void waitForReplies() {
        Dispatcher calls = ((OkHttpClient) RetrofitClientInstanceGson.getRetrofitInstance().callFactory()).dispatcher();
        waitUntil(() -> {
            settle();
            return calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Picks the entry with this text in a spinner once it is there, as a user would, and waits for the requests it starts. */
    protected static void choose(Spinner spinner, String entry) {
        int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) at[0] = i;
            return at[0] >= 0;
        });
        spinner.setSelection(at[0]);
        waitForReplies();
    }

    /** Taps one of the cards of a returning user's dashboard; returns the screen it opens. */
    protected static Activity fromDashboard(int card) {
        DashBoard dashboard = atDashboard("9876500001");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dashboard.findViewById(card).performClick();
        return follow();
    }

    /** Changes the backend's data as its other side (the support desk) would; values go as parameters. */
    protected static void exec(String update, Object... params) {
        try (PreparedStatement st = backend.connection().prepareStatement(update)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            st.executeUpdate();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A list's row at a position, after laying the list out tall enough to hold every row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull-down on the list ends in: the refresh listener the screen set. */
    protected static void pull(SwipeRefreshLayout swiper) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swiper.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A returning user's dashboard (profile filled in an earlier session), once it knows the user's id. */
    protected static DashBoard atDashboard(String mobile) {
        loggedInAs(mobile);
        Admin.tinyDB.putBoolean("profile_visited", true);
        Admin.tinyDB.putString("name", "returning");
        DashBoard dashboard = launch(DashBoard.class);
        waitUntil(() -> !Admin.tinyDB.getString("userid").isEmpty());
        return dashboard;
    }
}
