package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NJSONObject;
import cn.lorrolor.conversation.msgutil.NMsgCode;

import org.json.JSONArray;

/**
 * 功能：会话总结
 */
public class RemoteSummaryConversation extends BaseMsg {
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
        NJSONObject j = new NJSONObject();
        try {
            j.put("converid", converid);

            JSONArray r = new JSONArray();
            // A null summary array or null item throws here and is caught, leaving "summary" out
            // of the sent object.
            for(NtSummary item : summary) {
                NJSONObject jn = new NJSONObject();
                jn.put("id", item.id);
                jn.put("content", item.content);
                r.put(jn);
            }
            j.put("summary", r);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The summary payload goes through ntEvaluation, with the command code set above.
        return super.ntEvaluation(j);
    }
}
