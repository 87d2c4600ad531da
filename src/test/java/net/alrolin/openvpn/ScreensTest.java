/*
 * Tests the payload and proxy screens through the default SharedPreferences. An empty host is
 * refused with a toast; a valid save writes the fields and finishes the screen. A fresh instance
 * must restore the saved values, the payload header is stored encrypted, and reset clears
 * everything after a warning.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.update.UpdateManager;

import com.mikore.vpnhispeed.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The screens read and write these default preferences, so the test inspects them directly.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void payloadSavesTheHostOptionsAndHeader() throws Exception {
        OpenVPNPayload payload = Robolectric.setupActivity(OpenVPNPayload.class);
        // With the host empty, the save shows host_warning, keeps the screen open and writes no
        // "host" key.
        payload.saveButton.performClick();
        assertEquals(payload.getString(R.string.host_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(payload.isFinishing());
        assertFalse(prefs.contains("host"));

        payload.hostEdit.setText("example.com");
        payload.onlineHostCheck.setChecked(true);
        payload.pullCheck.setChecked(true);
        payload.saveButton.performClick();
        assertTrue(payload.isFinishing());
        // "header" holds Base64 without line breaks of the AES ciphertext. Decrypted, it must
        // equal buildPayloadHeader for the checked boxes: the X-Online-Host line for example.com
        // followed by "pull\n".
        byte[] header = Base64.decode(prefs.getString("header", ""), Base64.NO_WRAP);
        assertEquals(ovpnapi.buildPayloadHeader("example.com", true, false, false, false, true, false),
                new String(UpdateManager.createCipher(Cipher.DECRYPT_MODE).doFinal(header), StandardCharsets.UTF_8));

        // A new instance fills its fields from the saved preferences; keepAlive was never checked,
        // so it stays off.
        OpenVPNPayload again = Robolectric.setupActivity(OpenVPNPayload.class);
        assertEquals("example.com", again.hostEdit.getText().toString());
        assertTrue(again.onlineHostCheck.isChecked());
        assertTrue(again.pullCheck.isChecked());
        assertFalse(again.keepAliveCheck.isChecked());
    }

    @Test
    public void payloadResetClearsAfterTheWarning() {
        // apply() updates the in-memory preferences at once, so the activity created next already
        // sees these values.
        prefs.edit().putString("host", "example.com").putBoolean("pull", true).putString("header", "saved").apply();
        OpenVPNPayload payload = Robolectric.setupActivity(OpenVPNPayload.class);
        payload.resetButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(payload.getString(R.string.warning_title), shadowOf(dialog).getTitle().toString());
        // Only confirming the warning resets; idling runs the work posted by the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", payload.hostEdit.getText().toString());
        // The defaults null and true are not returned, so reset writes "" and false instead of
        // removing the keys.
        assertEquals("", prefs.getString("host", null));
        assertFalse(prefs.getBoolean("pull", true));
        assertEquals("", prefs.getString("header", null));
    }

    @Test
    public void proxySavesHostAndPort() {
        OpenVPNAddProxy proxy = Robolectric.setupActivity(OpenVPNAddProxy.class);
        proxy.findViewById(R.id.proxy_save).performClick();
        assertEquals(proxy.getString(R.string.host_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(proxy.isFinishing());

        // The port is stored and restored as the text "8080".
        proxy.hostEdit.setText("10.0.0.1");
        proxy.portEdit.setText("8080");
        proxy.findViewById(R.id.proxy_save).performClick();
        assertTrue(proxy.isFinishing());

        OpenVPNAddProxy again = Robolectric.setupActivity(OpenVPNAddProxy.class);
        assertEquals("10.0.0.1", again.hostEdit.getText().toString());
        assertEquals("8080", again.portEdit.getText().toString());
    }
}
