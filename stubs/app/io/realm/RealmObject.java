/*
 * Stand-in for Realm (io.realm, realm-java): the base class of the stored entities.
 */
package io.realm;

/**
 * Has none of RealmObject's methods, such as isValid.
 */
public abstract class RealmObject {
}
