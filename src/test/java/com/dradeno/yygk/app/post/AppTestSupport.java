package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradeno.yygk.app.post.modules.views.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.cache.LruDiskCache;

import standin.server.StandInServer;

/** Starts the stand-in server for a test class, points the app at it and drives the app's screens. */
public abstract class AppTestSupport {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Set before any test of the class runs and cleared afterwards, so each test class gets
        // its own server.
        System.setProperty("app.root.url", server.rootUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.root.url");
    }

    /** Runs the main looper until condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is thirty seconds of real time for the whole wait.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs work posted to the main thread, such as results handed over from background
            // threads, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The latest toast usually carries the app's error message, so it goes into the
            // failure text.
            assertTrue("timed out, latest toast: " + latestToast(), System.currentTimeMillis() < end);
            try {
                // Gives background threads time between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * xUtils' @Event drops a tap that comes within 300 ms of the one before (a person's double tap);
     * the tests tap at once, so that guard is turned off.
     */
    @Before
    public void tapWithoutDoubleTapGuard() throws Exception {
        // The private static field is found by name, so a rename inside the library breaks this at
        // run time.
        Field guarded = Class.forName("org.xutils.view.EventListenerManager").getDeclaredField("AVOID_QUICK_EVENT_SET");
        guarded.setAccessible(true);
        ((Set<?>) guarded.get(null)).clear();
    }

    /**
     * xUtils locks each image cache file through a lock file named by a hash of the file's path, and that hash
     * keeps only about the first 130 characters of a path. Robolectric's data folder for a test is named after the
     * test, which makes the path so long that every image of a test gets the same lock and images loading at once
     * fail. The image cache is moved to a short folder, as short as an app's cache path on a device.
     */
    @Before
    public void shortImageCachePath() throws Exception {
        Field cacheDir = LruDiskCache.class.getDeclaredField("cacheDir");
        cacheDir.setAccessible(true);
        // Runs before each test and replaces the folder of the image cache instance named
        // "xUtils_img".
        cacheDir.set(LruDiskCache.getDiskCache("xUtils_img"), IMAGE_CACHE);
    }

    /**
     * One temporary folder is made when the class loads and is shared by all tests of the run.
     */
    private static final File IMAGE_CACHE = imageCache();

    private static File imageCache() {
        try {
            return Files.createTempDirectory("img").toFile();
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the screen that from has started, after checking that it is screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if no screen was started or a different one was.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and returns the intent of the screen it opens. */
    public static Intent login(String account, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_userName)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset(); // only this login's toast ends the wait
        activity.findViewById(R.id.btn_click_comfirm).performClick();
        // Ends on either outcome: the next screen opened, or a toast shown by a failed login.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || latestToast() != null);
        // This is null when the login ended in a toast.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as the seed's first user and starts the screen the login opens. */
    public static <T extends Activity> T loginAndStart(Class<T> screen) {
        // The seed's first user's credentials.
        Intent next = login("zhangsan", "123456");
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
