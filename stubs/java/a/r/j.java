// Stand-in for Room's RoomSQLiteQuery (obfuscated): SQL with its bound arguments.
package a.r;

public class j {
    public final String sql;
    public final String[] args;

    private j(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static j a(String sql, int argCount) {
        return new j(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    // releases the arguments
    public void b() {
        java.util.Arrays.fill(args, null);
    }
}
