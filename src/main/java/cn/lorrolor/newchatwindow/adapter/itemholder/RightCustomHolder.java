/*
 * Binds an outgoing custom message row. initView looks up the views, creates a RightBubble that
 * calls back through onNext, and sets the portrait. setData shows the time and send status and,
 * when the message names a custom layout, inflates it and lets an optional listener held by
 * NSDKMsgUtils fill it. The last bound message is kept in rightCustomEntity, so both the bubble
 * callback and refreshStatus act on it.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.bubble.RightBubble;
import cn.lorrolor.newchatwindow.adapter.itemview.RightCustomView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

/*
* 右侧自定义控件类型ViewHolder
*/
public class RightCustomHolder extends BaseHolder implements View.OnLayoutChangeListener, Bubble.OnNextListener {
    private ImageView iv_child;
    private LinearLayout send_fail;
    private TextView sdk_tvSendTime;
    public RelativeLayout sdk_content;
    private LorrolorUIRoundedImageView iv_rt_userhead;
    private ProgressBar pB_text;
    private View view;
    /**
     * Replaced on every setData, so onNext always works on the most recently bound message.
     */
    private NMsg rightCustomEntity;
    private final int RIGHT_TEXT = 1;
    private RightBubble right_bubble;
    private Context mContext;

    public RightCustomHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
        // Stored after super returns and used to build RightCustomView; initView reads its context
        // from itemView directly instead.
        mContext = itemView.getContext();
    }

    @Override
    public void initView(View itemView) {
        sdk_tvSendTime = itemView.findViewById(R.id.tv_sendtime);
        sdk_content = itemView.findViewById(R.id.sdk_tv_chatcontent);
        iv_rt_userhead = itemView.findViewById(R.id.iv_rt_userhead);
        send_fail = itemView.findViewById(R.id.send_fail);
        iv_child = itemView.findViewById(R.id.iv_child);
        pB_text = itemView.findViewById(R.id.pb_text);
        right_bubble = new RightBubble(itemView.getContext());
        right_bubble.setOnNextListener(this);
        setPortrait(iv_rt_userhead);
    }

    public void setData(XNPullRecyclerView recyclerView, final int position, final NMsg rightCustomEntity) {

        this.rightCustomEntity = rightCustomEntity;
        // Both indicators start hidden on every bind, and showSendStatus then receives them
        // together with this message.
        pB_text.setVisibility(View.INVISIBLE);
        send_fail.setVisibility(View.INVISIBLE);
        msgTools.initTimeStampShow(sdk_tvSendTime, rightCustomEntity, position);
        // 用户头像
        msgTools.setUserIconClickListener(iv_rt_userhead);
        msgTools.showSendStatus(rightCustomEntity, pB_text, send_fail);
        // A customResId of 0 skips this block, leaving sdk_content with whatever children the
        // previous binding added.
        if (rightCustomEntity.customResId != 0) {
            RightCustomView rightCustomView = new RightCustomView(mContext);
            /*
             * 创建自定义view
             * @param resId 自定义布局id
             */
            View view = rightCustomView.initLayout(rightCustomEntity.customResId);
            if (null != NSDKMsgUtils.getInstance()._onShowCustomMsgListener) {
                // Each line of msgContent becomes one array element, and the listener gets
                // subMsgType modulo 100: 1203 gives 3, and content "a\nb" gives ["a", "b"].
                // Without a listener the inflated layout is added unfilled.
                String[] showMsgs = rightCustomEntity.msgContent.split("\n");
                NSDKMsgUtils.getInstance()._onShowCustomMsgListener
                        .onShowCustomMsgListener(view, rightCustomEntity.subMsgType % 100, showMsgs);
            }
            // Old children are removed first so that only this message's view stays in the
            // container.
            sdk_content.removeAllViews();
            sdk_content.addView(view);
        }
    }

    /**
     * Updates only the progress and failure indicators for the given message, without rebinding
     * the time or the custom view.
     */
    public void refreshStatus(NMsg rightCustomEntity) {
        msgTools.showSendStatus(rightCustomEntity, pB_text, send_fail);
    }

    @Override
    public void onNext() {
        // Runs the text update through MsgTools for the stored message, then posts 1002 to the
        // chat adapter's observer channel.
        msgTools.setTextContent(this, rightCustomEntity, RIGHT_TEXT);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bubble animation starts on any layout change whose new right edge differs from
        // RIGHT_TEXT, which is 1.
        if (right != RIGHT_TEXT) {
            right_bubble.startAnimal();
        }
    }
}
