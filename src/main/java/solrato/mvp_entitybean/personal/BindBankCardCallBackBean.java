/*
 * Wraps bank card details returned to the client: code, a msg text and a DataBean with a record
 * id, member id and the card's account, bank and holder fields. The text field is named msg here,
 * while several other responses use message, so code that reads it by field name must use msg for
 * this class. The DataBean lines up with RequestBindBankCardBean except that it has no memberType,
 * so copying one into the other leaves memberType at its default of 0.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BindBankCardCallBackBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Int record id, which reads 0 when unset.
         */
        private int id;
        private String memberId;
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
}
