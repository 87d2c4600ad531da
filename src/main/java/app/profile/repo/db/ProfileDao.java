/*
 * Declares an empty interface in the database package, with no methods.
 */
package app.profile.repo.db;

public interface ProfileDao {
}
