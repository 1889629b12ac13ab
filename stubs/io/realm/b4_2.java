// Stand-in for Realm's generated StatisicDataEntityRealmProxyInterface, named b4_2 as the bean implements it:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.StatisicDataEntity overrides (the in-memory Realm reads fields directly).
package io.realm;

import solrato.realm.bean.StatisticData;

public interface b4_2 {
    StatisticData realmGet$data();
    int realmGet$managerId();
    void realmSet$data(StatisticData data);
    void realmSet$managerId(int managerId);
}
