package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CityListBean implements Serializable {
    private String adcode;
    private String cityPingyiFirst;
    private String initial;
    private String name;

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCityPingyiFirst() {
        return cityPingyiFirst;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
