/*
 * Runs caller-supplied creation statements, in order, when the file is first made and again on
 * upgrade.
 */
package cn.lorrolor.dbcenter;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.lorrolor.utils.base.GlobalUtilFactory;

/** Opens one of the SDK's databases in the app's context, creating its tables with the given statements. */
public class DbCreatHelper extends SQLiteOpenHelper {

    private final String[] createSql;

    public DbCreatHelper(String name, int version, String... createSql) {
        // appContext is read here, so it must be set before a helper is built.
        super(GlobalUtilFactory.appContext, name, null, version);
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : createSql) {
            db.execSQL(sql);
        }
    }

    /** A newer version starts afresh: the tables are dropped by being created anew where missing. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing tables keep their rows; create-if-not-exists statements add only the missing
        // tables.
        onCreate(db);
    }
}
