/*
 * Records, per store, the date used to decide whether the store reminder bar shows, in a local
 * greenDAO SQLite database named remind.db that the constructor opens. saveData adds a row only
 * when the store has none yet. isShow is true only when the store's row carries exactly the given
 * date string. clearData removes rows dated yesterday or earlier, calling delete, which removes
 * every row for a store id through raw SQL.
 */
package app.zalletix.zpage.store.help;

import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.RemindCache;
import app.zalletix.db.RemindCacheDao;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

@SuppressWarnings("unchecked")
public class RemindCacheHelper {
    private volatile static RemindCacheHelper instance;

    private DaoSession daoSession;
    private RemindCacheDao cacheDao;

    public static RemindCacheHelper getInstance() {
        if (instance == null) {
            synchronized (RemindCacheHelper.class) {
                if (instance == null) {
                    instance = new RemindCacheHelper();
                }
            }
        }
        return instance;
    }

    public RemindCacheHelper() {
        initDb();
    }

    public void initDb() {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version changes,
        // so cached rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(App.getContext(), "remind.db");
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        cacheDao = daoSession.getRemindCacheDao();
    }

    //存入数据
    public void saveData(RemindCache remindCache) {
        if (cacheDao != null) {
            boolean isAdd = false;
            // Scans every row. A store that already has a row keeps it unchanged, so its first
            // saved date stays until clearData or delete removes it.
            List<RemindCache> remindCaches = cacheDao.loadAll();
            for (int i = 0; i < remindCaches.size(); i++) {
                if (remindCache.getStoreId().equals(remindCaches.get(i).getStoreId())) {
                    isAdd = true;
                    Log.e("111111111111111111","-保存---isAdd-------"+isAdd);
                    break;
                }
            }
            if (!isAdd) {
                cacheDao.insertOrReplace(remindCache);
            }
        }
    }

    //得到缓存数据
    public List<RemindCache> getData() {
        if (cacheDao != null) {
            return cacheDao.queryBuilder().list();
        }
        // Returns null rather than an empty list when no DAO exists, so callers must check for
        // null.
        return null;
    }

    //删除一天前的所有门店标识
    public void clearData() {
        if (cacheDao != null) {
            // Rows are loaded once and then deleted through SQL. The loaded list itself is never
            // shortened, so the loop index stays valid.
            List<RemindCache> remindCaches = cacheDao.loadAll();
            if (!ListUtils.isEmpty(remindCaches)) {
                for (int i = 0; i < remindCaches.size(); i++) {
                    // Rows dated yesterday or earlier match; "yyyy-MM-dd" dates compare in date
                    // order as text.
                    if (DateUtils.getOldDate(-1).compareTo(remindCaches.get(i).getDate()) >= 0) {
                        delete(remindCaches.get(i).getStoreId());
                    }
                }
            }
        }
    }

    //删除门店数据
    public void delete(String storeId) {
        // Deletes every row whose store id matches the given one.
        String deleteSql = "delete from " + "`" + "REMIND_CACHE" + "`" + " where " + "`" + "STORE_ID" + "`" + " = ?";
        if (daoSession != null) {
            daoSession.getDatabase().execSQL(deleteSql, new Object[]{storeId});
        }
    }

    //是否显示底部门店提醒条
    public boolean isShow(String storeId, String currentTimeDate) {
        // storeId must not be null because equals is called on it. A row for the store saved with
        // any other date string gives false.
        if (cacheDao != null) {
            List<RemindCache> remindCaches = cacheDao.loadAll();
            for (int i = 0; i < remindCaches.size(); i++) {
                if (storeId.equals(remindCaches.get(i).getStoreId())) {
                    if (currentTimeDate.equals(remindCaches.get(i).getDate())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
