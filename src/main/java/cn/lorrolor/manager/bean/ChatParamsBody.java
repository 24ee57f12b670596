/*
 * Mutable holder of the options used to open a chat window, read and written through public fields
 * with no checks. Only pageLevel (1) and showVisitorSendMsg (true) start with non-default values,
 * and both maps start null.
 */
package cn.lorrolor.manager.bean;

import java.util.Map;

public class ChatParamsBody {
    /**
     * 窗口类型
     */
    public int windowType;
    /**
     * 客服id
     */
    public String waiterId;
    public boolean newchat;
    public int pageLevel = 1;
    /**
     * 默认：true
     */
    public boolean showVisitorSendMsg = true;

    /**
     * 默认：false
     */
    public boolean showWaiterMsgToVisitor;
    /**
     * erp参数
     */
    public String erpparam;
    /**
     * 商品id
     */
    public String goodsId;
    public String goodsDetailURL;
    /**
     * 额外参数
     */
    public Map<String, String> extraParams;
    /**
     * Kept separate from extraParams. Readers must null-check either map before iterating it.
     */
    public Map<String, String> robotParams;
    private String startpageTitle;
    private String startpageUrl;
    public String templateName;//模版名称
    public String templateId;//模版ID
    public String visitorSendMsg;
    public String waiterSendMsg;
}
