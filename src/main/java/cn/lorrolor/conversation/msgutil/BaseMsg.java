/*
 * Builds the JSON strings that a chat client sends to its server, plus one flat record for local
 * storage. Each public builder puts a "head" from getHeader (mode, user id, token, site id, SDK
 * version) under a "body" it assembles from this instance's fields and from the shared GlobalUtil
 * and SDKCoreManager state. A caller creates an instance, sets the public fields the request
 * needs, and then calls the matching builder. Each public builder catches any exception and
 * returns "", and several also return "" when GlobalUtil is null, so callers must treat "" as
 * failure.
 */
package cn.lorrolor.conversation.msgutil;

import android.text.TextUtils;

import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息构造辅助类
 */

public class BaseMsg {

    //消息头中的模式字段
    public int m = 0;
    //sdk版本号
    private final String version = "V3.2.3";
    //用户状态
    protected int chatstatus = 1;
    //消息发送的用户状态
    public int status_user = 1;
    //消息发布的级别
    public int superMsgType = -1;
    //消息接收者
    public String target = GlobalUtilFactory.siteId;
    //消息的扩展信息
    public String exterinfo = "";
    /**
     * Only getMsg4DB reads this, writing it into the stored record as "customResId".
     */
    public int customResId = 0;
    //请求消息id
    private final String requestid = (int)(Math.random() * 100000) + "" + System.currentTimeMillis();
    //系统消息
    public int sys = -1;
    //参加会话
    public int joinConversationType;
    //会话id
    public String converid = "";
    //消息id
    public String messageid;
    //消息内容的类型
    protected int msgtype;
    //消息内容
    protected String message;
    //发送至的客服id
    public String touser;
    //消息创建的时间
    public long createat;
    //消息的状态
    protected int status_msg;
    //消息图片,语音的url
    protected String url;
    //发送的是图片,语音的原画url
    protected String sourceurl;
    //消息图片,语音的大小
    protected String size;
    //语音的时间
    protected int duration;
    //退出排队时发送的 headto 字段
    public int headto;
    /**
     * 以下为转接e+
     */
    public int type_associate;
    /**
     * Shared by the cooperation and video builders (ntCooperate, ntCooperateResult,
     * leaveStreamMedia, callBackStreamMedia, streamMedia), which all send it as "taskid"; the
     * empty default is sent as-is.
     */
    public String taskid = "";
    /**
     * Sent as "cooptype" by both ntCooperate and ntCooperateResult, so a result must carry the
     * same value as the request it answers.
     */
    public int cooptype = 1;
    /**
     * Sent as "description" by the cooperation and video builders; it defaults to "" rather than
     * null, so the key is always present.
     */
    public String description = "";
    /**
     * Read only by ntCooperate.
     */
    public String vistorname = "";
    /**
     * When null, ntCooperate sends an empty "targets" array instead of failing.
     */
    public NConversationAssociate.NCooperateTargets[] targets_cooperate;
    /**
     * Sent as "operation" by callBackStreamMedia only; ntCooperateResult sends operation_cooperate
     * under the same key.
     */
    public int operation;
    public int operation_cooperate;
    /**
     * Sent only by streamMedia.
     */
    public int tasktype;
    public String callbackid;
    public String targetid;
    public String targetname;

    /**
     *  转接e+ end
     */
    //中断视频时发送的时间
    public long time;
    //子消息类型
    public int subMsgType;
    /**
     * The per-instance template id is read only by getMsg4DB; every wire builder takes the
     * template id from GlobalUtil instead.
     */
    public String templateId;
    /**
     * page and rp are reset to 0 by baseBaseMsg and read by getHistoryMsg, where the 0/non-zero
     * combination chooses which keys are sent.
     */
    public int page;
    public int rp;
    private String level;
    private String levelname;
    /**
     * Captured once from the conversation manager's goodsId in the constructor, so a later goodsId
     * change does not reach an existing instance's "prid" in startpage.
     */
    private final String prid;
    /**
     * Resets the per-message fields to defaults: a fresh unique id from MsgUtils.getMsgId, msgtype
     * 11, empty strings so JSON keys hold "" rather than being dropped, and a creation time from
     * MsgUtils.getMsgTime that includes the server clock correction.
     */
    private void baseBaseMsg(){
        messageid = MsgUtils.getMsgId();
        msgtype = 11;
        message = "";
        touser = "";
        createat = MsgUtils.getMsgTime();
        status_msg = 0;
        url = "";
        sourceurl = "";
        size = "";
        duration = 0;
        headto = 0;
        callbackid = "ntsdk";
        page = 0;
        rp = 0;
    }

    /**
     * prid is final, so it must be set here before baseBaseMsg runs. Field initialisers such as
     * target (the site id at that moment) and requestid run before this body.
     */
    public BaseMsg(){
        this.prid = SDKCoreManager.getInstance().getConversationManager().goodsId;
        baseBaseMsg();
    }


    /***
     * 向服务端发送消息的json
     * @return
     */
    public String createMsg4Send() {
        JSONObject rootJson, bodyJson, fromuserJson;
        try {
            rootJson = new JSONObject();
            bodyJson = new JSONObject();
            fromuserJson = new JSONObject();
            //head
            JSONObject header = getHeader();
            rootJson.put("head", header);

            //body
            if(TextUtils.isEmpty(converid)){
                // When no conversation id was set on this message, the current one from GlobalUtil
                // is used. If GlobalUtil is null, requireNonNull throws, and the catch below turns
                // the whole message into "".
                bodyJson.put("converid", Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId);

            }else {
                bodyJson.put("converid", converid);
            }
            bodyJson.put("messageid", messageid);
            bodyJson.put("message", message);
            bodyJson.put("msgtype", msgtype);
            bodyJson.put("sys", 0);
            bodyJson.put("createat", createat);
            bodyJson.put("status", status_msg);
            bodyJson.put("url", url);
            bodyJson.put("sourceurl", sourceurl);
            bodyJson.put("size", size);
            bodyJson.put("duration", duration);

            //body:fromuser{} 用户参数
            fromuserJson.put("userid", SDKCoreManager.getInstance().getNtid());
            // status_user defaults to 1. The same field feeds changeUserStatus and predictMsg.
            fromuserJson.put("status", status_user);
            GlobalUtilFactory.getGlobalUtil();
            // The sender type is the global client type, the same value that decides the branch in
            // requestChatMsg.
            fromuserJson.put("type", GlobalUtilFactory.clientType);
            bodyJson.put("fromuser", fromuserJson);

            rootJson.put("body", bodyJson);

            return rootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON threw. The caller gets "" rather than a partial
        // message.
        return "";
    }

    /*
     * 请求会话的json
     * @return
     */

    public String requestChatMsg() {
        JSONObject rootJson, headJson, bodyJson;
        try {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            // Without GlobalUtil there is no start page, trail or template to report, so the
            // request is abandoned as "".
            if (globalUtil == null) {
                return "";
            }
            rootJson = new JSONObject();
            bodyJson = new JSONObject();
            //head
            headJson = getHeader();
            rootJson.put("head", headJson);
            //body   -- "type": "1", 1：站点（接待）;2：客服（转接）
            if (GlobalUtilFactory.clientType == 2) {
                bodyJson.put("type", 1);

                //userinfo
                JSONObject userinfoJson = new JSONObject();
                //挂件 通用挂件
                JSONObject exterinfoJson = new JSONObject();
                //用户信息
                JSONObject fromuserJson = new JSONObject();
                JSONObject startpage = new JSONObject();
                JSONObject usertrailJSON = new JSONObject();
                userinfoJson.put("username", SDKCoreManager.getInstance().getUserName());
                userinfoJson.put("loginid", SDKCoreManager.getInstance().getUserId());
                fromuserJson.put("userinfo", userinfoJson);

                startpage.put("url", globalUtil.startPageUrl);
                startpage.put("pagetitle", globalUtil.startPageTitle);
                startpage.put("level",level);
                startpage.put("levelname",levelname);
                startpage.put("prid",prid);

                fromuserJson.put("usertrail", globalUtil.getTrailInfo());
                fromuserJson.put("startpage", startpage);

                // requestid is fixed per instance: a random integer from 0 to 99999 joined, as
                // text, to the creation time in milliseconds. For example, 4213 and 1234567890123
                // give "42131234567890123". Every call on the same instance therefore reuses it.
                bodyJson.put("requestid", requestid);
                bodyJson.put("sid", GlobalUtilFactory.getGlobalUtil().getTrail_sid());
                //body:fromuser{} 用户参数
                fromuserJson.put("userid", SDKCoreManager.getInstance().getNtid());
                fromuserJson.put("chatstatus", chatstatus);
                fromuserJson.put("isvip", globalUtil.getUserLevel());
                fromuserJson.put("type", GlobalUtilFactory.clientType);

                bodyJson.put("fromuser", fromuserJson);
                // A specific user target wins over a template. If toUser is "k1" and templateId is
                // "t1", only "userid":"k1" is sent. With both empty, neither key appears.
                if (!TextUtils.isEmpty(globalUtil.toUser)) {
                    bodyJson.put("userid", globalUtil.toUser);
                } else if (!TextUtils.isEmpty(globalUtil.templateId)) {
                    bodyJson.put("templateid", globalUtil.templateId);
                }

                try {
                    // Records which request id belongs to this template, so a later reply can be
                    // matched to it. It has its own try so that a failure here does not discard
                    // the request.
                    SDKCoreManager.getInstance().getConversationManager().putTargetId2RequestIdMap(globalUtil.templateId, requestid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exterinfoJson.put("sdk", version);
                exterinfoJson.put("imei", globalUtil.getImei());
                exterinfoJson.put("devicetype", "android");
                exterinfoJson.put("erpparam", globalUtil.erpparam);


                //put 机器人参数
                if (globalUtil.robotparams != null) {
                    //返回 当前配置的机器人传参信息
                    JSONObject robotparamsJson = new JSONObject(globalUtil.robotparams);
                    // The robot parameters are sent as a nested object under "robot" only when
                    // configured. The same applies to "extraparams" below.
                    exterinfoJson.put("robot", robotparamsJson);
                }


                if (globalUtil.extraparams != null) {
                    //返回自定义参数
                    JSONObject customJson = new JSONObject(globalUtil.extraparams);
                    exterinfoJson.put("extraparams", customJson);
                }


                exterinfoJson.put("newchat", globalUtil.newchat);
                bodyJson.put("exterinfo", exterinfoJson);
                // The encryption flag comes from the "sdkParamData" config under platformId +
                // "encryption", with a default of "0". A stored value that is not a String, or not
                // numeric text, throws, and the whole request becomes "".
                int encryption = Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData"));
                bodyJson.put("encryption", encryption);

            } else if (GlobalUtilFactory.clientType == 1) {
                // The transfer request sends the ids as they are in GlobalUtil, with no null check
                // on each one.
                bodyJson.put("type", 2);
                bodyJson.put("userid", globalUtil.toUser);
                bodyJson.put("converid", globalUtil.converId);
                bodyJson.put("templateid", globalUtil.templateId);
            }
            // The body is logged before it is attached, so the log shows the body without the
            // head.
            NLogger.i("----requestChatMsg---" + bodyJson.toString());
            rootJson.put("body", bodyJson);
            return rootJson.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 变更用户的状态
     *
     * @return
     */

    public String changeUserStatus() {
        // The body carries only status_user and the fixed device "android".
        JSONObject rootJson, headJson, bodyJson;
        try {
            rootJson = new JSONObject();

            headJson = getHeader();
            bodyJson = new JSONObject();
            //body
            bodyJson.put("status", status_user);
            //增加device字段
            bodyJson.put("device", "android");
            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);

            return rootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses GlobalUtil's current conversation id, not this instance's converid.
     */
    public String operatorConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();
            rootJson.put("head", headJson);

            //body
            bodyJson.put("converid", globalUtil.converId);
            rootJson.put("body", bodyJson);
            return rootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The body "type" is joinConversationType, which is 0 unless the caller sets it.
     */
    public String joinConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            rootJson.put("head", headJson);

            //body
            bodyJson.put("converid", globalUtil.converId);
            bodyJson.put("type", joinConversationType);
            rootJson.put("body", bodyJson);
            return rootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }


    /**
     * Uses this instance's converid, which defaults to "", unlike operatorConversation and
     * predictMsg. The exterinfo and startpage parts match requestChatMsg's client-type-2 branch,
     * but there is no client-type check, no requestid and no template mapping.
     */
    public String enterConversation() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            JSONObject fromuseJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            bodyJson.put("converid", converid);
            // usertype and fromuser.type both repeat the global client type.
            bodyJson.put("usertype", GlobalUtilFactory.clientType);
            fromuseJson.put("userid", SDKCoreManager.getInstance().getNtid());
            fromuseJson.put("chatstatus", chatstatus);
            fromuseJson.put("type", GlobalUtilFactory.clientType);

            //userinfo
            JSONObject userinfoJson = new JSONObject();
            userinfoJson.put("username", SDKCoreManager.getInstance().getUserName());
            fromuseJson.put("userinfo", userinfoJson);

            JSONObject startpage = new JSONObject();
            startpage.put("url", globalUtil.startPageUrl);
            startpage.put("pagetitle", globalUtil.startPageTitle);
            startpage.put("level",level);
            startpage.put("levelname",levelname);
            startpage.put("prid",prid);
            fromuseJson.put("startpage", startpage);
            bodyJson.put("fromuser", fromuseJson);

            //挂件 通用挂件
            JSONObject exterinfoJson = new JSONObject();
            exterinfoJson.put("sdk", version);
            exterinfoJson.put("imei", globalUtil.getImei());
            exterinfoJson.put("devicetype", "android");
            exterinfoJson.put("erpparam", globalUtil.erpparam);
            //put 机器人参数
            if (globalUtil.robotparams != null) {
                //返回 当前配置的机器人传参信息
                JSONObject robotparamsJson = new JSONObject(globalUtil.robotparams);
                exterinfoJson.put("robot", robotparamsJson);
            }


            if (globalUtil.extraparams != null) {
                //返回自定义参数
                JSONObject customJson = new JSONObject(globalUtil.extraparams);
                exterinfoJson.put("extraparams", customJson);
            }


            exterinfoJson.put("newchat", globalUtil.newchat);
            bodyJson.put("exterinfo", exterinfoJson);
            // Same encryption lookup as in requestChatMsg: a non-numeric config value throws and
            // yields "".
            int encryption = Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData"));
            bodyJson.put("encryption", encryption);

            //root
            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);
            return rootJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The GlobalUtil check only gates the build. The body uses this instance's converid, so it
     * must be set before the call.
     */
    public String exitORleaveConversation() {
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            bodyJson.put("converid", converid);

            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);
            return rootJson.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Identifies the queue by GlobalUtil's template id. headto defaults to 0 and is sent whatever
     * its value.
     */
    public String exitQueue() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            bodyJson.put("templateid", globalUtil.templateId);
            bodyJson.put("headto",headto);
            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);
            return rootJson.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /***
     * 获取会话内容
     * @return
     */

    public String getuserConversation() {
        // There is no GlobalUtil check here. target holds the site id as it was when this instance
        // was built, unlike the head's "e", which is read at call time.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            bodyJson.put("target", target);

            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);
            return rootJson.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /***
     * 获取会话预测消息
     * @return
     */

    public String predictMsg() {
        // The conversation id comes from GlobalUtil, and the text to predict comes from this
        // instance's message.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            JSONObject fromuserJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            fromuserJson.put("userid", SDKCoreManager.getInstance().getNtid());
            fromuserJson.put("status", status_user);
            fromuserJson.put("type", GlobalUtilFactory.clientType);
            bodyJson.put("fromuser", fromuserJson);
            bodyJson.put("converid", globalUtil.converId);
            bodyJson.put("message", message);


            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);
            return rootJson.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /***
     * 存入数据库的会话内容
     * @return
     */

    public String getMsg4DB() {
        // Builds a flat record for local storage rather than a head/body wire message.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return "";
        }
        // Messages with superMsgType 0 are not stored, and the caller receives "". The default of
        // -1 passes through.
        if (superMsgType == 0) {
            return "";
        }
        try {
            JSONObject rootJson = new JSONObject();
            rootJson.put("msgType", msgtype);
            rootJson.put("msgContent", message);
            rootJson.put("userId", SDKCoreManager.getInstance().getNtid());
            // For client type 1 the recipient is touser; otherwise it is this instance's
            // templateId, which may still be null.
            if (GlobalUtilFactory.clientType == 1) {
                rootJson.put("toUsers", touser);
            } else {
                rootJson.put("toUsers", templateId);
            }
            rootJson.put("converId", converid);
            rootJson.put("msgTime", createat);
            rootJson.put("msgId", messageid);
            rootJson.put("fromUser", SDKCoreManager.getInstance().getNtid());
            // superMsgType is written as text, such as "-1", and msgStatus is always the text "1".
            // Readers of the record must expect strings here.
            rootJson.put("superMsgType", superMsgType+"");
            rootJson.put("msgStatus", String.valueOf(1));
            rootJson.put("subMsgType", subMsgType);
            rootJson.put("customResId", customResId);
            // waiterId is read from the conversation manager when the record is built.
            rootJson.put("waiterId", SDKCoreManager.getInstance().getConversationManager().waiterId);
            NLogger.t("数据库存消息").json(rootJson.toString());
            return rootJson.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /***
     * 获取服务端存储的消息
     * @return
     */

    public String getHistoryMsg() {
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject bodyJson = new JSONObject();

            //head
            JSONObject headJson = getHeader();

            //body
            //如果 都不为0  则为 分页加载
            if (page != 0 && rp != 0) {
                bodyJson.put("page", page);
                bodyJson.put("rp", rp);

            }
            //只有条数时，只传条数
            if (page == 0 && rp != 0) {
                bodyJson.put("rp", rp);
            }

            rootJson.put("head", headJson);
            rootJson.put("body", bodyJson);


            return rootJson.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 消息头
     *
     * @return
     * @throws JSONException
     */
    private JSONObject getHeader() throws JSONException {
        // Built afresh for each message, so the token and site id are always current. A
        // JSONException propagates to the calling builder, whose catch returns "".
        JSONObject headJson = new JSONObject();
        // m defaults to 0, and the caller sets it to choose the mode of the message.
        headJson.put("m", m);
        headJson.put("u", SDKCoreManager.getInstance().getNtid());
        headJson.put("t", SDKCoreManager.getInstance().getToken());
        headJson.put("e", GlobalUtilFactory.siteId);
        headJson.put("v", version);
        return headJson;
    }

    /**
     * 评价
     *
     * @param evaluationBody
     * @return
     */
    public String ntEvaluation(JSONObject evaluationBody) {
        // The caller's body is embedded unchanged, so its contents are entirely the caller's
        // responsibility.
        try {
            JSONObject evaluation = new JSONObject();
            //HEAD
            evaluation.put("head", getHeader());
            //body
            evaluation.put("body", evaluationBody);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 发起协作
     *
     * @return
     */
    public String ntCooperate() {
        // Sends the cooperation request with targets_cooperate turned into an array of {targetid,
        // type} objects.
        try {
            JSONObject cooperative = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject target;
            JSONArray targets = new JSONArray();
            //head
            cooperative.put("head", getHeader());

            //body
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("vistorname", vistorname);
            body.put("cooptype", cooptype);
            body.put("description", description);
            // A null array gives an empty "targets" list, not a missing key.
            if (targets_cooperate != null) {
                for (NConversationAssociate.NCooperateTargets targetsArray : targets_cooperate) {
                    target = new JSONObject();
                    target.put("targetid", targetsArray.targetid);
                    target.put("type", targetsArray.type);
                    targets.put(target);
                }
            }
            body.put("targets", targets);
            cooperative.put("body", body);
            return cooperative.toString();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 发起协作结果
     *
     * @return
     */
    public String ntCooperateResult() {
        // Reports the outcome of a cooperation using operation_cooperate, not the operation field.
        try {
            JSONObject cooperative = new JSONObject();
            JSONObject body = new JSONObject();
            //head
            cooperative.put("head", getHeader());
            //body
            body.put("converid", converid);
            body.put("cooptype", cooptype);
            body.put("taskid", taskid);
            body.put("operation", operation_cooperate);
            body.put("description", description);
            cooperative.put("body", body);
            return cooperative.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取待接入会话列表
     *
     * @return
     */
    public String ntGetPengdingConversation(int rp, int page) {
        // The rp and page parameters hide the fields of the same names, so the instance's page and
        // rp are not consulted. Both keys are always sent, even when 0, unlike getHistoryMsg.
        try {
            JSONObject evaluation = new JSONObject();
            JSONObject body = new JSONObject();
            //head
            evaluation.put("head", getHeader());

            //body
            body.put("rp", rp);
            body.put("page", page);
            evaluation.put("body", body);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 机器人切换
     *
     * @return
     */
    public String ntRobotSwitch(JSONObject body) {
        // Wraps a caller-supplied body with the head, the same way ntEvaluation does.
        try {
            JSONObject evaluation = new JSONObject();
            //head
            evaluation.put("head", getHeader());
            //body
            evaluation.put("body", body);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 中断视频
     */
    public String leaveStreamMedia() {
        // Sends the time field, which defaults to 0, together with the conversation and task ids.
        try {
            JSONObject evaluation = new JSONObject();
            JSONObject body = new JSONObject();
            //head
            evaluation.put("head", getHeader());
            //body
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("description", description);
            body.put("time", time);
            evaluation.put("body", body);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * 视频通话回调
     */
    public String callBackStreamMedia() {
        // Sends the answer to a video call, held in operation, with the task it refers to.
        try {
            JSONObject evaluation = new JSONObject();
            JSONObject body = new JSONObject();
            //head
            evaluation.put("head", getHeader());
            //body
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("operation", operation);
            body.put("description", description);
            evaluation.put("body", body);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 视频通话
     */
    public String streamMedia() {
        // Starts a video task, sending tasktype, which defaults to 0, alongside the task id.
        try {
            JSONObject evaluation = new JSONObject();
            JSONObject body = new JSONObject();
            //head
            evaluation.put("head", getHeader());
            //body
            body.put("converid", converid);
            body.put("taskid", taskid);
            body.put("tasktype", tasktype);
            body.put("description", description);
            evaluation.put("body", body);
            return evaluation.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
