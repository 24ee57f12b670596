/*
 * A lazily created, synchronized singleton holding one public listener for each conversation's
 * last message.
 */
package cn.lorrolor.waiterapi;

import org.json.JSONObject;

/** The agent app's hook: the last message of each conversation goes to its chat listener. */
public class NChat4Waiter {

    public interface ChatListener {
        void onLastMsg(JSONObject lastMsg);
    }

    private static NChat4Waiter instance;

    /** Set by the agent app; a no-op listener until then. */
    public ChatListener chatListener = new ChatListener() {
        // The default no-op lets onLastMsg be called before the agent app sets its own listener.
        @Override
        public void onLastMsg(JSONObject lastMsg) {
        }
    };

    public static synchronized NChat4Waiter getInstance() {
        if (instance == null) {
            instance = new NChat4Waiter();
        }
        return instance;
    }
}
