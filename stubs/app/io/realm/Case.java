/*
 * Stand-in for Realm (io.realm, realm-java): how string conditions compare letters.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
