/*
 * Models a home-page result made of an address, the store matched to it, and that store's page
 * decoration. Each nested type exposes read-only getters. Nothing in these classes assigns a
 * field, so values arrive only from code that writes private fields directly. On an unfilled
 * object every getter returns null, false or 0. MatchedStore, StoreHomePageEntity, Store and Tabs
 * are inner classes, so each instance is tied to an enclosing instance;
 * MatchedStoreConfigInfoEntity is static and stands alone.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class HomePageEntity implements Serializable {

    /**
     * Null until filled, so check it before reading any store details.
     */
    private MatchedStore matchedStore;

    public AddressBean getAddress() {
        return address;
    }

    public MatchedStore getMatchedStore() {
        return matchedStore;
    }

    public StoreHomePageEntity getHomePageDecoration() {
        return homePageDecoration;
    }

    private AddressBean address;

    private StoreHomePageEntity homePageDecoration;

    /**
     * Inner, not static, so constructing it needs an enclosing HomePageEntity. Serializing it also
     * writes that enclosing object, which works because the outer class is also Serializable.
     */
    public class MatchedStore implements Serializable{

        private String storeId;
        private String storeNo;
        private String channelId;
        private String channelNo;
        private String name;
        private String address;
        private String contactName;
        private String contactPhone;
        private boolean whetherBusiness;
        /**
         * Distance is an int here, while the decorated Store keeps its distance as a String, so
         * the two need parsing before they can be compared.
         */
        private int distance;
        private int deliveryMode;
        /**
         * Delivery and self-pick settings share one type, and either may be null on its own. Each
         * carries its own configId, separate from the configId field below.
         */
        private MatchedStoreConfigInfoEntity deliveryConfig;
        private MatchedStoreConfigInfoEntity selfPickConfig;

        private String contactTel;
        private String configName;

        private boolean whetherScope;
        private int configId;
        private boolean isHomeDeliveryEnable;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public boolean isWhetherScope() {
            return whetherScope;
        }

        public int getConfigId() {
            return configId;
        }

        public int getDeliveryMode() {
            return deliveryMode;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getConfigName() {
            return configName;
        }

        public boolean isWhetherBusiness() {
            return whetherBusiness;
        }

        public int getDistance() {
            return distance;
        }

        public boolean isHomeDeliveryEnable() {
            return isHomeDeliveryEnable;
        }

        public MatchedStoreConfigInfoEntity getDeliveryConfig() {
            return deliveryConfig;
        }

        public MatchedStoreConfigInfoEntity getSelfPickConfig() {
            return selfPickConfig;
        }
    }

    /**
     * Static nested, unlike its siblings, so it can be created without a HomePageEntity. lng and
     * lat stay strings and are never parsed here, so any numeric use must convert them and handle
     * malformed text.
     */
    public static class MatchedStoreConfigInfoEntity implements Serializable{

        private int configId;
        private String name;
        private String lng;
        private String lat;

        public int getConfigId() {
            return configId;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }


    /**
     * Also an inner class. It holds the store header, the decorated page and the tab list, and its
     * own inner Store and Tabs need an instance of it, which in turn needs a HomePageEntity.
     */
    public class StoreHomePageEntity implements Serializable{

        private Store store;
        private DecorationEntity homePage;

        private List<Tabs> tabs;

        public Store getStore() {
            return store;
        }

        /**
         * Returns the stored list itself, so a caller that sorts or edits it changes this entity's
         * tabs. It is null if never filled.
         */
        public List<Tabs> getTabs() {
            return tabs;
        }

        public DecorationEntity getHomePage() {
            return homePage;
        }

        public class Store implements Serializable {

            private String storeId;
            private String channelId;
            private String storeNo;
            private String channelNo;
            private String name;
            /**
             * Kept as a String here, while MatchedStore.distance is an int.
             */
            private String distance;
            private String storeUrl;
            private String address;
            private String points;
            /**
             * Three independent flags; nothing here requires that any one of them be true, or that
             * only one be true.
             */
            private boolean isSelfMention;
            private boolean isStoreMention;
            private boolean isExpressMention;
            private String cityCode;
            private int flag;
            private boolean whetherScope;

            public String getStoreId() {
                return storeId;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getStoreNo() {
                return storeNo;
            }

            public String getChannelNo() {
                return channelNo;
            }

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }

            public String getStoreUrl() {
                return storeUrl;
            }

            public String getAddress() {
                return address;
            }

            public String getPoints() {
                return points;
            }

            public boolean isSelfMention() {
                return isSelfMention;
            }

            public boolean isExpressMention() {
                return isExpressMention;
            }

            public boolean isStoreMention() {
                return isStoreMention;
            }

            public String getCityCode() {
                return cityCode;
            }

            public int getFlag() {
                return flag;
            }

            public boolean isWhetherScope() {
                return whetherScope;
            }
        }

        /**
         * One tab record. sort and level are plain ints that nothing in this class applies, so
         * tabs come back in whatever order the list already holds.
         */
        public class Tabs implements Serializable{

            private int id;
            private int channelId;
            private int type;
            private String title;
            private int status;
            private String pageClass;
            private String city;
            private String cityCode;
            private String extend;
            private int level;
            private String province;
            private String provinceCode;
            private int sort;
            /**
             * Timestamps stay as unparsed strings in whatever format was stored.
             */
            private String ctime;
            private String utime;
            private String editor;

            public int getId() {
                return id;
            }

            public int getChannelId() {
                return channelId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public String getPageClass() {
                return pageClass;
            }

            public String getEditor() {
                return editor;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvince() {
                return province;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCity() {
                return city;
            }

            public int getSort() {
                return sort;
            }

            public int getLevel() {
                return level;
            }

            public String getExtend() {
                return extend;
            }

            public String getCtime() {
                return ctime;
            }

            public String getUtime() {
                return utime;
            }
        }
    }


}
