/*
 * Request parameters for binding a bank card, filled by the caller through setters. Each field is
 * read and written only through its pair of accessors. It matches
 * BindBankCardCallBackBean.DataBean plus memberType, so copying a returned card into a request
 * must set memberType separately or it stays 0.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 绑定银行卡请求参数
 */
public class RequestBindBankCardBean implements Serializable {

    /**
     * Int id that defaults to 0 when the caller never sets it, which cannot be told apart from an
     * explicit 0.
     */
    private int id;
    private String memberId;
    private int memberType;
    private String bankAccount;
    private String bankName;
    private String bankPerson;
    private String bankUsername;
    private String idCard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPerson() {
        return bankPerson;
    }

    public void setBankPerson(String bankPerson) {
        this.bankPerson = bankPerson;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
