/*
 * Describes one pet card in a list: card number, deposit, status text, validity dates, bind times
 * and a checked flag. Unlike the fixed-type beans, it stores its adapter item type and lets
 * callers set it, so different instances can report different types to a multi-type adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PetCardEntity implements MultiItemEntity, Serializable {
    /**
     * Starts at 0; getItemType returns whatever setItemType last stored, with no range check.
     */
    private int itemType = 0;
    /**
     * dtBindTime and bindTime are separate fields, and nothing here links them.
     */
    private String dtBindTime;
    private String strCardNo;
    private String decDeposit;
    private String strStatus;
    private String dtStartDate;
    private String dtEndDate;
    private String bindTime;
    /**
     * False until setChecked is called; it is serialized along with the card data.
     */
    private boolean isChecked;

    public String getDtBindTime() {
        return dtBindTime;
    }

    public void setDtBindTime(String dtBindTime) {
        this.dtBindTime = dtBindTime;
    }

    public String getStrCardNo() {
        return strCardNo;
    }

    public void setStrCardNo(String strCardNo) {
        this.strCardNo = strCardNo;
    }

    public String getDecDeposit() {
        return decDeposit;
    }

    public void setDecDeposit(String decDeposit) {
        this.decDeposit = decDeposit;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getDtStartDate() {
        return dtStartDate;
    }

    public void setDtStartDate(String dtStartDate) {
        this.dtStartDate = dtStartDate;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public void setDtEndDate(String dtEndDate) {
        this.dtEndDate = dtEndDate;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
