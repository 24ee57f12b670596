/*
 * Feeds one page's list of ChatEmojiBody entries to a list-style view, one square ImageView per
 * entry, sized in density-independent units and recycled across positions.
 */
package cn.lorrolor.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** One page of the emoji panel: a picture an emoji (the last one deletes). */
public class EmojiAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChatEmojiBody> emojis;

    public EmojiAdapter(Context context, List<ChatEmojiBody> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is already an ImageView; anything else is replaced
        // by a new one.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 28 dp in pixels, truncated: density 2.0 gives 56, density 2.625 gives 73 (from 73.5).
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ChatEmojiBody emoji = emojis.get(position);
        if (emoji.getId() != 0) {
            iv.setImageResource(emoji.getId());
        } else {
            // Clearing matters on a reused view, which would otherwise keep the previous entry's
            // picture.
            iv.setImageDrawable(null);
        }
        return iv;
    }
}
