/*
 * Stand-in for Realm (io.realm, realm-java): told when live results may have changed.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
