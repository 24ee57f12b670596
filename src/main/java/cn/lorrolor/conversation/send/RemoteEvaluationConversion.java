package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NJSONObject;
import cn.lorrolor.conversation.msgutil.NMsgCode;

import org.json.JSONArray;

/** The packet with the visitor's rating of a conversation: solved or not, the words, the chosen answers. */
public class RemoteEvaluationConversion extends BaseMsg {

    /** One rated item: its id and the chosen answer. */
    public static class NtEvaluation {
        public String id;
        public String content;

        public NtEvaluation(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }

    private final int solve;
    private final NtEvaluation[] response;

    public RemoteEvaluationConversion(String converId, int solve, String description, NtEvaluation... response) {
        this.converid = converId;
        this.solve = solve;
        this.description = description;
        this.response = response;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteEvaluationConversion;
        NJSONObject j = new NJSONObject();
        j.put("converid", converid);
        j.put("solve", solve);
        j.put("description", description);
        JSONArray r = new JSONArray();
        if (response != null) {
            for (NtEvaluation item : response) {
                NJSONObject jn = new NJSONObject();
                jn.put("id", item.id);
                jn.put("content", item.content);
                r.put(jn);
            }
        }
        j.put("response", r);
        return super.ntEvaluation(j);
    }
}
