/*
 * One shared instance holds the index, which starts at 0.
 */
package app.zalletix.common.base;

/**
 * Marks a process that Android killed and restored: BaseActivity sets the index to -1 when it
 * restores a saved state, and a screen created after that restarts the app.
 */
public class ActivityIndex {

    private static final ActivityIndex INSTANCE = new ActivityIndex();

    /**
     * Volatile, so a value one thread sets is seen by the next read on any other thread.
     */
    private volatile int index;

    public static ActivityIndex getInstance() {
        return INSTANCE;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
