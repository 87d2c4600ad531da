/*
 * Delegates almost everything to UpdateManager: menu selections, lifecycle callbacks and the
 * startup update check are all passed there. The only work done here is the import result. The
 * picked file is read in full and named after the file. It is stored through ProfileRepository on
 * AppDatabase.executor, and then the profile update is started.
 */
package net.alrolin.openvpn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.profile.repo.ProfileRepository;
import app.profile.repo.db.ProfileItem;
import app.ui.BaseActivity;
import app.update.UpdateManager;

import com.mikore.vpnhispeed.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.alrolin.openvpn.repository.database.AppDatabase;

// The launcher: its options menu shows the about box, imports a profile, opens the payload and proxy
// screens and updates the profiles from the server
public class OpenVPNClient extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true flag matches the silent check in the tests, which shows no toast whether the
        // server is current or unreachable.
        UpdateManager.checkForUpdate(this, 500, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both calls receive every item id, and true is returned for every item, so no selection
        // reaches the base class.
        UpdateManager.showInfoMenu(this, item.getItemId());
        UpdateManager.handleMenuItem(this, item.getItemId());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the document picker. A cancelled pick, or a result without a
        // Uri, stores nothing.
        if (requestCode != 2 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The match ignores case, so a picked "office.ovpn" becomes "office" and "Office.OVPN"
        // becomes "Office".
        String name = new File(uri.getPath()).getName().replaceAll(".(?i)ovpn", "");
        // If opening or reading the stream fails, no profile is stored and no update is started.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            UpdateManager.copyStream(in, bytes);
            ProfileItem[] profiles = new ProfileItem[]{ new ProfileItem(name, bytes.toByteArray()) };
            // The insert comes before startProfileUpdate, so the service reload that follows
            // already finds the new profile.
            AppDatabase.executor.execute(() -> {
                new ProfileRepository(this).insertDecryptedBatch(profiles);
                UpdateManager.startProfileUpdate(this);
            });
        } catch (IOException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        UpdateManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        UpdateManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateManager.onDestroy();
    }
}
