/*
 * Keeps decoration and commodity data for each store and page in a local "cache.db" table through
 * greenDAO, storing each object as Gson JSON text. The shared instance opens the database in its
 * constructor. After that, each database method checks the DAO or session for null and, if it is
 * missing, does nothing or returns null. Decoration rows and commodity rows live in the same
 * table. saveDecoration first deletes every row with that page id, including commodity rows in any
 * store. saveCommodity updates or adds the single row keyed by store, page and tag. A separate
 * in-memory field holds the current page decoration without touching the database.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.DecorationCache;
import app.zalletix.db.DecorationCacheDao;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.draleria.bussinessutils.utils.ListUtils;

import com.google.gson.Gson;

import java.util.List;

public class CacheHelper {
    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
     * to other threads.
     */
    private static volatile CacheHelper instance;
    private Gson gson;
    private DaoSession daoSession;
    private DecorationCacheDao cacheDao;

    private DecorationEntity decorationEntity;

    public CacheHelper() {
        gson = new Gson();
        initDb();
    }

    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化本地数据库
     */
    public void initDb() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(App.getContext(), "cache.db");
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        cacheDao = daoSession.getDecorationCacheDao();
    }

    /**
     * 删除本地其他store_id的数据
     */
    public void deleteOthers(String storeId) {
        // Keeps only the rows of the given store. storeId is passed as a bound argument rather
        // than spliced into the SQL.
        String deleteSql = "delete from `DECORATION_CACHE` where `STORE_ID` != ?";
        execSql(deleteSql, new Object[]{storeId});
    }

    /**
     * 根据页面id删除之前的缓存
     */
    public void deleteByPageId(String pageId) {
        // Matches on page id alone, so it removes that page's rows under every store, including
        // commodity rows written by saveCommodity.
        String deleteSql = "delete from `DECORATION_CACHE` where `PAGE_ID` = ?";
        execSql(deleteSql, new Object[]{pageId});
    }

    /**
     * Runs raw SQL with no bind arguments, and does nothing while the session is null.
     */
    public void execSql(String sql) {
        if (daoSession != null) {
            daoSession.getDatabase().execSQL(sql);
        }
    }

    private void execSql(String sql, Object[] bindArgs) {
        if (daoSession != null) {
            daoSession.getDatabase().execSQL(sql, bindArgs);
        }
    }

    public void saveDecoration(String storeId, String pageId, DecorationEntity decorationEntity) {
        //保存前先删除掉之前的东西
        deleteByPageId(pageId);

        if (cacheDao != null) {
            DecorationCache cache = new DecorationCache();
            cache.setStoreId(storeId);
            cache.setPageId(pageId);
            cache.setDecorationData(gson.toJson(decorationEntity));
            cacheDao.save(cache);
        }
    }

    public void saveCommodity(String storeId, String pageId, int tag, CategoryCommoditiesResult categoryCommoditiesResult) {
        if (cacheDao != null) {
            // unique() returns null when no row matches and throws when several rows match. Store,
            // page and tag are therefore expected to identify at most one row.
            DecorationCache cache = cacheDao.queryBuilder().where(DecorationCacheDao.Properties.StoreId.eq(storeId), DecorationCacheDao.Properties.PageId.eq(pageId), DecorationCacheDao.Properties.Tag.eq(tag)).unique();
            if (cache != null) {
                cache.setCommodityData(gson.toJson(categoryCommoditiesResult));
                cacheDao.update(cache);
            } else {
                DecorationCache decorationCache = new DecorationCache();
                decorationCache.setStoreId(storeId);
                decorationCache.setPageId(pageId);
                decorationCache.setTag(tag);
                decorationCache.setCommodityData(gson.toJson(categoryCommoditiesResult));
                // The new row carries only the tag and commodity data. Its decoration data stays
                // unset, which is why getDecoration skips it.
                cacheDao.insertOrReplace(decorationCache);
            }
        }
    }


    public DecorationEntity getDecoration(String storeId, String pageId) {

        if (cacheDao != null) {
            List<DecorationCache> list = cacheDao.queryBuilder().where(DecorationCacheDao.Properties.StoreId.eq(storeId), DecorationCacheDao.Properties.PageId.eq(pageId)).list();
            if (!ListUtils.isEmpty(list)) {
                // Commodity rows share the page key, so the loop returns the first row with
                // non-empty decoration data. It returns null when no row has any, or when the DAO
                // is missing.
                for (DecorationCache cache : list) {
                    if (!TextUtils.isEmpty(cache.getDecorationData())) {
                        return gson.fromJson(cache.getDecorationData(), DecorationEntity.class);
                    }
                }
            }
        }
        return null;
    }

    public CategoryCommoditiesResult getCommodityByTag(String storeId, String pageId, int tag) {

        if (cacheDao != null) {
            DecorationCache cache = cacheDao.queryBuilder().where(DecorationCacheDao.Properties.StoreId.eq(storeId), DecorationCacheDao.Properties.PageId.eq(pageId), DecorationCacheDao.Properties.Tag.eq(tag)).unique();
            if (cache != null) {
                // A matched row without commodity data gives null here, because Gson returns null
                // for null JSON text.
                return gson.fromJson(cache.getCommodityData(), CategoryCommoditiesResult.class);
            }
        }

        return null;
    }

    /**
     * Deletes the rows of every store and page, but keeps the in-memory page decoration.
     */
    public void clear() {
        if (cacheDao != null) {
            cacheDao.deleteAll();
        }
    }


    /**
     * Held only in this field, separate from the database rows, and read back by
     * getPageDecoration.
     */
    public void savePageDecoration(DecorationEntity decoration) {
        this.decorationEntity = decoration;
    }

    public DecorationEntity getPageDecoration() {
        if (decorationEntity != null) {
            return decorationEntity;
        }
        return null;
    }
}
