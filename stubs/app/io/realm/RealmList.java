/*
 * Stand-in for Realm (io.realm, realm-java): a list field of a stored entity.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
