/*
 * Stores and reads chat messages and conversation-list rows in SQLite through the DbCreatHelper
 * given to getInstance, taking most table names from NDbManger. Messages arrive as JSON strings
 * and are inserted, or, when their msgId is already stored, only their content and time are
 * updated; the read methods turn rows back into JSONObject values. Conversation-list rows, keyed
 * by templateId or waiterId, follow the same insert-or-update path through saveLastMsg and
 * upDateLastMsg. The waiterIcon field links those two: saveLastMsg sets it and upDateLastMsg
 * writes it into the rows it updates. Exceptions are caught and printed, not thrown.
 */
package cn.lorrolor.dbcenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XNDbHelper
{
	/**
	 * Holds the helper made by the latest getInstance call.
	 */
	private static XNDbHelper helper;

	private DbCreatHelper db = null;
	/**
	 * Icon name from the latest saveLastMsg call, written by upDateLastMsg as templateIcon, so an
	 * update made directly through upDateLastMsg uses whatever icon was saved last.
	 */
	private String waiterIcon = "";

	private XNDbHelper(DbCreatHelper mDbCreatHelper)
	{
		this.db = mDbCreatHelper;
	}

	/**
	 * Each call builds a new helper around the given DbCreatHelper and replaces the stored one, so
	 * earlier instances keep their own database helper and icon state.
	 */
	public static XNDbHelper getInstance(DbCreatHelper mDbCreatHelper)
	{
		helper = null;
		helper = new XNDbHelper(mDbCreatHelper);
		return helper;
	}

	/**
	 * 数据库存储消息
	 * @param msg 消息内容（数据库格式的）
	 */
	public void saveMsg(String msg)
	{
		try
		{
			if (TextUtils.isEmpty(msg))
			{
				return;
			}
			JSONObject jsonObject = new JSONObject(msg);
			NLogger.t("数据库存消息").json(jsonObject.toString());
			// Order must match the column list in the insert below; the JSON keys userId, toUsers
			// and converId map to the columns fromUser, toUser and conversionId, and a missing key
			// becomes an empty string through optString.
			Object[] mData = new Object[]{
					jsonObject.optString("userId"),
					jsonObject.optString("toUsers"),
					jsonObject.optString("converId"),
					jsonObject.optString("msgTime"),
					jsonObject.optString("msgId"),
					jsonObject.optString("msgContent"),
					jsonObject.optString("msgType"),
					jsonObject.optString("superMsgType"),
					jsonObject.optString("msgStatus"),
					jsonObject.optString("subMsgType"),
					jsonObject.optString("customResId"),
					jsonObject.optString("waiterId")};
			SQLiteDatabase db = this.db.getWritableDatabase();
			String mTableName = NDbManger.getInstance().getTableName();
			// checkNewMsg also returns true when its query fails, so a read error leads to an
			// insert attempt rather than an update.
			if (checkNewMsg(jsonObject.optString("msgId")))
			{
				db.execSQL("insert into " + mTableName + "(fromUser,toUser,conversionId,msgTime,msgID,msgContent,msgType,superMsgType,msgStatus,subMsgType,customResId,waiterId)values(?,?,?,?,?,?,?,?,?,?,?,?)", mData);
				NLogger.t("数据库存消息").i("......新消息存储.....");
			}else{
				upDateMsg(msg);
				NLogger.t("数据库存消息").i("......老消息更新......");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only msgContent and msgTime of the rows matching msgId are rewritten; the other fields of an
	 * already stored message keep their first saved values.
	 */
	private void upDateMsg(String msg)
	{
		if (TextUtils.isEmpty(msg))
		{
			return;
		}
		try
		{
			JSONObject mJsonObject = new JSONObject(msg);
			String content = mJsonObject.optString("msgContent");
			String times = mJsonObject.optString("msgTime");
			String msgId = mJsonObject.optString("msgId");
			SQLiteDatabase db = this.db.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("msgContent", content);
			values.put("msgTime", times);
			db.update(NDbManger.getInstance().getTableName(), values, "msgID=?", new String[]{msgId});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 保存会话列表的消息到数据库
	 * @param templateId 话术模板ID
	 * @param templateName 话术模板名称
	 * @param waiterId 工作组ID
	 * @param waiterName 工作组名称
	 * @param lastMsgContent 工作组最后一条消息的内容
	 * @param unReadMsgCount 当前话术模板的未读消息数量
	 * @param lastMsgTime 工作组的最新消息的时间
	 * @param waiterIcon 工作组对应的图标的名称
     */
	public void saveLastMsg(String templateId, String templateName, String waiterId, String waiterName, String lastMsgContent, String unReadMsgCount, String lastMsgTime, String waiterIcon)
	{
		try
		{
			SQLiteDatabase db = this.db.getWritableDatabase();
			// The writable database is opened before this check, so an empty templateId still
			// opens it but writes nothing.
			if (TextUtils.isEmpty(templateId)) {
				return;
			}
			Object[] mData = new String[]{templateId, templateName, waiterId, waiterName, lastMsgContent, unReadMsgCount, lastMsgTime, waiterIcon};
			// Set before the insert or update so that upDateLastMsg, which reads this field,
			// stores the same icon.
			this.waiterIcon = waiterIcon;
			String mTableName = NDbManger.getInstance().getCustListTableName();
			// The private checkNewMsg returns false on a query error, which sends this call down
			// the update path.
			if (checkNewMsg(templateId,mTableName,true))
			{
				db.execSQL("insert into " + mTableName + "(templateId,templateName,waiterId,waiterName,lastMsgContent,unReadMsgCount,lastMsgTime,templateIcon)values(?,?,?,?,?,?,?,?)", mData);
			}else{
				// State 1 replaces the last content and time and resets the unread count to "0",
				// so the unReadMsgCount argument is only stored when a new row is inserted.
				upDateLastMsg(templateId,templateName,mTableName,waiterId,waiterName,lastMsgContent,lastMsgTime,1,true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a blank id or one equal to the global current converId, true otherwise; a
	 * null argument throws.
	 */
	private boolean checkConverID(String conver_id) {
		if (conver_id.trim().length() == 0)
			return false;
		if (conver_id.equals(GlobalUtilFactory.getGlobalUtil().converId))
			return false;
		return true;
	}

	public List<JSONObject> selectMsg(String user, int limit, long lastTime)
	{
		NLogger.t("数据库取消息").i("数据库取消息step1,target：%s；lastTime：%s；ntid：%s；uid：%s", user, lastTime, SDKCoreManager.getInstance().getNtid(), SDKCoreManager.getInstance().getUserId());
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.db.getReadableDatabase();
			if (TextUtils.isEmpty(user))
			{
				return null;
			}
			// A lastTime of 0 means no time bound, giving the newest page; any other value pages
			// backwards to messages older than it.
			String conditions = lastTime == 0L ? " where toUser =? and msgType IN (?,?,?,?,?,?)" : " where toUser =? and msgType IN (?,?,?,?,?,?) and msgTime < " + lastTime;
			String sql = "select * from ";
			sql += NDbManger.getInstance().getTableName();
			sql = sql + conditions+ " order by msgTime desc limit " + limit + " offset 0";
			// The six placeholders are filled in order with the message types 11, 12, 13, 15, 14
			// and 17; rows of other types are never returned.
			cursor = db.rawQuery(sql, new String[]{user, String.valueOf(11), String.valueOf(12), String.valueOf(13), String.valueOf(15), String.valueOf(14), String.valueOf(17)});
			List mList = new ArrayList();
			// msgIds already added; with rows sorted newest first, only the newest row for each
			// msgId is kept, so fewer than limit results can come back.
			List repeatMsgId = new ArrayList();
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				while (cursor.moveToNext())
				{
					String msgType = cursor.getString(cursor.getColumnIndex("msgType"));
					String msgId = cursor.getString(cursor.getColumnIndex("msgID"));
					String msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));
					String from_user = cursor.getString(cursor.getColumnIndex("fromUser"));
					String toUser = cursor.getString(cursor.getColumnIndex("toUser"));
					String converId = cursor.getString(cursor.getColumnIndex("conversionId"));
					String customResId = cursor.getString(cursor.getColumnIndex("customResId"));
					String subMsgType = cursor.getString(cursor.getColumnIndex("subMsgType"));
					String superMsgType = cursor.getString(cursor.getColumnIndex("superMsgType"));
					String msgStatus = cursor.getString(cursor.getColumnIndex("msgStatus"));
					String waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
					// This parse is outside the inner try, so a msgTime that is not a whole number
					// ends the whole read in the outer catch and null is returned.
					long msgTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("msgTime")));
					try
					{
						JSONObject result = new JSONObject();
						result.put("msgType", msgType);
						result.put("msgContent", msgContent);
						result.put("msgId", msgId);
						result.put("userId", from_user);
						result.put("toUsers", toUser);
						result.put("converId", converId);
						result.put("msgTime", msgTime);
						result.put("superMsgType", superMsgType);
						result.put("msgStatus", msgStatus);
						result.put("subMsgType", subMsgType);
						result.put("customResId", customResId);
						result.put("waiterId", waiterId);
						if ((!repeatMsgId.contains(msgId)))
						{
							mList.add(result);
							repeatMsgId.add(msgId);
						}
						NLogger.t("数据库取消息").i("数据库取消息step2,result：%s", result.toString());
					} catch (Exception mException)
					{
						mException.printStackTrace();
					}
				}
				NLogger.t("数据库取消息").i("数据库取消息step3,size：%s", new Object[]{mList.size()});
				// Null, not an empty list, is returned for an empty user, no matching rows or a
				// failed query.
				return mList;
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 从数据库最新的两条消息中取最近一条非提示消息
	 * @param user 对话的客服
	 * @return 该消息内容的字符串，没有时为null
	 */
	public String selectMsg4KF(String user) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.db.getReadableDatabase();
			if (TextUtils.isEmpty(user)) {
				return null;
			}
			String sql = "select * from ";
			sql += NDbManger.getInstance().getTableName();
			String conditions = " where toUser = ? ";
			// Only the two newest rows for this user are read, with no msgType filter.
			sql = sql + conditions + " order by msgTime desc limit 0," + 2;
			cursor = db.rawQuery(sql, new String[]{user});
			JSONObject mJSONObject = null;
			String msg = null;
			if ((cursor != null) && (cursor.getCount() > 0)) {
				String msgId = "";
				while (cursor.moveToNext()) {
					msgId = cursor.getString(cursor.getColumnIndex("msgID"));
					// Rows whose msgID is "historytip" are skipped; if both rows are such tips,
					// the method returns null.
					if (msgId.equals("historytip")) continue;
					//不是提示消息
					String msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));
					// msgContent must hold JSON; anything else throws and ends in the outer catch
					// with null.
					mJSONObject = new JSONObject(msgContent);
					long msgTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("msgTime")));
					// The time is added under the lowercase key "msgtime", unlike the "msgTime"
					// key used elsewhere.
					mJSONObject.put("msgtime", msgTime);
					break;
				}
				if(mJSONObject == null) {
					return null;
				}else{
					msg = mJSONObject.toString();
				}
			}
			return msg;
		}catch (Exception mException) {
			mException.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public void deleteSettingListItem(String settingid)
	{
		try
		{
			SQLiteDatabase db = this.db.getWritableDatabase();
			String tableName = NDbManger.getInstance().getTableName();
			db.delete(tableName, "settingid=?", new String[]{settingid});
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	// 会话列表
 	public List<JSONObject> selectLastMsg()
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			// A hasBeenListType of 0 selects the customer-list table; any other value selects the
			// waiter-list table.
			boolean hasCustList = GlobalUtilFactory.hasBeenListType == 0;
			db = this.db.getReadableDatabase();
			String sql = "select * from ";
			if (hasCustList)
			{
				sql += NDbManger.getInstance().getCustListTableName();
			} else
			{
				sql += NDbManger.getInstance().getWaiterListTableName();
			}
			cursor = db.rawQuery(sql, null);
			List mList = new ArrayList();
			// As in selectMsg, an empty table yields null rather than an empty list.
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				while (cursor.moveToNext())
				{
					String templateId = cursor.getString(cursor.getColumnIndex("templateId"));
					String templateName = cursor.getString(cursor.getColumnIndex("templateName"));
					String waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
					String waiterName = cursor.getString(cursor.getColumnIndex("waiterName"));
					String lastMsgContent = cursor.getString(cursor.getColumnIndex("lastMsgContent"));
					String unReadMsgCount = cursor.getString(cursor.getColumnIndex("unReadMsgCount"));
					String lastMsgTime = cursor.getString(cursor.getColumnIndex("lastMsgTime"));
					String templateIcon = cursor.getString(cursor.getColumnIndex("templateIcon"));
					try
					{
						JSONObject result = new JSONObject();
						result.put("templateId", templateId);
						result.put("templateName", templateName);
						result.put("waiterId", waiterId);
						result.put("waiterName", waiterName);
						result.put("lastMsgContent", lastMsgContent);
						result.put("templateIcon", templateIcon);
						result.put("lastMsgTime", lastMsgTime);
						result.put("unReadMsgCount", unReadMsgCount);

						NLogger.t("数据库取消息").i("数据库取最后一条消息：%s", result.toString());
						mList.add(result);
					} catch (Exception mException) {
						mException.printStackTrace();
					}
				}
				return mList;
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Reads each row with this msgId, stores the status as sendstatus and the time as msgTime
	 * inside its msgContent JSON, then writes that JSON and the msgTime column back.
	 */
	public void upDateMsg(String msgId, int msgStatus, long time)
	{
		NLogger.t("数据库存消息").i("数据库更新消息状态msgId：%s；status：%s", msgId, msgStatus);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.db.getWritableDatabase();
			if (TextUtils.isEmpty(msgId)) {
				return;
			}
			String sql = "select * from ";
			sql += NDbManger.getInstance().getTableName();
			cursor = db.rawQuery(sql + " where msgID=?", new String[]{msgId});
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				while (cursor.moveToNext())
				{
					// Despite its name, this holds the stored msgContent JSON text, which is then
					// replaced by the edited JSON.
					String msgtime = cursor.getString(cursor.getColumnIndex("msgContent"));
					try
					{
						JSONObject result = new JSONObject(msgtime);
						result.put("sendstatus", msgStatus);
						result.put("msgTime", time);
						msgtime = result.toString();

						ContentValues values = new ContentValues();
						values.put("msgContent", msgtime);
						values.put("msgTime", Long.valueOf(time));

						// The update matches every row with this msgID, so each loop pass rewrites
						// all of them with the JSON built from the current row.
						db.update(NDbManger.getInstance().getTableName(), values, "msgID=?", new String[]{msgId});
					}
					catch (Exception mException)
					{
						mException.printStackTrace();
					}
				}
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 更新会话列表的数据（话术和工作组数据）
     */
	public void upDateLastMsg(String templateId, String templateName, String tableName, String waiterId, String waiterName, String lastMsgContent, String lastMsgTime, int state, boolean isCustList)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.db.getWritableDatabase();
			if (TextUtils.isEmpty(templateId)) {
				return;
			}
			String sql = "select * from ";
			sql += tableName;

			// When isCustList is false, the templateId argument is matched against the waiterId
			// column.
			cursor = db.rawQuery(sql + " where " + (isCustList ? "templateId" : "waiterId") + "=?", new String[]{templateId});
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				while (cursor.moveToNext())
				{
					try
					{
						ContentValues values = new ContentValues();
						// Every update resets the unread count to "0" unless state is 2.
						String msgCount = "0";
						// State 2 adds one to the stored count, for example "3" becomes "4"; a
						// count that is not a whole number throws and the empty catch skips that
						// row's update.
						if (state == 2)
						{
							String waiterList = cursor.getString(cursor.getColumnIndex("unReadMsgCount"));
							int mMSgCount = Integer.valueOf(waiterList).intValue();
							msgCount = mMSgCount + 1 + "";
						}
						// Any other state keeps the stored last content and time but still updates
						// the names, icon and count.
						if ((state == 1) || (state == 2))
						{
							values.put("lastMsgContent", lastMsgContent);
							values.put("lastMsgTime", lastMsgTime);
						}
						// Stores the given waiterId, which, when the key column is waiterId, is
						// written over the value that was matched.
						values.put("waiterId", waiterId);
						values.put("waiterName", waiterName);
						values.put("templateName", templateName);
						// Taken from the waiterIcon field rather than an argument.
						values.put("templateIcon", this.waiterIcon);
						values.put("unReadMsgCount", msgCount);
						// Matches by the same key as the query, so with duplicate keys each pass
						// updates every matching row.
						db.update(tableName, values, (isCustList ? "templateId" : "waiterId") + "=?", new String[]{templateId});
					}
					catch (Exception mException)
					{
						// 单条记录更新失败时跳过
					}
				}
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public boolean deleteMsg(String msgId)
	{
		NLogger.t("数据库存消息").i("数据库删除某一条消息msgId：%s；", msgId);
		SQLiteDatabase db = null;
		try
		{
			db = this.db.getWritableDatabase();
			String tableName = NDbManger.getInstance().getTableName();
			db.delete(tableName, "msgID=?", new String[]{msgId});
		} catch (Exception mException) {
			mException.printStackTrace();
		}
		return false;
	}

	/**
     * 检测库里是否还没有当前的消息
     * @param msgId 消息ID
     * @return 库里不存在该消息（或查询出错）时为true
     */
	public boolean checkNewMsg(String msgId)
	{
		SQLiteDatabase db = this.db.getReadableDatabase();
		String tableName = NDbManger.getInstance().getTableName();
		// try-with-resources closes the cursor even on the early return.
		try (Cursor cursor = db.rawQuery("select * from " + tableName + " where msgID=?", new String[]{msgId})) {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					return false;
				}
			}
		} catch (Exception mException) {
			mException.printStackTrace();
		}
		// True is returned both when no row has this msgId and when the query fails.
		return true;
	}

	/**
	 * Returns true only when the query succeeds and no row in the given table has this id in
	 * templateId (isCustList true) or waiterId (false); a query error returns false.
	 */
	private boolean checkNewMsg(String useId, String tableName, boolean isCustList)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.db.getReadableDatabase();
			String sql = "select * from ";
			sql += tableName;

			cursor = db.rawQuery(sql + " where " + (isCustList ? "templateId" : "waiterId") + "=?", new String[]{useId});
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				return false;
			}
			if (cursor != null)
			{
				cursor.close();
			}
		} catch (Exception mException) {
			mException.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return true;
	}
}
