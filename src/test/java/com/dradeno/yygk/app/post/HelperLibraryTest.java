/*
 * Drives the helper library's upgrade, delta-patch and QR-scan entry points under Robolectric,
 * using the test server, waitFor and loginAndStart from AppTestSupport. The upgrade tests call
 * startUpgrade first, which sets the check address, calls init and builds the service from the
 * intent init queued. They then call dialog, which builds whatever activity was started next, so
 * the two must run in that order. The patch test writes a hand-built BSDIFF40 patch to the cache
 * folder and compares the native call's output byte for byte. The scan tests open the capture
 * screen, create its preview surface through camera, and push synthetic frames in through show.
 */
package com.dradeno.yygk.app.post;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.common.utils.views.update.E6UpgradeCore;
import com.beldalin.common.utils.views.update.E6UpgradeDialogActivity;
import com.beldalin.common.utils.views.update.E6UpgradeInterface;
import com.beldalin.common.utils.views.update.E6UpgradeService;
import com.beldalin.common.utils.views.zxing.E6CaptureActivity;
import com.beldalin.common.utils.views.zxing.E6CaptureInterface;
import com.beldalin.common.utils.views.zxing.E6QrScanRetEvent;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.util.ReflectionHelpers;

/** The helper library's calls that the app itself does not make: upgrade, delta patch and QR scan. */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest extends AppTestSupport {
    /**
     * The shadow of this application records started services and activities in order, and both
     * helpers below consume them from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started service as the one init just started, so no other service may be
     * started in between; the caller owns the returned controller and must destroy it.
     */
    private ServiceController<E6UpgradeService> startUpgrade(String url) {
        E6UpgradeInterface.setUrlExamineUpdate(url);
        E6UpgradeInterface.init(app);
        return Robolectric.buildService(E6UpgradeService.class, shadowOf(app).getNextStartedService()).create();
    }

    /**
     * Reads the next started activity, which is the dialog only if the service queued one and
     * nothing consumed it yet; calling this before startUpgrade reads the wrong intent.
     */
    private E6UpgradeDialogActivity dialog() {
        return Robolectric.buildActivity(E6UpgradeDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void upgradeAsksDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        byte[] apk = new byte[50000];
        // A fixed seed makes the payload identical on every run, so the byte-for-byte comparison
        // after the download is repeatable.
        new Random(7).nextBytes(apk);
        ServiceController<E6UpgradeService> service = startUpgrade(server.serveFile("post-2.0.apk", apk));
        E6UpgradeDialogActivity dialog = dialog();
        // Confirming starts the download: the progress row becomes visible and the cancel button's
        // label switches to the stop-download text.
        dialog.findViewById(R.id.btn_upgrade_ok).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llay_upgrade_download).getVisibility());
        assertEquals("停止下载", ((TextView) dialog.findViewById(R.id.btn_upgrade_cancel)).getText().toString());
        // The dialog finishes itself once the download completes, so only after this wait are the
        // final progress values and the install intent in place.
        waitFor(dialog::isFinishing);
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_upgrade_progress)).getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_upgrade_progress)).getText().toString());
        // dialog() already consumed the dialog's own intent, so the next started activity is the
        // installer request.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertEquals(app.getCacheDir(), file.getParentFile()); // no SD card: the cache folder
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The service stops itself after handing the file over; destroy still runs so the
        // controller's lifecycle ends inside the test.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void upgradeStopsOnCancelAndOnAnAddressThatIsNoApk() {
        // A served name ending in .zip makes the service stop itself on create without queuing the
        // dialog, as the null check below confirms.
        ServiceController<E6UpgradeService> service = startUpgrade(server.serveFile("post-2.0.zip", new byte[10]));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        service.destroy();

        // The second round uses an .apk name so the dialog is queued; the first service was
        // destroyed above.
        service = startUpgrade(server.serveFile("post-2.0.apk", new byte[10]));
        E6UpgradeCore.the().clear(); // as after a restart of the process, which brings the dialog back alone
        E6UpgradeDialogActivity dialog = dialog();
        // Cancelling before any download finishes the dialog and stops the service as well, even
        // with the core state cleared.
        dialog.findViewById(R.id.btn_upgrade_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /**
     * Closing the stream through try-with-resources writes the final compressed block, so the
     * bytes are read only after the try ends.
     */
    private static byte[] bzip2(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out)) {
            bz.write(data);
        }
        return out.toByteArray();
    }

    /** A BSDIFF40 patch from old to now = old's first at bytes (changed) + inserted + the rest of old (changed). */
    private static byte[] bsdiff(byte[] old, byte[] now, int at, int inserted) throws Exception {
        // Each diff byte is now minus old at the paired position: bytes before at pair with the
        // same index, later ones shift by inserted. With at 2000 and inserted 100, old[2000] pairs
        // with now[2100].
        byte[] diff = new byte[old.length];
        for (int i = 0; i < old.length; i++) {
            diff[i] = (byte) (now[i < at ? i : i + inserted] - old[i]);
        }
        // Six little-endian longs form two control triples (diff length, extra length, seek):
        // first add at diff bytes and insert inserted extra bytes, then add the remaining
        // old.length - at bytes with nothing extra.
        byte[] ctrl = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(at).putLong(inserted).putLong(0).putLong(old.length - at).putLong(0).putLong(0).array();
        // Control, diff and extra sections are compressed separately and written in this order,
        // which the header's two lengths rely on.
        byte[][] blocks = {bzip2(ctrl), bzip2(diff), bzip2(Arrays.copyOfRange(now, at, at + inserted))};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 32-byte header holds the magic, the compressed control and diff lengths and the new
        // file's size; the extra section runs to the end of the file.
        out.write(ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).put("BSDIFF40".getBytes(UTF_8))
                .putLong(blocks[0].length).putLong(blocks[1].length).putLong(now.length).array());
        for (byte[] block : blocks) {
            out.write(block);
        }
        return out.toByteArray();
    }

    @Test
    public void deltaPatchIsAppliedByTheNativeLibrary() throws Exception {
        byte[] old = new byte[6000];
        new Random(3).nextBytes(old);
        // now is old[0..2000) then 100 'v' bytes then old[2000..6000), with one byte changed
        // before the insertion and one after it, so both diff runs carry nonzero bytes.
        byte[] now = new byte[old.length + 100];
        System.arraycopy(old, 0, now, 0, 2000);
        Arrays.fill(now, 2000, 2100, (byte) 'v');
        System.arraycopy(old, 2000, now, 2100, 4000);
        now[10]++;
        now[5000]--;
        File dir = app.getCacheDir();
        File oldFile = new File(dir, "old.apk"), newFile = new File(dir, "new.apk"), patch = new File(dir, "v2.patch");
        Files.write(oldFile.toPath(), old);
        Files.write(patch.toPath(), bsdiff(old, now, 2000, 100));
        // Zero from the native call means the patch applied.
        assertEquals(0, E6UpgradeInterface.applyPatchApk(oldFile.getPath(), newFile.getPath(), patch.getPath()));
        assertArrayEquals(now, Files.readAllBytes(newFile.toPath()));
        // A file that is not a patch, here the old APK itself, must give a nonzero result.
        assertNotEquals(0, E6UpgradeInterface.applyPatchApk(oldFile.getPath(), newFile.getPath(), oldFile.getPath()));
    }

    /** Creates the preview surface, through the callbacks registered on its holder, and returns the camera the scan screen opened on it. */
    private static Camera camera(E6CaptureActivity capture) {
        // Calling surfaceCreated on every callback the screen registered on the fake holder is
        // what makes the screen open the camera and start its preview.
        FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the screen's private mCamera field by reflection, so renaming
        // that field breaks this helper.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        return camera;
    }

    /** Feeds the camera's preview callback an NV21 frame that shows a QR code of text's UTF-8 bytes. */
    private static void show(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square whose side is the preview's shorter side, anchored at the
        // frame's top left.
        int side = Math.min(size.width, size.height);
        // QRCodeWriter encodes characters as ISO-8859-1 by default, so reading the UTF-8 bytes
        // back as ISO-8859-1 places exactly those bytes in the code.
        BitMatrix qr = new QRCodeWriter().encode(new String(text.getBytes(UTF_8), ISO_8859_1), BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full luminance plane followed by half as many interleaved chroma bytes, hence
        // width * height * 3 / 2; a 640x480 preview gives 460,800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Everything starts light (220), chroma included, and dark modules (20) are written only
        // into the luminance plane at index y * width + x.
        Arrays.fill(frame, (byte) 220);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    frame[y * size.width + x] = 20;
                }
            }
        }
        // Delivers the frame to the preview callback the screen registered on the camera, which
        // decodes it synchronously here.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void singleScanGivesTheCodeToTheCaller() throws Exception {
        MainActivity main = loginAndStart(MainActivity.class);
        // false selects single-scan mode, in which init starts the capture screen for a result
        // from main.
        E6CaptureInterface.init(main, false);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(E6CaptureInterface.ACTIVITY_RESULT_CAPTURE, started.requestCode);
        E6CaptureActivity capture = Robolectric.buildActivity(E6CaptureActivity.class, started.intent).setup().get();
        // The first decoded code finishes the screen and returns in the result intent; the
        // non-ASCII text checks that UTF-8 survives the round trip.
        show(camera(capture), "邮车 A-1024");
        assertTrue(capture.isFinishing());
        assertEquals("邮车 A-1024", shadowOf(capture).getResultIntent().getStringExtra(E6CaptureInterface.KEY_QR_CODE));
    }

    /**
     * EventBus 2 finds the handler by the public method name onEvent, so renaming it silently
     * stops delivery.
     */
    public static class ScanEvents {
        final List<E6QrScanRetEvent> got = new ArrayList<>();

        public void onEvent(E6QrScanRetEvent event) {
            got.add(event);
        }
    }

    @Test
    public void multiScanPostsEachNewCodeWithItsIndex() throws Exception {
        MainActivity main = loginAndStart(MainActivity.class);
        // true selects multi-scan: the screen stays open and posts each code on the default bus
        // instead of returning it.
        E6CaptureInterface.init(main, true);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        E6CaptureActivity capture = Robolectric.buildActivity(E6CaptureActivity.class, started).setup().get();
        ScanEvents events = new ScanEvents();
        // The subscriber must be registered before the first frame, or events posted earlier are
        // lost to it.
        EventBus.getDefault().register(events);
        Camera camera = camera(capture);
        show(camera, "包裹 001");
        // The repeated code posts no second event, so three frames give two events, and the second
        // distinct code carries index 1.
        show(camera, "包裹 001");
        show(camera, "包裹 002");
        EventBus.getDefault().unregister(events);
        assertFalse(capture.isFinishing());
        assertEquals(2, events.got.size());
        assertEquals("包裹 001", events.got.get(0).getQrCode());
        assertEquals(1, events.got.get(1).getIndex());
        assertEquals("包裹 002", events.got.get(1).getQrCode());
    }
}
