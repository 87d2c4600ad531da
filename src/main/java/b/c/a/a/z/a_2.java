/*
 * Extends b_2 without adding members, so implementers supply only a().
 */
package b.c.a.a.z;

public interface a_2 extends b_2 {}
