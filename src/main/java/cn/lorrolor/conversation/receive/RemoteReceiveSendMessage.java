/*
 * Builds the storage record for a message this side has sent, working from that message's JSON.
 * parseSendMessageJson fills the inherited BaseMsg fields and forces sys to 0 and status_msg to 1.
 * It lays out message by msgtype, keeping a copy of the whole input under "body", and returns
 * getMsg4DB, or "" on any exception or when GlobalUtil is missing. Unlike the notify parser it
 * reads no "fromuser", so touser is not set and usertype is always the local clientType.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.hypermedia.parser.HyperMsgManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteReceiveSendMessage extends BaseMsg {

	private static Map<String, String> htmlmap = new HashMap<String, String>();
	private JSONObject jo;
	private boolean isHistoryMsg;


	public String parseSendMessageJson(JSONObject _jo) {

		GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
		SDKCoreManager.getInstance().getConversationManager();
		if(gu == null) return "";
		try {

			converid = _jo.optString("converid", "");
			messageid = _jo.optString("messageid", "");
			createat = _jo.optLong("createat", 0);
			msgtype = _jo.optInt("msgtype", 11);

			// Because sys is forced to 0, each sys == 0 check below holds and every branch that
			// has one adds sendstatus 1.
			status_msg = 1;
			sys = 0;
			// 发送者的用户类型，取本端的 clientType
			int usertype = GlobalUtilFactory.clientType;

			if (msgtype == 11) {
				JSONObject msg = new JSONObject();
				msg.put("message",  _jo.optString("message", ""));
				msg.put("sys", sys);
				msg.put("usertype", usertype);
				// "body" stores the complete input object as a string next to the extracted
				// fields.
				msg.put("body",_jo.toString());
				if(sys == 0)
					msg.put("sendstatus",1);
				message = msg.toString();

			} else if (msgtype == 12) {
				JSONObject msg = new JSONObject();
				msg.put("message",_jo.optString("message", ""));
				msg.put("url",_jo.optString("url"));
				msg.put("picthumbpath",gu.picthumbdir +_jo.optString("message", ""));
				msg.put("sourceurl",_jo.optString("sourceurl"));
				msg.put("picpath",gu.picdir + _jo.optString("message", ""));
				msg.put("size",_jo.optString("size"));
				msg.put("extension", _jo.opt("extension"));
				msg.put("sys", sys);
				if(sys == 0)
					msg.put("sendstatus",1);
				msg.put("body",_jo.toString());
				msg.put("usertype", usertype);
				message = msg.toString();

			} else if (msgtype == 13) {
				JSONObject msg = new JSONObject();
				msg.put("message", _jo.optString("message", ""));
				// Audio takes its URL from "sourceurl" only, with no fallback to "url".
				msg.put("url", _jo.optString("sourceurl"));
				msg.put("path",gu.audiodir +_jo.optString("message", ""));
				msg.put("size", _jo.optString("size"));
				msg.put("duration", _jo.optInt("duration"));
				msg.put("sys", sys);
				if(sys == 0)
					msg.put("sendstatus",1);
				msg.put("body",_jo.toString());
				msg.put("usertype", usertype);
				message = msg.toString();
			} else if (msgtype == 14) {
				// 视频消息不生成 message
			} else if (msgtype == 15) {
				HyperMsgManager manager = new HyperMsgManager();
				// Hyper messages get no sys, usertype, sendstatus or body here.
				JSONObject jo = manager.parserHyperMsg(_jo);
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
				if(sys == 0)
					msg.put("sendstatus",1);
				msg.put("body",_jo.toString());
				message = msg.toString();
			} else {
				JSONObject msg = new JSONObject();
				msg.put("message",  _jo.optString("message", ""));
				msg.put("body",_jo.toString());
				msg.put("sys", sys);
				msg.put("usertype", usertype);
				if(sys == 0)
					msg.put("sendstatus",1);
				message = msg.toString();
			}

			superMsgType = 2;
			// templateId 取 converid 最后一个下划线之前的部分，失败时用全局 templateId
			try {
				// This uses the same derivation as the notify parser: "x_y_7" gives "x_y", and a
				// converid with no underscore falls back to gu.templateId.
				templateId = converid.substring(0, converid.lastIndexOf("_"));
			}catch (Exception e){
				templateId = gu.templateId;
			}
			// For msgtype 14 the message field is not assigned, so the record carries whatever
			// value the field already held.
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
