// Stand-in for Realm's internal RealmObjectProxy, which the beans check for (`this instanceof RealmObjectProxy`).
// Only Realm's generated proxy subclasses implement it; the in-memory Realm makes none, so the beans never inject.
package io.realm.internal;

/**
 * Declares only the injection hook; Realm's interface also declares realmGet$proxyState.
 */
public interface RealmObjectProxy {
    /** A generated proxy sets up its object context here. */
    void realm$injectObjectContext();
}
