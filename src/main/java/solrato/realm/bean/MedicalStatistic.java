/*
 * Holds a count per medical-history tag as a Realm model object, with seven int counters in all.
 * Each public getter and setter forwards to the matching realmGet$ or realmSet$ method. On a plain
 * instance those methods read or write the private field, but a Realm proxy subclass can override
 * them, so callers should go through the accessors rather than the fields. The constructor
 * prepares the proxy case before any field is touched.
 */
package solrato.realm.bean;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.MedicalStatisticRealmProxyInterface;

import java.io.Serializable;

/**
 * @FileName:solrato.realm.bean
 * @Description:${病史标签统计}
 */
public class MedicalStatistic extends RealmObject implements Serializable, MedicalStatisticRealmProxyInterface {

    /**
     * Each counter starts at 0 on a new instance and changes only through realmSet$cavities and
     * its siblings. No method here adds to the counters or checks for negative values.
     */
    private int cavities;  //龋齿
    private int cardiac;   //心律失常
    private int noMedical;//无病
    private int hypertension;//高血压
    private int diabetes; //糖尿病
    private int coronaryHeartDisease;//冠心病
    private int stroke;//脑卒中

    /**
     * Checked with instanceof because the same constructor also runs for plain instances created
     * with new; those skip the injection and keep their values in the fields above.
     */
    public MedicalStatistic() {
        // a Realm proxy subclass sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$cavities rather than the field, so a proxy override, if one exists,
     * supplies the value. The other six getters follow the same pattern.
     */
    public int getCavities() {
        return realmGet$cavities();
    }

    public void setCavities(int cavities) {
        realmSet$cavities(cavities);
    }

    public int getCardiac() {
        return realmGet$cardiac();
    }

    public void setCardiac(int cardiac) {
        realmSet$cardiac(cardiac);
    }

    public int getNoMedical() {
        return realmGet$noMedical();
    }

    public void setNoMedical(int noMedical) {
        realmSet$noMedical(noMedical);
    }

    public int getHypertension() {
        return realmGet$hypertension();
    }

    public void setHypertension(int hypertension) {
        realmSet$hypertension(hypertension);
    }

    public int getDiabetes() {
        return realmGet$diabetes();
    }

    public void setDiabetes(int diabetes) {
        realmSet$diabetes(diabetes);
    }

    public int getCoronaryHeartDisease() {
        return realmGet$coronaryHeartDisease();
    }

    public void setCoronaryHeartDisease(int coronaryHeartDisease) {
        realmSet$coronaryHeartDisease(coronaryHeartDisease);
    }

    public int getStroke() {
        return realmGet$stroke();
    }

    public void setStroke(int stroke) {
        realmSet$stroke(stroke);
    }

    /**
     * Plain-field implementations of the proxy interface. They are the storage for unmanaged
     * instances and the points a proxy subclass overrides.
     */
    @Override
    public int realmGet$cardiac() {
        return cardiac;
    }

    @Override
    public int realmGet$cavities() {
        return cavities;
    }

    @Override
    public int realmGet$coronaryHeartDisease() {
        return coronaryHeartDisease;
    }

    @Override
    public int realmGet$diabetes() {
        return diabetes;
    }

    @Override
    public int realmGet$hypertension() {
        return hypertension;
    }

    @Override
    public int realmGet$noMedical() {
        return noMedical;
    }

    @Override
    public int realmGet$stroke() {
        return stroke;
    }

    @Override
    public void realmSet$cardiac(int cardiac) {
        this.cardiac = cardiac;
    }

    @Override
    public void realmSet$cavities(int cavities) {
        this.cavities = cavities;
    }

    @Override
    public void realmSet$coronaryHeartDisease(int coronaryHeartDisease) {
        this.coronaryHeartDisease = coronaryHeartDisease;
    }

    @Override
    public void realmSet$diabetes(int diabetes) {
        this.diabetes = diabetes;
    }

    @Override
    public void realmSet$hypertension(int hypertension) {
        this.hypertension = hypertension;
    }

    @Override
    public void realmSet$noMedical(int noMedical) {
        this.noMedical = noMedical;
    }

    @Override
    public void realmSet$stroke(int stroke) {
        this.stroke = stroke;
    }
}
