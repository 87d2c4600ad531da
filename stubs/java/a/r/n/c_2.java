// Stand-in for Room's TableInfo (obfuscated): a table's columns, foreign keys and indices, read back from
// the database and compared with what the entity expects.
package a.r.n;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class c_2 {
    public final String a;
    public final Map<String, a_2> b;
    public final Set<b_2> c;
    public final Set<d_2> d;

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        a = name;
        b = columns;
        c = foreignKeys;
        d = indices;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        return a.equals(other.a) && b.equals(other.b) && c.equals(other.c)
                && (d == null || other.d == null || d.equals(other.d));
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + a + "', columns=" + b + ", foreignKeys=" + c + ", indices=" + d + "}";
    }

    // created from: 1 the entity, 2 the database
    public static class a_2 {
        public final String a, b, e;
        public final boolean c;
        public final int d, f;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            a = name;
            b = type;
            c = notNull;
            d = primaryKeyPosition;
            e = defaultValue;
            f = createdFrom;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            // Default values are checked only from an entity column against a database column, by
            // plain string equality; Room also checks the reverse direction and ignores wrapping
            // parentheses.
            if (f == 1 && other.f == 2 && e != null && !e.equals(other.e)) {
                return false;
            }
            // The declared type text is compared ignoring case, whereas Room compares the type
            // affinity derived from it, so INT and INTEGER differ here.
            return a.equals(other.a) && b.equalsIgnoreCase(other.b) && c == other.c && d == other.d;
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b.toUpperCase(), c, d);
        }

        @Override
        public String toString() {
            return "Column{name='" + a + "', type='" + b + "', notNull=" + c + ", primaryKeyPosition=" + d + ", defaultValue='" + e + "'}";
        }
    }

    public record b_2(String table, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
    }

    public static class c_3 {
        public final int b;
        public final int c;
        public final String d;
        public final String e;

        public c_3(int id, int sequence, String from, String to) {
            b = id;
            c = sequence;
            d = from;
            e = to;
        }
    }

    /**
     * Record equality compares index names exactly; Room treats any two names with its index_
     * prefix as equal.
     */
    public record d_2(String name, boolean unique, List<String> columns) {
    }

    public static List<c_3> a(Cursor cursor) {
        List<c_3> result = new ArrayList<>();
        int id = cursor.getColumnIndex("id");
        int seq = cursor.getColumnIndex("seq");
        int from = cursor.getColumnIndex("from");
        int to = cursor.getColumnIndex("to");
        while (cursor.moveToNext()) {
            result.add(new c_3(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        result.sort((x, y) -> x.b != y.b ? Integer.compare(x.b, y.b) : Integer.compare(x.c, y.c));
        return result;
    }

    // null when the index's columns cannot be read
    public static d_2 a(a.t.a.f.a_2 db, String name, boolean unique) {
        try (Cursor cursor = db.a("PRAGMA index_xinfo(`" + name + "`)")) {
            int seqno = cursor.getColumnIndex("seqno");
            int cid = cursor.getColumnIndex("cid");
            int column = cursor.getColumnIndex("name");
            if (seqno == -1 || cid == -1 || column == -1) {
                return null;
            }
            java.util.TreeMap<Integer, String> columns = new java.util.TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cid) >= 0) {
                    columns.put(cursor.getInt(seqno), cursor.getString(column));
                }
            }
            return new d_2(name, unique, new ArrayList<>(columns.values()));
        }
    }
}
