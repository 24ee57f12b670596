/*
 * Read model for the recommendation text on a product detail and its list of related commodity
 * entries, each with a name, commodity id, picture and description. Only the outer fields have
 * setters. The inner entries are getter-only and are filled from JSON, where Gson's
 * @SerializedName maps the "described" key onto titleName.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdetailCommodityEntity {

    public String getCommodityRecommend() {
        return commodityRecommend;
    }

    public void setCommodityRecommend(String commodityRecommend) {
        this.commodityRecommend = commodityRecommend;
    }

    /**
     * commodityRecommend : 推荐时间时间延长
     * commodityMsgs : [{"cname":"描述","commodityId":"1664","described":"个性化十"},{"cname":"大窖","commodityId":"1665","described":"个性化十二"}]
     */

    private String commodityRecommend;
    private List<CommodityEntity> commodityMsgs;

    public List<CommodityEntity> getCommodityMsgs() {
        return commodityMsgs;
    }

    public void setCommodityMsgs(List<CommodityEntity> commodityMsgs) {
        this.commodityMsgs = commodityMsgs;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * ProdetailCommodityEntity, and creating one directly needs an outer instance.
     */
    public class CommodityEntity {
        /**
         * cname : 描述
         * commodityId : 1664
         * described : 个性化十
         */

        private String cname;
        private String commodityId;
        private String commodityPic;

        public String getTitleName() {
            return titleName;
        }


        /**
         * Gson fills titleName from the JSON key "described", so the field can be renamed, but the
         * annotation value must keep matching the key.
         */
        @SerializedName("described")
        private String titleName;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public String getCname() {
            return cname;
        }
    }
}
