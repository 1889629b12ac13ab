// Stand-in for Realm's RealmResults: the objects a query found, as a read-only list
// (a snapshot taken when the query ran).
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends x2_2<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
