/*
 * Orders PosterBean objects by their index, ascending or descending as chosen when the comparator
 * is built.
 */
package app.zalletix.zpage.prodetails.widget;

import app.zalletix.entity.resulte.PosterBean;

import java.util.Comparator;

public class SortComparator implements Comparator<PosterBean> {

    /**
     * Unboxed on every compare, so a null value throws NullPointerException at the first
     * comparison.
     */
    private Boolean mIsRise;

    public SortComparator(Boolean isRise) {
        mIsRise = isRise;
    }

    @Override
    public int compare(PosterBean a, PosterBean b) {
        int indexA = a.getIndex();
        int indexB = b.getIndex();
        if (mIsRise) {//升序
            // For example, indices 2 and 5 with an ascending order give a negative result, which
            // places 2 first.
            return Double.compare(indexA, indexB);
        } else {//降序
            return Double.compare(indexB, indexA);
        }
    }
}
