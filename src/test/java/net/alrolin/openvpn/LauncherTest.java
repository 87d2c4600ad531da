/*
 * Checks the launcher's five menu items and what each one starts. Also holds await, which the
 * other test classes use to wait for work done on executors.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import org.robolectric.RuntimeEnvironment;

import app.profile.repo.ProfileRepository;

import com.mikore.vpnhispeed.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.alrolin.openvpn.repository.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    final Application app = RuntimeEnvironment.getApplication();
    OpenVPNClient launcher;

    // waits for work on other threads, running what they post to the main looper
    public static void await(BooleanSupplier done) {
        // Up to 300 rounds of 50 ms, about 15 seconds, before failing. Each round idles the main
        // looper first, so a condition that is already true returns without sleeping.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of continuing.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    @Before
    public void start() {
        // Resets the shared database, then idles the looper so that work posted during onCreate
        // has run before each test.
        AppDatabase.instance = null;
        launcher = Robolectric.setupActivity(OpenVPNClient.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuHoldsTheFiveItems() {
        Menu menu = shadowOf(launcher).getOptionsMenu();
        // Both order and count are fixed; adding, removing or reordering an item fails here.
        int[] ids = { R.id.menu_info, R.id.import_profile, R.id.add_payload, R.id.update_server, R.id.add_proxy };
        assertEquals(ids.length, menu.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], menu.getItem(i).getItemId());
        }
    }

    @Test
    public void infoShowsTheInfoView() {
        shadowOf(launcher).clickMenuItem(R.id.menu_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.more_view));
        // The label is compared with literal text, so rewording that string resource fails this
        // check.
        assertEquals("ปิด", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void importStoresThePickedProfileAndReloadsTheService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(launcher).clickMenuItem(R.id.import_profile);
        shadowOf(launcher).getNextStartedActivityForResult(); // the permission request UpdateManager makes after the picker
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        // 2 is the request code that onActivityResult accepts.
        assertEquals(2, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());

        // The name "office.ovpn" makes the imported profile "office" once the extension is
        // stripped.
        File file = new File(app.getCacheDir(), "office.ovpn");
        Files.write(file.toPath(), "remote vpn.example.com 1194\n".getBytes(StandardCharsets.UTF_8));
        // Delivers the picker's result to onActivityResult as if the user had chosen this file.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ProfileRepository repository = new ProfileRepository(app);
        // The insert runs on AppDatabase.executor, so the profile appears later.
        await(() -> repository.getProfileByName("office") != null);
        assertEquals("remote vpn.example.com 1194\n", new String(repository.getProfileByName("office").base, StandardCharsets.UTF_8));
        // A one-slot array lets the lambda store the intent, since lambdas capture only
        // effectively final locals.
        Intent[] service = new Intent[1];
        await(() -> (service[0] = shadowOf(launcher).getNextStartedService()) != null);
        assertEquals("KAO.UPDATE_PROFILE", service[0].getAction());
    }

    @Test
    public void payloadAndProxyOpenTheirScreens() {
        shadowOf(launcher).clickMenuItem(R.id.add_payload);
        // Both items start their screens with plain startActivity, and each is checked by its
        // class name.
        assertEquals(OpenVPNPayload.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        shadowOf(launcher).clickMenuItem(R.id.add_proxy);
        assertEquals(OpenVPNAddProxy.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
