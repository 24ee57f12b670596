package app.zalletix.zpage.imcenter;

/**
 * Process-wide unread count. The lazy getInstance is not synchronized, so use it from one thread
 * only.
 */
public class UnreadCountHolder {

    private static UnreadCountHolder instance;

    private int unreadCount;


    private UnreadCountHolder() {
    }

    public static UnreadCountHolder getInstance() {
        if (instance == null) {
            instance = new UnreadCountHolder();
        }
        return instance;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


}
