/*
 * Holds the fields of an invoice request: bank account, address and name, a header name, the
 * denNumber value, an int invoice type, mail and phone. Each field has a getter and a setter, so a
 * caller can fill the object step by step and read it back. Fields start null and invoiceType
 * starts at 0, and nothing here validates them, so the caller must check required values.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class BuildInvoiceEntity implements Serializable {
    private String bankAccount;
    private String bankAddress;
    private String bankName;
    private String denNumber;
    private String headName;
    /**
     * A bare int code with no named constants here; an unset entity reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int invoiceType;
    private String mail;
    private String phone;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDenNumber() {
        return denNumber;
    }

    public void setDenNumber(String denNumber) {
        this.denNumber = denNumber;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
