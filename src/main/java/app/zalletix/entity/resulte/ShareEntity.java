/*
 * Four read-only String fields for a shared web page, with getters only.
 */
package app.zalletix.entity.resulte;

public class ShareEntity {

    private String webpageUrl;
    private String title;
    private String description;
    private String thumbData;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbData() {
        return thumbData;
    }

    /**
     * Prints all four fields, including the whole thumbData, and writes "null" for any field that
     * is unset.
     */
    @Override
    public String toString() {
        return "ShareEntity{" +
                "webpageUrl='" + webpageUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbData='" + thumbData + '\'' +
                '}';
    }
}
