/*
 * Stand-in for Realm (io.realm, realm-java): the schema-level view a migration works on.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
