/*
 * Lets the user edit a host and six header options, saves them to the default shared preferences,
 * and turns them into an encrypted stored header. onCreate loads the saved values into the views
 * and wires two buttons. Save writes the fields, builds a header string through
 * ovpnapi.buildPayloadHeader, encrypts it with the cipher from UpdateManager.createCipher,
 * Base64-encodes it and stores it under "header" before closing the screen. Reset asks for
 * confirmation, then clears every field, saves the cleared fields and blanks the stored header.
 * savePreferences is the shared step that both buttons use to write the field values.
 */
package net.alrolin.openvpn;

import a.b.k.i;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.update.UpdateManager;

import com.mikore.vpnhispeed.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class OpenVPNPayload extends BaseActivity {
    public SharedPreferences preferences;
    public EditText hostEdit;
    public CheckBox onlineHostCheck, forwardHostCheck,
            forwardedForCheck, keepAliveCheck, pullCheck, redirectGatewayCheck;
    public Button saveButton, resetButton;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.payload_layout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        hostEdit = findViewById(R.id.host_edit);
        onlineHostCheck = findViewById(R.id.x_online_host);
        forwardHostCheck = findViewById(R.id.x_forward_host);
        forwardedForCheck = findViewById(R.id.x_forwarded_for);
        keepAliveCheck = findViewById(R.id.keep_alive);
        pullCheck = findViewById(R.id.pull);
        redirectGatewayCheck = findViewById(R.id.redirect_gateway);

        saveButton = findViewById(R.id.save_btn);
        resetButton = findViewById(R.id.reset_btn);

        // Missing keys fall back to an empty host and unchecked boxes, the same state that reset
        // writes back.
        hostEdit.setText(preferences.getString("host", ""));
        onlineHostCheck.setChecked(preferences.getBoolean("x_online_host", false));
        forwardHostCheck.setChecked(preferences.getBoolean("x_forward_host", false));
        forwardedForCheck.setChecked(preferences.getBoolean("x_forwarded_for", false));
        keepAliveCheck.setChecked(preferences.getBoolean("keep_alive", false));
        pullCheck.setChecked(preferences.getBoolean("pull", false));
        redirectGatewayCheck.setChecked(preferences.getBoolean("redirect_gateway", false));

        saveButton.setOnClickListener(v -> {
            final String host = hostEdit.getText().toString();

            // An empty host saves nothing and builds no header; only a toast is shown and the
            // screen stays open.
            if (!host.isEmpty()) {
                savePreferences();
            } else {
                Toast.makeText(this, R.string.host_warning, Toast.LENGTH_LONG).show();
                return;
            }

            final String header = ovpnapi.buildPayloadHeader(host,
                    onlineHostCheck.isChecked(),
                    forwardHostCheck.isChecked(),
                    forwardedForCheck.isChecked(),
                    keepAliveCheck.isChecked(),
                    pullCheck.isChecked(),
                    redirectGatewayCheck.isChecked());

            final SharedPreferences.Editor editor = preferences.edit();
            // This stays empty unless both encryption and encoding succeed, and the finally block
            // relies on that to decide whether to store the header and finish.
            String headerText = "";

            try {
                final byte[] result = UpdateManager.createCipher(Cipher.ENCRYPT_MODE)
                        .doFinal(header.getBytes(StandardCharsets.UTF_8));
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                headerText = Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                Toast.makeText(this, "Parse header failed!", Toast.LENGTH_LONG).show();
            } finally {
                // On failure the field values were already saved by savePreferences, but the
                // previous header is left as it was and the activity stays open.
                if (!TextUtils.isEmpty(headerText)) {
                    editor.putString("header", headerText);
                    editor.apply();
                    finish();
                }
            }
        });

        resetButton.setOnClickListener(v -> {
            // Builds the confirmation dialog; the cancel button has no listener, so dismissing the
            // dialog changes nothing.
            final i.a_2 builder = new i.a_2(this, R.style.AppTheme_Dialog_Alert);
            builder.a(R.string.warning_title);
            builder.a_4.h = builder.a_4.a.getText(R.string.reset_warning);
            builder.b(android.R.string.cancel, null);
            builder.a(android.R.string.ok, (dialog, which) -> {
                hostEdit.setText("");
                onlineHostCheck.setChecked(false);
                forwardHostCheck.setChecked(false);
                forwardedForCheck.setChecked(false);
                keepAliveCheck.setChecked(false);
                pullCheck.setChecked(false);
                redirectGatewayCheck.setChecked(false);
                savePreferences();
                // Clearing the header to an empty string matches the empty-host state, so no
                // header built from earlier settings remains.
                preferences.edit().putString("header", "").apply();
            });
            builder.b();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes all seven view values through one editor; apply commits asynchronously, so this
     * returns before the write reaches disk.
     */
    public final void savePreferences() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("host", hostEdit.getText().toString());
        editor.putBoolean("x_online_host", onlineHostCheck.isChecked());
        editor.putBoolean("x_forward_host", forwardHostCheck.isChecked());
        editor.putBoolean("x_forwarded_for", forwardedForCheck.isChecked());
        editor.putBoolean("keep_alive", keepAliveCheck.isChecked());
        editor.putBoolean("pull", pullCheck.isChecked());
        editor.putBoolean("redirect_gateway", redirectGatewayCheck.isChecked());
        editor.apply();
    }
}
