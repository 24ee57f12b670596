/*
 * Mutable holder for a VIP activation: entity card number, activation code and guide major phone.
 * It has no constructor arguments, so each field is null until its setter runs.
 */
package app.zalletix.presenter.vip;

public class ActivateVipModule {

    private String entityCardNo;
    private String activationCode;
    private String guideMajorPhone;

    public String getEntityCardNo() {
        return entityCardNo;
    }

    public void setEntityCardNo(String entityCardNo) {
        this.entityCardNo = entityCardNo;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getGuideMajorPhone() {
        return guideMajorPhone;
    }

    public void setGuideMajorPhone(String guideMajorPhone) {
        this.guideMajorPhone = guideMajorPhone;
    }
}
