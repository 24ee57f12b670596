/*
 * Builds the rating packet's body itself instead of relying on inherited fields. createMsg4Send
 * sets m to 4012, assembles an object with converid, solve, description and a response array, then
 * passes it to BaseMsg's ntEvaluation.
 */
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
        NJSONObject body = new NJSONObject();
        body.put("converid", converid);
        body.put("solve", solve);
        body.put("description", description);
        JSONArray responseArray = new JSONArray();
        // response is null only when the caller passes null explicitly; calling with no items
        // gives an empty array. Either way, "response" is sent as [].
        if (response != null) {
            // Two items ("q1","good") and ("q2","fast") become
            // [{"id":"q1","content":"good"},{"id":"q2","content":"fast"}], in the caller's order;
            // each entry must be non-null.
            for (NtEvaluation item : response) {
                NJSONObject itemJson = new NJSONObject();
                itemJson.put("id", item.id);
                itemJson.put("content", item.content);
                responseArray.put(itemJson);
            }
        }
        body.put("response", responseArray);
        return super.ntEvaluation(body);
    }
}
