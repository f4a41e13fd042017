// Stand-in for Realm's RealmQuery: field-equality filters over the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /**
     * This stub returns a fixed list built at call time, unlike Realm, whose RealmResults update
     * themselves as the stored data changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.select(clazz, fields, values, false));
    }

    public E findFirst() {
        List<E> found = realm.select(clazz, fields, values, true);
        return found.isEmpty() ? null : found.get(0);
    }
}
