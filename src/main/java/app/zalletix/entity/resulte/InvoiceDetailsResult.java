/*
 * Read-only Serializable view of invoice details: contact email and phone, timestamps and the fee
 * kept as strings, title, content, taxpayer id, and several int codes. No setter or constructor
 * assigns the fields, so they keep their defaults (null or 0) unless reflection or deserialization
 * fills them.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class InvoiceDetailsResult implements Serializable {
    private String applicationEmail;
    private String applicationPhone;
    private int backInvoiceSize;
    private String billingTime;
    private String createTime;
    private int deliveryType;
    private int invoiceApplicantType;
    private String invoiceContent;
    private String invoiceFee;
    private String invoiceTitle;
    private int invoiceType;
    /**
     * status, deliveryType, invoiceType and invoiceApplicantType are raw ints, and none of their
     * codes is mapped to a constant in this class.
     */
    private int status;
    private String taxpayerId;

    public String getApplicationEmail() {
        return applicationEmail;
    }

    public String getApplicationPhone() {
        return applicationPhone;
    }

    public int getBackInvoiceSize() {
        return backInvoiceSize;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getInvoiceApplicantType() {
        return invoiceApplicantType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceFee() {
        return invoiceFee;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }
}
