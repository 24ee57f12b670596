/*
 * Describes one item with its id, number, name, picture, price texts, count, fee and weight, plus
 * the user's input: content, score, anonymity and photo paths. It implements MultiItemEntity, so a
 * multi-type adapter from the chad library picks its layout from getItemType. That getter returns
 * whatever setItemType last stored, which is 0 by default.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityInfo implements MultiItemEntity, Serializable {
    /**
     * anonymity and score are plain ints with no range check; when unset they read 0.
     */
    private int anonymity;
    private String commodityId;
    /**
     * commodityNo, count, finalPrice, gift, orderFee, price and weight have setters but no getters
     * here, so this class only writes them.
     */
    private String commodityNo;
    private String content;
    private int count;
    private String finalPrice;
    private boolean gift;
    private int itemType;
    private String name;
    private String orderFee;
    /** The review photos picked for this item; the review screen adds to it, so it starts empty. */
    private List<String> pathList = new ArrayList<>();
    private String picUrl;
    private String price;
    private int score;
    private String weight;

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    /**
     * Returns the held list itself, not a copy: adding a path through the result changes this
     * item, and no setter can swap the list out.
     */
    public List<String> getPathList() {
        return pathList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
