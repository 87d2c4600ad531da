/*
 * Runs the update flow against a local UpdateServer that serves version.txt and two .ovpn files,
 * reached through the "update_server" preference. One test accepts version 2.0 and checks the
 * notes dialog, the stored version, the service start and the replaced profiles. The other test
 * checks the toasts for a current server and for a stopped one, and checks that the silent check
 * shows neither.
 */
package app.update;

import static net.alrolin.openvpn.LauncherTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.profile.repo.ProfileRepository;
import app.profile.repo.db.ProfileItem;

import com.mikore.vpnhispeed.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import net.alrolin.openvpn.OpenVPNApplication;
import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.repository.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void serveTwoProfiles() throws Exception {
        AppDatabase.instance = null;
        File folder = new File(app.getCacheDir(), "server");
        folder.mkdirs();
        // The first line is the version compared against the "version" preference; the rest are
        // notes whose asterisks become bold text.
        Files.writeString(folder.toPath().resolve("version.txt"), "2.0\nFaster *servers*\n");
        Files.writeString(folder.toPath().resolve("first.ovpn"), "remote first.example.com 1194\n");
        Files.writeString(folder.toPath().resolve("second.ovpn"), "remote second.example.com 443\n");
        // Port 0 lets the system choose a free port, which is read back for the preference.
        server = UpdateServer.start(folder, 0);
        OpenVPNApplication.settings.putString("update_server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static ProfileItem profile(String name, boolean isUp) {
        ProfileItem item = new ProfileItem(name, ("remote " + name).getBytes(StandardCharsets.UTF_8));
        item.isUp = isUp;
        return item;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newVersionReplacesTheServerProfiles() throws Exception {
        OpenVPNClient launcher = Robolectric.setupActivity(OpenVPNClient.class);
        ProfileRepository repository = new ProfileRepository(app);
        // "older" has isUp true and should be replaced by the update; "mine" has isUp false and
        // should stay.
        AppDatabase.executor.submit(() -> repository.insertDecryptedBatch(new ProfileItem[]{ profile("older", true), profile("mine", false) })).get();
        shadowOf(launcher).clickMenuItem(R.id.update_server);
        // Advances the main looper clock by 500 ms so the check started by the menu can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The dialog appears only after the version file has been fetched on another thread, so
        // the test polls for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spanned message = (Spanned) shadowOf(dialog).getMessage();
        // The asterisks are gone from the text; the word they wrapped carries a bold StyleSpan
        // instead.
        assertTrue(message.toString().contains("Faster servers"));
        StyleSpan[] spans = message.getSpans(0, message.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());

        // In this dialog, the negative button is the one that starts the download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> app.getString(R.string.update_progress_success).equals(toast()));
        assertEquals("2.0", OpenVPNApplication.settings.prefs.getString("version", null));
        assertEquals("KAO.UPDATE_PROFILE", shadowOf(app).getNextStartedService().getAction());
        // The result is the two server profiles plus "mine", in name order: first, mine, second.
        // "older" is gone, and each body equals its file, newline included.
        await(() -> repository.getAllProfiles().size() == 3);
        List<ProfileItem> all = repository.getAllProfiles();
        assertEquals("first", all.get(0).name);
        assertEquals("remote first.example.com 1194\n", new String(all.get(0).base, StandardCharsets.UTF_8));
        assertEquals("mine", all.get(1).name);
        assertEquals("second", all.get(2).name);
    }

    @Test
    public void latestUnreachableAndSilentChecks() {
        // Storing the server's own version makes the menu check report update_already_latest.
        OpenVPNApplication.settings.putString("version", "2.0");
        OpenVPNClient launcher = Robolectric.setupActivity(OpenVPNClient.class);
        shadowOf(launcher).clickMenuItem(R.id.update_server);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> app.getString(R.string.update_already_latest).equals(toast()));
        // Clears the latest toast so checkSilently's assertNull sees only toasts from the silent
        // check.
        ShadowToast.reset();
        checkSilently(launcher);

        // With the server stopped, the next check cannot connect and shows update_cant_check.
        server.stop(0);
        shadowOf(launcher).clickMenuItem(R.id.update_server);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> app.getString(R.string.update_cant_check).equals(toast()));
        ShadowToast.reset();
        checkSilently(launcher);
    }

    /**
     * Records the executor's completed task count first and waits for it to grow, so that tasks
     * from earlier checks are not counted. Idling the looper afterwards lets any toast the check
     * posted appear before asserting that none did.
     */
    static void checkSilently(OpenVPNClient launcher) {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) UpdateManager.executor;
        long completed = executor.getCompletedTaskCount();
        UpdateManager.checkForUpdate(launcher, 0, true);
        await(() -> executor.getCompletedTaskCount() > completed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toast());
    }
}
