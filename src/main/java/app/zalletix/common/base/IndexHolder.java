/*
 * Process-wide holder for one int index, -1 until set, reached through getInstance, which creates
 * the single instance on its first call.
 */
package app.zalletix.common.base;

public class IndexHolder {

    private static IndexHolder instance;
    private int index = -1;

    private IndexHolder() {
    }

    public static IndexHolder getInstance() {
        if (instance == null) {
            instance = new IndexHolder();
        }
        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
