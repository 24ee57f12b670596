/*
 * Keeps floating bubble views for chat messages inside one RelativeLayout, keyed by message ID.
 * setContent must run first, because addView uses the stored context and layout. addView records
 * every message ID but builds, attaches and registers a view only for left-side type 15 messages.
 * Each such view gets a layout listener that finds its ID and posts that ID and the view to the
 * CHAT_BUBBLE observer. checkNewMsg and hasMsgB answer from the stored state, and
 * deleteRelationView and clean take views down again.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.itemview.BaseView;
import cn.lorrolor.newchatwindow.adapter.itemview.CenterHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class BubbleTool {

    /**
     * Both fields are set by setContent and nulled by clean; addView and deleteRelationView need
     * them to be non-null.
     */
    private Context context;
    private RelativeLayout content;

    /**
     * Maps a message ID to its attached bubble view; bubbleListeners holds the matching layout
     * listener under the same key so the listener can be detached later.
     */
    private final HashMap<String, BaseView> bubbleViews = new HashMap<>();

    private final HashMap<String, View.OnLayoutChangeListener> bubbleListeners = new HashMap<>();

    /**
     * Holds every ID passed to addView, bubble or not, so hasMsgB is true even for messages that
     * got no view. Because it is a list, a repeated ID is stored twice and removeMsg drops only
     * the first copy.
     */
    private final ArrayList<String> msgIds = new ArrayList<>();

    public void setContent(Context context, RelativeLayout content) {
        this.content = content;
        this.context = context;
    }

    public BaseView addView(final NMsg msg) {
        final int position = msg.position;
        msgIds.add(msg.msgID);
        // only left-side hypermedia messages (type 15) get a bubble view
        if (msg.msgType != 15 || position != 0) {
            return null;
        }
        final View.OnLayoutChangeListener bubbleListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // A layout pass whose right edge is 1 is ignored; any other pass maps the changed
                // view back to its message ID by scanning bubbleViews.
                if (right != 1) {
                    String key = containsValue(v);
                    if (key != null) {
                        ObserverTools.getInstance(ObMsgBean.CHAT_BUBBLE)
                                .setMsg(1005, key, bubbleViews.get(key));
                    }
                }
            }
        };
        // Past the guard above, msgType is 15 and position is 0, so a LeftHyperMediaView is built
        // here and requireNonNull does not throw.
        final BaseView bubbleView;
        if (msg.msgType == 15) {
            if (position == 0) {
                bubbleView = new LeftHyperMediaView(context);
            } else {
                bubbleView = new CenterHyperMediaView(context);
            }
        } else {
            bubbleView = null;
        }
        Objects.requireNonNull(bubbleView)
               .addOnLayoutChangeListener(bubbleListener);
        content.addView(bubbleView);
        bubbleViews.put(msg.msgID, bubbleView);
        bubbleListeners.put(msg.msgID, bubbleListener);
        return bubbleView;
    }

    /**
     * Scans with equals and returns the first ID whose view matches, or null if the view was never
     * added or has been removed.
     */
    private String containsValue(View value) {
        for (String key : bubbleViews.keySet()) {
            BaseView disposeBean = bubbleViews.get(key);
            if (disposeBean.equals(value)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the bubble view for this message, or null when addView made none for it.
     */
    public BaseView checkNewMsg(NMsg msg) {
        if (bubbleViews.containsKey(msg.msgID)) {
            return bubbleViews.get(msg.msgID);
        }
        return null;
    }

    public boolean hasMsgB(NMsg msg) {
        return msgIds.contains(msg.msgID);
    }

    /**
     * Forgets only the ID; any bubble view and listener stay until deleteRelationView runs.
     */
    public void removeMsg(final String id) {
        msgIds.remove(id);
    }

    public void deleteRelation(final Context context, final ObserverTools.OnObserverToolListener disposeListener,
                               final String id) {
        ObserverTools.getInstance(ObMsgBean.CHAT_BUBBLE).disposeObserver(context, disposeListener);
    }

    public void deleteRelationView(final String id) {
        // For an unknown id, bubbleViews.get returns null and the resulting exception is
        // swallowed, so the call does nothing. The listener is detached before the view leaves the
        // layout.
        try {
            bubbleViews.get(id).removeOnLayoutChangeListener(bubbleListeners.get(id));
            content.removeView(bubbleViews.get(id));
            bubbleViews.remove(id);
        } catch (Exception e) {
        }
    }

    /**
     * Removes every child of the layout, not only bubbles, then clears the ID state and both
     * references; setContent must be called again before the next addView.
     */
    public void clean() {
        content.removeAllViews();
        content = null;
        bubbleViews.clear();
        msgIds.clear();
        context = null;
    }

}
