// Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = new ArrayList<>(candidates);
    }

    /** equalTo(field, value): keeps the objects whose field holds the value. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E item : candidates) {
            // A field that is not a String simply never matches here, where Realm rejects the
            // query for a type mismatch.
            if (Objects.equals(fieldValue(item, fieldName), value)) {
                kept.add(item);
            }
        }
        return new RealmQuery<>(kept);
    }

    /** Every object that passed the conditions, in the order they were stored. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(candidates);
    }

    private static Object fieldValue(Object item, String fieldName) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + item.getClass().getSimpleName());
    }
}
