/*
 * Mutable holder for a pending connection: its intent, action, status, expiry time, attempt count,
 * cancellation and notification flags.
 */
package app.vpn.session;

import android.content.Intent;

import app.VpnClient.VpnStatus;

// Pending VPN connection

public class PendingConnection {
    public boolean cancelled;
    public String tag;
    public String reason;
    public Intent intent;
    public String action;
    public VpnStatus status;
    public long expiresAt;
    public int attempts;
    public boolean notified;
}
