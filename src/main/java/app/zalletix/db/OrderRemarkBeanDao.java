/*
 * Maps OrderRemarkBean objects to rows of ORDER_REMARK_BEAN and back for greenDAO. bindValues
 * writes each property at its 1-based column position, readEntity reads them from a cursor offset
 * in the same order as Properties, and the _id column serves as the key. flag is stored as an
 * integer and turned back into a boolean when read. updateKeyAfterInsert writes the assigned row
 * id into the entity, so the object can be updated or deleted afterwards.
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
 * DAO for table "ORDER_REMARK_BEAN", in the form greenDAO's generator gives.
 */
public class OrderRemarkBeanDao extends AbstractDao<OrderRemarkBean, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ORDER_REMARK_BEAN";

    /**
     * Properties of entity OrderRemarkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Remark = new Property(1, String.class, "remark", false, "REMARK");
        /**
         * A boolean property kept in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property Flag = new Property(2, boolean.class, "flag", false, "FLAG");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }


    public OrderRemarkBeanDao(DaoConfig config) {
        super(config);
    }

    public OrderRemarkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FLAG and COUNT are NOT NULL because both are primitives that always have a value to
        // bind.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_REMARK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"REMARK\" TEXT ," +
                "\"FLAG\" INTEGER NOT NULL ," +
                "\"COUNT\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_REMARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderRemarkBean entity) {
        // Reused statements keep old bindings, so clearing makes a null remark become SQL NULL
        // instead of the previous row's text.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(3, entity.getFlag() ? 1L : 0L);
        // Always bound, since count is a primitive; an unset count writes 0.
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderRemarkBean entity) {
        // Same bindings as the overload above; keep the two in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        stmt.bindLong(3, entity.getFlag() ? 1L : 0L);
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderRemarkBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the columns. Only id and remark are checked for NULL, and flag is
        // read as a short and compared with 0, so e.g. a stored 1 gives true.
        OrderRemarkBean entity = new OrderRemarkBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remark
            cursor.getShort(offset + 2) != 0, // flag
            cursor.getInt(offset + 3) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderRemarkBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same conversion as the constructor path: 0 is false, any other value is true.
        entity.setFlag(cursor.getShort(offset + 2) != 0);
        entity.setCount(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderRemarkBean entity, long rowId) {
        // After insert the same object carries its new key, so a later update or delete finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderRemarkBean entity) {
        // A null entity gives null here, while hasKey needs a non-null argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderRemarkBean entity) {
        // True once an id is set, by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters, so the in-place readEntity can refill it.
        return true;
    }

}
