/*
 * Nests three levels. MarkResultData holds a status, a message and a DataBean; DataBean holds the
 * page and session values plus an AppInfo; AppInfo holds the version and platform. Every level is
 * a plain bean with accessors and no checks, so a caller builds it from the bottom up and sets
 * each part itself.
 */
package app.zalletix.rn.module.result;

/**
 * The page data handed to an H5 page through the bridge's "homePageData" handler: a status, a
 * message and the app's store, user and version data.
 */
public class MarkResultData {
    /**
     * status is an int and reads 0 until set.
     */
    private int status;
    private String message;
    /**
     * data stays null unless setData runs, so readers of getData must allow for null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a MarkResultData instance and attached later
     * through setData.
     */
    public static class DataBean {
        private String adCode;
        private String mark;
        private String pageId;
        private String token;
        /**
         * storeId is an int here, while channelNo and channelId are strings; unset ints read 0 and
         * unset strings read null.
         */
        private int storeId;
        private int vipType;
        private String channelNo;
        private String channelId;
        /**
         * appInfo stays null until set, so the version data is absent unless the caller attaches
         * an AppInfo.
         */
        private AppInfo appInfo;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        /**
         * Also static nested: appVersion is a string, and platform is an int that reads 0 when
         * unset.
         */
        public static class AppInfo {
            private String appVersion;
            private int platform;

            public String getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }
        }
    }
}
