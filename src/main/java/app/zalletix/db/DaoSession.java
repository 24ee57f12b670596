/*
 * A greenDAO session that gives access to four DAOs: decoration cache, order remark, remind cache
 * and search history. The constructor clones each DAO config from the shared map, sets up its
 * identity scope with the given type, creates the DAO on that config and registers it under its
 * entity class. clear empties all four identity scopes; the getters hand out the DAOs built once
 * in the constructor.
 */
package app.zalletix.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig decorationCacheDaoConfig;
    private final DaoConfig orderRemarkBeanDaoConfig;
    private final DaoConfig remindCacheDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final DecorationCacheDao decorationCacheDao;
    private final OrderRemarkBeanDao orderRemarkBeanDao;
    private final RemindCacheDao remindCacheDao;
    private final SearchHistoryDao searchHistoryDao;

    /**
     * daoConfigMap must hold a config for every one of the four DAO classes, or get returns null
     * and the clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning lets the identity scope set up here belong to this session alone rather than to
        // the config held in the shared map.
        decorationCacheDaoConfig = daoConfigMap.get(DecorationCacheDao.class).clone();
        decorationCacheDaoConfig.initIdentityScope(type);

        orderRemarkBeanDaoConfig = daoConfigMap.get(OrderRemarkBeanDao.class).clone();
        orderRemarkBeanDaoConfig.initIdentityScope(type);

        remindCacheDaoConfig = daoConfigMap.get(RemindCacheDao.class).clone();
        remindCacheDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have identity scopes, so each DAO is created on
        // a config that already has its scope set up.
        decorationCacheDao = new DecorationCacheDao(decorationCacheDaoConfig, this);
        orderRemarkBeanDao = new OrderRemarkBeanDao(orderRemarkBeanDaoConfig, this);
        remindCacheDao = new RemindCacheDao(remindCacheDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);


        // Registering each DAO under its entity class lets the base session find the matching DAO
        // for an entity object.
        registerDao(DecorationCache.class, decorationCacheDao);
        registerDao(OrderRemarkBean.class, orderRemarkBeanDao);
        registerDao(RemindCache.class, remindCacheDao);
        registerDao(SearchHistory.class, searchHistoryDao);

    }

    /**
     * Only the cached entity instances are dropped; rows in the database are not touched.
     */
    public void clear() {
        decorationCacheDaoConfig.clearIdentityScope();
        orderRemarkBeanDaoConfig.clearIdentityScope();
        remindCacheDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();

    }

    public DecorationCacheDao getDecorationCacheDao() {
        return decorationCacheDao;
    }

    public OrderRemarkBeanDao getOrderRemarkBeanDao() {
        return orderRemarkBeanDao;
    }

    public RemindCacheDao getRemindCacheDao() {
        return remindCacheDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
