// Stand-in for Realm's io.realm.RealmResults: the rows a query found in the in-memory Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> type;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> type, List<E> rows) {
        this.realm = realm;
        this.type = type;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * The smallest value of a numeric field, or null when no row holds one.
     */
    public Number min(String fieldName) {
        Field f = Realm.field(type, fieldName);
        Number min = null;
        for (E row : rows) {
            Object v = Realm.read(f, row);
            if (v instanceof Number && (min == null || Double.compare(((Number) v).doubleValue(), min.doubleValue()) < 0)) {
                min = (Number) v;
            }
        }
        return min;
    }

    /**
     * Deletes these rows from the Realm; needs an open write transaction.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        realm.delete(type, rows);
        rows.clear();
        return any;
    }
}
