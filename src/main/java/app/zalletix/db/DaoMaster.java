/*
 * Ties the four tables of the local database together. createAllTables and dropAllTables run each
 * DAO's table statement in a fixed order, and the constructor registers each DAO class with the
 * greenDAO base so sessions can build them from daoConfigMap. A DaoMaster wraps one open database
 * at SCHEMA_VERSION, and newSession or createSession hand that database and the registered configs
 * to a DaoSession. The OpenHelper subclasses decide what happens when the stored version differs:
 * every table is created on first open, DevOpenHelper rebuilds them empty, and UpgradeOpenHelper
 * adds only the missing ones.
 */
package app.zalletix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the form greenDAO's generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers store this as the database's version; raising it makes Android call onUpgrade on
     * the next open, where DevOpenHelper loses all rows and UpgradeOpenHelper keeps them.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE fail, so that form
        // only suits an empty database, as in onCreate.
        DecorationCacheDao.createTable(db, ifNotExists);
        OrderRemarkBeanDao.createTable(db, ifNotExists);
        RemindCacheDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DecorationCacheDao.dropTable(db, ifExists);
        OrderRemarkBeanDao.dropTable(db, ifExists);
        RemindCacheDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface and continues in the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession receives daoConfigMap, so a DAO left out here has no config to be built from.
        registerDaoClass(DecorationCacheDao.class);
        registerDaoClass(OrderRemarkBeanDao.class);
        registerDaoClass(RemindCacheDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key within one session, so loading the same row twice
        // through it returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** newSession() under the name the app's start uses. */
    public DaoSession createSession() {
        return newSession();
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database that has no tables yet, so a plain CREATE without
            // IF NOT EXISTS is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // After dropping, onCreate builds the tables again, so the schema is current but every
            // row is gone.
            onCreate(db);
        }
    }

    /** Keeps the stored rows on upgrade: only the tables that are missing are created. */
    public static class UpgradeOpenHelper extends OpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF NOT EXISTS leaves existing tables and their rows untouched, so only a table new
            // to the schema is added; an existing table keeps its old column layout.
            createAllTables(db, true);
        }
    }
}
