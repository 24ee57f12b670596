// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
// A row: the user's portrait (loaded with Glide), then the title (the user's name) over the latest message's summary.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListAdapter extends BaseAdapter {
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        RongIM.watchUserInfo(this);
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public UIConversation getItem(int position) { return items.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        // a row's tap is the list's item click
        view.setOnClickListener(v -> ((AdapterView<?>) parent).performItemClick(v, position, position));
        return view;
    }

    /**
     * Rows hold only a portrait and two texts; RongCloud's rows also show the time and an unread
     * count.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(new TextView(context));
        texts.addView(new TextView(context));
        row.addView(texts);
        return row;
    }

    protected void bindView(View convertView, int position, UIConversation data) {
        // Only private chats get a name and portrait lookup here; RongCloud's list also looks up
        // group info.
        UserInfo user = data.getConversationType() == Conversation.ConversationType.PRIVATE
                ? RongIM.getUserInfo(data.getConversationTargetId()) : null;
        if (user != null) {
            data.setUIConversationTitle(user.getName());
            data.setIconUrl(user.getPortraitUri());
        }
        ViewGroup row = (ViewGroup) convertView;
        ImageView portrait = (ImageView) row.getChildAt(0);
        Glide.with(portrait).load(data.getIconUrl()).placeholder(new ColorDrawable(0xFFB0BEC5)).into(portrait);
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(data.getUIConversationTitle());
        ((TextView) texts.getChildAt(1)).setText(data.getConversationContent());
    }
}
