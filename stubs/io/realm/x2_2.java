// Stand-in for a Realm collection under the shrunk name x2_2, as StatisticsPresenter names the results it
// returns: the list base of RealmResults.
package io.realm;

import java.util.AbstractList;

public abstract class x2_2<E> extends AbstractList<E> {
}
