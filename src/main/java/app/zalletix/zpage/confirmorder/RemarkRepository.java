/*
 * Keeps order remarks in a local SQLite database named remark.db, which is opened when the
 * repository is constructed. It offers insert, load, delete and a pruning step that keeps a short
 * history. The DAO and session are assigned together in initDatabase. Each method skips its work,
 * or load returns null, when they are absent.
 */
package app.zalletix.zpage.confirmorder;

import android.database.sqlite.SQLiteDatabase;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.OrderRemarkBean;
import app.zalletix.db.OrderRemarkBeanDao;

import java.util.List;

public class RemarkRepository {


    private DaoSession session;

    private OrderRemarkBeanDao dao;

    private static volatile RemarkRepository instance;

    public static RemarkRepository getInstance() {
        if (instance == null) {
            synchronized (RemarkRepository.class) {
                if (instance == null) {
                    instance = new RemarkRepository();
                }
            }
        }
        return instance;
    }

    public RemarkRepository() {
        initDatabase();
    }

    public void initDatabase() {
        DaoMaster.UpgradeOpenHelper helper;
        helper = new DaoMaster.UpgradeOpenHelper(App.getInstance(), "remark.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        session = mDaoMaster.createSession();
        dao = session.getOrderRemarkBeanDao();
    }

    public void insertRemark(OrderRemarkBean userRemark) {
        if (dao != null) {
            dao.insertOrReplace(userRemark);
        }
    }

    public List<OrderRemarkBean> loadRemarks() {
        if (dao != null) {
            return dao.queryBuilder().list();
        }
        return null;
    }


    public void deleteRemark(OrderRemarkBean remark) {
        if (session != null) {
            dao.delete(remark);
        }
    }

    /**
     * Only prunes; callers insert the remark afterwards. With six or more rows it deletes the
     * first row the query returns, then deletes every row whose text equals the new remark's,
     * which must not be null. For example, six rows with the third matching leave four, and the
     * caller's insert then makes five.
     */
    public void addRemarkLimited(OrderRemarkBean remark) {
        if (dao != null) {
            List<OrderRemarkBean> remarks = dao.queryBuilder().list();
            if (remarks.size() >=6) {
                dao.deleteByKey(remarks.get(0).getId());
            }
            for (OrderRemarkBean it : remarks) {
                if (remark.getRemark().equals(it.getRemark())) {
                    dao.deleteByKey(it.getId());
                }
            }
        }
    }
}
