// Stand-in for Realm's io.realm.Realm: an in-memory object store with write transactions, since Realm's native core cannot load on a JVM.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows live in memory, one store per configuration path, shared by all instances of that path.
 * Stored rows are copies of the objects handed in; queries return the stored copies. Writes need
 * an open transaction, and a transaction that throws is rolled back.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        boolean inTransaction;

        LinkedHashMap<Object, RealmObject> table(Class<?> type) {
            return tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
        }
    }

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Starts Realm for this app; until a default configuration is set, it is "default.realm".
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method");
        }
        RealmConfiguration configuration = defaultConfiguration != null
                ? defaultConfiguration : new RealmConfiguration.Builder().build();
        // Each call makes a new instance over the shared store, and close only marks that one
        // instance. Realm instead hands back its cached instance for the thread, counts
        // references, and throws when an instance is used from another thread; nothing here checks
        // the thread.
        return new Realm(stores.computeIfAbsent(configuration.path, p -> new Store()));
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.lock.lock();
        try {
            if (store.inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            store.inTransaction = true;
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : store.tables.entrySet()) {
                before.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.tables.clear();
                store.tables.putAll(before);
                throw e;
            } finally {
                store.inTransaction = false;
            }
        } finally {
            store.lock.unlock();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /**
     * Stores a copy, replacing the row with the same primary key; returns the stored copy.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        return store(object, key, true);
    }

    /**
     * Stores a copy; throws when a row with the same primary key exists.
     */
    public void insert(RealmObject object) {
        store(object, primaryKey(object.getClass()), false);
    }

    @Override
    public void close() {
        closed = true;
    }

    private <E extends RealmObject> E store(E object, Field key, boolean update) {
        checkInTransaction();
        LinkedHashMap<Object, RealmObject> table = store.table(object.getClass());
        Object id = key != null ? read(key, object) : new Object();
        if (!update && table.containsKey(id)) {
            throw new IllegalArgumentException("Primary key value already exists: " + id);
        }
        // The returned copy is the stored row itself, so setting its fields changes the store even
        // outside a transaction, where Realm's managed objects throw.
        E copy = copyOf(object);
        table.put(id, copy);
        return copy;
    }

    List<RealmObject> rows(Class<?> type) {
        // Reads take the same lock as writes, so a query waits while another thread is inside
        // executeTransaction; in Realm, readers do not wait for a writer.
        store.lock.lock();
        try {
            LinkedHashMap<Object, RealmObject> table = store.tables.get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        } finally {
            store.lock.unlock();
        }
    }

    void delete(Class<?> type, List<? extends RealmObject> rows) {
        checkInTransaction();
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(rows);
        store.table(type).values().removeIf(doomed::contains);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.lock.isHeldByCurrentThread() || !store.inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + type.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " needs a no-argument constructor", e);
        }
    }
}
