/*
 * Saved store choice with a daily show flag; todayIsShow starts true, so a fresh instance shows
 * until set false.
 */
package app.zalletix.entity.resulte;

public class StoreSelectEntity {

    /**
     * storeId : 1
     * todayIsShow : true
     * saveTime : string  一天只保存一次
     */

    private String storeId;
    private boolean todayIsShow = true;
    /**
     * Kept as text; any once-a-day check must compare it with today in the same format.
     */
    private String saveTime;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isTodayIsShow() {
        return todayIsShow;
    }

    public void setTodayIsShow(boolean todayIsShow) {
        this.todayIsShow = todayIsShow;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
