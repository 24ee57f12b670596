/*
 * Getter-only holder for one product-detail media resource: its URL, a first-frame URL, and its
 * size as a "width*height" string such as "1080*973".
 */
package app.zalletix.entity.resulte;

public class ProdetailPicOrVideoEntity {

    /**
     * resourceSize : 1080*973
     */

    private String firstFrameUrl;
    private String resourceSize;
    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }


    public String getResourceSize() {
        return resourceSize;
    }
}
