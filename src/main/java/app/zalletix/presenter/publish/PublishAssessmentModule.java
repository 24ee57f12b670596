/*
 * Mutable value object describing one review submission for an order: order number and id, five
 * integer item ratings, additional and store comment text, store, channel and customer details,
 * and a list of per-commodity comments. Every field is private and reached only through its getter
 * and setter. The class declares no constructor, so a caller builds it empty and fills fields one
 * by one. Nothing here validates or links fields, so any left unset read back as null for the
 * String and List fields and 0 for the int fields.
 */
package app.zalletix.presenter.publish;

import java.util.List;

public class PublishAssessmentModule {

    private String orderNo;
    /**
     * item1 through item5 are five separate integer ratings with no range enforced; an unset one
     * reads back as 0, which cannot be told apart from an explicit 0.
     */
    private int item1;
    private int item2;
    private int item3;
    private int item4;
    private int item5;
    private String additionalContent;
    private String storeId;
    private String channelId;
    private String phone;
    private String customerName;
    private String customerLogo;
    private String channelNo;
    /**
     * vipType, commentId and orderId are plain ints, so they read 0 rather than null when never
     * set.
     */
    private int vipType;
    private int commentId;
    private int orderId;
    private String channelName;
    private String storeName;
    private String vipName;
    private String storeCommentContent;
    /**
     * Stored by reference: setCommodityComments keeps the caller's list and getCommodityComments
     * returns that same list, so a change made through either side is seen by both; it stays null
     * until set.
     */
    private List<CommodityCommentsEntity> commodityComments;

    public void setItem2(int item2) {
        this.item2 = item2;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {

        return orderNo;
    }

    public void setItem1(int item1) {
        this.item1 = item1;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public void setStoreCommentContent(String storeCommentContent) {
        this.storeCommentContent = storeCommentContent;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setItem4(int item4) {
        this.item4 = item4;
    }

    public void setItem3(int item3) {
        this.item3 = item3;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCommodityComments(List<CommodityCommentsEntity> commodityComments) {
        this.commodityComments = commodityComments;
    }

    public void setItem5(int item5) {
        this.item5 = item5;
    }

    public int getItem2() {

        return item2;
    }

    public int getItem1() {
        return item1;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getAdditionalContent() {
        return additionalContent;
    }

    public int getVipType() {
        return vipType;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getStoreCommentContent() {
        return storeCommentContent;
    }

    public String getVipName() {
        return vipName;
    }

    public String getPhone() {
        return phone;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getItem4() {
        return item4;
    }

    public int getItem3() {
        return item3;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<CommodityCommentsEntity> getCommodityComments() {
        return commodityComments;
    }

    public int getItem5() {
        return item5;
    }

    /**
     * Per-commodity part of the review, one entry per element of commodityComments; being static,
     * it can be created without an enclosing PublishAssessmentModule. Like the outer class it has
     * only the default constructor and unvalidated setters.
     */
    public static class CommodityCommentsEntity {

        /**
         * score and anonymity are ints defaulting to 0; anonymity is an int, not a boolean, so any
         * integer value passes through unchanged.
         */
        private int score;
        private int anonymity;
        private String commodityId;
        private String content;
        private String commodityName;
        /**
         * imgList is held as a single String rather than a collection and is stored and returned
         * as given.
         */
        private String imgList;

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public int getScore() {
            return score;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getContent() {
            return content;
        }

        public String getCommodityName() {
            return commodityName;
        }
    }
}
