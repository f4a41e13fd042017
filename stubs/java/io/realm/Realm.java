// Stand-in for Realm: one process-wide in-memory object store keyed by class and @PrimaryKey.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Realm {

    private static final Realm DEFAULT = new Realm();
    private final List<Object> objects = new ArrayList<>();
    private List<Object> beforeTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * One instance serves every thread and caller here, unlike Realm, whose instances belong to
     * the thread that opened them and are counted until closed.
     */
    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Only the snapshot is taken under the lock, so this neither holds off other threads' writes
     * until commit nor refuses a second begin, which replaces the snapshot; Realm does both.
     */
    public void beginTransaction() {
        synchronized (objects) {
            beforeTransaction = new ArrayList<>(objects);
        }
    }

    public void commitTransaction() {
        beforeTransaction = null;
    }

    // Takes back the objects added or deleted since beginTransaction.
    public void cancelTransaction() {
        synchronized (objects) {
            objects.clear();
            objects.addAll(beforeTransaction);
            beforeTransaction = null;
        }
    }

    // The store lives in memory for the whole process, so there is nothing to release.
    public void close() {
    }

    // As Realm does: a transaction that throws is cancelled, and the exception goes on.
    public void executeTransaction(Transaction transaction) {
        synchronized (objects) {
            beginTransaction();
            try {
                transaction.execute(this);
                commitTransaction();
            } catch (RuntimeException e) {
                cancelTransaction();
                throw e;
            }
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Unlike Realm, which throws IllegalStateException for writes outside a transaction, this and
     * the other writes here work with no transaction open.
     */
    public <E> E copyToRealm(E object) {
        synchronized (objects) {
            if (containsSame(object)) {
                return object;
            }
            if (findByPrimaryKey(object) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + object.getClass().getName());
            }
            E copy = copy(object);
            objects.add(copy);
            return copy;
        }
    }

    public <E> E copyToRealmOrUpdate(E object) {
        synchronized (objects) {
            if (containsSame(object)) {
                return object;
            }
            E existing = findByPrimaryKey(object);
            if (existing == null) {
                E copy = copy(object);
                objects.add(copy);
                return copy;
            }
            copyFields(object, existing);
            return existing;
        }
    }

    public void insert(Collection<? extends RealmObject> items) {
        synchronized (objects) {
            for (RealmObject item : items) {
                copyToRealm(item);
            }
        }
    }

    /**
     * Any item is accepted here, including ones never stored, while Realm throws
     * IllegalArgumentException for objects it does not manage.
     */
    public <E> List<E> copyFromRealm(Iterable<E> items) {
        synchronized (objects) {
            List<E> copies = new ArrayList<>();
            for (E item : items) {
                copies.add(copy(item));
            }
            return copies;
        }
    }

    public void delete(Class<?> clazz) {
        synchronized (objects) {
            for (int i = objects.size() - 1; i >= 0; i--) {
                if (clazz.isInstance(objects.get(i))) {
                    objects.remove(i);
                }
            }
        }
    }

    <E> List<E> select(Class<E> clazz, List<String> fields, List<Object> values, boolean firstOnly) {
        // The list is filled once at call time and does not follow later changes, unlike Realm's
        // live query results.
        synchronized (objects) {
            List<E> found = new ArrayList<>();
            for (Object object : objects) {
                if (clazz.isInstance(object) && matches(object, fields, values)) {
                    found.add(clazz.cast(object));
                    if (firstOnly) {
                        break;
                    }
                }
            }
            return found;
        }
    }

    private boolean containsSame(Object object) {
        for (Object stored : objects) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private <E> E findByPrimaryKey(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            return null;
        }
        Object value = read(key, object);
        for (Object stored : objects) {
            if (stored.getClass() == object.getClass() && sameValue(read(key, stored), value)) {
                return (E) stored;
            }
        }
        return null;
    }

    private static boolean matches(Object object, List<String> fields, List<Object> values) {
        for (int i = 0; i < fields.size(); i++) {
            if (!sameValue(read(field(object.getClass(), fields.get(i)), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number && !(a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object read(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        try {
            Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    if (f.isAnnotationPresent(Ignore.class)) {
                        if (f.getType().isPrimitive()) {
                            continue;
                        }
                        f.set(to, null);
                        continue;
                    }
                    Object value = f.get(from);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (RealmList<Object>) value) {
                            list.add(copy(item));
                        }
                        value = list;
                    } else {
                        value = copy(value);
                    }
                    f.set(to, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
