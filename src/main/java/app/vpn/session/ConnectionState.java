/*
 * Holds the mutable status of one VPN connection, including its codes, messages, retry count and
 * listener.
 */
package app.vpn.session;

import android.os.SystemClock;

import net.alrolin.openvpn.ClientAPI_ConnectionInfo;

public class ConnectionState {

    public ClientAPI_ConnectionInfo connectionInfo;
    public String errorMessage;
    public long expiresAt = 0L;
    public int retryCount = 0;
    public int stateCode = 1;
    public int errorCode = 0;
    public String statusMessage;
    public int lastStatusCode = -1;
    public String serverAddress;
    public ConnectionListener listener;

    /**
     * An expiresAt of 0 means the state never expires. If expiresAt is set to now plus 5000 ms,
     * the state reports expired once 5 s of elapsed realtime pass.
     */
    public boolean isExpired() {
        return (expiresAt != 0 && SystemClock.elapsedRealtime() > expiresAt);
    }

    public enum StateChange {
        NO_CHANGE,
        TO_CONNECTED,
        TO_DISCONNECTED
    }
}
