package app.zalletix.zpage.imcenter;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Needed so the conversation list uses the custom adapter; the list query itself is left to the
 * SDK.
 */
public class MyConversationListFragment extends ConversationListFragment {



    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback) {
        super.getConversationList(conversationTypes, callback);
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new CustomConversationListAdapter(context);
    }
}
