/*
 * One pet card transaction record: card number, date, amount, note, a type code and an id, all
 * strings except the type. It reports adapter item type 0 regardless of its own type field.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PetCardTradeEntity implements MultiItemEntity,Serializable {

    private String strCardNo;
    private String dtDate;
    private String decAmount;
    private String strNote;
    /**
     * The record's own type code; it does not affect getItemType, which stays 0 whatever this
     * holds.
     */
    private int type;
    private String strID;

    public String getStrCardNo() {
        return strCardNo;
    }

    public void setStrCardNo(String strCardNo) {
        this.strCardNo = strCardNo;
    }

    public String getDecAmount() {
        return decAmount;
    }

    public void setDecAmount(String decAmount) {
        this.decAmount = decAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDtDate() {
        return dtDate;
    }

    public void setDtDate(String dtDate) {
        this.dtDate = dtDate;
    }

    public String getStrNote() {
        return strNote;
    }

    public void setStrNote(String strNote) {
        this.strNote = strNote;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
