/*
 * Turns one conversation-message JSON object into the record string that the inherited getMsg4DB
 * builds for storage. The no-argument parse takes the "body" of the object given to the
 * constructor and hands it to the one-argument parse. That parse fills the inherited fields
 * converid, messageid, createat, msgtype, sys, touser, message, superMsgType and templateId, then
 * serializes them. Each msgtype gets its own message layout, with local file paths built from the
 * GlobalUtil directories. In history mode, messages whose sys is not 0 yield an empty string, and
 * each failure path also returns an empty string instead of throwing.
 */
package cn.lorrolor.conversation.receive;

import android.text.TextUtils;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.hypermedia.parser.HyperMsgManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteNotifySendMessage extends BaseMsg {

	private static Map<String, String> htmlmap = new HashMap<String, String>();
	private JSONObject jo;
	private boolean isHistoryMsg;

	/**
	 * isHistoryMsg only matters in the one-argument parse; the stored JSONObject is read only by
	 * the no-argument parse.
	 */
	public RemoteNotifySendMessage(JSONObject jo,boolean isHistoryMsg) {
		this.jo = jo;
		this.isHistoryMsg = isHistoryMsg;
	}

	/**
	 * Returns "" when the constructor object is null, has no "body" or a null body, or when
	 * parsing throws; otherwise it returns the result of parsing the body.
	 */
	public String parseSendMessageJson(){

		if(jo == null)
			return "";

		try {
			if(jo.isNull("body")) {
				return "";
			}else {
				return parseSendMessageJson(jo.optJSONObject("body"));
		}} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String parseSendMessageJson(JSONObject _jo) {

		GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
		SDKCoreManager.getInstance().getConversationManager();

		// A missing GlobalUtil returns "" before any inherited field is set, because the directory
		// paths and the templateId fallback both read from it.
		if(gu == null) return "";
		try {

			converid = _jo.optString("converid", "");
			messageid = _jo.optString("messageid", "");
			createat = _jo.optLong("createat", 0);
			// A missing msgtype defaults to 11 and a missing sys defaults to -1, so a history
			// message without sys is dropped just below.
			msgtype = _jo.optInt("msgtype", 11);
			sys = _jo.optInt("sys",-1);


			if(isHistoryMsg){
				if(sys != 0){
					return "";
				}
			}
			// 发送者的用户类型，默认取本端的 clientType
			int usertype = GlobalUtilFactory.clientType;

			JSONObject fromuser = null;
			try {
				// getJSONObject throws when "fromuser" is absent or is not an object, so that case
				// ends in the catch with usertype 1 and fromuser left null; an empty object keeps
				// the local clientType.
				fromuser = _jo.getJSONObject("fromuser");
				if(fromuser!=null && fromuser.length()!=0){
					usertype = fromuser.optInt("type");

					// touser is set only when the sender differs from the local id, so a message
					// sent from this side leaves touser as it was.
					if (!fromuser.optString("userid", "").equals(SDKCoreManager.getInstance().getNtid())) {
						touser = fromuser.optString("userid", "");
					}
				}
			}catch (Exception e){
				usertype = 1;
			}

			if (msgtype == 11) {
				JSONObject msg = new JSONObject();
				msg.put("message",  _jo.optString("message", ""));
				msg.put("msgtime",   createat);
				msg.put("sys", sys);
				msg.put("usertype", usertype);

				if(fromuser!=null)
					msg.put("fromuser",fromuser);

				// sendstatus 1 is added only for sys 0 messages, a rule every branch follows
				// except type 15.
				if(sys == 0)
					msg.put("sendstatus",1);

				message = msg.toString();

			} else if (msgtype == 12) {
				JSONObject msg = new JSONObject();
				msg.put("message",_jo.optString("message", ""));
				msg.put("url",_jo.optString("url"));
				// Local paths are the GlobalUtil directory plus the "message" text: a message of
				// "a.jpg" gives picthumbdir + "a.jpg" here and picdir + "a.jpg" below.
				msg.put("picthumbpath",gu.picthumbdir +_jo.optString("message", ""));
				msg.put("sourceurl",_jo.optString("sourceurl"));
				msg.put("picpath",gu.picdir + _jo.optString("message", ""));
				msg.put("size",_jo.optString("size"));
				msg.put("extension", _jo.opt("extension"));
				msg.put("sys", sys);
				msg.put("msgtime", createat);
				if(sys == 0)
					msg.put("sendstatus",1);
				if(fromuser!=null)
					msg.put("fromuser",fromuser);
				msg.put("usertype", usertype);
				message = msg.toString();


			} else if (msgtype == 13) {
				JSONObject msg = new JSONObject();
				msg.put("message", _jo.optString("message", ""));
				String sourceUrl = _jo.optString("sourceurl");

				// The audio URL prefers "sourceurl" and falls back to "url" when that is empty.
				if(TextUtils.isEmpty(sourceUrl)){
					sourceUrl = _jo.optString("url");
				}
				msg.put("msgtime", createat);
				msg.put("url",sourceUrl);
				msg.put("path",gu.audiodir +_jo.optString("message", ""));
				msg.put("size", _jo.optString("size"));
				msg.put("duration", _jo.optInt("duration"));
				msg.put("sys", sys);
				if(sys == 0)
					msg.put("sendstatus",1);
				if(fromuser!=null)
					msg.put("fromuser",fromuser);
				msg.put("usertype", usertype);
				message = msg.toString();
			}else if (msgtype == 14) {
				JSONObject msg = new JSONObject();
				msg.put("url", _jo.optString("url"));
				msg.put("sourceurl", _jo.optString("sourceurl"));
				msg.put("duration", _jo.optInt("duration"));
				msg.put("sys", sys);
				msg.put("msgtime", createat);
				if (sys == 0)
					msg.put("sendstatus", 1);
				if (fromuser != null)
					msg.put("fromuser", fromuser);
				msg.put("usertype", usertype);
				message = msg.toString();

			}
			else if (msgtype == 15) {
				HyperMsgManager manager = new HyperMsgManager();
				// Hyper messages take their layout from HyperMsgManager; only fromuser and msgtime
				// are added, so this message has no sys, usertype or sendstatus.
				JSONObject jo = manager.parserHyperMsg(_jo);
				if (fromuser != null)
					jo.put("fromuser", fromuser);
				jo.put("msgtime",  createat);
				message = jo.toString();
			} else if (msgtype == 17) {
				JSONObject msg = new JSONObject();
				msg.put("message",  _jo.optString("message", ""));
				msg.put("url",  _jo.optString("url"));
				msg.put("filepath",gu.filedir +  _jo.optString("message", ""));
				msg.put("size",  _jo.optString("size"));
				msg.put("extension",   _jo.opt("extension"));
				msg.put("sys", sys);
				msg.put("usertype", usertype);
				msg.put("msgtime",   createat);
				if(sys == 0)
					msg.put("sendstatus",1);
				if(fromuser!=null)
					msg.put("fromuser",fromuser);
				message = msg.toString();
			} else {
				// Any other msgtype keeps only the text, sender, time, sys and usertype.
				JSONObject msg = new JSONObject();
				msg.put("message",  _jo.optString("message", ""));
				if(fromuser!=null)
					msg.put("fromuser",fromuser);
				msg.put("msgtime",   createat);
				msg.put("sys", sys);
				msg.put("usertype", usertype);
				if(sys == 0)
					msg.put("sendstatus",1);
				message = msg.toString();
			}


			// superMsgType is 2 for every message that reaches this point.
			superMsgType = 2;
			// templateId 取 converid 最后一个下划线之前的部分，失败时用全局 templateId
			try {
				// For a converid of "a_b_42" the last underscore gives "a_b". With no underscore,
				// lastIndexOf returns -1, substring throws, and the catch uses gu.templateId.
				templateId = converid.substring(0, converid.lastIndexOf("_"));
				NLogger.t("core层接收到的消息").i("从converid截取的templateId=" + templateId);
			}catch (Exception e){
				templateId = gu.templateId;
			}

			NLogger.t("core层接收到的消息").json(message);

			// An exception from any put call or from HyperMsgManager above skips this line and
			// ends in the outer catch, which returns "".
			return getMsg4DB();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}


	private String replaceReg(String str, String key, String val) {
		String regStr = "(" + key + "=[^&]*)";
		String replannyw = key + "=" + val;
		return str.replaceAll(regStr, replannyw);
	}
}
