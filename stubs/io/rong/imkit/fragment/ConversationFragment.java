// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
// A conversation: the messages the device holds of the one its activity's rong://<package>/conversation/<type>?targetId=
// address names, oldest first, each drawn and tapped through the template the app registered for its type.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = requireActivity().getIntent().getData();
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        List<Message> messages = RongIMClient.getMessages(type, uri.getQueryParameter("targetId"));
        // Only the message list is shown; the SDK's conversation screen also has the input bar for
        // sending.
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() { return messages.size(); }

            @Override
            public Message getItem(int position) { return messages.get(position); }

            @Override
            public long getItemId(int position) { return position; }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = getItem(position);
                IContainerItemProvider.MessageProvider template = RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
                if (template == null) return new View(parent.getContext()); // a type no template draws
                // The row is the template's own view alone, while the SDK sets it into a row with
                // the sender's portrait and places it by the template's ProviderTag flags, which
                // this stub never reads.
                View row = template.newView(parent.getContext(), parent);
                UIMessage uiMessage = new UIMessage(message);
                template.bindView(row, position, message.getContent(), uiMessage);
                row.setOnClickListener(v -> template.onItemClick(v, position, message.getContent(), uiMessage));
                return row;
            }
        });
        return list;
    }
}
