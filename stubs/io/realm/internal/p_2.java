// Stand-in for Realm's internal RealmObjectProxy, named p_2 as the beans check it (`this instanceof p_2`).
// Only Realm's generated proxy subclasses implement it; the in-memory Realm makes none, so the beans never inject.
package io.realm.internal;

public interface p_2 {
    /** A generated proxy sets up its object context here. */
    void realm$injectObjectContext();
}
