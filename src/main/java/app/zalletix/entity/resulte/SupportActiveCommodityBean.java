/*
 * Per-commodity entry of a support activity: name, int state with message text, stock count and
 * shortage flag, a sale-point string, an upper-limit flag, and start and end timestamps as
 * strings. The accessors only read and write fields, so no state is derived from stock or times
 * here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class SupportActiveCommodityBean implements Serializable {

    /**
     * commodityName : string
     * state : 1
     * isInventoryShortage : true
     * active_time:2019-04-10 04:35:00
     * deadline_time:2019-04-11 20:35:00
     */

    private String commodityName;
    private int state;
    private boolean isInventoryShortage;
    /**
     * Both times start as fixed yyyy-MM-dd HH:mm:ss strings that remain until a setter or a
     * field-level reader replaces them, so an instance built empty still reports a window; parse
     * them with that pattern.
     */
    private String active_time = "2021-05-07 21:00:00";
    private String deadline_time = "2021-05-07 23:10:00";
    /**
     * The explicit false matches the boolean default; the accessor pair is isActiveUpperLimit and
     * setActiveUpperLimit.
     */
    private boolean isActiveUpperLimit = false;//活动达标情况
    private int stockNum;
    private String stateMsg;
    private String salePoint;


    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public boolean isActiveUpperLimit() {
        return isActiveUpperLimit;
    }

    public void setActiveUpperLimit(boolean activeUpperLimit) {
        isActiveUpperLimit = activeUpperLimit;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isInventoryShortage() {
        return isInventoryShortage;
    }

    public void setInventoryShortage(boolean inventoryShortage) {
        isInventoryShortage = inventoryShortage;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getDeadline_time() {
        return deadline_time;
    }

    public void setDeadline_time(String deadline_time) {
        this.deadline_time = deadline_time;
    }
}
