/*
 * Stand-in for Realm (io.realm, realm-java), whose native store and bytecode step do not run here:
 * a working in-memory object store with Realm's calls. The store belongs to the default
 * configuration (a new configuration starts an empty one); objects are kept in insertion order,
 * writes happen inside transactions, and live results tell their listeners, on the looper that
 * registered them, after a transaction has changed their class.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;
    /** Objects of each class, in insertion order; guarded by itself. */
    static final Map<Class<?>, List<Object>> store = new LinkedHashMap<>();
    /** Live results with a listener, and where to tell them. */
    private static final List<Listening> listening = new ArrayList<>();
    private static final ThreadLocal<Set<Class<?>>> transaction = new ThreadLocal<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static class Listening {
        final RealmResults<?> results;
        final RealmChangeListener<?> listener;
        final Handler handler;

        Listening(RealmResults<?> results, RealmChangeListener<?> listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
        }
    }

    /**
     * Does nothing here, unlike Realm, whose init loads the library and sets a default
     * configuration. Here getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (store) {
            defaultConfiguration = configuration;
            store.clear();
            listening.clear();
        }
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction body) {
        Set<Class<?>> changed = new HashSet<>();
        Map<Class<?>, List<Object>> before = new LinkedHashMap<>();
        synchronized (store) {
            store.forEach((clazz, objects) -> before.put(clazz, new ArrayList<>(objects)));
            transaction.set(changed);
            try {
                body.execute(this);
            } catch (RuntimeException e) {
                // The rollback only restores which objects each class list holds. Field values set
                // on stored objects inside the failed body stay changed, unlike Realm, where
                // cancelling a transaction discards every change.
                store.clear();
                store.putAll(before);
                throw e;
            } finally {
                transaction.remove();
            }
        }
        notifyChanged(changed);
    }

    /** Runs the transaction later on the caller's looper, then one of the callbacks. */
    public void executeTransactionAsync(Transaction body, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        Runnable run = () -> {
            try {
                executeTransaction(body);
            } catch (RuntimeException e) {
                onError.onError(e);
                return;
            }
            onSuccess.onSuccess();
        };
        // The body runs on the caller's thread, at once when there is no looper. Realm instead
        // runs an async transaction on a background thread.
        if (Looper.myLooper() == null) {
            run.run();
        } else {
            new Handler(Looper.myLooper()).post(run);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
            primaryKey(clazz).set(object, primaryKeyValue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " cannot be created", e);
        }
        if (find(clazz, primaryKeyValue) >= 0) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        objects(clazz).add(object);
        return object;
    }

    /** Stores a copy of the object, replacing the one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<Object> objects = objects(object.getClass());
        if (objects.contains(object)) {
            return object;
        }
        E copy = copyOf(object);
        int index = find(object.getClass(), primaryKeyOf(object));
        if (index >= 0) {
            objects.set(index, copy);
        } else {
            objects.add(copy);
        }
        return copy;
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        objects(clazz).clear();
    }

    public void deleteAll() {
        for (Class<?> clazz : new ArrayList<>(store.keySet())) {
            objects(clazz).clear();
        }
    }

    /**
     * Does nothing here. A real Realm instance is reference-counted per thread and must be closed
     * to release its native resources.
     */
    @Override
    public void close() {
    }

    /** The objects of a class, for a write: only inside a transaction. */
    static List<Object> objects(Class<?> clazz) {
        Set<Class<?>> changed = transaction.get();
        if (changed == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        changed.add(clazz);
        return stored(clazz);
    }

    /** The objects of a class, for a read. */
    static List<Object> stored(Class<?> clazz) {
        synchronized (store) {
            return store.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }

    static void listen(RealmResults<?> results, RealmChangeListener<?> listener) {
        synchronized (store) {
            listening.add(new Listening(results, listener, new Handler(Looper.myLooper())));
        }
    }

    static void stopListening(RealmResults<?> results, RealmChangeListener<?> listener) {
        synchronized (store) {
            listening.removeIf(l -> l.results == results && l.listener == listener);
        }
    }

    /** Tells the listeners of these results (or of every result over a changed class). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tell(RealmResults<?> only, Set<Class<?>> changed) {
        List<Listening> told = new ArrayList<>();
        synchronized (store) {
            for (Listening l : listening) {
                if (l.results == only || changed.contains(l.results.query.clazz)) {
                    told.add(l);
                }
            }
        }
        for (Listening l : told) {
            l.handler.post(() -> {
                synchronized (store) {
                    if (!listening.contains(l)) {
                        return;
                    }
                }
                ((RealmChangeListener) l.listener).onChange(l.results);
            });
        }
    }

    private static void notifyChanged(Set<Class<?>> changed) {
        if (!changed.isEmpty()) {
            tell(null, changed);
        }
    }

    private static int find(Class<?> clazz, Object primaryKeyValue) {
        List<Object> objects = stored(clazz);
        for (int i = 0; i < objects.size(); i++) {
            if (Objects.equals(primaryKeyOf(objects.get(i)), primaryKeyValue)) {
                return i;
            }
        }
        return -1;
    }

    private static Object primaryKeyOf(Object object) {
        try {
            return primaryKey(object.getClass()).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            // The copy is shallow: fields pointing to other objects or lists are shared rather
            // than stored. Realm's copyToRealmOrUpdate also copies linked objects into the store.
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " cannot be copied", e);
        }
    }
}
