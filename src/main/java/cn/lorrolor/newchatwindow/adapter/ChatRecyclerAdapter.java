/*
 * Holds the chat's messages and turns each one into one of fourteen row kinds. getItemViewType
 * picks the kind from the message's id, type, sender and flags. onCreateViewHolder builds the
 * matching view and holder, all sharing one MsgTools, and onBindViewHolder passes the message to
 * that holder's own setData. Messages are kept in the order they were added and found by msgID, so
 * adding one with a known id replaces its row. Web cards are built once per msgID and reused on
 * later binds.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.CenterHyperMediaHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.CustomGoodsMsgHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftFileHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftHyperMediaHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftImageHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPicTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPreviewHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftVideoHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftVoiceHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.NSystemMsgHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightCustomHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightFileHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemview.CenterHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.ChatItemView;
import cn.lorrolor.newchatwindow.adapter.itemview.CustomGoodsMsgView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftVideoView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightCustomView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat window's message list: one row kind a message kind (system, typing preview, the
 * visitor's text, custom and file messages, the agent's text, picture-text, picture, voice,
 * video, web card and file, and the goods card), each bound by its holder.
 */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * View type ids. getItemViewType returns them and onCreateViewHolder switches on them, so both
     * must list the same kinds; any id not handled there falls back to a system row.
     */
    private static final int SYSTEM = 0;
    private static final int PREVIEW = 1;
    private static final int RIGHT_TEXT = 2;
    private static final int RIGHT_CUSTOM = 3;
    private static final int RIGHT_FILE = 4;
    private static final int LEFT_TEXT = 5;
    private static final int LEFT_PIC_TEXT = 6;
    private static final int LEFT_IMAGE = 7;
    private static final int LEFT_VOICE = 8;
    private static final int LEFT_VIDEO = 9;
    private static final int LEFT_HYPER = 10;
    private static final int CENTER_HYPER = 11;
    private static final int LEFT_FILE = 12;
    private static final int GOODS = 13;

    private final Context context;
    /**
     * A single helper shared by every view and holder this adapter creates, so settings such as
     * the bubble tool reach all rows.
     */
    private final MsgTools msgTools;
    private final List<NMsg> data = new ArrayList<>();
    /** The web cards already built, kept by message id so a row bound again shows the same page. */
    private final Map<String, WebView> webViews = new HashMap<>();
    /**
     * Handed to the text rows, which pass it to MsgTools.initCopyFunction; it is null until
     * setXNPullRecyclerView is called.
     */
    private XNPullRecyclerView pullRecyclerView;
    /**
     * Template row given to each new agent text holder; holders created before it is set don't get
     * it.
     */
    private LeftTextView leftBubble;
    private RightTextView rightBubble;

    public ChatRecyclerAdapter(Context context) {
        this.context = context;
        this.msgTools = new MsgTools(context);
    }

    public void setXNPullRecyclerView(XNPullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    public void setLeftBubble(LeftTextView leftBubble) {
        this.leftBubble = leftBubble;
    }

    public void setRightBubble(RightTextView rightBubble) {
        this.rightBubble = rightBubble;
    }

    public void setBubbleTool(BubbleTool bubbleTool) {
        msgTools.setBubbleTool(bubbleTool);
    }

    /** Shows this list (a copy) of messages. */
    public void setData(List<NMsg> msgs) {
        // The caller's list is copied, so changing it later doesn't change the rows, and null just
        // empties the list. The web card cache is not cleared, so a message whose id comes back
        // reuses its earlier WebView.
        data.clear();
        if (msgs != null) data.addAll(msgs);
        msgTools.setShowMsgNum(data.size());
        notifyDataSetChanged();
    }

    /** Adds a message at the end, or replaces the one with its id. */
    public void addData(NMsg msg) {
        // msg must not be null. A null msgID never matches, so such a message is always appended.
        // Replacing keeps the count unchanged, so only appending updates the message count held by
        // MsgTools.
        int at = getItemPosition(msg.msgID);
        if (at >= 0) {
            data.set(at, msg);
            notifyItemChanged(at);
        } else {
            data.add(msg);
            msgTools.setShowMsgNum(data.size());
            notifyItemInserted(data.size() - 1);
        }
    }

    public void removeData(int position) {
        // Positions outside 0..size-1 are ignored.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** The row of the message with this id; -1 when it isn't listed. */
    public int getItemPosition(String msgId) {
        if (msgId == null) return -1;
        // A linear scan that returns the first match, so with duplicate ids only the earliest row
        // is found.
        for (int i = 0; i < data.size(); i++) {
            if (msgId.equals(data.get(i).msgID)) return i;
        }
        return -1;
    }

    public void stopVoice() {
        msgTools.stopVoice();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The order of checks settles ties: an id of goodsinfo wins over everything, then msgType
     * 10086, then superMsgType. For superMsgType 1, a non-zero customResId wins over the type,
     * msgType 17 gives a file row, and 12 or 14 use the left image row. Any other superMsgType
     * falls to the switch; for example, msgType 15 with position 0 gives LEFT_HYPER and with
     * position 3 gives CENTER_HYPER. Unlisted types give a text row, or a picture-text row when
     * isPicText is set.
     */
    @Override
    public int getItemViewType(int position) {
        NMsg msg = data.get(position);
        if ("goodsinfo".equals(msg.msgID)) return GOODS;
        if (msg.msgType == 10086) return PREVIEW;
        if (msg.superMsgType == 0) return SYSTEM;
        if (msg.superMsgType == 1) {
            if (msg.customResId != 0) return RIGHT_CUSTOM;
            if (msg.msgType == 17) return RIGHT_FILE;
            if (msg.msgType == 12 || msg.msgType == 14) return LEFT_IMAGE;
            return RIGHT_TEXT;
        }
        switch (msg.msgType) {
            case 12:
                return LEFT_IMAGE;
            case 13:
                return LEFT_VOICE;
            case 14:
                return LEFT_VIDEO;
            case 15:
                return msg.position == 0 ? LEFT_HYPER : CENTER_HYPER;
            case 17:
                return LEFT_FILE;
            default:
                return msg.isPicText ? LEFT_PIC_TEXT : LEFT_TEXT;
        }
    }

    /**
     * Each kind gets a fresh view built with the shared MsgTools, or a ChatItemView of the row's
     * layout for kinds without their own view class; the holder receives the same MsgTools.
     */
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PREVIEW:
                return new LeftPreviewHolder(new LeftPreviewView(context, msgTools), msgTools);
            case RIGHT_TEXT:
                return new RightTextHolder(new RightTextView(context, msgTools), msgTools);
            case RIGHT_CUSTOM:
                return new RightCustomHolder(new RightCustomView(context, msgTools), msgTools);
            case RIGHT_FILE:
                return new RightFileHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_file_right), msgTools);
            case LEFT_TEXT: {
                LeftTextHolder holder = new LeftTextHolder(new LeftTextView(context, msgTools), msgTools);
                // The template is passed only when one has been set, and the flag passed with it
                // is always true here.
                if (leftBubble != null) holder.setLeftBubble(leftBubble, true);
                return holder;
            }
            case LEFT_PIC_TEXT:
                return new LeftPicTextHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_pictext_left), msgTools);
            case LEFT_IMAGE:
                return new LeftImageHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_image_left), msgTools);
            case LEFT_VOICE:
                return new LeftVoiceHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_voice_left), msgTools);
            case LEFT_VIDEO:
                return new LeftVideoHolder(new LeftVideoView(context, msgTools), msgTools);
            case LEFT_HYPER:
                return new LeftHyperMediaHolder(new LeftHyperMediaView(context, msgTools), msgTools);
            case CENTER_HYPER:
                return new CenterHyperMediaHolder(new CenterHyperMediaView(context, msgTools), msgTools);
            case LEFT_FILE:
                return new LeftFileHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_file_left), msgTools);
            case GOODS:
                return new CustomGoodsMsgHolder(new CustomGoodsMsgView(context, msgTools), msgTools);
            case SYSTEM:
            default:
                // SYSTEM and any unknown view type both get the system row.
                return new NSystemMsgHolder(new ChatItemView(context, R.layout.nt_chatting_item_msg_system), msgTools);
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. The text rows also get the list
     * view for their copy function, the agent text and picture-text rows then refresh the agent
     * name, and the typing preview gets no message at all.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        NMsg msg = data.get(position);
        if (holder instanceof NSystemMsgHolder) {
            ((NSystemMsgHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftPreviewHolder) {
            ((LeftPreviewHolder) holder).setData();
        } else if (holder instanceof RightTextHolder) {
            ((RightTextHolder) holder).setData(pullRecyclerView, position, msg);
        } else if (holder instanceof RightCustomHolder) {
            ((RightCustomHolder) holder).setData(pullRecyclerView, position, msg);
        } else if (holder instanceof RightFileHolder) {
            ((RightFileHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftTextHolder) {
            ((LeftTextHolder) holder).setData(pullRecyclerView, position, msg);
            ((LeftTextHolder) holder).refreshKFName();
        } else if (holder instanceof LeftPicTextHolder) {
            ((LeftPicTextHolder) holder).setData(pullRecyclerView, position, msg);
            ((LeftPicTextHolder) holder).refreshKFName();
        } else if (holder instanceof LeftImageHolder) {
            ((LeftImageHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftVoiceHolder) {
            ((LeftVoiceHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftFileHolder) {
            ((LeftFileHolder) holder).setData(position, msg);
        } else if (holder instanceof CustomGoodsMsgHolder) {
            ((CustomGoodsMsgHolder) holder).setData(position, msg);
        } else if (holder instanceof LeftHyperMediaHolder) {
            // A card bound again gets the WebView kept under its msgID instead of a new one from
            // setData, and a first bind stores the one setData returns. HashMap accepts a null
            // key, so every card without an msgID shares one entry.
            WebView kept = webViews.get(msg.msgID);
            if (kept != null) {
                ((LeftHyperMediaHolder) holder).addWebView(kept);
            } else {
                webViews.put(msg.msgID, ((LeftHyperMediaHolder) holder).setData(msg));
            }
        } else if (holder instanceof CenterHyperMediaHolder) {
            // Uses the same reuse by msgID as the left card. Both kinds share one map, so a left
            // and a centre card with the same id share a WebView.
            WebView kept = webViews.get(msg.msgID);
            if (kept != null) {
                ((CenterHyperMediaHolder) holder).addWebView(kept);
            } else {
                webViews.put(msg.msgID, ((CenterHyperMediaHolder) holder).setData(msg));
            }
        }
    }
}
