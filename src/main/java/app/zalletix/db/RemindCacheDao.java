/*
 * Maps RemindCache objects to rows of REMIND_CACHE and back for greenDAO. bindValues writes id,
 * storeId and date at bind positions 1 to 3, and readEntity reads them from a cursor offset in the
 * same order. Every column but _id may be NULL, so each value is checked before it is bound and
 * after it is read. updateKeyAfterInsert writes the new row id into the entity so it can later be
 * updated or deleted.
 */
package app.zalletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_CACHE", in the form greenDAO's generator gives.
 */
public class RemindCacheDao extends AbstractDao<RemindCache, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "REMIND_CACHE";

    /**
     * Properties of entity RemindCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        /**
         * The day is stored as TEXT, so comparing days compares strings; that only orders
         * correctly while every value keeps the same yyyy-MM-dd form.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
    }


    public RemindCacheDao(DaoConfig config) {
        super(config);
    }

    public RemindCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No NOT NULL columns, so a row may hold just an id.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STORE_ID\" TEXT ," +
                "\"DATE\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindCache entity) {
        // Reused statements keep old bindings, so clearing makes a null field become SQL NULL
        // instead of the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindCache entity) {
        // Same bindings as the overload above; a column change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemindCache readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and each column is checked with isNull so SQL NULL
        // becomes Java null.
        RemindCache entity = new RemindCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemindCache entity, int offset) {
        // Refills an existing object in place instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RemindCache entity, long rowId) {
        // After insert the same object carries its new key; e.g. the first insert into an empty
        // table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemindCache entity) {
        // A null entity gives null here, while hasKey needs a non-null argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindCache entity) {
        // True once an id is set, by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters, so the in-place readEntity can refill it.
        return true;
    }

}
