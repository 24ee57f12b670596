/*
 * Drives the chat message list: it fills row views with text, rich text, images, links and phone
 * numbers, decides which rows show a time label, shows a long-press copy popup, plays voice
 * messages with animated icons, resends failed messages and keeps the image list used by the
 * picture viewer. refreshData copies the messages into _coll and rebuilds imgList, and the
 * timestamp and gallery code later read both. The voice fields (_mediaPlayer, _playState, _anim,
 * _iv_Playing, playingLeftOrRight) are shared by clickToPlayVoice, playVoice and stopVoice, so
 * only one clip animates at a time. The constructor registers for observer and lifecycle events,
 * and those events stop playback.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorrolor.chatoperator.voice.LoadVoice;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.emoji.XNEmotion;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPicTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.uiview.ImgListBean;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.uiview.XNLongClickLinearLayout;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.PhonePopDialog;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.common.XNExplorerActivity;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.video.XNVideoPlayer;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that the app going to the background, leaving the chat
 * window, or any message on the observer key registered in the constructor stops voice playback.
 */
public class MsgTools implements LifecycleHandler.OnActivityAlterListener, ObserverTools.OnObserverToolListener {

    private BubbleTool bubbleTool;

    /**
     * One shared instance for all rows, so that initCopyFunction can remove it and add it again
     * without stacking copies; any scroll of the list closes an open copy menu.
     */
    private final RecyclerView.OnScrollListener menuScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (menuWindow != null && menuWindow.isShowing()) {
                menuWindow.dismiss();
            }
        }
    };

    /**
     * Called once per bound row to give the row a long-press copy menu. The touch and long-click
     * listeners write the shared x and y fields, which setCopyView then passes to showCopyPop;
     * position is stored as lastcopyposition once the user copies.
     */
    public void initCopyFunction(final XNPullRecyclerView listView, View tv, int leftOrRight, int position, NMsg msgentity) {
        if (tv == null) {
            return;
        }

        // Removing before adding keeps exactly one registration of menuScrollListener, even though
        // this method runs for every bound item.
        listView.getRecyclerView().removeOnScrollListener(menuScrollListener);
        listView.getRecyclerView().addOnScrollListener(menuScrollListener);

        // Replaces the list's touch listener on every call. It closes the menu only while the list
        // reports scrolling, and returns false so the list still gets the touch.
        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != menuWindow && menuWindow.isShowing()
                        && listView.isScrolling()) {
                    menuWindow.dismiss();
                }
                return false;
            }
        });

        // This layout reports its own down coordinates, which overwrite the x and y that the touch
        // listener below stored; a long press while the list is scrolling is ignored.
        if (tv instanceof XNLongClickLinearLayout) {
            ((XNLongClickLinearLayout) tv).setOnXNLongClickListener(
                    new XNLongClickLinearLayout.OnXNLongClickListener() {

                        @Override
                        public void onXNLongClick(float xNewDownX, float xNewDownY) {
                            if (listView.isScrolling()) {
                                return;
                            } else {
                                x = xNewDownX;
                                y = xNewDownY;
                                setCopyView(msgentity, leftOrRight, tv, position);
                            }
                        }
                    });
        } else {
            // Returning true consumes the long press, so no ordinary click fires after it. The
            // position used is the one the touch listener recorded on ACTION_DOWN.
            tv.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    setCopyView(msgentity, leftOrRight, tv, position);

                    return true;
                }
            });//就是长按事件
        }

        // The touch listener only records coordinates and returns false, so click and long-click
        // detection still run normally.
        tv.setOnTouchListener(new OnTouchListener() {

            private boolean isCanLongClick;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isCanLongClick = true;
                        downTime = System.currentTimeMillis();
                        // Raw minus local coordinates gives the view's top-left on screen, not the
                        // finger point. For example, raw Y 800 with local Y 50 stores y = 750.
                        y = event.getRawY() - event.getY();
                        x = event.getRawX() - event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        isCanLongClick = false;
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Builds the plain text to copy from a JSON array of parts. Image parts become a fixed
     * placeholder text. A newline goes between two parts unless either of them is an emotion, so
     * ["hi", emotion, "there"] joins to "hi"+emotion+"there" and ["a","b"] joins to "a\nb". If
     * msgContent isn't a JSON array, the raw string is copied instead.
     */
    private void setCopyView(NMsg msgentity, int leftOrRight, View tv, int position) {
        StringBuilder res = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(msgentity.msgContent);
            boolean isEmotion = false;
            boolean lastEmotion = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                String msgcontent = jsonArray.getJSONObject(i).optString("text", "");
                String richType = jsonArray.getJSONObject(i).optString("richType", "");
                isEmotion = XNEmotion.getInstance().isEmotion(msgcontent);
                if (richType.equalsIgnoreCase("image")) {
                    msgcontent = "[图片]";
                }
                if (res.length() != 0) {
                    if (!isEmotion && !lastEmotion) {
                        msgcontent = "\n" + msgcontent;
                    }
                }
                res.append(msgcontent);
                lastEmotion = isEmotion;
            }
        } catch (JSONException e) {
            res.append(msgentity.msgContent);
            e.printStackTrace();
        }
        // Set before the menu opens so that the click which may follow the long press on a link
        // span is swallowed by textUrlClick.
        haslongclick = true;
        // An external long-click listener takes priority: it receives the raw msgContent, and no
        // popup is shown.
        if (NSDKMsgUtils.getInstance()._OnMsgLongClickListener != null) {
            NSDKMsgUtils.getInstance()._OnMsgLongClickListener.onMsgLongClick(leftOrRight, msgentity.msgContent);
            return;
        }
        showCopyPop(_context, tv, "", res.toString(), leftOrRight, position, x, y);
    }

    private Context _context;

    private void setTextSize(TextPaint paint, float TextSize) {
    }

    private AnimationDrawable _anim;// 播放语音播放动画,播放时使用
    private ImageView _iv_Playing;// 播放状态的图标控件
    public PopupWindow menuWindow;// 长按弹出菜单
    private final int LEFT_TEXT = 0;// 聊天对话左侧文本
    private final int RIGHT_TEXT = 1;// 聊天对话右侧文本
    private final int LEFT_VOICE = 4;// 聊天对话左侧语音
    private final int RIGHT_VOICE = 5;// 聊天对话右侧语音

    /**
     * Raised on each long press and cleared by the next textUrlClick, which then ignores that one
     * click.
     */
    private boolean haslongclick = false;

    /**
     * Stops any playing voice clip first so audio doesn't overlap the video, then passes both the
     * remote URL and the local path to the player activity.
     */
    public void playVideo(Context context, String videourl, String localpath) {
        stopVoice();
        Intent intent = new Intent(context, XNVideoPlayer.class);
        intent.putExtra("videourl", videourl);
        intent.putExtra("localpath", localpath);
        context.startActivity(intent);
    }

    /**
     * Screen coordinates last written by the touch or long-click listeners; read by setCopyView
     * when it opens the menu.
     */
    private float y;
    private float x;


    /**
     * Picks one of two popup layouts (shown above or below the anchor) and places the chosen
     * layout at absolute window offsets worked out from x, y and a few fixed dp sizes. Tapping
     * anywhere on the popup copies content.
     */
    private void showCopyPop(Context context, final View tv, String filePath,
                             final String content, final int leftOrRight, int position, float x, float y) {

        try {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //底部弹出
            final View menuBottomView = Objects.requireNonNull(layoutInflater)
                    .inflate(R.layout.nt_popupwindow_copy_bottom, null);
            //顶部弹出
            final View menuUpView = layoutInflater.inflate(R.layout.nt_popupwindow_copy_up, null);
            // Only one menu exists at a time; the old window is dismissed before the field is
            // replaced.
            if (menuWindow != null) menuWindow.dismiss();

            int xPadding = 0;
            int yPadding;

            //用作 两端 弹出框以及箭头 的宽高 等等
            int popH = XNUIUtils.dp2px(context, 56.0f);

            // shadowH sets the horizontal offset; bottomShadow is the extra drop used when the
            // menu opens below the anchor.
            int shadowH = XNUIUtils.dp2px(context, 36.0f);
            int bottomShadow = XNUIUtils.dp2px(context, 40.0f);
            //用来判断 在屏幕的上下中哪个部位被点击到
            int openType = 0;
            // Both sides use the same formula, and the integer halves truncate. At 3x density: x =
            // 100, shadowH = 108, width = 300 gives 100 - 54 + 150 = 196. Any other leftOrRight
            // value leaves xPadding at 0.
            if (leftOrRight == this.LEFT_TEXT) {
                xPadding = (int) ((x - shadowH / 2) + tv.getWidth() / 2);
            } else if (leftOrRight == this.RIGHT_TEXT) {
                xPadding = (int) ((x - shadowH / 2) + tv.getWidth() / 2);
            }
            //用来判断 屏幕中间被点到
            if ((y - popH) >= XNUIUtils.dp2px(context, 75.0f)) {
                // openType 1 means there are at least 75dp between the top of the popup and the
                // top of the screen, so the up layout is used. Example at 3x: y = 600, popH = 168,
                // and 432 >= 225.
                openType = 1;
            }
            View temView = menuBottomView;
            if (openType == 1)
                temView = menuUpView;
            // This branch runs only when y - popH is under 75dp, so the inner check always holds
            // and yPadding becomes 75dp + bottomShadow. That is 225 + 120 = 345 px at 3x. In the
            // up branch, yPadding is simply y - popH.
            if (openType != 1) {
                yPadding = (int) (y - popH + bottomShadow);
                if ((y - popH) < XNUIUtils.dp2px(context, 75.0f)) {
                    yPadding = (int) ((float) (XNUIUtils.dp2px(context, 75.0f) + bottomShadow));
                }
            } else {
                yPadding = (int) (y - popH);
            }

            // 创建PopupWindow对象，其中：
            // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
            // 第三个参数是PopupWindow的高度
            menuWindow = new PopupWindow(temView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow外部区域是否可触摸
            menuWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
            menuWindow.update();
            // An empty background drawable is set so that, together with setOutsideTouchable, a
            // touch outside the window dismisses it on older platform versions.
            menuWindow.setBackgroundDrawable(new BitmapDrawable());

            // With LEFT|TOP gravity the offsets are measured from the window's top-left corner; tv
            // only supplies the window token.
            menuWindow.showAtLocation(tv,
                    Gravity.LEFT | Gravity.TOP, xPadding, yPadding);
            // When content is empty the click does nothing and the popup stays open. Otherwise the
            // trimmed text goes to the clipboard, the row position is recorded and the menu
            // closes.
            temView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(content)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        //给spannableString设置前景色
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(R.color.xn_red);
                        builder.setSpan(redSpan, 0, content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ClipboardManager clipboardManager = (ClipboardManager) (context.getApplicationContext().getApplicationContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE));
                        clipboardManager.setText(content.trim());
                        lastcopyposition = position;
                        menuWindow.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adapter position of the row whose text was last copied.
     */
    private int lastcopyposition = 0;

    /**
     * 清理到视图
     */
    public void destroy() {
        if (null != menuWindow) {
            menuWindow.dismiss();
        }
        _context = null;
    }

    /**
     * Registers with ObserverTools under the START_STT key and with LifecycleHandler.
     * onLeaveChatWindow removes the lifecycle registration.
     */
    public MsgTools(Context context) {
        super();
        _context = context;
        globalUtil = GlobalUtilFactory.getGlobalUtil();

        ObserverTools.getInstance(ObMsgBean.START_STT).addXNObserver(_context, this);
        LifecycleHandler.getInstance().registerListener(this);
    }

    /**
     * 获取图片方法
     *
     * @param from              图片来源类型
     * @param default_draw      本地图片路径
     * @param url_small         真实url
     * @param iv                需要设置的显示图片的iv
     * @param default_draw_head 默认头像
     */
    public void loadPicture(int from, String default_draw, String url_small,
                            ImageView iv, int default_draw_head) {
        // A null remote URL falls back to the local path, so the loader still gets a source.
        if (url_small == null)
            url_small = default_draw;
        // For the default agent avatar, a cached waiterIcon bitmap is shown directly and the image
        // loader is skipped.
        if (R.drawable.nt_icon_portait_kefu_default == default_draw_head && globalUtil.waiterIcon != null) {
            iv.setImageBitmap(globalUtil.waiterIcon);
        } else {
            ImageShow.getInstance(_context).DisplayImageNoPlace(default_draw,
                    url_small, iv, default_draw_head, default_draw_head, from);
        }

    }

    /**
     * 获取当期行的时间显示
     *
     * @param tvSpecialMsgTime 显示时间的控件
     * @param pBmsg            当前消息
     * @param position         当前position
     */
    public void initTimeStampShow(TextView tvSpecialMsgTime, NMsg pBmsg, int position) {
        // Uses _coll, so refreshData must first be given the same list that the adapter positions
        // refer to. A blank or null result hides the label.
        if (tvSpecialMsgTime != null && pBmsg != null) {
            String time = TimeStamp2Date(pBmsg.msgTime + "", position, _coll);
            if (time != null && time.trim().length() != 0) {
                tvSpecialMsgTime.setVisibility(View.VISIBLE);
                tvSpecialMsgTime.setText(time);
            } else {
                tvSpecialMsgTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null, meaning no label, for an empty or null list or a negative position. The first
     * displayed row always gets a label. Any other row gets one only when its previous row has a
     * nonzero time at least 60000 ms earlier. Example: previous 10:00:00 and current 10:00:45
     * gives 45000 ms, so no label; a current time of 10:01:30 gives 90000 ms, so the label shows.
     */
    @SuppressLint("SimpleDateFormat")
    private String TimeStamp2Date(String timestampString, int position, List<NMsg> mCollect) {
        if (mCollect == null)
            return null;
        if (mCollect.size() == 0)
            return null;
        if (position < 0)
            return null;
        NMsg lastChatMsg = null;
        // Row 0 has no previous message, so lastTimeStamp stays 0; unless row 0 is the first
        // displayed row, it gets no label.
        if (position != 0)
            lastChatMsg = mCollect.get(position - 1);
        long lastTimeStamp = 0;
        if (lastChatMsg != null)
            lastTimeStamp = lastChatMsg.msgTime;
        long currentTimeStamp = Long.parseLong(timestampString);//此条的时间戳
        //如果不是第一条,而且两条时间戳之间小于60000毫秒或者最后一条消息为空
        if (position != getCurrentFistLineMsg()) {
            if ((lastTimeStamp == 0 || (currentTimeStamp - lastTimeStamp) < 60000))
                return null;
        }
        Long timestamp = Long.parseLong(timestampString);
        String formatTime = "MM-dd HH:mm";
        String date = new SimpleDateFormat(formatTime).format(new Date(timestamp));
        // The first six characters are "MM-dd " and act as a day key compared with the current
        // time. For example, "03-05 14:20" against now "03-05 09:00" matches, so only "14:20" is
        // shown; a different day keeps the full "03-04 14:20".
        String ndate = date.substring(0, 6);
        Long nts = 0L;
        try {
            // The current time comes as a millisecond string. If parsing or formatting fails, the
            // full month-day format is returned.
            nts = Long.parseLong(XNUIUtils.getTime());
            String nowdate = new SimpleDateFormat(formatTime).format(new Date(nts));
            nowdate = nowdate.substring(0, 6);
            if (ndate.equals(nowdate)) {
                formatTime = "HH:mm";
                date = new SimpleDateFormat(formatTime).format(new Date(timestamp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Index of the first displayed row, assuming the last _displaymsgnum messages are shown. For
     * example, 50 messages with 20 displayed gives 30. Before getShowMsgNum clamps the count, 5
     * messages give -15, which no position matches.
     */
    private int getCurrentFistLineMsg() {
        if (_coll != null) {
                return _coll.size() - _displaymsgnum;
        }
        return 0;
    }


    /**
     * Private copy of the adapter's messages; refreshData replaces its contents and never keeps
     * the caller's list.
     */
    private List<NMsg> _coll = new ArrayList<>();
    /**
     * Adapter position of the last voice row clicked; -1 until one is clicked. A second tap on
     * that row while playing stops it.
     */
    private int lastplayposition = -1;
    /**
     * Effective display count, clamped by getShowMsgNum and read by getCurrentFistLineMsg.
     */
    private int _displaymsgnum = 20;
    private int _setDisplaymsgnum = 20;//设置每页显示个数
    private OnToolListener mListener;
    /**
     * Set to 1 by setRightContent when the content contains "text", and reset to 0 on every
     * right-side bind.
     */
    private int msgSYS = 0;

    public boolean isCustomMsg = false;


    public void setOnToolListener(OnToolListener pListener) {
        mListener = pListener;
    }

    /**
     * Only stores the requested page size; it takes effect at the next getShowMsgNum call.
     */
    public void setShowMsgNum(int displayNum) {
        _setDisplaymsgnum = displayNum;
    }

    /**
     * Clamps the requested size to the number of messages and caches it. For example, a request of
     * 20 with 12 messages gives 12, and with 50 messages gives 20.
     */
    public int getShowMsgNum() {
        if (_coll == null) {
            return 0;
        } else {
            if (_setDisplaymsgnum <= _coll.size()) {
                _displaymsgnum = _setDisplaymsgnum;
            } else {
                _displaymsgnum = _coll.size();
            }
            return _displaymsgnum;
        }

    }

    /**
     * Chooses the holder type from leftOrRight and isPicText, so the adapter must pass a matching
     * holder or the cast fails. Right-side holders have no ll_child, and null is passed on, which
     * only the left paths would read. Empty content leaves the views untouched. A JSONException is
     * printed, and views may be left partly filled.
     */
    public void setTextContent(BaseHolder viewHolder, NMsg textentity, int leftOrRight) {
        if (viewHolder != null && textentity != null && !TextUtils.isEmpty(textentity.msgContent)) {
            TextView tvContent;
            LinearLayout ll_child = null;
            ImageView iv_child;

            if (leftOrRight == 0 && textentity.isPicText) {
                LeftPicTextHolder holder = (LeftPicTextHolder) viewHolder;
                holder.ll_child.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);
                tvContent = holder.tvContent;
                ll_child = holder.ll_child;
                iv_child = holder.iv_child;
            } else if (leftOrRight == 0) {
                LeftTextHolder holder = (LeftTextHolder) viewHolder;
                holder.ll_child.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);
                tvContent = holder.tvContent;
                ll_child = holder.ll_child;
                iv_child = holder.iv_child;
            } else {
                RightTextHolder holder = (RightTextHolder) viewHolder;
                tvContent = holder.sdk_tvContent;
                iv_child = holder.iv_child;

            }
            // Content is decoded before any JSON parsing, because every renderer below parses the
            // decoded string.
            String msgcontent = NPhoneEmoji.decode(textentity.msgContent);
            tvContent.setVisibility(View.VISIBLE);

            // Recycled rows may have had their size changed, so width and height are set back to
            // wrap content on every bind.
            LayoutParams layoutParams = tvContent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                if (leftOrRight == 1) {
                    // 属于自己
                    setRightContent(tvContent, iv_child, msgcontent);
                } else {
                    if (textentity.isPicText) {
                        setLeftPicTextContent(tvContent, ll_child, iv_child, msgcontent, textentity);
                    } else {
                        setLeftContent(tvContent, ll_child, iv_child, msgcontent, textentity);
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Renders a left-side message from a JSON array into one spannable. Image parts load into the
     * single iv, so the last image wins, and tapping ll opens the gallery. Link and plain-text
     * parts are appended in order. The expiry text from resources is shown literally, because it
     * isn't JSON.
     */
    private void setLeftContent(TextView tvContent, LinearLayout ll, ImageView iv, String pData, final NMsg textentity) throws JSONException {
        SpannableStringBuilder msgString = new SpannableStringBuilder();
        boolean hasImage = false;
        boolean hasLink = false;
        if (pData != null && pData.equals(_context.getResources().getString(R.string.xn_sdk_msgoutdate))) {
            msgString.append(pData);
        } else {
            JSONArray psontArray = new JSONArray(pData);

            int size = psontArray.length();
            SpannableStringBuilder stringBuilder = null;
            boolean lastEmotion = false;
            for (int i = 0; i < size; i++) {
                JSONObject psontArrayJSONObject = psontArray.getJSONObject(i);
                String msgcontent = NPhoneEmoji.encode(psontArrayJSONObject
                        .optString("text"));
                int textSize = psontArrayJSONObject.optInt("textSize");


                String richType = psontArrayJSONObject.optString("richType", "");
                final String richdata = psontArrayJSONObject.optString("data", "");
                // The thumbnail path is picthumbdir plus the MD5 of the URL. The gallery key uses
                // the same msgID + i expression as parseMsgList, so the viewer opens at this
                // picture.
                if (richType.equals("image")) {
                    hasImage = true;
                    loadPicture(2, globalUtil.picthumbdir + MD5Util.encode(richdata) + ".jpg",
                            richdata, iv, R.drawable.nt_pic_download_default);
                    final int finalI = i;
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureListActivity.startActivity(iv, _context, getImgList(), textentity.msgID + finalI);
                        }
                    });

                } else if (richType.equalsIgnoreCase("link")) {
                    stringBuilder = new SpannableStringBuilder(msgcontent);
                    if (richdata.length() == 0) {
                        matchUrl(tvContent, stringBuilder, msgcontent, textSize);
                    } else {
                        stringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(_context, XNExplorerActivity.class);
                                intent.putExtra("urlintextmsg", richdata);
                                _context.startActivity(intent);
                            }
                        }, 0, msgcontent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    hasLink = true;
                }
                // Plain-text parts follow the same newline rule as the copy text, and only these
                // parts update lastEmotion. Styles are applied before URL matching so that both
                // sets of spans sit on the same builder.
                if (TextUtils.isEmpty(richType)) {
                    String textStyles = psontArrayJSONObject.optString("textStyles", "");

                    boolean isEmotion = XNEmotion.getInstance().isEmotion(msgcontent);
                    if (msgString.length() != 0) {
                        if (!isEmotion && !lastEmotion) {
                            msgcontent = "\n" + msgcontent;
                        }
                    }
                    // Span offsets are still taken from msgcontent, which by now includes any
                    // leading newline, so the positions line up with the builder minus its
                    // trailing space.
                    stringBuilder = new SpannableStringBuilder(msgcontent + " ");//加空格，不然会跟小表情黏在一起
                    tvContent.setVisibility(View.VISIBLE);
                    setRichText(stringBuilder, textSize, textStyles);
                    matchUrl(tvContent, stringBuilder, msgcontent, textSize);
                    lastEmotion = isEmotion;
                    hasLink = true;
                }
                // The builder is cleared after appending, so an image part, which builds nothing,
                // can't append the previous part a second time.
                if (stringBuilder != null) {
                    msgString.append(stringBuilder);
                    stringBuilder = null;
                }

            }
            // An array with only images hides the text view; an array with no image hides the
            // image container.
            ll.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            tvContent.setVisibility(hasLink ? View.VISIBLE : View.GONE);
        }
        // Emotion conversion runs once over the combined string, after every part has been
        // appended.
        msgString = XNEmotion.getInstance().getExpressionString(_context, msgString);
        tvContent.setText(msgString);
    }

    /**
     * Rebuilds ll's children in message order. Each image becomes a new RoundedImageView, and
     * consecutive text or link parts merge into the last TextView child. For example, text "a",
     * text "b", image, text "c" gives TextView "ab", the image, then TextView "c". A part with
     * empty text is skipped whatever its richType, image parts included.
     */
    private void setLeftPicTextContent(TextView tvContent, LinearLayout ll, ImageView iv, String pData, final NMsg textentity) throws JSONException {
        SpannableStringBuilder msgString = new SpannableStringBuilder();
        if (pData != null && pData.equals(_context.getResources().getString(R.string.xn_sdk_msgoutdate))) {
            msgString.append(pData);
        } else {
            JSONArray psontArray = new JSONArray(pData);
            // The holder is recycled, so the children from the previous bind are removed before
            // new ones are built.
            ll.removeAllViews();
            for (int i = 0; i < psontArray.length(); i++) {
                JSONObject psontArrayJSONObject = psontArray.getJSONObject(i);
                String msgcontent = psontArrayJSONObject.optString("text");
                if (msgcontent.isEmpty()) continue;
                int textSize = psontArrayJSONObject.optInt("textSize");
                String richType = psontArrayJSONObject.optString("richType", "");
                final String richdata = psontArrayJSONObject.optString("data", "");
                if (richType.equals("image")) {
                    RoundedImageView imageView = new RoundedImageView(ll.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Images are capped at 120dp high and scaled to fit; the 10 vertical margins
                    // are raw pixels.
                    imageView.setMaxHeight(XNUIUtils.dip2px(ll.getContext(), 120));
                    layoutParams.setMargins(0, 10, 0, 10);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setId((int) (Math.random() * 1000000));
                    loadPicture(2, globalUtil.picthumbdir + MD5Util.encode(richdata) + ".png",
                            richdata, imageView, R.drawable.nt_pic_download_default);
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureListActivity.startActivity(imageView, _context, getImgList(), textentity.msgID + finalI);
                        }
                    });
                    ll.addView(imageView);
                    // Clearing the accumulator means the next text part starts a fresh builder,
                    // and since the last child is now an image, it also gets a new TextView.
                    msgString = null;
                } else if (richType.equalsIgnoreCase("link")) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msgcontent);
                    if (richdata.length() == 0) {
                        matchUrl(tvContent, stringBuilder, msgcontent, textSize);
                    } else {
                        stringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(_context, XNExplorerActivity.class);
                                intent.putExtra("urlintextmsg", richdata);
                                _context.startActivity(intent);
                            }
                        }, 0, msgcontent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Reuses the trailing TextView, and setText replaces its text with the whole
                    // accumulated run, so earlier parts stay visible.
                    TextView textView = getLastTextView(tvContent, ll);
                    msgString = getSpannableStringBuilder(msgString, stringBuilder);
                    Objects.requireNonNull(textView).setText(msgString);
                    // A view without a parent was just created by getTextView and still has to be
                    // added.
                    if (textView.getParent() == null) {
                        ll.addView(textView);
                    }
                }
                if (TextUtils.isEmpty(richType)) {
                    String textStyles = psontArrayJSONObject.optString("textStyles", "");
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msgcontent);
                    setRichText(stringBuilder, textSize, textStyles);
                    TextView tv = getLastTextView(tvContent, ll);
                    matchUrl(tv, stringBuilder, msgcontent, textSize);
                    msgString = getSpannableStringBuilder(msgString, stringBuilder);
                    Objects.requireNonNull(tv).setText(msgString);
                    if (tv.getParent() == null) {
                        ll.addView(tv);
                    }
                }
            }
            // On the normal path the container is always shown and the shared tvContent is always
            // hidden.
            ll.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Converts emotions in the new piece only, then appends it, creating the accumulator when it
     * is null after an image.
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(SpannableStringBuilder msgString, SpannableStringBuilder stringBuilder) {
        stringBuilder = XNEmotion.getInstance().getExpressionString(_context, stringBuilder);
        if (msgString == null) {
            msgString = new SpannableStringBuilder();
        }
        msgString.append(stringBuilder);
        return msgString;
    }

    /**
     * ViewGroup.getChildAt returns null for the index -1 of an empty layout, so an empty layout or
     * a trailing image both lead to a new TextView.
     */
    @Nullable
    private TextView getLastTextView(TextView tvContent, LinearLayout ll) {
        TextView textView = ll.getChildAt(ll.getChildCount() - 1) instanceof TextView ? (TextView) ll.getChildAt(ll.getChildCount() - 1) : null;
        if (textView == null) {
            textView = getTextView(tvContent, ll);
        }
        return textView;
    }

    /**
     * Creates a left-bubble text view with 10dp padding at 14sp. LinkMovementMethod is needed so
     * that ClickableSpans respond to taps.
     */
    @NonNull
    private TextView getTextView(TextView tvContent, LinearLayout ll) {
        TextView textView = new TextView(tvContent.getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int space = XNUIUtils.dip2px(ll.getContext(), 10);
        textView.setPadding(space, space, space, space);
        textView.setGravity(Gravity.START | Gravity.CENTER);
        textView.setTextSize(14);
        textView.setLinksClickable(true);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setBackgroundResource(R.drawable.nt_chat_item_left_text);
        textView.setId((int) (Math.random() * 1000000));
        return textView;
    }

    /**
     * textStyles is a JSON array of {style, offset, length}. Ranges are checked without overflow:
     * offset > length of text - length rejects entries that would run past the end. For example,
     * with text length 10, offset 8 and length 3, 8 > 7, so the entry is skipped. A nonzero
     * textSize is applied per style entry as a dp span, so text without styles gets no size span.
     */
    private void setRichText(SpannableStringBuilder msgcontent, int textSize, String textStyles) throws JSONException {
        if (!TextUtils.isEmpty(textStyles)) {
            JSONArray styleJsonArray = new JSONArray(textStyles);
            if (styleJsonArray.length() == 0) return;
            for (int j = 0; j < styleJsonArray.length(); j++) {
                JSONObject styleJsonObject = styleJsonArray.getJSONObject(j);
                String color = styleJsonObject.optString("style");
                int offset = styleJsonObject.optInt("offset");
                int length = styleJsonObject.optInt("length");
                if (offset < 0 || length < 0 || offset > msgcontent.length() - length) {
                    continue;
                }
                if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                    // 短格式颜色 #RGB 展开为 #RRGGBB
                    if (color.length() < 6) {
                        char red = color.charAt(1);
                        char green = color.charAt(2);
                        char blue = color.charAt(3);
                        color = "#" + red + red + green + green + blue + blue;
                    }
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                    msgcontent.setSpan(colorSpan, offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(color) && color.equals("BOLD")) {
                    StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
                    msgcontent.setSpan(colorSpan, offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(color) && color.equals("ITALIC")) {
                    StyleSpan colorSpan = new StyleSpan(Typeface.ITALIC);
                    msgcontent.setSpan(colorSpan, offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(color) && color.equals("UNDERLINE")) {
                    UnderlineSpan colorSpan = new UnderlineSpan();
                    msgcontent.setSpan(colorSpan, offset, offset + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (textSize != 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
                    msgcontent.setSpan(sizeSpan, offset, length + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Chooses among three outputs. When clientType is 1 and the text contains "imgUrl", an image
     * is shown. When clientType is 1 and it contains "fileUrl", a file icon is shown. Otherwise
     * text with links and emotions is shown. If the text holds a JSON array, only the first part's
     * text is used, and a nonempty data value shows that image instead.
     */
    private void setRightContent(TextView tvMyContent, ImageView iv, String msgcontent) throws JSONException {
        // 显示右侧布局
        if (GlobalUtilFactory.clientType == 1 && msgcontent.contains("imgUrl")) {
            //tv客户图片消息效果
            // 显示客户发送的图片
            tvMyContent.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            try {
                JSONObject jobj = new JSONObject(msgcontent);
                String imgUrl = jobj.optString("imgUrl");
                ImageShow.getInstance(_context).DisplayImage(4, globalUtil.picthumbdir,
                        imgUrl, iv, null, R.drawable.nt_pic_download_default,
                        R.drawable.nt_pic_download_default, null);
            } catch (Exception e) {
                // Used when the content isn't a single object: each part's text is itself JSON
                // with imgUrl, and every part loads into the same iv, so the last one wins. A
                // JSONException here reaches setTextContent's catch.
                JSONArray psontArray = new JSONArray(msgcontent);
                for (int i = 0, length = psontArray.length(); i < length; i++) {
                    JSONObject psontArrayJSONObject = psontArray.getJSONObject(i);
                    String text = psontArrayJSONObject.getString("text");
                    JSONObject jobj = new JSONObject(text);
                    String imgUrl = jobj.optString("imgUrl");
                    ImageShow.getInstance(_context).DisplayImage(4, globalUtil.picthumbdir,
                            imgUrl, iv, null, R.drawable.nt_pic_download_default,
                            R.drawable.nt_pic_download_default, null);
                }
            }
        } else if (GlobalUtilFactory.clientType == 1 && msgcontent.contains("fileUrl")) {
            iv.setVisibility(View.VISIBLE);
            tvMyContent.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.nt_img_file);
        } else {
            tvMyContent.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            SpannableStringBuilder msgString;
            msgSYS = 0;
            if (msgcontent.contains("text")) {
                msgSYS = 1;
                try {
                    JSONArray psontArray = new JSONArray(msgcontent);
                    JSONObject psontArrayJSONObject = psontArray.getJSONObject(0);
                    msgcontent = psontArrayJSONObject.optString("text", msgcontent);
                    String data = psontArrayJSONObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        tvMyContent.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        ImageShow.getInstance(_context).DisplayImage(4, globalUtil.picthumbdir,
                                data, iv, null, R.drawable.nt_pic_download_default,
                                R.drawable.nt_pic_download_default, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            msgString = new SpannableStringBuilder(msgcontent);
            matchUrl(tvMyContent, msgString, msgcontent, 0);
            msgString = XNEmotion.getInstance().getExpressionString(_context,
                    msgString);
            tvMyContent.setText(msgString);
        }
    }

    private void matchUrl(TextView tvContent, SpannableStringBuilder stringBuilder, String msgcontent, float textSize) {
        final List<String> urlOrTel = findUrl(tvContent, stringBuilder.toString());
        List<String> phoneno = findTelephoneno(msgcontent);
        // The URL list is null only when the builder's text is empty; then no spans are added, not
        // even phone spans.
        if (urlOrTel == null) return;
        int index = 0;
        int _start = 0;
        int _end = 0;
        for (int i = 0; i < urlOrTel.size(); i++) { // url高亮
            final String url = urlOrTel.get(i);
            int start = msgcontent.indexOf(url, _start);
            _start = msgcontent.indexOf(url, _start) + url.length();
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {// 设置TextPaint对象        ds:相当于TextPaint
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {// 响应点击事件的
                    Context context = widget.getContext();
                    textUrlClick(context, url);
                }

            }, start, _start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (; index < phoneno.size(); index++) {
            String no = phoneno.get(index);
            int startindex = msgcontent.indexOf(no, _end);
            _end = msgcontent.indexOf(no, _end) + no.length();
            // updateDrawState doesn't call super, so phone numbers lose the default underline and
            // only turn blue.
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {//设置文件颜色
                    ds.setColor(Color.BLUE);
                }

                @Override
                public void onClick(View widget) {
                    // 处理拨打电话的事件
                    PhonePopDialog dialog = new PhonePopDialog(_context, no);
                    dialog.show();
                }
            }, startindex, _end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    /**
     * Alternatives, tried in order at each position: a run of 7 to 20 digits; an optional "+CC-"
     * then a 0-led area code, a dash and 7 to 8 digits; 400 or 800 followed by two groups of 3 to
     * 4 digits after a dash or space; and 1[3-9]x mobile numbers with optional separators and
     * prefixes. Because the plain digit run is tried first, an unbroken 11-digit number matches
     * through it.
     */
    private List<String> findTelephoneno(String msgcontent) {
        Pattern compile = Pattern.compile("(\\d{7,20}|((\\+\\d{2}-)?0\\d{2,3}-\\d{7,8})|400((-|[ ])\\d{3,4}){2}|800((-|[ ])\\d{3,4}){2}" +
                "|((\\+\\d{2,4}-)?(\\d{2,4}-)?([1][3-9][0-9](-|[ ])?\\d{4}(-|[ ])?\\d{4})))", Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(msgcontent);
        List<String> list = new ArrayList<>();
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    /**
     * Matches http, https or ftp URLs and ones starting with "www", each with a 2 to 4 letter
     * top-level domain, an optional port and an optional path of the listed characters, ignoring
     * case. Returns null only for empty text.
     */
    private List<String> findUrl(TextView tvMyContent, String msgcontent) {

        if (TextUtils.isEmpty(msgcontent)) {
            return null;
        }
        Pattern compile = Pattern.compile("((http[s]?|ftp)://[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)|" +
                "(www.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(msgcontent);
        List<String> list = new ArrayList<>();
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }


    public void textUrlClick(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        if (haslongclick) {
            haslongclick = false;
            return;
        }
        if (outPutUrlClickEvent(url)) return;
        String lowerCase = url.toLowerCase();//小写解析
        // The lower-cased copy is used only for these checks; the original URL, with its scheme
        // normalized, is what gets opened.
        if (!URLUtil.isNetworkUrl(lowerCase.toLowerCase()) && !lowerCase.contains("www.") && !lowerCase.contains("cg.")) {
            Uri content_url = Uri.parse(url).normalizeScheme();
            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
            // Nothing happens when no activity can handle the URI, which avoids an exception from
            // startActivity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return;
            }
            // The browser application-id extra lets a browser reuse one tab for all links from
            // this app.
            intent.putExtra("com.android.browser.application_id",
                    context.getPackageName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, XNExplorerActivity.class);
            intent.putExtra("urlintextmsg", Uri.parse(url).normalizeScheme().toString());
            context.startActivity(intent);
        }
    }

    /**
     * 文本消息内part是url的点击回调
     * 如果设置了此回调，将不会执行默认操作
     *
     * @param url 点击的url
     * @return 是否已交给外部回调处理
     */
    private boolean outPutUrlClickEvent(String url) {
        if (NSDKMsgUtils.getInstance().onUrlMsgClickListener != null) {
            NSDKMsgUtils.getInstance().onUrlMsgClickListener.onUrlMsgClick(url);
            return true;
        }
        return false;
    }

    /**
     * 设置访客头像
     *
     * @param touxiang 头像控件
     */
    public void setUserIconClickListener(final ImageView touxiang) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();

        if (Objects.requireNonNull(globalUtil).vistorPortrait != null) {
            touxiang.setImageBitmap(GlobalUtilFactory.getGlobalUtil().vistorPortrait);
        }
    }

    /**
     * 显示消息发送的状态
     *
     * @param pBmsg      消息
     * @param sendingpb  发送中进度条
     * @param sendfailed 发送失败图标
     */
    public void showSendStatus(NMsg pBmsg, ProgressBar sendingpb, final View sendfailed) {
        if (pBmsg != null && sendingpb != null && sendfailed != null) {
            final NMsg bmsg = pBmsg;
            switch (bmsg.sendStatus) {
                case 0:
                    if (GlobalUtilFactory.clientType == 1) {
                        sendingpb.setVisibility(View.VISIBLE);
                    }
                    sendfailed.setVisibility(View.GONE);
                    break;
                case 1:
                    if (GlobalUtilFactory.clientType == 1) {
                        sendingpb.setVisibility(View.GONE);
                    }
                    sendfailed.setVisibility(View.GONE);
                    break;
                case 2:
                    if (GlobalUtilFactory.clientType == 1) {
                        sendingpb.setVisibility(View.GONE);
                    }
                    sendfailed.setVisibility(View.VISIBLE);
                    // On retry, the message ID is posted to CHAT_ADAPTER observers with codes 1000
                    // and 1006, the message is resent, and the icon is hidden until the next bind
                    // shows the new status.
                    sendfailed.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER)
                                    .setMsg(1000, bmsg.msgID);
                            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER)
                                    .setMsg(1006, bmsg.msgID);
                            sendFailed(bmsg);
                            sendfailed.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }

    }

    // 删除消息重新发送
    public void sendFailed(NMsg msg) {
        NSDKMsgUtils.getInstance().removeSameMsg(msg.msgID); // 防止同消息未删除
        if (NDbManger.getInstance().getNDBHelper() == null) {
            return;
        }
        NDbManger.getInstance().getNDBHelper().deleteMsg(msg.msgID);
        // 将发送失败的消息进行重发
        msg.msgTime = (MsgUtils.getMsgTime());
        if (msg.msgType == 11) {
            //如果是图文，重连的时候，去掉多余的部分，改变UI显示
            if (msg.msgContent.contains("notText")) {
                // Content marked "notText" is reduced to the first part's text before resending;
                // if parsing fails, the content is sent unchanged.
                try {
                    msg.msgContent = new JSONArray(msg.msgContent).getJSONObject(0).optString("text");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            NSDKMsgUtils.getInstance().sendTextMsg(msg.msgContent,
                    msg.msgID, true);
        } else if (msg.msgType == 12) {
            NSDKMsgUtils.getInstance().sendPicMsg(msg.filePath,
                    msg.thumbPath, 0, msg.msgID);
        } else if (msg.msgType == 13) {
            NSDKMsgUtils.getInstance().sendVoiceMsg(msg.filePath, msg.duration,
                    msg.msgID);
        } else if (msg.msgType == 14) {
            NSDKMsgUtils.getInstance().sendVideoMsg(msg.picPath, msg.videoPath,
                    msg.duration, msg.msgID);
        }
    }

    // 设置语音时长
    public void setVoiceLength2UI(RelativeLayout mRLVoiceLength,
                                  TextView tvVoiceLength, NMsg chatVoiceMsg) {
        if (mRLVoiceLength != null && tvVoiceLength != null
                && chatVoiceMsg != null) {
            LayoutParams llRLParams = mRLVoiceLength.getLayoutParams();
            if (chatVoiceMsg.duration != 0) {
                if (chatVoiceMsg.duration > 60) {
                    chatVoiceMsg.duration = 60;
                }
                float maxWidth = XNUIUtils.px2dip(_context, XNUIUtils
                        .getDevicePixelInfo(_context)[0]) * 8f / 20f;
                int widthrule = ((int) (((float) chatVoiceMsg.duration) / 60f * maxWidth)) + 60;
                llRLParams.width = XNUIUtils.dip2px(_context, widthrule);
                mRLVoiceLength.setLayoutParams(llRLParams);
            }
            if (chatVoiceMsg.duration == 0) {
                tvVoiceLength.setText("");
            } else {
                tvVoiceLength.setText(((int) chatVoiceMsg.duration) + "''");
            }
        }
    }

    /**
     * Insertion order follows message order, so the gallery pages in chat order. The getter
     * returns the live set, which refreshData clears and refills.
     */
    private LinkedHashSet<ImgListBean> imgList = new LinkedHashSet<>();

    public LinkedHashSet<ImgListBean> getImgList() {
        return imgList;
    }

    private Handler mHander = new Handler();
    /**
     * Starts as an empty player so that isPlaying can be called before the first clip; playVoice
     * replaces it for each clip.
     */
    private MediaPlayer _mediaPlayer = new MediaPlayer(); // 语音播放
    private boolean _playState = false; // 是否正在播放语音状态标记位
    /**
     * Path of the clip last started; clickToPlayVoice compares it with a row's thumbPath to
     * restore the animated icon on a recycled row.
     */
    private String _playingDirTag = ""; // 当前选中的语音地址
    /**
     * Remote voice URL to downloaded local path, so a second tap plays the file without
     * downloading again.
     */
    private Map<String, String> _voiceMap = new HashMap<>();
    private int playingLeftOrRight = RIGHT_VOICE;

    private static final long PLAY_VOICE_DEBOUNCE_DURATION = 500;

    /**
     * Static, so the debounce applies across all instances; starting 500 ms in the past lets the
     * very first play through.
     */
    private static long sLastPlayVoiceTimeMillies = System.currentTimeMillis() - PLAY_VOICE_DEBOUNCE_DURATION;

    /**
     * The timestamp moves only when a play is allowed. Example: a play at 1000 ms is accepted,
     * 1300 ms is rejected (300 < 500), and 1600 ms is accepted (600 since 1000).
     */
    private synchronized static boolean playVoiceDebounce() {
        boolean playDebounce = false;
        // 防抖动
        long current = System.currentTimeMillis();
        if (current - sLastPlayVoiceTimeMillies < PLAY_VOICE_DEBOUNCE_DURATION) {
            playDebounce = true;
        } else {
            sLastPlayVoiceTimeMillies = current;
        }
        return playDebounce;
    }

    /**
     * 播放语音.
     */
    private void playVoice(final int leftOrRight, String playtag,
                           final ImageView imgview) {
        if (imgview == null || playtag == null) {
            return;
        }
        if (playVoiceDebounce()) {// 防抖动
            return;
        }
        stopVoice(playingLeftOrRight, 2);// 停止其他语音
        // 停止背景音乐
        XNUIUtils.stopBackMusic(_context);
        // 播放动画
        if (leftOrRight == RIGHT_VOICE) {
            imgview.setImageResource(R.drawable.nt_chat_voice_anim_right);
        } else if (leftOrRight == LEFT_VOICE) {
            imgview.setImageResource(R.drawable.nt_chat_voice_anim_left);
        }

        _anim = (AnimationDrawable) imgview.getDrawable();
        _anim.start();
        try {
            File localpath = new File(playtag);
            if (localpath.exists() && localpath.length() != 0) {
                _mediaPlayer = new MediaPlayer();

                // 加载数据源
                _mediaPlayer.setDataSource(playtag);
                // prepare is synchronous, so the caller blocks until the local file is ready.
                _mediaPlayer.prepare();
                _mediaPlayer.start();

                // 播放状态变更
                _playState = true;
                _playingDirTag = playtag;
                _iv_Playing = imgview;
                playingLeftOrRight = leftOrRight;
                // On completion the static icon goes to _iv_Playing, the view that
                // clickToPlayVoice may have rebound after recycling.
                _mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (_playState) {
                            // 播放状态变更
                            _playState = false;
                        }
                        // 播放动画
                        _anim.stop();
                        if (leftOrRight == RIGHT_VOICE) {
                            _iv_Playing
                                    .setImageResource(R.drawable.nt_voice_anim_right_3);
                        } else if (leftOrRight == LEFT_VOICE) {
                            _iv_Playing
                                    .setImageResource(R.drawable.nt_voice_anim_left_3);
                        }
                    }
                });
            } else {
                // 播放状态变更
                _playState = true;
                _iv_Playing = imgview;
                playingLeftOrRight = leftOrRight;
                stopVoice(leftOrRight, 10);
            }
        } catch (final Exception e1) {
            try {
                if (_anim != null) {
                    _anim.stop();
                }
                if (_iv_Playing != null) {
                    if (leftOrRight == RIGHT_VOICE) {
                        _iv_Playing
                                .setImageResource(R.drawable.nt_voice_anim_right_3);
                    } else if (leftOrRight == LEFT_VOICE) {
                        _iv_Playing
                                .setImageResource(R.drawable.nt_voice_anim_left_3);
                    }
                }


            } catch (Exception e) {
            }
        }
    }

    /**
     * 停止语音播放.
     *
     * @param code 1: stopVoice()调用； 2: 播放另一个语音前停止；3: 再次点击正在播放的语音；
     *             4: 下载新语音前停止；10: 语音文件不存在
     */
    private void stopVoice(int leftOrRight, final int code) {
        // The early return also keeps _anim and _iv_Playing from being touched when nothing was
        // started, because playVoice sets both before raising _playState.
        if (!_playState) {//判断是否播放正确停止
            return;
        }
        if (_mediaPlayer.isPlaying()) {
            // 停止播放语音
            _mediaPlayer.stop();
        }
        _playState = false;
        _anim.stop();// 停止播放动画

        // The icon follows the side passed in; callers pass playingLeftOrRight so that the static
        // frame matches the clip that was playing.
        if (leftOrRight == RIGHT_VOICE) {
            _iv_Playing.setImageResource(R.drawable.nt_voice_anim_right_3);
        } else if (leftOrRight == LEFT_VOICE) {
            _iv_Playing.setImageResource(R.drawable.nt_voice_anim_left_3);
        }

    }

    /**
     * 停止语音播放.
     */
    public void stopVoice() {
        stopVoice(playingLeftOrRight, 1);
    }

    /**
     * 点击播放语音.
     */
    public void clickToPlayVoice(final int leftOrRight,
                                 final RelativeLayout llItem, final ImageView imgview, final NMsg chatVoiceMsg,
                                 final int position) {
        if (llItem == null || imgview == null || chatVoiceMsg == null) {
            return;
        }

        String dirurl = chatVoiceMsg.thumbUrl;
        String _msgcontent = chatVoiceMsg.msgContent;
        String voicetag;// 获取语音话本地地址
        if (dirurl != null && dirurl.trim().length() != 0) {
            voicetag = globalUtil.audiodir + _msgcontent;
        } else {
            voicetag = chatVoiceMsg.thumbPath;
        }

        // 根据当前播放状态设置语音图标
        if (!_playingDirTag.equals(chatVoiceMsg.thumbPath)) {// 是否重复播放此处
            if (leftOrRight == RIGHT_VOICE) {
                imgview.setImageResource(R.drawable.nt_voice_anim_right_3);
            } else if (leftOrRight == LEFT_VOICE) {
                imgview.setImageResource(R.drawable.nt_voice_anim_left_3);
            }
        } else if (_playState) {// 判断当前是否播放状态
            if (leftOrRight == RIGHT_VOICE) {
                imgview.setImageResource(R.drawable.nt_chat_voice_anim_right);
            } else if (leftOrRight == LEFT_VOICE) {
                imgview.setImageResource(R.drawable.nt_chat_voice_anim_left);
            }
            AnimationDrawable anim = (AnimationDrawable) imgview.getDrawable();
            anim.start();
            _anim = anim;
            _iv_Playing = imgview;
        }

        // 设置数据源
        llItem.setTag(chatVoiceMsg);

        // 如果播放就暂停
        llItem.setOnClickListener(new View.OnClickListener() {
            private int type_stop = 3;

            @Override
            public void onClick(View v) {
                // Every click first notifies START_PLAY_VOICE observers, before deciding whether
                // to play or stop.
                ObserverTools.getInstance(ObMsgBean.START_PLAY_VOICE).setMsg(
                        ObMsgBean.START_PLAY_VOICE);
                // Tapping the row that is playing stops it with code 3; tapping another row falls
                // through and switches playback.
                if (_playState) {
                    if (lastplayposition == position) {
                        // 停止播放语音
                        stopVoice(leftOrRight, type_stop);
                        return;
                    }
                }

                final NMsg voicetag = (NMsg) v.getTag();
                NLogger.t("播放语音").i("chatVoiceMsg=" + voicetag);
                final String url = voicetag.thumbUrl;
                final String msgContent = voicetag.msgContent;
                lastplayposition = position;

                // Sources are tried in order: an existing filePath, an existing thumbPath, a path
                // already downloaded in _voiceMap, and otherwise a download of url.
                if (voicetag.filePath != null && voicetag.filePath.trim().length() != 0
                        && new File(voicetag.filePath).exists()) {
                    // 载入本地语音数据
                    playVoice(leftOrRight, voicetag.filePath, imgview);
                } else if (voicetag.thumbPath != null && voicetag.thumbPath.trim().length() != 0
                        && new File(voicetag.thumbPath).exists()) {
                    playVoice(leftOrRight, voicetag.thumbPath, imgview);
                } else {
                    if (_voiceMap.containsKey(url)) {
                        // 已经加载到语音地址
                        String temurl = _voiceMap.get(url);
                        playVoice(leftOrRight, temurl, imgview);
                    } else {
                        // 下载语音后播放
                        stopVoice(playingLeftOrRight, 4);
                        LoadVoice loadVoice = new LoadVoice(
                                new LoadVoice.OnPostLoad() {

                                    // The animation starts as soon as the file arrives, and the
                                    // path is cached before playVoice runs, so later taps skip the
                                    // download.
                                    @Override
                                    public void onPost(final String _localvoicepath) {
                                        // 显示为播放状态
                                        if (leftOrRight == RIGHT_VOICE) {
                                            imgview.setImageResource(R.drawable.nt_chat_voice_anim_right);
                                        } else if (leftOrRight == LEFT_VOICE) {
                                            imgview.setImageResource(R.drawable.nt_chat_voice_anim_left);
                                        }

                                        AnimationDrawable anim = (AnimationDrawable) imgview
                                                .getDrawable();
                                        anim.start();

                                        // 将载入语音数据加载到集合中
                                        _voiceMap.put(url, _localvoicepath);

                                        // 播放载入的语音
                                        playVoice(leftOrRight,
                                                _localvoicepath, imgview);
                                    }
                                });

                        loadVoice.execute(url, msgContent);
                    }
                }
            }
        });
    }

    /**
     * The gallery opens at msgID, which matches only if refreshData put this picture into imgList.
     */
    public void showBigPicture(final ImageView iv_picture, final NMsg chatPictureMsg) {
        if (iv_picture != null && chatPictureMsg != null) {
            iv_picture.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowPictureListActivity.startActivity(iv_picture, _context, getImgList(), chatPictureMsg.msgID);
                }
            });
        }
    }


    /**
     * newList must not be null. Its items are copied, and imgList is rebuilt from them, so the
     * gallery always matches the latest data.
     */
    public void refreshData(List<NMsg> newList) {
        _coll.clear();
        _coll.addAll(newList);
        imgList.clear();
        parseMsgList();
    }

    /**
     * Type 11 picture-text messages add one bean per image part, keyed msgID + i with a local path
     * of picdir plus the MD5 of the URL plus ".jpg". Type 12 adds one bean keyed msgID, preferring
     * filePath over thumbPath. Null items are skipped, and a message that fails to parse adds
     * nothing.
     */
    private void parseMsgList() {
        for (NMsg item : _coll) {
            if (item == null) continue;
            switch (item.msgType) {
                case 11:
                    if (item.isPicText) {
                        String _msgContent = NPhoneEmoji.decode(item.msgContent);
                        try {
                            JSONArray psontArray = new JSONArray(_msgContent);
                            int length = psontArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject psontArrayJSONObject = psontArray.getJSONObject(i);
                                String richType = psontArrayJSONObject.optString("richType", "");
                                String richdata = psontArrayJSONObject.optString("data", "");
                                if (richType.equals("image")) {
                                    ImgListBean listBean = new ImgListBean(item.msgID + i, globalUtil.picdir +
                                            MD5Util.encode(richdata) + ".jpg", richdata);
                                    imgList.add(listBean);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 12:
                    String thumbPath = item.thumbPath;
                    if (!TextUtils.isEmpty(item.filePath)) {
                        thumbPath = item.filePath;
                    }

                    ImgListBean bean = new ImgListBean(item.msgID, thumbPath, item.sourceUrl);
                    imgList.add(bean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fixes the longer side to chat_image_size and lets the other side wrap. For example, 800x600
     * fixes the width; a square or portrait image fixes the height.
     */
    public void limitWidthHeight(int width, int height, LayoutParams lp) {
        if (width > height) {
            lp.width = (int) _context.getResources().getDimension(R.dimen.chat_image_size);
            lp.height = LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = (int) _context.getResources().getDimension(R.dimen.chat_image_size);
        }
    }

    public void setBubbleTool(BubbleTool bubbleTool) {
        this.bubbleTool = bubbleTool;
    }

    public BubbleTool getBubbleTool() {
        return bubbleTool;
    }

    /**
     * Fetched once in the constructor; supplies the picture and audio directories and the cached
     * avatar bitmaps.
     */
    private final GlobalUtil globalUtil;

    @Override
    public void onAppForeToBack() {
        stopVoice();
    }

    @Override
    public void onAppBackToFore() {

    }

    @Override
    public void onEnterChatWindow() {


    }

    /**
     * Stops playback and removes only the lifecycle registration made in the constructor.
     */
    @Override
    public void onLeaveChatWindow() {
        stopVoice();
        LifecycleHandler.getInstance().removeListener(this);
    }

    /**
     * 当前数据被更新
     */
    public interface OnToolListener {
        public abstract void T_NotifyDataSetChanged();
    }

    /**
     * Any message on the registered observer key stops voice playback; pWhat and params are
     * ignored.
     */
    @Override
    public void onNext(int pWhat, Object... params) throws Exception {
        stopVoice();
    }
}
