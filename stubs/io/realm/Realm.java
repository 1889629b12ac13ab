// Stand-in for Realm (io.realm.Realm): an in-memory database, one per configuration name, that lives as long
// as the application that called Realm.init. Writes go in a transaction; what is stored is read back by queries.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Configuration name -> class -> stored objects. */
    private static final Map<String, Map<Class<?>, List<Object>>> databases = new HashMap<>();

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (databases) {
            Map<Class<?>, List<Object>> db = databases.get(configuration.getRealmFileName());
            if (db == null) {
                db = new HashMap<>();
                databases.put(configuration.getRealmFileName(), db);
            }
            store = db;
        }
    }

    /** Starts Realm for an application; a new application starts with empty databases, as a new install would. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application context empties every database here, whereas Realm's files stay on
        // disk across launches.
        if (app != applicationContext) {
            synchronized (databases) {
                databases.clear();
            }
            applicationContext = app;
        }
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Returns a fresh instance on every call, without the per-thread caching and reference
        // counting that Realm keeps.
        return new Realm(defaultConfiguration);
    }

    /** where(class): a query over the stored objects of that class. */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            List<E> items = new ArrayList<>();
            List<Object> stored = store.get(clazz);
            if (stored != null) {
                for (Object o : stored) {
                    items.add(clazz.cast(o));
                }
            }
            // A snapshot, so objects stored later do not show up, unlike Realm's live queries.
            return new RealmQuery<>(items);
        }
    }

    public void beginTransaction() {
        checkOpen();
        // There is no check for a transaction that is already open; Realm throws
        // IllegalStateException when one has already begun.
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        inTransaction = false;
    }

    /** delete(class): removes every stored object of that class. */
    public void delete(Class<?> clazz) {
        checkWrite();
        synchronized (store) {
            store.remove(clazz);
        }
    }

    /** copyToRealm(objects): stores a copy of each object; later changes to the given objects are not stored. */
    public <E> List<E> copyToRealm(Iterable<E> objects) {
        checkWrite();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        synchronized (store) {
            for (E object : objects) {
                E copy = copyOf(object);
                List<Object> stored = store.get(object.getClass());
                if (stored == null) {
                    stored = new ArrayList<>();
                    store.put(object.getClass(), stored);
                }
                stored.add(copy);
                copies.add(copy);
            }
        }
        return copies;
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        // Only the closed flag is checked; Realm also throws when an instance is used from a
        // thread other than its own.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into Realm", e);
        }
    }
}
