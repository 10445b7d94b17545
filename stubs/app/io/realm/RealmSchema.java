/*
 * Stand-in for Realm (io.realm, realm-java): the classes of a schema, by name. Entities here are
 * plain Java classes, so a class's schema adds nothing to them.
 */
package io.realm;

public class RealmSchema {

    /**
     * Never null here; Realm returns null for an unknown class.
     */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
