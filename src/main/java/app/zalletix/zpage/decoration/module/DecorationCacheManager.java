/*
 * Stores page decorations and per-module commodity lists in a greenDAO SQLite database,
 * serialising each object to JSON with Gson. Rows are keyed by store id and page id, plus a tag
 * for commodity rows. getInstance lazily creates one shared instance using double-checked locking
 * on a volatile field. The constructor opens the database at once on the calling thread. A
 * separate decoration object is held only in memory.
 */
package app.zalletix.zpage.decoration.module;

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

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class DecorationCacheManager {
    private DaoSession database;
    private volatile static DecorationCacheManager instance;
    private DecorationCacheDao cacheDao;
    private Gson gson = new Gson();

    public DecorationCacheManager() {
        openDatabase();
    }

    public static DecorationCacheManager getInstance() {
        if (instance == null) {
            synchronized (DecorationCacheManager.class) {
                if (instance == null) {
                    instance = new DecorationCacheManager();
                }
            }
        }
        return instance;
    }


    /**
     * Opens or creates the database file on the calling thread; calling this again replaces the
     * session and DAO.
     */
    public void openDatabase(){
        final DaoMaster.UpgradeOpenHelper helper = new DaoMaster.UpgradeOpenHelper(App.getInstance(), "cache.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        database = daoMaster.newSession();

        cacheDao = database.getDecorationCacheDao();
    }

    /**
     * Removes every row whose store id differs from the given one, both decoration rows and
     * commodity rows.
     */
    public void deleteOtherStores(String storeId) {
        String sql = "delete from `DECORATION_CACHE` where `STORE_ID` != ?";
        execSql(sql, new Object[]{storeId});
    }

    /**
     * Removes all rows for the page across every store and tag, including its cached commodity
     * lists.
     */
    public void deletePage(String pageId) {
        String sql = "delete from `DECORATION_CACHE` where `PAGE_ID` = ?";
        execSql(sql, new Object[]{pageId});
    }

    /**
     * Runs the statement exactly as given and does nothing before the database is open.
     */
    public void execSql(String sql) {
        if (database != null) {
            database.getDatabase().execSQL(sql);
        }
    }

    // values are bound as arguments instead of being concatenated into the statement
    private void execSql(String sql, Object[] bindArgs) {
        if (database != null) {
            database.getDatabase().execSQL(sql, bindArgs);
        }
    }

    /**
     * Because deletePage runs first, saving a decoration also drops that page's cached
     * commodities. The new row has no tag.
     */
    public void saveDecoration(String storeId, String pageId, DecorationEntity data) {
        deletePage(pageId);
        if (cacheDao != null) {
            DecorationCache cache = new DecorationCache();
            cache.setStoreId(storeId);
            cache.setPageId(pageId);
            cache.setDecorationData(gson.toJson(data));

            cacheDao.save(cache);
        }
    }

    /**
     * Updates the matching row or inserts a new one. unique() expects at most one row for each
     * store, page and tag combination.
     */
    public void saveCommodities(String storeId, String pageId, int tag, CategoryCommoditiesResult list) {
        if (cacheDao != null) {
            WhereCondition whereStoreId = DecorationCacheDao.Properties.StoreId.eq(storeId);
            WhereCondition wherePageId = DecorationCacheDao.Properties.PageId.eq(pageId);
            WhereCondition whereTag = DecorationCacheDao.Properties.Tag.eq(tag);
            DecorationCache cache = cacheDao.queryBuilder()
                    .where(whereStoreId, wherePageId, whereTag).unique();
            if (cache != null) {
                cache.setCommodityData(gson.toJson(list));
                cacheDao.update(cache);
            } else {
                cache = new DecorationCache();
                cache.setStoreId(storeId);
                cache.setPageId(pageId);
                cache.setTag(tag);
                cache.setCommodityData(gson.toJson(list));
                cacheDao.insertOrReplace(cache);
            }
        }
    }

    public DecorationEntity getDecoration(String storeId, String pageId) {
        if (cacheDao != null) {
            List<DecorationCache> caches = cacheDao.queryBuilder()
                    .where(DecorationCacheDao.Properties.StoreId.eq(storeId),
                            DecorationCacheDao.Properties.PageId.eq(pageId))
                    .list();
            // Commodity rows share the store and page ids but have no decoration data, so the
            // first row with non-empty decoration data is returned; if there is none, the result
            // is null.
            if(!ListUtils.isEmpty(caches)){
                for(DecorationCache decorationCache:caches){
                    if (!TextUtils.isEmpty(decorationCache.getDecorationData()))
                        return gson.fromJson(decorationCache.getDecorationData(), DecorationEntity.class);
                }
            }
        }
        return null;
    }

    public CategoryCommoditiesResult getCommodities(String storeId, String pageId, int tag) {
        if (cacheDao != null) {
            WhereCondition whereStoreId = DecorationCacheDao.Properties.StoreId.eq(storeId);
            WhereCondition wherePageId = DecorationCacheDao.Properties.PageId.eq(pageId);
            WhereCondition whereTag = DecorationCacheDao.Properties.Tag.eq(tag);
            DecorationCache cache = cacheDao.queryBuilder()
                    .where(whereStoreId, wherePageId, whereTag).unique();
            if (cache != null) {
                // A row with no commodity data yields null from Gson.
                return gson.fromJson(cache.getCommodityData(), CategoryCommoditiesResult.class);
            }
        }
        return null;
    }

    /**
     * Kept in memory only; nothing here writes it to the database.
     */
    private DecorationEntity decorationEntity;

    public void setDecorationEntity(DecorationEntity decorationEntity) {
        this.decorationEntity = decorationEntity;
    }

    public DecorationEntity getDecorationEntity() {
        return decorationEntity;
    }

}
