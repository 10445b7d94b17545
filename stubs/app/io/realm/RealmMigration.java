/*
 * Stand-in for Realm (io.realm, realm-java): upgrades a stored schema. The in-memory store starts
 * empty with every run, so there is never an older schema to migrate.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
