/*
 * Feeds a list of function entries into an AbsListView as icon buttons and turns taps into work
 * for the chat input area. setData fills the backing list, and getView binds each icon through
 * updateSelectionByStatus, which sets its drawable, click target and selected state from the
 * status given to resetCheck. onClick checks for a conversation and the intercept flag, sends
 * message 9 to the shared handler, then either posts message 3 with an extension status for emoji,
 * plus and album entries or hands the function name to FunctionCallBack.
 */
package cn.lorrolor.chatoperator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import cn.lorrolor.chatoperator.base.IChatOperatorEvent;
import cn.lorrolor.chatoperator.util.SkinnableSelectorBuilder;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

class ExtensionShortcut extends BaseAdapter implements View.OnClickListener, IChatOperatorEvent {

    /**
     * Owned copy of the entries; later edits to the caller's list do not show until setData is
     * called again.
     */
    private final List<FunctionSettingsBody> mData = new ArrayList<>();
    private Context mContext;

    static class ViewHolder {
        ImageView iv;
    }

    private AbsListView mRoot;
    /**
     * Last status given to resetCheck; decides whether the emoji or album icon shows as selected.
     * Null until then, so neither is selected.
     */
    private IChatOperatorEvent.ExtensionStatus mStatus;
    /**
     * While true, onClick ignores every tap.
     */
    private boolean mInterceptStatus;
    /**
     * Receives the what codes 9, 3 and 4 posted by this class; their handling belongs to whoever
     * owns the handler.
     */
    private Handler mExtensionHandler;

    public ExtensionShortcut(Context context, AbsListView root, Handler extensionHandler) {
        mContext = context;
        mRoot = root;
        mExtensionHandler = extensionHandler;
        // Field initializers have already run, so mData exists and the view starts with zero items
        // until setData.
        mRoot.setAdapter(this);
    }

    private Runnable mShow = new Runnable() {
        @Override
        public void run() {
            if (mRoot != null) {
                mRoot.setVisibility(View.VISIBLE);
            }
        }
    };
    private Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (mRoot != null) {
                mRoot.setVisibility(View.GONE);
            }
        }
    };

    public void onInterceptStatusChanged(boolean isIntercept) {
        mInterceptStatus = isIntercept;
    }

    /**
     * A null list throws from addAll after the old entries are already cleared.
     */
    public void setData(List<FunctionSettingsBody> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void resetCheck(IChatOperatorEvent.ExtensionStatus status) {
        mStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FunctionSettingsBody getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different entry after setData changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the tag, avoiding repeated findViewById.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.nt_item_chat_bottom_grid, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_item_shortcut);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, because a recycled view still carries the previous item's
        // tag, drawable and state.
        updateSelectionByStatus(position, holder.iv, getItem(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {

        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();

        // Without a conversation manager, or while intercepting, the tap does nothing, not even
        // message 9.
        if (null != conversationManager && !mInterceptStatus) {
            mExtensionHandler.sendEmptyMessage(9);
            // The item comes from the tag set during binding; entries are told apart by comparing
            // functionName with localized string resources.
            FunctionSettingsBody item = (FunctionSettingsBody) v.getTag();
            if (item.functionName.equals(mContext.getResources().getString(R.string.xn_function_emoji))) {
                toggleExtensionStatusWithInput(IChatOperatorEvent.ExtensionStatus.EMOJI);
            } else if (item.functionName.equals(mContext.getResources().getString(R.string.xn_function_plus))) {
                toggleExtensionStatusWithInput(IChatOperatorEvent.ExtensionStatus.PLUS);
            } else if (item.functionName.equals(mContext.getResources().getString(R.string.xn_function_album))) {
                // While queuing, the album opens only when waiterType is 3; any other value shows
                // the queuing toast instead.
                if (conversationManager.isQueuing) {//如果正在排队转接中 提示客户中
                    if(NSDKMsgUtils.getInstance().getConversationManager().waiterType==3){
                        toggleExtensionStatusWithInput(IChatOperatorEvent.ExtensionStatus.ALBUM);
                    }else{
                        ToastUtils.getInstance().showToast(mContext,mContext.getResources().getString(R.string.xn_queuing_toast));
                    }
                } else {//反之 走默认逻辑
                    toggleExtensionStatusWithInput(IChatOperatorEvent.ExtensionStatus.ALBUM);
                }
            } else if (item.functionName.equals(mContext.getResources().getString(R.string.xn_function_evaluate))) {
                FunctionCallBack.getInstance().lorrolorCallBack(mContext, item.functionName);
                // Rebinds the grid after the callback so any change to the evaluate entry's
                // isClickable is shown.
                notifyDataSetChanged();
            } else {
                FunctionCallBack.getInstance().lorrolorCallBack(mContext, item.functionName);
            }
        }
    }

    private void toggleExtensionStatusWithInput(IChatOperatorEvent.ExtensionStatus status) {
        // Posts what 3 with the status as obj; Message.obtain takes a pooled message and sets its
        // target to this handler.
        mExtensionHandler.sendMessage(Message.obtain(mExtensionHandler, 3, status));
    }


    private void changeExtension(IChatOperatorEvent.ExtensionStatus status) {
        mExtensionHandler.sendMessage(Message.obtain(mExtensionHandler, 4, status));
    }

    private Drawable makeSkinnableIcon(@DrawableRes int id) {
        // The five style ids map to state selectors built from separate drawables; for example,
        // the evaluate entry shows evaluate_press while pressed and evaluate_none when selected.
        if (id == R.drawable.nt_new_chat_album_style) {
            return SkinnableSelectorBuilder.normal(R.drawable.nt_chat_btn_album_selected)
                    .pressed(R.drawable.nt_chat_btn_album_selected)
                    .selected(R.drawable.nt_chat_btn_album_none)
                    .build();
        } else if (id == R.drawable.nt_new_chat_camera_style) {
            return SkinnableSelectorBuilder.normal(R.drawable.nt_chat_btn_camera_selected)
                    .pressed(R.drawable.nt_chat_btn_camera_none)
                    .selected(R.drawable.nt_chat_btn_camera_none)
                    .build();
        } else if (id == R.drawable.nt_new_chat_emoji_style) {
            return SkinnableSelectorBuilder.normal(R.drawable.nt_chat_shortcut_emoji_normal)
                    .pressed(R.drawable.nt_chat_shortcut_emoji_normal)
                    .selected(R.drawable.nt_chat_shortcut_emoji_selected)
                    .build();
        } else if (id == R.drawable.nt_new_chat_video_style) {
            return SkinnableSelectorBuilder.normal(R.drawable.nt_chat_btn_video_selected)
                    .pressed(R.drawable.nt_chat_btn_video_none)
                    .selected(R.drawable.nt_chat_btn_video_none)
                    .build();
        } else if (id == R.drawable.nt_new_chat_evaluate_style) {
            return SkinnableSelectorBuilder.normal(R.drawable.nt_chat_btn_evaluate_selected)
                    .pressed(R.drawable.nt_chat_btn_evaluate_press)
                    .selected(R.drawable.nt_chat_btn_evaluate_none)
                    .build();
        } else if (0 != id) {
            // Any other nonzero id goes through the theme manager; 0 yields null, which clears the
            // icon.
            return XNThemeManager.getDrawable(id);
        } else {
            return null;
        }
    }

    private void updateSelectionByStatus(int position, ImageView iv, FunctionSettingsBody body) {
        // The tag is what onClick reads back, and the listener is this adapter, so every icon
        // shares one click handler.
        iv.setTag(body);
        iv.setOnClickListener(this);
        iv.setImageDrawable(makeSkinnableIcon(body.functionIcon));

        // Only one branch applies, checked in the order emoji, album, evaluation; other entries
        // get no selected or clickable update here.
        if (isEmoji(position)) {
            iv.setSelected(IChatOperatorEvent.ExtensionStatus.EMOJI.equals(mStatus));
        } else if (isAlbum(position)) {
            // isAlbum is false while queuing, so the album icon's selection is not updated in that
            // state.
            iv.setSelected(IChatOperatorEvent.ExtensionStatus.ALBUM.equals(mStatus));
        } else if (isEvaluation(position)) {
            iv.setClickable(body.isClickable);
            // Selected is the inverse of isClickable: an entry with isClickable false cannot be
            // tapped and shows its selected drawable.
            iv.setSelected(body.isClickable ? false : true);
        }
    }

    private boolean isEmoji(int position) {
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_emoji));
    }

    private boolean isAlbum(int position) {
        // A missing conversation manager also makes this false.
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_album))
                 && null != conversationManager && !conversationManager.isQueuing;
    }

    private boolean isEvaluation(int position) {
        return getItem(position).functionName.equals(mContext.getResources().getString(R.string.xn_function_evaluate));
    }
}
