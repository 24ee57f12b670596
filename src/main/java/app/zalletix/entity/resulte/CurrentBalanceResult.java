/*
 * Carries an account balance result: a status code, its description text, the balance as a string,
 * and optionally a pay code with barcode and QR code image addresses. Any of the three
 * constructors sets the fields it is given and leaves the rest null.
 */
package app.zalletix.entity.resulte;

/**
 * 描述：       获取当前账户累计到的余额
 */

public class CurrentBalanceResult {
    /**
     * balance : 0.0
     * status : 1
     * statusDes : 获取账户余额正确
     */

    private String balance;
    private String payCode;
    private String barCodeUrl;
    private String qrCodeUrl;
    private int status;
    private String statusDes;

    /**
     * Status-only form for failure or notice results; balance, payCode and both image addresses
     * stay null.
     */
    public CurrentBalanceResult(int status, String statusDes) {
        this.status = status;
        this.statusDes = statusDes;
    }

    public CurrentBalanceResult(int status, String balance, String statusDes) {
        this.balance = balance;
        this.status = status;
        this.statusDes = statusDes;
    }

    /**
     * The argument order differs from the field order: statusDes comes fifth and payCode last, so
     * callers must pass them in that position.
     */
    public CurrentBalanceResult(int status, String balance, String barCodeUrl, String qrCodeUrl, String statusDes, String payCode) {
        this.balance = balance;
        this.barCodeUrl = barCodeUrl;
        this.qrCodeUrl = qrCodeUrl;
        this.status = status;
        this.statusDes = statusDes;
        this.payCode = payCode;
    }

    public String getStatusDes() {
        return statusDes;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
