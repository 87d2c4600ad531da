/*
 * Creates one process-wide Settings over the default shared preferences when the application
 * starts, so other code can read prefs or write strings through the static field; that field stays
 * null until onCreate has run.
 */
package net.alrolin.openvpn;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OpenVPNApplication extends Application {
    public static Settings settings;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new Settings(PreferenceManager.getDefaultSharedPreferences(this));
    }

    public static class Settings {
        public final SharedPreferences prefs;

        public Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
