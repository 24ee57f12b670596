package app.zalletix.entity.resulte;

/**
 * Has getters only, so the fields are set by reflection; expressId matches a position to the
 * express track data.
 */
public class PostionResulte {

//    ExpressId	String	位置id，用于匹配当前位置和物流轨迹的数据
//    Lng	String	经度
//    Lat	String	纬度
    private String expressId;
    private String lng;
    private String lat;

    public String getExpressId() {
        return expressId;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
