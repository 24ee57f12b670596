/*
 * Keeps configuration values as one JSON object stored in a single TEXT column of the nt_config
 * table, with the column chosen by configDBKeyName. Each put method calls getJson to load the
 * current object, sets one key, and writes the whole serialized object back to the row whose _id
 * is 0. Each get method loads the object the same way and reads one key with a default. The single
 * shared instance needs its column name set before any put or get, because that name is both the
 * selected column and the ContentValues key.
 */
package cn.lorrolor.dbcenter.configdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lorrolor.dbcenter.DbCreatHelper;

import org.json.JSONObject;

public class NtConfigDbHelper {

    private static final String CONFIG_DB_NAME = "nt_config";
    /**
     * The only read and write target for this helper's JSON; the column must be one of those
     * declared in getCreateConfigSql.
     */
    private String configDBKeyName;

    private DbCreatHelper dbCreatHelper = null;
    private static NtConfigDbHelper instance;

    private NtConfigDbHelper() {
        if (dbCreatHelper == null) {
            try {
                // If this throws, the error is only printed and dbCreatHelper stays null, so later
                // puts fail inside their catch blocks and getters return their defaults.
                dbCreatHelper = new DbCreatHelper(CONFIG_DB_NAME, 2, getCreateConfigSql());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the first call and then reused, so every caller shares one column name set
     * through setConfigDBKeyName.
     */
    public static NtConfigDbHelper getInstance() {
        if (instance == null) {
            instance = new NtConfigDbHelper();
        }
        return instance;
    }

    public void setConfigDBKeyName(String configDBKeyName) {
        this.configDBKeyName = configDBKeyName;
    }

    public void putInt(String key, int value) {
        try {
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);
            ContentValues contentValues = new ContentValues();
            contentValues.put(configDBKeyName, jsonObject.toString());
            // The whole object is written back, not just the changed key; only the row with _id 0
            // is touched, and if that row is absent the update changes nothing.
            dbCreatHelper.getWritableDatabase().update(CONFIG_DB_NAME, contentValues, "_id = ?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        try {
            SQLiteDatabase writableDatabase = dbCreatHelper.getWritableDatabase();
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);
            ContentValues contentValues = new ContentValues();
            contentValues.put(configDBKeyName, jsonObject.toString());
            writableDatabase.update(CONFIG_DB_NAME, contentValues, "_id = ?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(String key) {
        // Missing keys give 0 here, as does any read failure, because getJson then returns an
        // empty object.
        return getJson().optInt(key);
    }

    public int getInt(String key, int defaultValue) {
        return getJson().optInt(key,defaultValue);
    }

    public String getString(String key) {
        return getJson().optString(key);
    }

    public String getString(String key, String defValue) {
        return getJson().optString(key,defValue);
    }

    private JSONObject getJson() {
        Cursor query = null;
        try {
            SQLiteDatabase writableDatabase = dbCreatHelper.getWritableDatabase();
            // No selection is given, so the value comes from the first row the cursor returns; an
            // empty table or a null column value makes the later calls throw, which lands in the
            // catch and yields an empty object.
            query = writableDatabase.query(CONFIG_DB_NAME, new String[]{configDBKeyName}, null, null, null, null, null);
            query.moveToNext();
            String result = query.getString(0);
            return new JSONObject(result);
        } catch (Exception e) {
            return new JSONObject();
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);
            ContentValues contentValues = new ContentValues();
            contentValues.put(configDBKeyName.toString(), jsonObject.toString());
            dbCreatHelper.getWritableDatabase().update(CONFIG_DB_NAME, contentValues, "_id = ?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getJson().optBoolean(key, defaultValue);
    }

    /**
     * Each config group gets its own TEXT column next to an autoincrement _id; these column names
     * are the values configDBKeyName can take.
     */
    private static String getCreateConfigSql() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create table if not exists ");
        stringBuilder.append(CONFIG_DB_NAME);
        stringBuilder.append("(");
        stringBuilder.append("_id integer primary key autoincrement,");
        stringBuilder.append("callback TEXT,");
        stringBuilder.append("token TEXT,");
        stringBuilder.append("ntid TEXT,");
        stringBuilder.append("app TEXT,");
        stringBuilder.append("localConfig TEXT,");
        stringBuilder.append("NMachineid TEXT,");
        stringBuilder.append("chatwindowsettings TEXT,");
        stringBuilder.append("saveServer TEXT,");

        stringBuilder.append("ntloginuserinfo TEXT,");
        stringBuilder.append("UPLOAD_PUSH TEXT,");
        stringBuilder.append("ENABLE_INPUT_GUIDE TEXT,");

        stringBuilder.append("sdkParamData TEXT)");//sdk数据
        return stringBuilder.toString() + "";
    }
}
