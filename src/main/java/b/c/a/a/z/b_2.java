/*
 * Declares a single no-argument method, a, returning boolean.
 */
package b.c.a.a.z;

public interface b_2 {
    boolean a();
}
