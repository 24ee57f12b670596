/*
 * Holds one page decoration response: a raw data string, the store and channel ids, an error
 * message and a link target. The link target appears twice, as the raw postExt string and as a
 * parsed PostExtMapBean, and nothing here keeps the two in step.
 */
package app.zalletix.entity.resulte;

public class PageDecorationResult {
    private String data;
    private int storeId;
    private int channelId;
    private String postExt;
    private String errorMsg;
    private PostExtMapBean postExtMap;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getPostExt() {
        return postExt;
    }

    public void setPostExt(String postExt) {
        this.postExt = postExt;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public PostExtMapBean getPostExtMap() {
        return postExtMap;
    }

    public void setPostExtMap(PostExtMapBean postExtMap) {
        this.postExtMap = postExtMap;
    }

    /**
     * Link target split into a numeric type code and a string value; urlType reads as 0 when it
     * was never set.
     */
    public static class PostExtMapBean {
        private int urlType;
        private String urlValue;

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getUrlValue() {
            return urlValue;
        }

        public void setUrlValue(String urlValue) {
            this.urlValue = urlValue;
        }
    }
}
