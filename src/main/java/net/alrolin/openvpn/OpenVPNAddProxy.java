/*
 * Shows a form for a proxy host and port, filled from the default shared preferences under
 * proxy_host and proxy_port. Pressing save writes both back and closes the screen. If the host is
 * empty, a long toast is shown and nothing is stored.
 */
package net.alrolin.openvpn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.BaseActivity;

import com.mikore.vpnhispeed.R;

public class OpenVPNAddProxy extends BaseActivity {
    public SharedPreferences preferences;
    public EditText hostEdit, portEdit;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.proxy_layout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        hostEdit = findViewById(R.id.proxy_host);
        portEdit = findViewById(R.id.proxy_port);
        hostEdit.setText(preferences.getString("proxy_host", ""));
        portEdit.setText(preferences.getString("proxy_port", ""));

        findViewById(R.id.proxy_save).setOnClickListener(v -> {
            final String host = hostEdit.getText().toString();
            if (host.isEmpty()) {
                Toast.makeText(this, R.string.host_warning, Toast.LENGTH_LONG).show();
                return;
            }
            // The port text is stored as typed, even when empty. apply writes asynchronously, so
            // finish does not wait for the disk write.
            preferences.edit()
                    .putString("proxy_host", host)
                    .putString("proxy_port", portEdit.getText().toString())
                    .apply();
            finish();
        });
    }
}
