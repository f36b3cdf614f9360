// Stand-in for Realm's io.realm.RealmQuery: filters and sorts the rows of one class in the in-memory Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = Realm.field(type, fieldName);
        conditions.add(row -> Objects.equals(Realm.read(f, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field f = Realm.field(type, fieldName);
        conditions.add(row -> {
            Object v = Realm.read(f, row);
            return value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        Field f = Realm.field(type, fieldName);
        conditions.add(row -> {
            Object v = Realm.read(f, row);
            return v instanceof Number && ((Number) v).longValue() < value;
        });
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        Field f = Realm.field(type, fieldName);
        conditions.add(row -> {
            Object v = Realm.read(f, row);
            return v instanceof Number && ((Number) v).longValue() >= value;
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = Realm.field(type, fieldName);
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) Realm.read(f, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : realm.rows(type)) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                rows.add((E) row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        // The results are a list fixed at this call, unlike Realm's, which are live and follow
        // later writes.
        return new RealmResults<>(realm, type, rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
