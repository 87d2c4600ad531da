/*
 * Builds a profile description from an evaluated config, copying its username lock and login
 * flags. It also keeps a pending-connection slot and a cached-session slot, each discarded once
 * its elapsed-realtime expiry passes.
 */
package app.vpn.session;

import android.os.SystemClock;

import net.alrolin.openvpn.ClientAPI_EvalConfig;
import net.alrolin.openvpn.ClientAPI_ServerEntry;
import net.alrolin.openvpn.ClientAPI_ServerEntryVector;

// Description of a VPN profile

public class VpnProfile {

    public PendingConnection pendingConnection;
    public CachedSession cachedSession;

    public String name;                       // profile name
    public String description;                // profile description
    public String lockedUsername;             // profile can only be used by this username
    public boolean autoLogin;
    public boolean externalPki;               // profile uses client certificate with private key managed by the client
    public boolean allowPasswordSave;


    public VpnProfile(String name, ClientAPI_EvalConfig ec) {
        this.name = name;

        // On a config error only name is set; the other fields keep their defaults, null or false.
        if (ec.getError()) return;

        lockedUsername = ec.getUserlockedUsername();
        autoLogin = ec.getAutologin();
        externalPki = ec.getExternalPki();
        allowPasswordSave = ec.getAllowPasswordSave();
        if (ec.getStaticChallenge().length() > 0) ec.getStaticChallengeEcho();

        ClientAPI_ServerEntryVector sev = ec.getServerList();
        int sevSize = (int) sev.size();
        for (int i = 0; i < sevSize; i += 1) {
            ClientAPI_ServerEntry ce = sev.get(i);
            ce.getServer();
            ce.getFriendlyName();
        }
    }

    public PendingConnection obtainPendingConnection(boolean make) {
        // An absent or expired pending connection is replaced when make is true and cleared to
        // null when make is false; an expiresAt of 0 never expires.
        if (pendingConnection == null || (pendingConnection.expiresAt != 0L && SystemClock.elapsedRealtime() > pendingConnection.expiresAt)) pendingConnection = make ? new PendingConnection() : null;
        return pendingConnection;
    }

    public boolean isCachedSessionValid() {
        // Unlike pendingConnection, 0 is not special here: a cached session with expiresAt 0 is
        // dropped as soon as elapsed realtime is positive.
        if (cachedSession != null && SystemClock.elapsedRealtime() > cachedSession.expiresAt) cachedSession = null;
        return cachedSession != null;
    }
}
