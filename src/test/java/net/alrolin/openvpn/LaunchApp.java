package net.alrolin.openvpn;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app: Robolectric, the host here, builds the application and the launcher from the manifest and
// shows it; this prints the launcher's menu. Run: mvn -B -q test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() {
        OpenVPNClient launcher = Robolectric.setupActivity(OpenVPNClient.class);
        // Runs work posted during start so the options menu is built before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Menu menu = shadowOf(launcher).getOptionsMenu();
        System.out.println(launcher.getTitle() + " is showing; its menu:");
        // Titles are printed in menu order.
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
    }
}
