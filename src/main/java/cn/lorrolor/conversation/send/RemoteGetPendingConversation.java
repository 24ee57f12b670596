/*
 * Builds the command that requests one page of suspended conversations, with rp items per page.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * 对话挂起 命令
 */
public class RemoteGetPendingConversation extends BaseMsg {

    //每页的条数
    private int rp;

    //当前是第几页
    private int page;

    public RemoteGetPendingConversation(int rp, int page) {

       this.rp = rp;
        this.page = page;
    }

    @Override
    public String createMsg4Send() {
        // The message code is set before the check, so it is in place even when a zero rp or page
        // makes the method return an empty string.
        m = NMsgCode.remoteGetPendingConversation;
        if(rp==0 || page==0){
            return "";
        }

        return super.ntGetPengdingConversation(rp,page);    }
}
