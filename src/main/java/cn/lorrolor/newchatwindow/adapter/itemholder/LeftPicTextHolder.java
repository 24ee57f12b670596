/*
 * Binds an incoming text message laid out in ll_child and fills its content through
 * MsgTools.setTextContent, which receives this holder and can use its public views. For a new
 * message setData also listens to layout changes of ll_child. Each qualifying layout pass posts
 * message 1002 with the message ID to the CHAT_ADAPTER observer channel and hands the timer an 800
 * delay, and onTimeEnd removes the listener. refreshKFName is separate from setData and reads the
 * stored message, so it must be called after setData.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.uiview.XNLongClickLinearLayout;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftPicTextHolder extends BaseHolder implements View.OnLayoutChangeListener, XNTimer.OnTimeEndListener {

    private NMsg leftTextEntity;
    public RelativeLayout rl;

    public LeftPicTextHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    //服务的头像和名字
    private RelativeLayout l_rl_text_uname;
    //内容的整个布局
    private RelativeLayout rl_lt_sendcontent;
    //发送的时间戳
    private TextView tvSendTime;
    //消息内容
    public TextView tvContent;
    //技能组和客服名字
    private TextView tvUname;

    public ImageView cardImg;
    public TextView cardTitle, cardDescription;
    public RelativeLayout msg_listRL;
    public XNLongClickLinearLayout ll_child;
    public LinearLayout mCardLoyout;
    public View gray_line;

    //访客头像
    private XNCustomImageView div_userhead;

    private TextView tv_chlid_text;
    public ImageView iv_child;

    @Override
    public void initView(View view) {
        //设置初始值
        l_rl_text_uname = view.findViewById(R.id.l_rl_text_uname);
        rl_lt_sendcontent = view.findViewById(R.id.rl_lt_sendcontent);
        tvSendTime = view.findViewById(R.id.tv_sendtime);
        tvContent = view.findViewById(R.id.tv_chatcontent);
        tvUname = view.findViewById(R.id.l_text_uname);
        div_userhead = view.findViewById(R.id.div_userhead);
        ll_child = view.findViewById(R.id.ll_child);
        tv_chlid_text = view.findViewById(R.id.tv_chlid_text);
        iv_child = view.findViewById(R.id.iv_child);
        xnTimer = new XNTimer();

        // When clientType is 1 the visitor avatar is shown; requireNonNull throws if there is no
        // global util, and a vistorIcon of 0 keeps the layout's default image.
        if (GlobalUtilFactory.clientType == 1) {
            //访客头像
            div_userhead.setVisibility(View.VISIBLE);
            if (Objects
                    .requireNonNull(GlobalUtilFactory.getGlobalUtil())
                    .vistorIcon != 0) {
                div_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }

    private XNTimer xnTimer;
    /**
     * Copied from the message at bind time so onLayoutChange uses the flag as it was when the row
     * was bound.
     */
    private boolean isNewMsg;

    public void setData(XNPullRecyclerView pullRecyclerView, int position, NMsg leftTextEntity) {
        //本地对象的索引
        this.leftTextEntity = leftTextEntity;
        isNewMsg = leftTextEntity.isNewMsg;
        try {
            // Only new messages get the layout listener; older rows never post 1002 from here.
            if (leftTextEntity.isNewMsg) {

                ll_child.addOnLayoutChangeListener(this);
            }

            // The copy function is attached to ll_child rather than tvContent, so the whole child
            // layout is what the user presses.
            msgTools.initCopyFunction(pullRecyclerView, ll_child, LEFT_TEXT, position, leftTextEntity);
            //文本内容设置
            tvContent.setVisibility(View.VISIBLE);
            //文本时间戳设置
            msgTools.initTimeStampShow(tvSendTime, leftTextEntity, position);

            // Content is set after the timestamp; any exception from these steps is printed and
            // the rest of the binding is skipped.
            msgTools.setTextContent(LeftPicTextHolder.this, leftTextEntity, LEFT_TEXT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type tag passed to MsgTools with this holder's calls; the same value 0 is used by
     * LeftTextHolder.
     */
    private final static int LEFT_TEXT = 0x00000000;

    public void refreshKFName() {
        // The name row shows only when names are enabled and the stored message has a non-empty
        // userName; otherwise it is hidden.
        if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
            l_rl_text_uname.setVisibility(View.VISIBLE);
            String userName = leftTextEntity.userName;
            if (TextUtils.isEmpty(userName)) {
                l_rl_text_uname.setVisibility(View.GONE);
            } else {
                tvUname.setText(userName);
            }
        } else {
            l_rl_text_uname.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout pass whose right edge is exactly 1 is ignored; every other pass of a new
        // message posts 1002 again until the timer ends.
        if (right != 1) {
            if (isNewMsg) {
                xnTimer.doLastTimeEnd(800, this);
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftTextEntity.msgID);
            }
        }
    }

    @Override
    public void onTimeEnd() {
        // Ends the listening started in setData, so posts of 1002 stop once the timer has run out.
        ll_child.removeOnLayoutChangeListener(this);
    }
}
