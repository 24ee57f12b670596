/*
 * Holds one order's evaluation: an order number, a store name, an order-level OrderCommentEntity
 * and a list of CommodityCommentsEntity rows. The order-level comment has a score, five item
 * ratings and text. Each row has a score, picture, VIP type, anonymity flag, text, seller reply
 * and images. The result and its rows are list entries whose getItemType returns 0. Both nested
 * types are inner, not static, so each instance keeps a reference to an enclosing
 * CommodityEvaluateResult.
 */
package app.zalletix.entity.resulte;

import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommodityEvaluateResult implements MultiItemEntity, Serializable {


    private String orderNo;
    private OrderCommentEntity orderComment;
    private String storeName;
    private List<CommodityCommentsEntity> commodityComments;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderComment(OrderCommentEntity orderComment) {
        this.orderComment = orderComment;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCommodityComments(List<CommodityCommentsEntity> commodityComments) {
        this.commodityComments = commodityComments;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderCommentEntity getOrderComment() {
        return orderComment;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<CommodityCommentsEntity> getCommodityComments() {
        return commodityComments;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so Gson and Java serialization must deal with the outer reference.
     * It is Serializable, as its outer class is.
     */
    public class OrderCommentEntity implements Serializable {

        /**
         * score and item1 to item5 are ints that read 0 until set, so an unrated item looks the
         * same as a 0 rating.
         */
        private int score;
        private int item2;
        private int item1;
        private int item4;
        private int item3;
        private String content;
        private int item5;

        public void setScore(int score) {
            this.score = score;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public void setItem4(int item4) {
            this.item4 = item4;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItem5(int item5) {
            this.item5 = item5;
        }

        public int getScore() {
            return score;
        }

        public int getItem2() {
            return item2;
        }

        public int getItem1() {
            return item1;
        }

        public int getItem4() {
            return item4;
        }

        public int getItem3() {
            return item3;
        }

        public String getContent() {
            return content;
        }

        public int getItem5() {
            return item5;
        }
    }

    /**
     * Inner like OrderCommentEntity, so a new row needs an enclosing instance, as in result.new
     * CommodityCommentsEntity(). Because it is Serializable, serializing a row also serializes
     * that enclosing result.
     */
    public class CommodityCommentsEntity implements MultiItemEntity, Serializable {

        /**
         * Starts at 5 when the row is created through its constructor and stays 5 until setScore
         * changes it.
         */
        private int score = 5;
        private String picUrl;
        private int vipType;
        private boolean anonymity;
        private String content;
        private String commodityName;
        /**
         * commentId has only a getter, so it is filled only by reflection.
         */
        private String commentId;
        private String sellerReply;
        /**
         * Stays null until set. getImgList returns the stored list itself, so callers must check
         * for null, and changes they make show up here.
         */
        private List<String> imgList;

        public String getCommentId() {
            return commentId;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        public void setSellerReply(String sellerReply) {
            this.sellerReply = sellerReply;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setAnonymity(boolean anonymity) {
            this.anonymity = anonymity;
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

        public String getPicUrl() {
            return picUrl;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isAnonymity() {
            return anonymity;
        }

        /**
         * When StringUtils.isEmpty reports content empty, getContent returns a fixed placeholder
         * message instead, so display code never gets that empty value. The field itself still
         * holds whatever was set.
         */
        public String getContent() {
            return StringUtils.isEmpty(content) ? "用户没有发表文字评价" : content;
        }

        public String getCommodityName() {
            return commodityName;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
