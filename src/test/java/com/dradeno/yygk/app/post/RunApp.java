/*
 * Launches the app and asserts nothing. It starts StandInServer and sets app.root.url to its
 * address, then resolves the package's launcher activity and builds it under Robolectric with
 * native graphics. After the main looper is drained, the view tree is printed and the decor view
 * is laid out at 1080 by 1920 and drawn into a PNG. The server is stopped in a finally block
 * whether or not a step fails.
 */
package com.dradeno.yygk.app.post;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * Starts the app: the stand-in server on a free port of 127.0.0.1, the app pointed at it, and the
 * manifest's launcher activity under Robolectric. Prints the screen's views and saves
 * target/run-app.png. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        // The property is set before any activity is built, so the URL is in place when the app
        // starts.
        System.setProperty("app.root.url", server.rootUrl());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first match is taken; with no launcher activity, get(0) throws.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
            // Runs what startup queued on the main looper before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("App started against " + server.rootUrl() + ": " + screen.getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            // The window is measured and laid out at a fixed phone size before drawing, so the
            // bitmap gets a full-size tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file goes under the build.dir property, or under target when that property is
            // unset.
            File picture = new File(System.getProperty("build.dir", "target"), "run-app.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + picture.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Only ids whose top byte is 0x7f, the app package's resources, are named; framework and
        // generated ids stay blank.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? "@id/" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an app id nor text are skipped, but their children are still visited.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
