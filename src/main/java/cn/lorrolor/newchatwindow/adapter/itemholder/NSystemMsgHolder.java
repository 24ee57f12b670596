/*
 * Renders one system notice row whose look is chosen by the message's msgID. The cases are a
 * server failure text, a welcome logo image that opens a full picture view, offline and
 * transfer-failure texts whose last two characters link to the leave-message screen, a queue
 * notice with give-up and leave-message links, evaluation and summary texts, and a history
 * divider. setData first hides the text and divider, then the first matching branch of the if/else
 * chain turns on what it needs. Each branch catches its own exceptions, so a malformed message
 * only leaves the row partly filled.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrolor.leavemsg.LeaveMsgActivity;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LinkMovementClickMethod;
import cn.lorrolor.picture.ShowPictureActivity;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Calendar;

/**
 * 系统消息ViewHolder
 */
public class NSystemMsgHolder extends BaseHolder {

    private TextView tv_systemmsg;
    private ImageView iv_logo2;
    private LinearLayout new_msg;
    private RelativeLayout defult_view;
    public ImageView iv_goods;
    public TextView tv_goodsname, tv_goodsInfo_send, tv_goodsprice;
    private RelativeLayout custom_view;

    public NSystemMsgHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    @Override
    public void initView(View itemView) {
        tv_systemmsg = itemView.findViewById(R.id.tv_systemmsg);
        iv_logo2 = itemView.findViewById(R.id.iv_logo);
        new_msg = itemView.findViewById(R.id.new_msg);
        defult_view = itemView.findViewById(R.id.default_view);

    }


    /**
     * Returns the base holder's layout field whichever branch runs, even after a caught exception.
     * iv_logo2 is not reset at the start, so for a msgID that matches no branch the logo keeps the
     * visibility from the row's previous binding.
     */
    public View setData(int position, final NMsg systemEntity) {
        try {
            // Both views are hidden up front because holders are recycled: a row that showed the
            // divider or text before must not show it again unless its branch turns it back on.
            new_msg.setVisibility(View.GONE);
            tv_systemmsg.setVisibility(View.GONE);
            // msgID is dereferenced with equals, so a null msgID throws here and is caught by the
            // outer handler, leaving the text and divider hidden.
            if (systemEntity.msgID.equals("serverfailed")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("logo")) {// 欢迎语
                try {
                    tv_systemmsg.setVisibility(View.GONE);
                    iv_logo2.setVisibility(View.VISIBLE);
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    // In this branch msgContent holds the image address, and both the loading and
                    // the error placeholder use the default download drawable.
                    ImageShow.getInstance(context).DisplayImageNoPlace(null, systemEntity.msgContent, iv_logo2, R.drawable.nt_pic_download_default, R.drawable.nt_pic_download_default, 4);
                    iv_logo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty address makes the tap do nothing. Otherwise the viewer gets
                            // the source address, an MD5-based name and the local path picthumbdir
                            // + MD5(msgContent) + ".png".
                            if (!TextUtils.isEmpty(systemEntity.msgContent)) {
                                Intent i = new Intent(context,
                                        ShowPictureActivity.class);
                                i.putExtra("pictureextension", "png");
                                i.putExtra("picName", MD5Util.encode(systemEntity.msgContent));
                                i.putExtra("picturesource", systemEntity.msgContent);
                                i.putExtra("picturelocal", globalUtil.picthumbdir
                                        + MD5Util.encode(systemEntity.msgContent) + ".png");
                                context.startActivity(i);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("offline")) { // 离线消息
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    String leaveMsg = context.getResources().getString(R.string.xn_leave_message);
                    // Only content containing the localized leave-message string gets a link;
                    // empty content and any other text are shown plainly.
                    if (!TextUtils.isEmpty(systemEntity.msgContent) && systemEntity.msgContent.contains(leaveMsg)) {//离线消息
                        SpannableString spanStr = new SpannableString(systemEntity.msgContent);
                        // The span covers the last two characters of the trimmed content: a
                        // trimmed length of 12 gives the range 10 to 12. The link therefore falls
                        // on the leave-message words only when the text ends with them.
                        spanStr.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {//定义可点击文字
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {//点击事件
                                // The widget's own context starts LeaveMsgActivity, so the click
                                // does not depend on the holder's context field.
                                Context context = widget.getContext();
                                context.startActivity(new Intent(context, LeaveMsgActivity.class));
                            }
                        }, systemEntity.msgContent.trim().length() - 2, systemEntity.msgContent.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //点击事件必须设置，否则点击无效
                        tv_systemmsg.setMovementMethod(LinkMovementClickMethod.getInstance());
                        tv_systemmsg.setText(spanStr);
                    } else {
                        tv_systemmsg.setText(systemEntity.msgContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("queen")) { // 排队
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    String msg_content = systemEntity.msgContent;
                    // The content is an @@-separated record: part 0 replaces {$queue} and part 4
                    // is the template. For example "5@@a@@b@@c@@Queue {$queue}, {$giveUp} or
                    // {$leaveMessage}" becomes "Queue 5, 放弃 or 留言". Fewer than five parts throws,
                    // and the catch leaves the text view visible with its previous text.
                    String temp[] = msg_content.split("@@");
                    String msg = temp[4];
                    // The next setMovementMethod replaces this one, so the link-click method is
                    // the one in effect when taps arrive.
                    tv_systemmsg.setMovementMethod(ScrollingMovementMethod.getInstance());
                    //点击事件必须设置，否则点击无效
                    tv_systemmsg.setMovementMethod(LinkMovementClickMethod.getInstance());
                    if (msg.contains("{$queue}")) {
                        msg = temp[4].replace("{$queue}", temp[0]);
                    }
                    if (msg.contains("{$giveUp}")) {
                        msg = msg.replace("{$giveUp}", "放弃");
                    }
                    if (msg.contains("{$leaveMessage}")) {
                        msg = msg.replace("{$leaveMessage}", "留言");
                    }

                    // indexOf finds only the first occurrence, so each link covers just the first
                    // 放弃 or 留言, two characters long; an index of -1 means that span is not added.
                    int indexGiveup = -1, indexLeaveMsg = -1;
                    if (msg.contains("放弃"))
                        indexGiveup = msg.indexOf("放弃");
                    if (msg.contains("留言"))
                        indexLeaveMsg = msg.indexOf("留言");

                    SpannableStringBuilder ssb = new SpannableStringBuilder(msg);

                    if (indexGiveup >= 0) {
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {//定义可点击文字
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {//点击事件
                                // The click runs later, outside the try, so the ChatActivity cast
                                // fails uncaught if the holder's context is anything else. The
                                // queue is left before the window closes.
                                SDKCoreManager.getInstance().exitQueue(0);
                                ((ChatActivity) context).closeChatWindow();
                            }
                        }, indexGiveup, indexGiveup + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (indexLeaveMsg >= 0) {
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {//定义可点击文字
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {//点击事件
                                // The queue is left in the same way, then the ChatActivity is
                                // asked to switch to leave-message; the same context requirement
                                // applies.
                                SDKCoreManager.getInstance().exitQueue(0);
                                ((ChatActivity) context).vNotifyEnterLeavmsg();
                            }
                        }, indexLeaveMsg, indexLeaveMsg + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tv_systemmsg.setText(ssb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("evaluate")) { // 评价
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    // With empty content a toast is shown instead of text, and the text view,
                    // already made visible, keeps whatever text it had.
                    if (TextUtils.isEmpty(systemEntity.msgContent)) {
                        Toast.makeText(context, context.getResources().getString(R.string.xn_valuation_submit), Toast.LENGTH_SHORT).show();
                    } else {
                        tv_systemmsg.setText(systemEntity.msgContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("swiftToRobot")) {
                NLogger.t("发送消息-转人工").i("转人工显示到UI上，systemEntity.msgContent=" + systemEntity.msgContent);
                long  nowTime = Calendar.getInstance().getTimeInMillis();
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("swiftTRobotFailed")) {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    String leaveMsg = context.getResources().getString(R.string.xn_leave_message);
                    // There is no empty check here, so null content throws and is caught. Content
                    // without the leave-message string sets no text, leaving the visible view with
                    // its previous text. The link in this branch uses the platform
                    // LinkMovementMethod.
                    if (systemEntity.msgContent.contains(leaveMsg)) {//离线消息
                        SpannableString spanStr = new SpannableString(systemEntity.msgContent);
                        spanStr.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {//定义可点击文字
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {//点击事件
                                Context context = widget.getContext();
                                context.startActivity(new Intent(context, LeaveMsgActivity.class));
                            }
                        }, systemEntity.msgContent.trim().length() - 2, systemEntity.msgContent.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //点击事件必须设置，否则点击无效
                        tv_systemmsg.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_systemmsg.setText(spanStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("historytip".equals(systemEntity.msgID)) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.GONE);
                    // The history divider replaces both the logo and the text for this row.
                    new_msg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("evaluate".equals(systemEntity.msgID)) { // 评价
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("conversationsum")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    private static final int MIN_CLICK_DELAY_TIME = 2000;

}
