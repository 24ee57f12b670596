/*
 * Binds one sent text message into its row through the shared MsgTools: the time stamp, the
 * picture click, the sending state, the copy menu and the text. Links open only on a short tap.
 * refreshStatus redraws just the sending marks without rebinding the rest.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.LorrolorUIRoundedImageView;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LinkMovementClickMethod;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

/** The row of a text the visitor sent: the text, its time, the sending state and the visitor's picture. */
public class RightTextHolder extends BaseHolder {

    /**
     * Side marker passed to MsgTools for a visitor row. It is not the adapter's view type of the
     * same name, which is 2.
     */
    private static final int RIGHT_TEXT = 1;

    public TextView sdk_tvContent;
    public ImageView iv_child;
    private TextView sdk_tvSendTime;
    private LorrolorUIRoundedImageView iv_rt_userhead;
    private ProgressBar pB_text;
    private LinearLayout send_fail;

    public RightTextHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    @Override
    public void initView(View itemView) {
        sdk_tvSendTime = itemView.findViewById(R.id.tv_sendtime);
        sdk_tvContent = itemView.findViewById(R.id.sdk_tv_chatcontent);
        iv_rt_userhead = itemView.findViewById(R.id.iv_rt_userhead);
        send_fail = itemView.findViewById(R.id.send_fail);
        iv_child = itemView.findViewById(R.id.iv_child);
        pB_text = itemView.findViewById(R.id.pb_text);
        // The portrait is set once, when the views are found, not on every bind.
        setPortrait(iv_rt_userhead);
    }

    public void setData(XNPullRecyclerView pullRecyclerView, int position, NMsg rightTextEntity) {
        // Any step that throws skips the steps after it, and the error is only printed, so the row
        // may show part of the message.
        try {
            msgTools.initTimeStampShow(sdk_tvSendTime, rightTextEntity, position);
            msgTools.setUserIconClickListener(iv_rt_userhead);
            msgTools.showSendStatus(rightTextEntity, pB_text, send_fail);
            msgTools.initCopyFunction(pullRecyclerView, sdk_tvContent, RIGHT_TEXT, position, rightTextEntity);
            msgTools.setTextContent(this, rightTextEntity, RIGHT_TEXT);
            // Set after the text so that a long press reaches the copy menu while a short tap on a
            // link opens it.
            sdk_tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Updates only the sending and failed marks. */
    public void refreshStatus(NMsg rightTextEntity) {
        msgTools.showSendStatus(rightTextEntity, pB_text, send_fail);
    }
}
