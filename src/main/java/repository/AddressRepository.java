/*
 * Queries the default Realm for AddressEntity rows whose parentId equals the given id, and returns
 * the live result set.
 */
package repository;

import io.realm.Realm;
import io.realm.RealmResults;
import solrato.realm.bean.AddressEntity;

/**
 * 本地地址库（Realm）查询
 */
public class AddressRepository {

    /**
     * 某个地区下一级的全部地区（parentId 为该地区 id）
     */
    public static RealmResults<AddressEntity> findChildren(String parentId) {
        return Realm.getDefaultInstance().where(AddressEntity.class).equalTo("parentId", parentId).findAll();
    }
}
