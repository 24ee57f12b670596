/*
 * Builds the conversation-summary command: the conversation id and a list of id/content pairs go
 * into a JSON body that is sent through ntEvaluation.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NJSONObject;
import cn.lorrolor.conversation.msgutil.NMsgCode;

import org.json.JSONArray;

/**
 * 功能：会话总结
 */
public class RemoteSummaryConversation extends BaseMsg {
    /**
     * One chosen summary item, copied into the body as its id and content.
     */
    static public class NtSummary {
        public String id;
        public String content;
    }

    private String converid;
    private NtSummary summary[];

    public RemoteSummaryConversation(String converid, NtSummary... summary) {
        this.converid=converid;
        this.summary = summary;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteSummaryConversation;
        NJSONObject body = new NJSONObject();
        try {
            body.put("converid", converid);

            JSONArray summaryArray = new JSONArray();
            // Items are written in argument order, and with no arguments the array is empty. A
            // null array or item throws into the catch, which leaves a body holding only converid.
            for(NtSummary item : summary) {
                NJSONObject itemJson = new NJSONObject();
                itemJson.put("id", item.id);
                itemJson.put("content", item.content);
                summaryArray.put(itemJson);
            }
            body.put("summary", summaryArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.ntEvaluation(body);
    }
}
