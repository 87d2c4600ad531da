/*
 * Tests ProfileRepository against the real "app-profile" SQLite file. Stored bytes must not be the
 * plain text, reads return decrypted text in name order, and deletes select profiles by isUp. A
 * hand-built version 1 table with Base64 text must also upgrade on first use.
 */
package app.profile.repo;

import static net.alrolin.openvpn.LauncherTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.profile.repo.db.ProfileItem;
import app.update.UpdateManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.repository.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileRepositoryTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTheApp() {
        // Drops the shared database instance so that this test opens its database anew.
        AppDatabase.instance = null;
        Robolectric.setupActivity(OpenVPNClient.class);
    }

    /**
     * isUp is set after construction because deleteProfiles chooses rows by it.
     */
    static ProfileItem profile(String name, String text, boolean isUp) {
        ProfileItem item = new ProfileItem(name, text.getBytes(StandardCharsets.UTF_8));
        item.isUp = isUp;
        return item;
    }

    static String text(ProfileItem item) {
        return new String(item.base, StandardCharsets.UTF_8);
    }

    @Test
    public void storesEncryptedReadsDecryptedAndRemoves() throws Exception {
        ProfileRepository repository = new ProfileRepository(app);
        // get() blocks until the insert has finished on the executor, so the reads below see all
        // three rows, and a failure there fails the test.
        AppDatabase.executor.submit(() -> repository.insertDecryptedBatch(new ProfileItem[]{
                profile("b", "remote b", true), profile("a", "remote a", false), profile("c", "remote c", true) })).get();

        // Opening the file directly, read-only, bypasses the repository and exposes the stored
        // bytes of NewProfileItem.
        try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("app-profile").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = raw.rawQuery("SELECT base FROM NewProfileItem WHERE name = 'a'", null)) {
            assertTrue(cursor.moveToFirst());
            assertNotEquals("remote a", new String(cursor.getBlob(0), StandardCharsets.UTF_8));
        }
        // The rows went in as b, a, c, and "a" comes back first, decrypted, so reads are sorted by
        // name.
        List<ProfileItem> all = repository.getAllProfiles();
        assertEquals(3, all.size());
        assertEquals("a", all.get(0).name);
        assertEquals("remote a", text(all.get(0)));
        assertEquals("remote b", text(repository.getProfileByName("b")));
        assertNull(repository.getProfileByName("missing"));

        // Only "a" (isUp false) survives deleteProfiles(false), so false removes the isUp rows.
        // true then removes the rest. Both deletes finish later, hence await.
        repository.deleteProfiles(false);
        await(() -> repository.getAllProfiles().size() == 1);
        assertEquals("a", repository.getAllProfiles().get(0).name);

        repository.deleteProfiles(true);
        await(() -> repository.getAllProfiles().isEmpty());
    }

    @Test
    public void migratesAVersionOneDatabase() throws Exception {
        File file = app.getDatabasePath("app-profile");
        file.getParentFile().mkdirs();
        // A version 1 row holds the AES ciphertext as Base64 text in a TEXT column, unlike the
        // blob read above.
        byte[] encrypted = UpdateManager.createCipher(Cipher.ENCRYPT_MODE).doFinal("remote old".getBytes(StandardCharsets.UTF_8));
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE ProfileItem (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, base TEXT)");
            old.execSQL("INSERT INTO ProfileItem (name, base) VALUES ('old', ?)", new Object[]{ Base64.encodeToString(encrypted, Base64.NO_WRAP) });
            old.setVersion(1);
        }

        List<ProfileItem> all = new ProfileRepository(app).getAllProfiles();
        assertEquals(1, all.size());
        assertEquals("old", all.get(0).name);
        assertEquals("remote old", text(all.get(0)));
        // Migrated rows come back with isUp true, the same flag that an update uses to replace
        // profiles.
        assertTrue(all.get(0).isUp);
    }
}
