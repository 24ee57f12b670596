package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class AllPublishResult implements Serializable {
    private List<AllPublishResult.ListBean> list;

    public List<AllPublishResult.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private boolean anonymity;
        private String content;
        private String createTime;
        private String customerLogo;
        private String customerName;
        private String depict;
        private List<String> imgList;
        private int itemType;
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
