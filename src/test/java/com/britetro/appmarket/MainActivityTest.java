/*
 * Runs MainActivity under Robolectric against a real HTTPS server process that serves a folder of
 * catalog and app files. The tests check the catalog, the store links and the download flow. Each
 * test starts the server through startApp, which also waits for the two catalog rows, and
 * stopMarket kills it afterwards. idleUntil advances the main looper while background network work
 * finishes, so posted callbacks such as Volley responses and onPostExecute get to run.
 */
package com.britetro.appmarket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.io.*;
import java.nio.file.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Process market;

    private MainActivity startApp(String marketFolder) throws Exception {
        // This runs the server source file directly in a separate JVM. readLine blocks until the
        // server prints its line, which happens after server.start(), so the activity never sends
        // a request before the port listens.
        market = new ProcessBuilder("java", "stubs/MarketServer.java", marketFolder).start();
        new BufferedReader(new InputStreamReader(market.getInputStream())).readLine();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The stubs/market catalog yields two rows. With an empty folder the count stays 0, and
        // this waits out the whole timeout.
        idleUntil(() -> activity.mProgramsRV.getChildCount() == 2);
        return activity;
    }

    @After
    public void stopMarket() throws Exception {
        // Waiting for the process to exit frees port 443 before the next test starts another
        // server.
        market.destroyForcibly().waitFor();
    }

    private static void idleUntil(BooleanSupplier done) throws Exception {
        // The loop runs at most 100 rounds of 50 ms, about 5 seconds. On timeout it returns
        // quietly, and the caller's assertions fail instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCatalog() throws Exception {
        MainActivity activity = startApp("stubs/market");
        assertEquals("Notes", ((TextView) activity.mProgramsRV.getChildAt(0).findViewById(R.id.prog_name)).getText());
        assertEquals("Chess", ((TextView) activity.mProgramsRV.getChildAt(1).findViewById(R.id.prog_name)).getText());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.getAction());
        assertEquals("package:com.britetro.Store4k", intent.getDataString());
    }

    @Test
    public void leavesTheListEmptyOnAServerError() throws Exception {
        // The empty folder answers every request with 404, so the test expects no adapter at all.
        assertNull(startApp(Files.createTempDirectory("market").toString()).mProgramsRV.getAdapter());
    }

    @Test
    public void opensTheStorePageOrItsWebFallback() throws Exception {
        MainActivity activity = startApp("stubs/market");
        activity.mProgramsRV.getChildAt(1).performClick();
        assertEquals("market://details?id=org.example.chess", shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "https://play.google.com/store/apps/details?id=org.example.chess";
        // With activity checks on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves. Only the web URL is registered, so the second click can start only
        // that.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.mProgramsRV.getChildAt(1).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadsOnlyWithPermissionAndOpensTheFileForInstall() throws Exception {
        MainActivity activity = startApp("stubs/market");
        ShadowActivity shadow = shadowOf(activity);
        // Before any row is clicked, this drops the first started intent and answers the second
        // with result code 0 and no data.
        shadow.getNextStartedActivity();
        shadow.receiveResult(shadow.getNextStartedActivity(), 0, null);
        activity.mProgramsRV.getChildAt(0).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // No dialog yet shows that the download did not start without the permission.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.mProgramsRV.getChildAt(0).performClick();
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        // The progress dialog exists, but onPostExecute has already dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent intent = shadow.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // assertEquals compares the whole flag set, so no other flag may be added.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
        // The file is read back through the FileProvider URI and compared with the served file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/market/apps/notes.apk")),
                activity.getContentResolver().openInputStream(intent.getData()).readAllBytes());

        // missing.apk is expected to fail, so the download ends in the unable_to_open_file toast
        // instead of an install intent.
        activity.downloadUpdate("https://market.example/apps/missing.apk");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.unable_to_open_file), ShadowToast.getTextOfLatestToast());
    }
}
