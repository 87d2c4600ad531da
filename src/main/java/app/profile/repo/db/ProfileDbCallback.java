package app.profile.repo.db;

import a.r.i;
import a.r.n.c_2;
import a.t.a.b_2;
import a.t.a.f.a_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.alrolin.openvpn.repository.database.AppDatabase_Impl;

public class ProfileDbCallback extends i.a_2 {
    public final AppDatabase_Impl database;

    public ProfileDbCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(b_2 _db) {
        a_2 db = (a_2) _db;
        // The column types, nullability and key set here must agree with the column map built in
        // b, or the check there reports a mismatch.
        db.b.execSQL("CREATE TABLE IF NOT EXISTS `NewProfileItem` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `base` BLOB, `is_up` INTEGER NOT NULL)");
        db.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // stored hash instead of adding rows.
        db.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dee700f7c0a095369f4d1dab3e86c484')");
    }

    @Override
    public i.b_2 b(b_2 _db) {
        final HashMap<String, c_2.a_2> _columnsNewProfileItem = new HashMap<String, c_2.a_2>(4);
        _columnsNewProfileItem.put("uid", new c_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsNewProfileItem.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsNewProfileItem.put("base", new c_2.a_2("base", "BLOB", false, 0, null, 1));
        _columnsNewProfileItem.put("is_up", new c_2.a_2("is_up", "INTEGER", true, 0, null, 1));
        // The expected table declares no foreign keys and no indices, so both expected sets are
        // empty.
        final HashSet<c_2.b_2> _foreignKeysNewProfileItem = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesNewProfileItem = new HashSet<c_2.d_2>(0);
        final c_2 _infoNewProfileItem = new c_2("NewProfileItem", _columnsNewProfileItem, _foreignKeysNewProfileItem, _indicesNewProfileItem);

        // read the schema of the existing table
        a_2 db = (a_2) _db;
        Cursor columnsCursor = db.a("PRAGMA table_info(`NewProfileItem`)");
        HashMap<String, c_2.a_2> existingColumns = new HashMap<>();
        try {
            // When the query returns no result columns, the map stays empty.
            if (columnsCursor.getColumnCount() > 0) {
                int nameIndex = columnsCursor.getColumnIndex("name");
                int typeIndex = columnsCursor.getColumnIndex("type");
                int notNullIndex = columnsCursor.getColumnIndex("notnull");
                int pkIndex = columnsCursor.getColumnIndex("pk");
                int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                while (columnsCursor.moveToNext()) {
                    String columnName = columnsCursor.getString(nameIndex);
                    String type = columnsCursor.getString(typeIndex);
                    // SQLite reports notnull as 0 or 1, so 1 becomes true.
                    boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                    // pk is 0 for columns outside the key and otherwise the column's 1-based place
                    // in it, so uid reads 1.
                    int primaryKeyPosition = columnsCursor.getInt(pkIndex);
                    String defaultValue = columnsCursor.getString(defaultValueIndex);
                    existingColumns.put(columnName, new c_2.a_2(columnName, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnsCursor.close();
        }

        HashSet<c_2.b_2> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = db.a("PRAGMA foreign_key_list(`NewProfileItem`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            List<c_2.c_3> mappings = c_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // foreign_key_list returns one row per column of a key, with rows sharing an id
                // and seq counting from 0. Only the seq 0 row creates an entry, so a two-column
                // key yields one entry, not two.
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                // Gathers every mapping with the same id, so a multi-column key gets all its from
                // and to columns in one entry, in mapping order.
                for (c_2.c_3 mapping : mappings) {
                    if (mapping.b == id) {
                        fromColumns.add(mapping.d);
                        toColumns.add(mapping.e);
                    }
                }
                existingForeignKeys.add(new c_2.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                        foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // stays null when the index list cannot be read completely
        HashSet<c_2.d_2> existingIndices = null;
        Cursor indexCursor = db.a("PRAGMA index_list(`NewProfileItem`)");
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            // If any of these three result columns is missing, no index set is built and the
            // indices stay null.
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                HashSet<c_2.d_2> indices = new HashSet<>();
                boolean readAll = true;
                while (indexCursor.moveToNext()) {
                    // SQLite marks indexes made by CREATE INDEX with origin c, so indexes from
                    // UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    c_2.d_2 index = c_2.a(db, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
                    // Breaking on the first null result discards the indexes already collected,
                    // rather than passing on a partial set.
                    if (index == null) {
                        readAll = false;
                        break;
                    }
                    indices.add(index);
                }
                if (readAll) {
                    existingIndices = indices;
                }
            }
        } finally {
            indexCursor.close();
        }

        // The live description passes indices through as read, which may be null.
        final c_2 _existingNewProfileItem = new c_2("NewProfileItem", existingColumns, existingForeignKeys, existingIndices);
        if (! _infoNewProfileItem.equals(_existingNewProfileItem)) {
            // The message prints both descriptions through string concatenation, so a maintainer
            // can compare the expected and found schemas side by side.
            return new i.b_2(false, "NewProfileItem(net.alrolin.openvpn.repository.database.ProfileItem).\n"
                    + " Expected:\n" + _infoNewProfileItem + "\n"
                    + " Found:\n" + _existingNewProfileItem);
        }
        return new i.b_2(true, null);
    }
}
