// Stand-in for AndroidX SupportSQLiteDatabase (obfuscated): the database type the Room pieces pass around.
package a.t.a;

/**
 * Empty, unlike AndroidX's, which declares execSQL, query and more.
 */
public interface b_2 {
}
