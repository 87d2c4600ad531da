/*
 * Keeps one process-wide database handle, built on first request under a class lock and registered
 * with two schema migrations. Callers obtain it through getInstance, which delegates to
 * maybeCreate; executor is a shared thread pool for work against it. Migration 2→3 copies
 * ProfileItem rows into NewProfileItem, turning base64 text into a blob, then drops the old table.
 */
package net.alrolin.openvpn.repository.database;

import a.r.h;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.profile.repo.db.ProfileDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends h {

    public static AppDatabase instance;
    /**
     * Pool size equals the processor count, e.g. 8 cores give 8 threads.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public abstract ProfileDao profileDao();

    public static a.r.m.a_2 MIGRATION_1_2 = new a.r.m.a_2(1, 2) {
        @Override
        public void a(a.t.a.b_2 database) {
            ((a.t.a.f.a_2) database).b.execSQL("ALTER TABLE ProfileItem ADD COLUMN `update` INTEGER DEFAULT 1 NOT NULL");
        }
    };

    public static a.r.m.a_2 MIGRATION_2_3 = new a.r.m.a_2(2, 3) {

        @Override
        public void a(a.t.a.b_2 database) {
            ((a.t.a.f.a_2) database).b.execSQL("CREATE TABLE `NewProfileItem` (`uid` INTEGER  NOT NULL PRIMARY KEY," +
                    "`name` TEXT, `base` BLOB, `is_up` INTEGER DEFAULT 1 NOT NULL);");

            final a.t.a.f.a_2 fwDatabase = ((a.t.a.f.a_2) database);
            // Reads columns by position, so indexes 1–3 depend on ProfileItem's column order; uid
            // is not copied, so SQLite assigns new keys.
            final Cursor clonedValues = fwDatabase.a("SELECT * FROM ProfileItem");

            if (clonedValues.moveToFirst()) {
                do {
                    final ContentValues values = new ContentValues();

                    values.put("name", clonedValues.getString(1));
                    values.put("base", Base64.decode(clonedValues.getString(2), Base64.NO_WRAP));
                    // Only an old value of exactly 1 becomes true; 0 or 2 become false.
                    values.put("is_up", clonedValues.getInt(3) == 1);

                    fwDatabase.b.insertWithOnConflict("NewProfileItem", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                } while (clonedValues.moveToNext());
            }
            // Dropped only after every row has been copied.
            fwDatabase.b.execSQL("DROP TABLE `ProfileItem`;");
        }
    };

    public static AppDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // The second check under the lock stops two racing threads from each building a
                // database.
                if (instance == null) {
                    instance = maybeCreate(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static AppDatabase maybeCreate(final Context context) {
        if ("app-profile".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        final h.a_2<AppDatabase> dbBuilder =
                new h.a_2<>(context, AppDatabase.class, "app-profile");
        // Opening a version 1 file runs 1→2 and then 2→3.
        dbBuilder.a(MIGRATION_1_2, MIGRATION_2_3);
        return dbBuilder.a();
    }
}
