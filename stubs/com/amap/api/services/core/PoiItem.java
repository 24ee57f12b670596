// Stand-in for the AMap search SDK (com.amap.api.services), not served: a place the POI search stand-in finds.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    /**
     * businessArea, direction and typeDes have no setters here and always stay empty, while places
     * from the AMap search service carry them.
     */
    private String adCode = "", adName = "", businessArea = "", cityCode = "", cityName = "", direction = "", provinceCode = "", provinceName = "", typeDes = "";

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.poiId = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }

    public LatLonPoint getLatLonPoint() { return point; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public String getAdCode() { return adCode; }

    public String getAdName() { return adName; }

    public String getBusinessArea() { return businessArea; }

    public String getCityCode() { return cityCode; }

    public String getCityName() { return cityName; }

    public String getDirection() { return direction; }

    public String getProvinceCode() { return provinceCode; }

    public String getProvinceName() { return provinceName; }

    public String getTypeDes() { return typeDes; }

    public void setAdCode(String adCode) { this.adCode = adCode; }

    public void setAdName(String adName) { this.adName = adName; }

    public void setCityCode(String cityCode) { this.cityCode = cityCode; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
}
