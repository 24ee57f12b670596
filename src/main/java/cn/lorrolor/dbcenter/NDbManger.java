/*
 * Lazily creates one shared manager that opens a per-account database. createDb builds a
 * DbCreatHelper with three table statements and wraps it in an XNDbHelper, which getNDBHelper then
 * hands out. Callers must call createDb with a non-empty ntid before using the helper. They use
 * the name getters to address the tables, and an empty ntid leaves any earlier helper in place.
 */
package cn.lorrolor.dbcenter;

import android.text.TextUtils;

import com.lorrolor.nttools.MD5Util;

/**
 * The chat's message database of the signed-in visitor: one database an account (ntid), with
 * the messages, the visitor's conversation list and the agent's conversation list.
 */
public class NDbManger {

    /**
     * Raising this makes DbCreatHelper.onUpgrade rerun the statements. That adds missing tables
     * but no new columns to existing ones.
     */
    private static final int DB_VERSION = 1;
    private static final String MSG_TABLE = "ntmessage";
    private static final String CUST_LIST_TABLE = "ntcustlist";
    private static final String WAITER_LIST_TABLE = "ntwaiterlist";

    private static NDbManger instance;
    private XNDbHelper helper;

    public static synchronized NDbManger getInstance() {
        if (instance == null) {
            instance = new NDbManger();
        }
        return instance;
    }

    /** Opens (creating if new) the database of the account; nothing for an empty id. */
    public synchronized void createDb(String ntid) {
        if (TextUtils.isEmpty(ntid)) return;
        // A shared column list for the two conversation-list tables, so their columns always
        // match. Every column is TEXT, so values like unReadMsgCount compare as text: "9" sorts
        // after "10".
        String list = "(_id integer primary key autoincrement, templateId TEXT, templateName TEXT, waiterId TEXT,"
                + " waiterName TEXT, lastMsgContent TEXT, unReadMsgCount TEXT, lastMsgTime TEXT, templateIcon TEXT)";
        DbCreatHelper db = new DbCreatHelper("lorrolor_" + MD5Util.encode(ntid) + ".db", DB_VERSION,
                "create table if not exists " + MSG_TABLE + "(_id integer primary key autoincrement, fromUser TEXT,"
                        + " toUser TEXT, conversionId TEXT, msgTime TEXT, msgID TEXT, msgContent TEXT, msgType TEXT,"
                        + " superMsgType TEXT, msgStatus TEXT, subMsgType TEXT, customResId TEXT, waiterId TEXT)",
                "create table if not exists " + CUST_LIST_TABLE + list,
                "create table if not exists " + WAITER_LIST_TABLE + list);
        // Each call reassigns helper to whatever XNDbHelper.getInstance returns for this new
        // DbCreatHelper.
        helper = XNDbHelper.getInstance(db);
    }

    /** The helper of the open database; null before createDb. */
    public XNDbHelper getNDBHelper() {
        return helper;
    }

    public String getTableName() {
        return MSG_TABLE;
    }

    public String getCustListTableName() {
        return CUST_LIST_TABLE;
    }

    public String getWaiterListTableName() {
        return WAITER_LIST_TABLE;
    }
}
