/*
 * Binds an incoming text message and decides whether its text should appear through the LeftBubble
 * animation or be set at once. The bubble path is taken only for a new message after the list has
 * finished its initial load, while no bubble is running, and when the content is at most 400
 * characters and contains none of imgUrl, image, link or fileUrl; otherwise the text goes straight
 * through MsgTools.setTextContent. setLeftBubble supplies the LeftTextView whose holder's
 * tvContent is watched: its layout changes start the bubble animation. The bubble's onNext
 * callback sets the final text, posts message 1002 with the message ID to the CHAT_ADAPTER
 * observer channel and stops watching.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.bubble.LeftBubble;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.LinkMovementClickMethod;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftTextHolder extends BaseHolder implements View.OnLayoutChangeListener, Bubble.OnNextListener {

    private NMsg leftTextEntity;

    public LeftTextHolder(View view, MsgTools msgTools) {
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
    public LinearLayout ll_child;
    public LinearLayout mCardLoyout;
    public View gray_line;

    //访客头像
    private XNCustomImageView div_userhead;


    private TextView tv_chlid_text;
    public ImageView iv_child;

    private final static int LEFT_TEXT = 0x00000000;

    private LeftBubble left_bubble;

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
        left_bubble = new LeftBubble(context);
        // This holder receives the bubble's onNext callback when the bubble finishes.
        left_bubble.setOnNextListener(LeftTextHolder.this);

        // When clientType is 1 the visitor avatar is shown; requireNonNull throws without a global
        // util, and a vistorIcon of 0 keeps the default image.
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

    /**
     * setLeftBubble must have been called first: both branches cast and dereference leftBubble's
     * holder, and if it is missing the exception is printed after visibility, copy and timestamp
     * are already set.
     */
    public void setData(XNPullRecyclerView pullRecyclerView, int position, NMsg leftTextEntity) {
        //本地对象的索引
        this.leftTextEntity = leftTextEntity;
        try {
            //文本内容设置
            tvContent.setVisibility(View.VISIBLE);
            // Unlike LeftPicTextHolder, the copy function is attached to tvContent itself.
            msgTools.initCopyFunction(pullRecyclerView, tvContent, LEFT_TEXT, position, leftTextEntity);
            //文本时间戳设置
            msgTools.initTimeStampShow(tvSendTime, leftTextEntity, position);
            // Example: a new 401-character message, or one containing the word image, skips the
            // bubble and is set directly. LeftBubble.isRunning is shared by all holders, so only
            // one bubble runs at a time.
            if (!LeftBubble.isRunning && globalUtil.initListFinish && leftTextEntity.isNewMsg
                    && leftTextEntity.msgContent.length() <= 400
                    && !leftTextEntity.msgContent.contains("imgUrl")
                    && !leftTextEntity.msgContent.contains("image")
                    && !leftTextEntity.msgContent.contains("link")
                    && !leftTextEntity.msgContent.contains("fileUrl")) {
                // The text goes to the bubble together with the holder taken from leftBubble and
                // this row's tvContent; the final text is set later in onNext.
                left_bubble.setText(msgTools, ((LeftTextHolder) leftBubble.getBaseHolder()), leftTextEntity, LEFT_TEXT, tvContent);

            } else {
                ((LeftTextHolder) leftBubble.getBaseHolder()).tvContent.removeOnLayoutChangeListener(this);
                msgTools.setTextContent(LeftTextHolder.this, leftTextEntity, LEFT_TEXT);
            }
            // Applied after either branch, so the movement method is in place however the text was
            // set.
            tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the message stored by setData, so it must run after it; the name row shows only when
     * names are enabled and userName is non-empty.
     */
    public void refreshKFName() {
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
    public void onNext() {
        // Order matters: the final text is set before 1002 is posted, then the listener is removed
        // so later layouts of that tvContent do not restart the bubble.
        msgTools.setTextContent(LeftTextHolder.this, leftTextEntity, LEFT_TEXT);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftTextEntity.msgID);
        ((LeftTextHolder) leftBubble.getBaseHolder()).tvContent.removeOnLayoutChangeListener(this);
    }

    private LeftTextView leftBubble;

    /**
     * With isAddListener false the view is only stored, so no layout pass will start the bubble
     * animation.
     */
    public void setLeftBubble(LeftTextView leftBubble, boolean isAddListener) {
        this.leftBubble = leftBubble;
        LeftTextHolder baseHolder = (LeftTextHolder) leftBubble.getBaseHolder();
        if (isAddListener) {
            baseHolder.tvContent.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout pass whose right edge is exactly 1 is ignored; any other pass starts the bubble
        // animation.
        if (right != 1) {
            left_bubble.startAnimal();
        }
    }
}
