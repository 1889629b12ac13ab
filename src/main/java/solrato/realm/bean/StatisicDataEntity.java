/*
 * Pairs a manager id with one StatisticData object as a Realm model object. Its accessors forward
 * to overridable realmGet$/realmSet$ methods backed by the two private fields.
 */
package solrato.realm.bean;

import io.realm.StatisicDataEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * @FileName:solrato.realm.bean
 * @Description:${穿戴设备数据对象实体}
 */
public class StatisicDataEntity extends RealmObject implements StatisicDataEntityRealmProxyInterface {
    private int         managerId;      //数据管家id
    /**
     * A reference is stored, not a copy. data stays null until setData is called, so getData can
     * return null.
     */
    private StatisticData data;            //数据管家数据对象

    /**
     * Only a proxy subclass takes the injection branch; instances created with new skip it.
     */
    public StatisicDataEntity() {
        // a Realm proxy subclass sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getManagerId() {
        return realmGet$managerId();
    }

    public void setManagerId(int managerId) {
        realmSet$managerId(managerId);
    }

    public StatisticData getData() {
        return realmGet$data();
    }

    public void setData(StatisticData data) {
        realmSet$data(data);
    }

    @Override
    public StatisticData realmGet$data() {
        return data;
    }

    @Override
    public int realmGet$managerId() {
        return managerId;
    }

    @Override
    public void realmSet$data(StatisticData data) {
        this.data = data;
    }

    @Override
    public void realmSet$managerId(int managerId) {
        this.managerId = managerId;
    }
}
