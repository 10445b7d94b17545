/*
 * Stand-in for Realm (io.realm, realm-java): live results of a query, read afresh from the
 * in-memory store on every access, as Realm's results follow the data they were queried from.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> {

    final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /**
     * Always true, unlike Realm, whose results go invalid once closed.
     */
    public boolean isValid() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.listen(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.stopListening(this, listener);
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = false;
        for (E object : query.run()) {
            deleted |= Realm.objects(query.clazz).remove(object);
        }
        return deleted;
    }
}
