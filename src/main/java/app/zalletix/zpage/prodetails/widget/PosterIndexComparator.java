/*
 * Orders PosterBean objects by their index, compared as a double, ascending or descending
 * according to the flag given at construction.
 */
package app.zalletix.zpage.prodetails.widget;

import app.zalletix.entity.resulte.PosterBean;

import java.util.Comparator;

public class PosterIndexComparator implements Comparator {
    private Boolean ascending;

    /**
     * ascending is unboxed in compareIndex, so it must not be null.
     */
    public PosterIndexComparator(Boolean ascending) {
        super();
        this.ascending = ascending;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIndex((PosterBean) o1, (PosterBean) o2);
    }

    public int compareIndex(PosterBean m1, PosterBean m2) {
        double score1 = Double.valueOf(m1.getIndex());
        double score2 = Double.valueOf(m2.getIndex());
        if (ascending)
            return Double.compare(score1, score2);
        else
            return Double.compare(score2, score1);
    }
}
