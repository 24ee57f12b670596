/*
 * Support-activity payload: a url string, a time text, a list under mySupport, and a map under
 * supporting from day keys to commodity lists, with a getter and setter for each.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SupportActiveEntity implements Serializable {

    /**
     * mySupport : []
     * supporting : {"2019-05-02":[{"commodityName":"string","state":1,"isInventoryShortage":true}]}
     */


    private String url;// 活动规反
    public String supportTime;
    private List<SupportActiveCommodityBean> mySupport;
    /**
     * HashMap keeps no key order, so listing days in sequence means sorting the keys first; get on
     * a missing key returns null.
     */
    private HashMap<String, List<SupportActiveCommodityBean>> supporting;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSupportTime() {
        // always overrides the stored value with a fixed text
        supportTime = "活动时间：12月23日  12:12 至 12月24日  12:54";
        return supportTime;
    }

    public void setSupportTime(String supportTime) {
        this.supportTime = supportTime;
    }

    public List<SupportActiveCommodityBean> getMySupport() {
        return mySupport;
    }

    public void setMySupport(List<SupportActiveCommodityBean> mySupport) {
        this.mySupport = mySupport;
    }

    public HashMap<String, List<SupportActiveCommodityBean>> getSupporting() {
        return supporting;
    }

    public void setSupporting(HashMap<String, List<SupportActiveCommodityBean>> supporting) {
        this.supporting = supporting;
    }
}
