/*
 * Stand-in for Realm (io.realm, realm-java): one class of a schema. The entity classes already
 * hold their fields, so adding one changes nothing.
 */
package io.realm;

public class RealmObjectSchema {

    /**
     * Adds nothing, unlike Realm, which throws on an existing field.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
