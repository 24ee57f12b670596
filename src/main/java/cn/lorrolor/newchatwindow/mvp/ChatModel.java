/*
 * Handles chat-side persistence and notification: saving exit callback info to the SDK config,
 * reporting a message sent while the chat is closed to the waiter chat listener, and writing a
 * conversation's last message to the local database on a pool thread. The methods share no state;
 * each reads what it needs from its arguments and from singletons such as SDKCoreManager,
 * NDbManger and the conversation manager.
 */
package cn.lorrolor.newchatwindow.mvp;

import android.content.res.Resources;
import android.text.TextUtils;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.waiterapi.NChat4Waiter;

import com.lorrolor.xnchatui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatModel {

    /**
     * Does nothing for a null or empty group; otherwise saves the group, and the content only when
     * it is non-empty, as config entries under "callback".
     */
    public void saveExitInfo(String group, String content) {
        if (TextUtils.isEmpty(group)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("group", group);
            SDKCoreManager.getInstance().saveConfig("group", group, "callback");
            if (!TextUtils.isEmpty(content)) {
                SDKCoreManager.getInstance().saveConfig("content", content, "callback");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭状态下发送消息
     */
    public void closeChatSendMsg(JSONObject jsonObject, NMsg msg) {
        // Content marked "notText" is a JSON object, or a JSON array whose first "text" holds one,
        // and yields its fileName, else its imgName; other content is a JSON array whose first
        // element's "text" is used, e.g. [{"text":"hi"}] gives "hi".
        try {
            String msgContent = msg.msgContent;
            if (msgContent.contains("notText")) {
                try {
                    JSONObject object = new JSONObject(msgContent);
                    if (object.has("imgName")) {
                        msgContent = object.optString("imgName");
                    }
                    if (object.has("fileName")) {
                        msgContent = object.optString("fileName");
                    }
                } catch (Exception e) {
                    JSONArray jsonArray = new JSONArray(msg.msgContent);
                    JSONObject mjson = jsonArray.getJSONObject(0);
                    msgContent = mjson.optString("text");
                    JSONObject object = new JSONObject(msgContent);
                    if (object.has("imgName")) {
                        msgContent = object.optString("imgName");
                    }
                    if (object.has("fileName")) {
                        msgContent = object.optString("fileName");
                    }
                }
            } else {
                JSONArray jsonArray = new JSONArray(msg.msgContent);
                JSONObject mjson = jsonArray.getJSONObject(0);
                msgContent = mjson.optString("text");
            }
            jsonObject.put("msg", msgContent);
        } catch (Exception e) {
            // Any parse failure falls back to the raw content; if even that put fails, the
            // listener is not notified.
            try {
                jsonObject.put("msg", msg.msgContent);
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            // Every path reaching here tags the payload with usertype 6 before onLastMsg; a
            // failure in the listener is only printed.
            jsonObject.put("usertype", 6);
            NChat4Waiter.getInstance().chatListener.onLastMsg(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 数据库消息
    public void saveLastMsg(final GlobalUtil globalUtil, final NMsg lastMsg) {
        // 保存来访列表
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            // Runs on a pool thread so the database writes do not block the caller; the
            // conversation manager is read when the task runs, not when it is queued.
            @Override
            public void run() {
                final NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
                // A null message or superMsgType 0 only refreshes the conversation row with empty
                // text, and is skipped when globalUtil is null, the DB helper is missing or the
                // user is queuing.
                if (lastMsg == null || lastMsg.superMsgType == 0) {
                    if (globalUtil != null) {
                        if (NDbManger.getInstance().getNDBHelper() == null) {
                            return;
                        }
                        if (conversationManager.isQueuing) {
                            // 用户排队过程中，不显示通知消息
                            return;
                        }
                        NDbManger.getInstance().getNDBHelper().upDateLastMsg(globalUtil.templateId, conversationManager.templateName,
                                NDbManger.getInstance().getCustListTableName(), conversationManager.waiterId,
                                conversationManager.waitername, "", "", 3, true);
                    }
                } else {
                    if (NDbManger.getInstance().getNDBHelper() == null) {
                        return;
                    }
                    // Messages with sys set to 1 are not stored.
                    if (lastMsg.sys == 1) {
                        return;
                    }
                    Resources resources = GlobalUtilFactory.appContext
                            .getResources();
                    String msgtext = "";
                    // Maps the type to list text: 12, 14 and 13 give the localized picture, video
                    // and voice labels, 15 the hypermedia label, 11 its own text, and any other
                    // type an empty string.
                    if (lastMsg.msgType == 12) {
                        msgtext = resources.getString(R.string.nt_picture_message);
                    } else if (lastMsg.msgType == 14) {
                        msgtext = resources.getString(R.string.nt_video_message);
                    } else if (lastMsg.msgType == 13) {
                        msgtext = resources.getString(R.string.nt_voice_message);
                    } else if (lastMsg.msgType == 11) {
                        msgtext = lastMsg.msgContent;
                        if (!TextUtils.isEmpty(msgtext)) {
                            // Content containing "text" is read as a JSON array and replaced by
                            // the first element's text; if parsing fails the raw content is kept.
                            if (msgtext.contains("text")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(
                                            msgtext);
                                    JSONObject mjson = jsonArray
                                            .getJSONObject(0);
                                    msgtext = mjson.optString("text");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                msgtext = lastMsg.msgContent;
                            }
                        }
                    } else if (lastMsg.msgType == 15) {
                        msgtext = resources.getString(R.string.nt_hypermedia_message);
                    }
                    NDbManger.getInstance().getNDBHelper().saveLastMsg(globalUtil.templateId, conversationManager.templateName,
                            conversationManager.waiterId, conversationManager.waitername, msgtext, "0", lastMsg.msgTime + "",
                            conversationManager.waiterIconUrl);
                }
            }
        });
    }
}
