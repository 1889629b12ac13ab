// Stand-in for Realm's RealmObject under the shrunk name u2_2, as some beans in solrato.realm.bean extend it.
package io.realm;

public abstract class u2_2 extends RealmObject {
}
