// Stand-in for Realm's RealmObject (io.realm): the base class of the app's stored beans.
// The in-memory Realm stores plain copies of the beans, so the base holds nothing itself.
package io.realm;

public abstract class RealmObject {
}
