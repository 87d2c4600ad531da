/*
 * Runs as a started service that rebuilds its in-memory profile list when it is started with the
 * KAO.UPDATE_PROFILE action. Each stored profile's bytes are decoded as UTF-8, evaluated as a
 * config and wrapped with the profile's name. The list is then sorted by name and replaces the old
 * one. Binding gives no interface, and START_NOT_STICKY keeps the system from restarting the
 * service after it is killed.
 */
package net.alrolin.openvpn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;

import app.profile.repo.ProfileRepository;
import app.profile.repo.db.ProfileItem;
import app.vpn.session.VpnProfile;
import app.vpn.session.VpnProfileList;

public class OpenVPNService extends Service {
    public VpnProfileList profileList = new VpnProfileList();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "KAO.UPDATE_PROFILE".equals(intent.getAction())) {
            reloadProfiles();
        }
        return START_NOT_STICKY;
    }

    public void reloadProfiles() {
        VpnProfileList list = new VpnProfileList();
        for (ProfileItem item : new ProfileRepository(this).getAllProfiles()) {
            ClientAPI_Config config = new ClientAPI_Config();
            config.setContent(new String(item.base, StandardCharsets.UTF_8));
            list.add(new VpnProfile(item.name, ClientAPI_OpenVPNClient.eval_config_static(config)));
        }
        list.sort(VpnProfileList::compareByName);
        profileList = list;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
