/*
 * Stores profile items with each item's base bytes encrypted, using ciphers from
 * UpdateManager.createCipher: writes encrypt before the DAO insert, and reads decrypt after
 * loading. Reads run their queries on the two nested AsyncTask classes and block on get(), while
 * delete queues its work on AppDatabase.executor and returns at once. deleteProfiles loads
 * profiles through the read path and then deletes through delete.
 */
package app.profile.repo;

import a.b.k.t;
import a.r.h;
import a.t.a.f.f;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.update.UpdateManager;

import app.profile.repo.db.ProfileDao;
import app.profile.repo.db.ProfileDaoImpl;
import app.profile.repo.db.ProfileItem;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import net.alrolin.openvpn.repository.database.AppDatabase;

public class ProfileRepository {
    /**
     * Cast to ProfileDaoImpl wherever it is used, so any other ProfileDao implementation fails
     * with ClassCastException.
     */
    public ProfileDao dao;

    public ProfileRepository(Context context) {
        dao = AppDatabase.getInstance(context).profileDao();
    }

    /**
     * Each item's base is overwritten in place with ciphertext, and each item gets its own insert
     * call; an item whose encryption or insert throws is skipped while the rest are still stored.
     */
    public void insertDecryptedBatch(ProfileItem[] profileItems) {
        for (ProfileItem item : profileItems) {
            try {
                item.base = UpdateManager.createCipher(Cipher.ENCRYPT_MODE).doFinal(item.base);
                ((ProfileDaoImpl) dao).insert(item);
            } catch (Exception e) {
            }
        }
    }

    public List<ProfileItem> getAllProfiles() {

        ArrayList<ProfileItem> profileList = new ArrayList<>();

        try {
            // get() blocks the calling thread until the query finishes; if the query fails, the
            // outer catch leaves the result empty.
            List<ProfileItem> list = new AllProfilesTask(dao).execute().get();
            for(ProfileItem item: list) {
                try {
                    // Rows decrypt one by one, so a row that fails is dropped while the rest keep
                    // their name-ascending order.
                    item.base = UpdateManager.createCipher(Cipher.DECRYPT_MODE).doFinal(item.base);
                    profileList.add(item);
                } catch (Exception e) {
            }
        }
        } catch (Exception e) {
        }


        return profileList;
    }

    public ProfileItem getProfileByName(String name) {

        ProfileItem item;
        try {
            // A failed or interrupted lookup returns null.
            item = new ProfileByNameTask(dao).execute(name).get();
        } catch (Exception e) {
            return null;
        }

        try {
            // With no matching row, item is null here, and the NullPointerException is absorbed by
            // the catch, so null is returned; if decryption fails, the item comes back still
            // encrypted.
            item.base = UpdateManager.createCipher(Cipher.DECRYPT_MODE).doFinal(item.base);
        } catch (Exception e) {
        }

        return item;
    }

    // Removes the given profiles from the database in one transaction
    public void delete(ProfileItem... profileItems) {
        // The work runs on the shared executor, so delete returns before any row is removed.
        AppDatabase.executor.execute(() -> {
            ProfileDaoImpl daoImpl = (ProfileDaoImpl) dao;
            daoImpl.__db.b();
            h db = daoImpl.__db;
            db.a();
            a.t.a.b_2 writableDb = db.c.a();
            db.d.b(writableDb);
            ((a.t.a.f.a_2) writableDb).b.beginTransaction();
            try {
                a.r.b_2<ProfileItem> adapter = daoImpl.__deletionAdapterOfProfileItem;
                f stmt = adapter.a();
                try {
                    for (ProfileItem item : profileItems) {
                        // Only uid is bound, so rows match by uid; an item with uid 0 removes
                        // nothing unless a row has uid 0.
                        adapter.a(stmt, item);
                        stmt.c.executeUpdateDelete();
                    }
                } finally {
                    // Released even when an execute throws, before the transaction is closed.
                    adapter.a(stmt);
                }
                ((a.t.a.f.a_2) daoImpl.__db.c.a()).b.setTransactionSuccessful();
            } finally {
                // Reached on every exit; setTransactionSuccessful above runs only if every delete
                // finished without throwing.
                daoImpl.__db.c();
            }
        });
    }

    /**
     * Returns the first row whose name matches exactly, with base still encrypted, or null when
     * none does.
     */
    public static class ProfileByNameTask extends AsyncTask<String, Void, ProfileItem> {

        public ProfileDao dao;

        public ProfileByNameTask(ProfileDao dao) {
            this.dao = dao;
        }

        @Override
        public ProfileItem doInBackground(String... name) {
            ProfileDaoImpl daoImpl = (ProfileDaoImpl) dao;
            ProfileItem item = null;
            a.r.j query = a.r.j.a("SELECT * FROM NewProfileItem WHERE name = ?", 1);
            // A null name binds SQL NULL, and name = NULL is never true, so the task yields null.
            if (name[0] == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, name[0]);
            }
            daoImpl.__db.b();
            Cursor cursor = a.r.n.b_2.a(daoImpl.__db, query, false, null);
            try {
                int uidIndex = t.a(cursor, "uid");
                int nameIndex = t.a(cursor, "name");
                int baseIndex = t.a(cursor, "base");
                int isUpIndex = t.a(cursor, "is_up");
                if (cursor.moveToFirst()) {
                    String itemName = cursor.getString(nameIndex);
                    byte[] base = cursor.getBlob(baseIndex);
                    item = new ProfileItem(itemName, base);
                    item.uid = cursor.getInt(uidIndex);
                    item.isUp = cursor.getInt(isUpIndex) != 0;
                }
            } finally {
                // Cursor and query are released even if reading a column throws.
                cursor.close();
                query.b();
            }
            return item;
        }
    }

    /**
     * Loads every row sorted by name, base still encrypted; the String parameters are ignored.
     */
    public static class AllProfilesTask extends AsyncTask<String, Void, List<ProfileItem>> {

        public ProfileDao dao;

        public AllProfilesTask(ProfileDao dao) {
            this.dao = dao;
        }

        @Override
        public List<ProfileItem> doInBackground(String... name) {
            ProfileDaoImpl daoImpl = (ProfileDaoImpl) dao;
            a.r.j query = a.r.j.a("SELECT * FROM NewProfileItem ORDER BY name ASC", 0);
            daoImpl.__db.b();
            Cursor cursor = a.r.n.b_2.a(daoImpl.__db, query, false, null);
            List<ProfileItem> list;
            try {
                int uidIndex = t.a(cursor, "uid");
                int nameIndex = t.a(cursor, "name");
                int baseIndex = t.a(cursor, "base");
                int isUpIndex = t.a(cursor, "is_up");
                // Presized to the row count; an empty table gives an empty list.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String itemName = cursor.getString(nameIndex);
                    byte[] base = cursor.getBlob(baseIndex);
                    ProfileItem item = new ProfileItem(itemName, base);
                    item.uid = cursor.getInt(uidIndex);
                    item.isUp = cursor.getInt(isUpIndex) != 0;
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.b();
            }
            return list;
        }
    }

    /**
     * With all false, each profile with isUp set goes through its own delete call, so each is a
     * separate executor task and transaction; with all true, one call removes them together. Rows
     * that failed to decrypt are absent from getAllProfiles and so stay in the table.
     */
    public void deleteProfiles(boolean all) {

            List<ProfileItem> profileList = getAllProfiles();

            if(all == false) { // only profiles marked as up
                for (ProfileItem item : profileList) {
                    if (item.isUp)
                        delete(new ProfileItem[]{item});
                }
            } else {
                ProfileItem[] items = profileList.toArray(new ProfileItem[0]);
                delete(items);
        }
    }
}
