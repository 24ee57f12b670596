/*
 * Read-only holder of a commodity's id, number, name and picture URL. With no setters or
 * constructor arguments, its fields can be filled only by reflection.
 */
package app.zalletix.entity.resulte;

public class BigPicEntity {

    private String commodityId;
    private String commodityNo;
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCommodityId() {
        return commodityId;
    }
}
