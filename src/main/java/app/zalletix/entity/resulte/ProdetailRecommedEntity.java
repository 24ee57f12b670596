/*
 * Getter-only holder for the recommended-articles text shown on a product detail.
 */
package app.zalletix.entity.resulte;

public class ProdetailRecommedEntity {

    /**
     * recommendArticles : 已知
     */

    private String recommendArticles;

    public String getRecommendArticles() {
        return recommendArticles;
    }

}
