/*
 * Keeps order remarks in a greenDAO SQLite database named "remark.db", reached through a lazily
 * created singleton whose constructor opens the database. saveData inserts or replaces rows, and
 * getData lists all rows. insertSearchContent only prunes: it deletes the first listed row when
 * there are six or more, and deletes any row with the same name, so callers run it just before
 * saveData to keep the cache small and free of duplicates.
 */
package app.zalletix.zpage.confirmorder;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.OrderRemarkBean;
import app.zalletix.db.OrderRemarkBeanDao;

import java.util.List;

public class RemarkCacheHelper {

    private  static volatile RemarkCacheHelper instance;

    private DaoSession daoSession;
    private OrderRemarkBeanDao cacheDao;


    public  static RemarkCacheHelper getInstance(){

        if (instance == null) {
            synchronized (RemarkCacheHelper.class) {
                if (instance == null) {
                    instance = new RemarkCacheHelper();
                }
            }
        }
        return instance;
    }

    public RemarkCacheHelper() {

        initDb();

    }

    public void initDb() {
        // Opens a writable database on the application context at construction, so the first
        // getInstance call does disk work on the calling thread.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(App.getContext(), "remark.db");
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        cacheDao = daoSession.getOrderRemarkBeanDao();
    }

    public void saveData(OrderRemarkBean orderRemarkBean) {
        if (cacheDao != null) {
            cacheDao.insertOrReplace(orderRemarkBean);
        }
    }

    /**
     * Returns null only when no DAO is set; callers guard the result with ListUtils.isEmpty.
     */
    public List<OrderRemarkBean> getData() {
        return cacheDao != null ? cacheDao.queryBuilder().list() : null;
    }

    public void delete(OrderRemarkBean name) {
        // This checks daoSession, but the call goes through cacheDao; initDb sets both together.
        if (daoSession != null) {
            cacheDao.delete(name);
        }

    }
    public void insertSearchContent(OrderRemarkBean name) {
        if (cacheDao != null) {
            final List<OrderRemarkBean> historyList = cacheDao.queryBuilder().list();
            // Example: with 6 rows, the first listed row is deleted, leaving 5, and the following
            // saveData brings the count back to 6. The name loop iterates over the list fetched
            // before that deletion.
            if (historyList.size() >= 6) {
                cacheDao.deleteByKey(historyList.get(0).getId());
            }
            for (OrderRemarkBean searchHistory : historyList) {
                if (name.getName().equals(searchHistory.getName())) {
                    cacheDao.deleteByKey(searchHistory.getId());
                }
            }
        }
    }
}
