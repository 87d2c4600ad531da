/*
 * Callback for connection state changes and for a notification PendingIntent chosen by request
 * code.
 */
package app.vpn.session;

import android.app.PendingIntent;

public interface ConnectionListener {
    void onStateChanged(ConnectionState connectionState);
    PendingIntent getNotificationIntent(int requestCode);
}
