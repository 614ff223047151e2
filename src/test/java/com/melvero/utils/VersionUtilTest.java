/*
 * Robolectric tests of the update check that MainActivity starts, run against a local
 * UpdateServer. The server's address replaces the Retrofit base URL through the base.url property.
 * Each test sets the release to serve, launches the activity, then polls the main looper until the
 * expected dialog, started activity or log entry shows up. The cases are: an optional update that
 * downloads and installs an APK, a forced update whose download fails, no dialog for an older
 * release or an error code, and the messages NetReqObserver logs for network failures.
 */
package com.melvero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvero.MainActivity;
import com.melvero.R;
import com.melvero.server.UpdateServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VersionUtilTest {
    private static UpdateServer server;

    /**
     * Runs once before any activity launches. getService reads the property each time it builds a
     * service, so every test hits this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new UpdateServer();
        System.setProperty("base.url", server.url);
    }

    private static void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the newest dialog once the asynchronous check has shown one.
     */
    private static Dialog launchForDialog() throws InterruptedException {
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so that
     * results posted from the IO thread get delivered. The final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * True only for an exact message among the entries logged under the tag 网络请求.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("网络请求").stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void launchShowsUpdateAndInstallsDownloadedApk() throws Exception {
        // Serves version 20 with deprecated 5. The notes carry an escaped \n that must show as a
        // real line break in tv_msg.
        server.release(20, 5, "修复\\n更快", "apk".getBytes());
        Dialog dialog = launchForDialog();
        assertEquals("修复\n更快", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        // Commit starts the download. The test then waits for the install intent, which is started
        // from the main looper after the file is saved.
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("apk", new String(Files.readAllBytes(Paths.get(install.getData().getPath()))));
        // Exactly one notification is expected. Its title comes from the UIData title that the app
        // builds.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("Melvero V2.0版震撼来袭!", notification.extras.getString(Notification.EXTRA_TITLE));

        // With deprecated 5, back dismisses the dialog; the forced case below must not allow this.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateStaysAndReportsFailedDownload() throws Exception {
        // Deprecated 10 must give a dialog with no cancel button that ignores back. A null apk
        // makes /apk answer 404, so the download fails.
        server.release(20, 10, "必须更新", null);
        Dialog dialog = launchForDialog();
        assertNull(dialog.findViewById(R.id.versionchecklib_version_dialog_cancel));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // The failed download must surface as an AlertDialog, which the builder shows only when
        // its fail-dialog flag is set.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void noDialogWithoutNewerVersionOrOnErrorCode() throws Exception {
        // Release 10 must not prompt. Waiting for a log entry tagged with the init path confirms
        // that the response arrived before the next case is set.
        server.release(10, 0, "旧版", null);
        launch();
        waitFor(() -> !ShadowLog.getLogsForTag("/api/v2/app/init:").isEmpty());
        // Null notes make the server answer code 404 with msg "no release". That message must be
        // logged and no dialog shown. Robolectric resets the dialog and log shadows between tests,
        // so the null check sees only this test's dialogs.
        server.release(0, 0, null, null);
        launch();
        waitFor(() -> logged("no release"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void networkErrorsGiveTheirMessages() {
        // Calls the observer's callbacks directly, without any network, to check the message
        // logged for each failure kind.
        NetReqObserver<Object> observer = new NetReqObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        };
        observer.onError(new UnknownHostException());
        observer.onError(new SocketTimeoutException());
        // A null item must log the generic fetch failure instead of reaching onSuccess.
        observer.onNext(null);
        assertTrue(logged("网络请求失败,请检查您的网络设置"));
        assertTrue(logged("网络请求超时,请稍后再试"));
        assertTrue(logged("获取网络数据失败"));
    }
}
