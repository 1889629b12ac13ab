/*
 * Stores an address record with id, name and parentId strings, which Realm can persist and Java
 * serialization can write.
 */
package solrato.realm.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class AddressEntity extends RealmObject implements Serializable {

    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Arguments come as id, parentId, name, which is not the field order, so callers must pass
     * parentId second.
     */
    public AddressEntity(String id, String parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    /**
     * Realm needs this public no-argument constructor to create stored instances.
     */
    public AddressEntity() {
    }
}
