/*
 * Wraps one chat message for sending. The constructors keep the raw JSON content, read its
 * createTime, and fill templateId and touser. createMsg4Send then unpacks the JSON according to
 * msgtype into message and the media fields before BaseMsg formats the message.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发送对象
 */
public class RemoteSendMessage extends BaseMsg {

    /**
     * 构造函数
     * @param subMsgType
     * @param customResId
     * @param converid
     * @param msgtype
     * @param message 原始content
     * @param superMsgType
     * @param messageid
     */
    public RemoteSendMessage(int subMsgType,int customResId,String converid,int msgtype,String message, int
            superMsgType,String messageid){
        this.converid=converid;
        this.subMsgType=subMsgType;
        this.customResId=customResId;
        this.msgtype=msgtype;
        this.message=message;
        this.messageid=messageid;
        this.superMsgType=superMsgType;

        // message must be a JSON object with a numeric createTime; otherwise the error is printed
        // and createat keeps its previous value.
        try
        {
            JSONObject jsonObject=new JSONObject(message);
            createat=jsonObject.getLong("createTime");
        }catch(JSONException e){
            e.printStackTrace();
        }

        // templateId comes from the global settings when they exist, and touser is copied only
        // when clientType is 1.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(null != globalUtil){
            this.templateId = globalUtil.templateId ;
            if(GlobalUtilFactory.clientType== 1) {
                this.touser = globalUtil.toUser;
            }
        }


    }




    /**
     * 指定templateId的构造函数
     */
    public RemoteSendMessage(int subMsgType, int customResId, String converid, int msgtype, String message, int superMsgType, String messageid, String templateId) {
        this.converid=converid;
        this.subMsgType=subMsgType;
        this.customResId=customResId;
        this.msgtype=msgtype;
        this.message=message;
        this.messageid=messageid;
        this.superMsgType=superMsgType;

        try
        {
            JSONObject jsonObject=new JSONObject(message);
            createat=jsonObject.getLong("createTime");
        }catch(JSONException e){
            e.printStackTrace();
        }
        // The given templateId is used even when it is null; only touser still depends on the
        // global settings.
        this.templateId = templateId ;
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(GlobalUtilFactory.clientType== 1
                && null != globalUtil ) {
            this.touser = globalUtil.toUser;
        }
    }


    @Override
    public String createMsg4Send() {

        m = NMsgCode.remoteSendMessage;
        try
        {
            JSONObject jsonObject=new JSONObject(message);

            // createTime is refreshed only when it is present, so content without it keeps the
            // value set in the constructor.
            if(jsonObject.has("createTime"))
            {
                createat=jsonObject.getLong("createTime");
            }

            // For msgtypes 11 to 14, message is replaced by the inner "message" text. Type 12 also
            // takes url, sourceurl and size; types 13 and 14 take url, sourceurl and duration.
            // Missing keys give "" or 0. Example: msgtype 12 with
            // {"message":"a.jpg","url":"u","size":"10","createTime":5} leaves message "a.jpg", url
            // "u", sourceurl "", size "10", createat 5.
            if(11==msgtype){

                message=jsonObject.optString("message");
            }else if(12==msgtype)
            {
                message=jsonObject.optString("message");
                url=jsonObject.optString("url");
                sourceurl=jsonObject.optString("sourceurl");
                size=jsonObject.optString("size");


            }else if(13==msgtype)
            {
                message=jsonObject.optString("message");
                sourceurl=jsonObject.optString("sourceurl");
                url=jsonObject.optString("url");
                duration=jsonObject.optInt("duration");

            }else if(14==msgtype)
            {
                message=jsonObject.optString("message");
                url=jsonObject.optString("url");
                sourceurl=jsonObject.optString("sourceurl");
                duration=jsonObject.optInt("duration");
            }


        }catch (Exception e){}
        // Exceptions above are ignored. Because message has been overwritten, a second call finds
        // plain text, fails to parse, and keeps the earlier field values.
        return super.createMsg4Send();
    }
}
