/*
 * Represents a city with its code, its name and a nested list of districts, each district holding
 * its own code and name; every member is read-only here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private String adcode;
    /**
     * Null when no districts were set, so check it before iterating.
     */
    private List<CityBean.DistrictsEntity> districts;
    private String name;

    public String getAdcode() {
        return adcode;
    }

    public List<CityBean.DistrictsEntity> getDistricts() {
        return districts;
    }

    public String getName() {
        return name;
    }

    public static class DistrictsEntity implements Serializable {
        private String adcode;
        private String name;

        public String getAdcode() {
            return adcode;
        }

        public String getName() {
            return name;
        }
    }
}
