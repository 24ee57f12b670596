/*
 * The outer class holds no data and only namespaces StroeListBean, one entry of a store list with
 * its name, address, distance, star rating and page URL as strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoresBeanResult implements Serializable {

    public static class StroeListBean implements Serializable {
        private String address;
        private String distance;
        private String name;
        /**
         * Kept as text, so it must be parsed before any numeric use.
         */
        private String starRating;
        private String storeUrl;

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public String getStarRating() {
            return starRating;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
