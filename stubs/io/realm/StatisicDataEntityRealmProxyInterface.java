// Stand-in for Realm's generated StatisicDataEntityRealmProxyInterface, which the bean implements:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.StatisicDataEntity overrides (the in-memory Realm reads fields directly).
package io.realm;

import solrato.realm.bean.StatisticData;

public interface StatisicDataEntityRealmProxyInterface {
    StatisticData realmGet$data();
    int realmGet$managerId();
    void realmSet$data(StatisticData data);
    void realmSet$managerId(int managerId);
}
