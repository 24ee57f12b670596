/*
 * Bank account details plus an apply amount. Almost everything can only be written. bankName and
 * bankNo are the only values that can be read back.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class BankVo implements Serializable {
    /**
     * An int, so it holds whole numbers only. The unit is not stated here.
     */
    private int applyAmount;
    private String bankBranch;
    private String bankCardName;
    private String bankCardNo;
    private String bankName;
    private String bankNo;

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
