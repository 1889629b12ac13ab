/*
 * Plain holder for a contact's name, phone and note, read field by field by
 * ApiRequest.insertContact; no field is checked and any of them may be null.
 */
package solrato.utilpackage;

/**
 * 要写入手机通讯录的联系人
 */
public class InfoHolder {
    private String name;
    private String phone;
    private String note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
