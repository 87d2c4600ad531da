/*
 * Tests that the service's reload builds its profile list from every stored profile. Also checks
 * the expiry rules of pending connections, cached sessions and connection states, and the lookup
 * by name.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import app.profile.repo.ProfileRepository;
import app.profile.repo.db.ProfileItem;
import app.vpn.session.CachedSession;
import app.vpn.session.ConnectionState;
import app.vpn.session.PendingConnection;
import app.vpn.session.VpnProfile;
import app.vpn.session.VpnProfileList;

import java.nio.charset.StandardCharsets;

import net.alrolin.openvpn.repository.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reloadEvaluatesEveryStoredProfile() throws Exception {
        AppDatabase.instance = null;
        Robolectric.setupActivity(OpenVPNClient.class); // the app starts here, as the launcher
        ProfileItem[] stored = {
                new ProfileItem("work", "remote vpn.example.com 1194\nauth-user-pass\n".getBytes(StandardCharsets.UTF_8)),
                new ProfileItem("broken", "client\ndev tun\n".getBytes(StandardCharsets.UTF_8)) };
        AppDatabase.executor.submit(() -> new ProfileRepository(app).insertDecryptedBatch(stored)).get();

        // Uses the same action that the launcher's import and the update start; startCommand
        // passes flags 0 and start id 1.
        Intent reload = new Intent(app, OpenVPNService.class).setAction("KAO.UPDATE_PROFILE");
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class, reload).create().startCommand(0, 1).get();
        VpnProfileList list = service.profileList;
        // Both profiles load, including "broken", which has no remote line. They come in the
        // repository's name order, so "broken" is first.
        assertEquals(2, list.size());
        assertEquals("broken", list.get(0).name);
        // Neither profile gets autoLogin, including "work", whose config asks for auth-user-pass.
        assertFalse(list.findByName("work").autoLogin);
        assertFalse(list.findByName("broken").autoLogin);
    }

    @Test
    public void sessionRules() {
        ClientAPI_Config config = new ClientAPI_Config();
        config.setContent("remote vpn.example.com\n");
        VpnProfile profile = new VpnProfile("home", ClientAPI_OpenVPNClient.eval_config_static(config));

        // With false, no pending connection is created.
        assertNull(profile.obtainPendingConnection(false));
        PendingConnection pending = profile.obtainPendingConnection(true);
        pending.expiresAt = SystemClock.elapsedRealtime() + 60000;
        // With true, an unexpired pending connection is reused rather than replaced.
        assertSame(pending, profile.obtainPendingConnection(true));
        pending.expiresAt = SystemClock.elapsedRealtime() - 1;
        // Once it has expired, true creates a new one and keeps it in pendingConnection.
        assertNotSame(pending, profile.obtainPendingConnection(true));
        profile.pendingConnection.expiresAt = SystemClock.elapsedRealtime() - 1;
        // With false, an expired pending connection is not returned.
        assertNull(profile.obtainPendingConnection(false));

        profile.cachedSession = new CachedSession();
        profile.cachedSession.expiresAt = SystemClock.elapsedRealtime() + 60000;
        assertTrue(profile.isCachedSessionValid());
        profile.cachedSession.expiresAt = SystemClock.elapsedRealtime() - 1;
        // A check after expiry returns false and also clears cachedSession.
        assertFalse(profile.isCachedSessionValid());
        assertNull(profile.cachedSession);

        ConnectionState state = new ConnectionState();
        // A new ConnectionState counts as not expired until expiresAt is moved into the past.
        assertFalse(state.isExpired());
        state.expiresAt = SystemClock.elapsedRealtime() - 1;
        assertTrue(state.isExpired());

        VpnProfileList list = new VpnProfileList();
        list.add(profile);
        assertSame(profile, list.findByName("home"));
        // A null or unknown name returns null instead of throwing.
        assertNull(list.findByName(null));
        assertNull(list.findByName("away"));
    }
}
