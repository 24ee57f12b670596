// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
// The conversation list: the conversations the device holds (RongIMClient.deliver), newest first. A row's tap goes
// to the app's ConversationListBehaviorListener and, when that leaves it, opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private android.net.Uri uri;

    /** The list's address: rong://PACKAGE/conversationlist with the types to show and how to fold them. */
    public void setUri(android.net.Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        ConversationListAdapter adapter = onResolveAdapter(inflater.getContext());
        list.setAdapter(adapter);
        // Only plain taps are wired, so the listener's long-click and portrait callbacks are never
        // called here.
        list.setOnItemClickListener((parent, view, position, id) -> onConversationClick(view, adapter.getItem(position)));
        // Always private and group conversations in this stub, whatever the address given to
        // setUri says; the SDK takes the types to show from it.
        getConversationList(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP}, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                for (Conversation c : data) adapter.add(new io.rong.imkit.model.UIConversation(c));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });
        return list;
    }

    private void onConversationClick(View view, io.rong.imkit.model.UIConversation conversation) {
        io.rong.imkit.RongIM.ConversationListBehaviorListener listener = io.rong.imkit.RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(getContext(), view, conversation)) return;
        io.rong.imkit.RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback) {
        callback.onResult(io.rong.imlib.RongIMClient.getConversations(conversationTypes));
    }
}
