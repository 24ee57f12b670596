/*
 * Holds one entry of a city list: code, name and initial, with the initial readable under two
 * getter names.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CityListBean implements Serializable {
    /**
     * Can be set but has no getter in this class, so it is write-only here.
     */
    private String adcode;
    private String initial;
    private String name;

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /** The pinyin initial the city dialog groups its list by: the one its caller sets as initial. */
    public String getCityPingyiFirst() {
        return initial;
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
