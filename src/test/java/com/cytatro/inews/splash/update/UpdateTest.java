/*
 * Checks the update flow against the version the test server advertises. It covers the dialog Home
 * shows for a newer version, the download service that saves and offers the APK, the model rule
 * that decides whether to ask, and a forced update that back cannot close. Tests raise the
 * server's version fields before opening Home, and the after-hook lowers them again.
 */
package com.cytatro.inews.splash.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.google.common.io.ByteStreams;

import example.news.server.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final NewsServer server = Server.get();
    private HomeActivity home;

    /**
     * Resets every field the tests change, so whatever opens Home next sees version 1.0.0 with no
     * forced update.
     */
    @After
    public void noNewerVersion() {
        server.versionCode = 1;
        server.versionName = "1.0.0";
        server.forceUpdate = false;
    }

    /**
     * Also sets the home field, which the download test uses to find the service Home started.
     */
    private AlertDialog updateDialog() throws Exception {
        home = Ui.home();
        Server.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        server.versionCode = 2;
        server.versionName = "1.1.0";
        AlertDialog dialog = updateDialog();
        // The title carries the server's versionName.
        assertEquals("发现新版 1.1.0:", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent start = shadowOf(home).getNextStartedService();
        // The started service does not run by itself here, so it is built from Home's intent and
        // given one start command with flags 0 and start id 1.
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class, start).create().startCommand(0, 1).get();
        Server.await(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file name is built from versionName, and its bytes must match what the server serves
        // at apkPath.
        assertEquals("inews-1.1.0.apk", apk.getName());
        try (InputStream served = new URL("http://test.news.example" + server.apkPath()).openStream()) {
            assertArrayEquals(ByteStreams.toByteArray(served), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void onlyAHigherVersionCodeWithoutAnErrorAsksForTheUpdate() {
        UpdateCheckerModel model = new UpdateCheckerModel();
        model.vc = 1;
        // With vc at 1 no update is asked for; at 2 one is asked for only while err is 0.
        assertFalse(model.isNeedUpdate());
        model.vc = 2;
        model.err = 1;
        assertFalse(model.isNeedUpdate());
        model.err = 0;
        assertTrue(model.isNeedUpdate());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        server.versionCode = 2;
        server.forceUpdate = true;
        AlertDialog dialog = updateDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
