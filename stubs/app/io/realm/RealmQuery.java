/*
 * Stand-in for Realm (io.realm, realm-java): a query over one class of the in-memory store.
 * Conditions are joined by "and" until or() starts another group.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    final Class<E> clazz;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field name fails here only when the query runs and read() searches for it,
        // whereas Realm rejects it when the condition is added.
        return condition(object -> Objects.equals(value, read(object, fieldName)));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(object -> {
            Object field = read(object, fieldName);
            if (field == null) {
                return false;
            }
            return casing == Case.INSENSITIVE
                    ? field.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : field.toString().contains(value);
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** Loads "in the background": the listeners hear once the results are there. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this);
        // On a thread without a Looper, this stub returns results that never notify their
        // listeners, whereas Realm throws IllegalStateException for an async query there.
        if (Looper.myLooper() != null) {
            new Handler(Looper.myLooper()).post(() -> Realm.tell(results, Collections.emptySet()));
        }
        return results;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    /** The largest value of a numeric field, or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : run()) {
            Number value = (Number) read(object, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.store) {
            for (Object object : Realm.stored(clazz)) {
                if (matches(object)) {
                    found.add((E) object);
                }
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            if (group.stream().allMatch(condition -> condition.test(object))) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> condition(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private static Object read(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
