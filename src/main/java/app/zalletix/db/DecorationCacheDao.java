/*
 * Maps DecorationCache objects to rows of DECORATION_CACHE and back for greenDAO. Writing goes
 * through bindValues, which puts each property at its column's 1-based position in the insert or
 * update statement. Reading goes through readEntity, which takes the columns from a cursor offset
 * in the same order as Properties. The key is the _id column: readKey, getKey and hasKey look at
 * it, and updateKeyAfterInsert copies the row id SQLite assigns back into the entity. DaoMaster
 * calls createTable and dropTable.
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
 * DAO for table "DECORATION_CACHE", in the form greenDAO's generator gives.
 */
public class DecorationCacheDao extends AbstractDao<DecorationCache, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DECORATION_CACHE";

    /**
     * Properties of entity DecorationCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the property's ordinal, which is also its cursor offset in
         * readEntity and, plus one, its bind index; e.g. Tag has ordinal 4, is read at offset + 4
         * and is bound at index 5. true marks the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property PageId = new Property(2, String.class, "pageId", false, "PAGE_ID");
        public final static Property DecorationData = new Property(3, String.class, "decorationData", false, "DECORATION_DATA");
        /**
         * A primitive int, matching the NOT NULL column; an unset tag is stored as 0.
         */
        public final static Property Tag = new Property(4, int.class, "tag", false, "TAG");
        public final static Property CommodityData = new Property(5, String.class, "commodityData", false, "COMMODITY_DATA");
    }


    public DecorationCacheDao(DaoConfig config) {
        super(config);
    }

    public DecorationCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, a row inserted without an id gets a new key, and SQLite does not
        // reuse keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DECORATION_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STORE_ID\" TEXT ," +
                "\"PAGE_ID\" TEXT ," +
                "\"DECORATION_DATA\" TEXT ," +
                "\"TAG\" INTEGER NOT NULL ," +
                "\"COMMODITY_DATA\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DECORATION_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DecorationCache entity) {
        // Statements are reused between rows, so the old bindings must be cleared; otherwise a
        // null field would keep the previous row's value instead of becoming SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, so the insert lets SQLite choose the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        // Always bound: tag is a primitive, so an entity whose tag was never set writes 0.
        stmt.bindLong(5, entity.getTag());
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DecorationCache entity) {
        // Same bindings as the DatabaseStatement overload above; both must change together when a
        // column is added or moved.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        stmt.bindLong(5, entity.getTag());
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so it is nonzero when other
        // columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DecorationCache readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Each nullable column is checked with isNull so SQL
        // NULL becomes Java null rather than 0, and tag needs no check because its column is NOT
        // NULL.
        DecorationCache entity = new DecorationCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // decorationData
            cursor.getInt(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // commodityData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DecorationCache entity, int offset) {
        // Fills an existing object in place instead of creating one, e.g. when an entity already
        // held is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecorationData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.getInt(offset + 4));
        entity.setCommodityData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DecorationCache entity, long rowId) {
        // Gives the same object its key, so later updates or deletes find its row; e.g. the first
        // insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DecorationCache entity) {
        // A null entity yields null here, but hasKey below needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DecorationCache entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters, so the in-place readEntity can refill them.
        return true;
    }

}
