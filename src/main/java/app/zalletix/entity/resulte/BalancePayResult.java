/*
 * Holds a pay code, QR code and bar code URLs and a balance string, with setters for each and a
 * fallback on reading the balance.
 */
package app.zalletix.entity.resulte;

import app.draleria.bussinessutils.utils.StringUtils;

public class BalancePayResult {

    private String payCode;

    private String qrCodeUrl;

    private String barCodeUrl;

    private String balance;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getBalance() {
        // When StringUtils.isEmpty reports the balance empty, "0.00" is returned instead. Any
        // other value, such as "12.5", comes back unchanged and is not padded to two decimals.
        return StringUtils.isEmpty(balance)?"0.00":balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


}
