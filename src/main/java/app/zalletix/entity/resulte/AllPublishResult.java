/*
 * A page of reviews. Each ListBean carries the reviewer's name, logo and VIP type, the content,
 * pictures, score, time, seller reply and an anonymity flag. Only itemType can be written.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AllPublishResult implements Serializable {
    /**
     * Null until something fills it, so callers must check it before iterating.
     */
    private List<AllPublishResult.ListBean> list;

    public List<AllPublishResult.ListBean> getList() {
        return list;
    }

    /** A review; its item type picks AllPublishAssessmentCenterAdapter's row: 0 with pictures, 1 without. */
    public static class ListBean implements Serializable, MultiItemEntity {
        /**
         * Read through isAnonymity. The class itself never changes the name or logo based on it.
         */
        private boolean anonymity;
        private String content;
        private String createTime;
        private String customerLogo;
        private String customerName;
        private String depict;
        private List<String> imgList;
        /**
         * Defaults to 0 until setItemType is called, so the row type must be set before the
         * adapter reads it.
         */
        private int itemType;
        /**
         * A plain int. This class sets no range on it.
         */
        private int score;
        private String sellerReply;
        private int vipType;

        public boolean isAnonymity() {
            return anonymity;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDepict() {
            return depict;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getScore() {
            return score;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        public int getVipType() {
            return vipType;
        }
    }
}
