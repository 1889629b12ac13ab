/*
 * Carries a single template type string as an event payload, and type stays null until setType is
 * called.
 */
package solrato.mvp_entitybean.EventBusBean;

/**
 * 处方模版保存后的通知：type 为模版类型（成药或中药）
 */
public class PrescriptionTemplate {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
