/*
 * Renders an incoming hypermedia chat message in a fresh SafeWebView that setData places into
 * ll_left_webview and returns, so the caller can keep it and later re-attach it through
 * addWebView. Layout changes of the container and matching size reports arriving through
 * onNext(int, Object...) both hand a delay to the shared XNTimer, with this holder as the
 * listener. When the timer ends, onTimeEnd stops listening to layout changes and posts message
 * 1002 with the message ID to the CHAT_ADAPTER observer channel. The no-argument onNext posts the
 * same message directly. initView must run before setData, and setData before onNext or onTimeEnd,
 * because they use xnTimer and leftHyperEntity.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

public class LeftHyperMediaHolder extends BaseHolder implements View.OnLayoutChangeListener, Bubble.OnNextListener, ObserverTools.OnObserverToolListener, XNTimer.OnTimeEndListener {

    private NMsg leftHyperEntity;
    private XNTimer xnTimer;

    public LeftHyperMediaHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    //用户名
    private TextView tvUname;
    //消息内容
    public LinearLayout ll_left_webview;
    private SafeWebView wv_left;
    private LeftPreviewHolder leftPreviewHolder;
    private LeftPreviewView preview;
    private boolean isNewMsg;

    private Bubble bubble;

    /**
     * Compared against the right edge passed to onLayoutChange: a layout pass whose right
     * coordinate is exactly 1 does not start the timer.
     */
    private final static int RIGHT_TEXT = 0x00000001;

    @Override
    public void initView(View view) {
        //设置初始值
        tvUname = view.findViewById(R.id.l_text_uname);
        preview = view.findViewById(R.id.preview);
        leftPreviewHolder = new LeftPreviewHolder(preview, msgTools);
        ll_left_webview = view.findViewById(R.id.ll_left_webview);
        bubble = new Bubble(context);
        xnTimer = new XNTimer();
    }

    public WebView setData(NMsg leftHyperEntity) {
        //本地对象的索引
        this.leftHyperEntity = leftHyperEntity;
        isNewMsg = leftHyperEntity.isNewMsg;
        // Each call builds a new web view on the application context and adds it as another child
        // of ll_left_webview.
        wv_left = new SafeWebView(context.getApplicationContext());
        ll_left_webview.addView(wv_left);
        // Removed again in onTimeEnd, so layout passes only feed the timer until the first time it
        // ends.
        ll_left_webview.addOnLayoutChangeListener(this);
        ll_left_webview.setVisibility(View.VISIBLE);
        preview.setVisibility(View.GONE);
        // The URL and HTML go to NHyperMsg only when hyperhtml is non-empty; otherwise the web
        // view is returned without content passed to it here.
        if (!TextUtils.isEmpty(leftHyperEntity.hyperhtml)) {
            NHyperMsg nHyperMsg = new NHyperMsg(wv_left, leftHyperEntity.hyperurl, leftHyperEntity.hyperhtml);
        }
        return wv_left;
    }

    /**
     * Re-attaches a web view kept from an earlier setData and drops the preview. The old parent is
     * emptied first because Android refuses to add a view that still has a parent; removeAllViews
     * clears every child of that parent, not only this view.
     */
    public void addWebView(WebView wv_left) {
        isNewMsg = false;
        preview.setVisibility(View.GONE);
        wv_left.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) wv_left.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        ll_left_webview.addView(wv_left);
    }

    @Override
    public void onNext(int msgType, Object... args) {
        // Only message type 1005 for this holder's own msgID is handled; args[1] must then be a
        // LeftHyperMediaView, or the cast throws.
        if (msgType == 1005 && args[0].equals(leftHyperEntity.msgID)) {
            LeftHyperMediaView preView = (LeftHyperMediaView) args[1];
            int h = preView.getHeight();
            int w = preView.getWidth();
            // The timer is only fed when the reported size differs from the last one: a report of
            // 300x200 followed by another 300x200 triggers once.
            if (w != lastW || h != lastH) {
                lastW = w;
                lastH = h;
                xnTimer.doLastTimeEnd(500, this);
            }
        }
    }

    /**
     * Both start at 0, so the first report with any non-zero dimension always counts as a change.
     */
    private int lastW;
    private int lastH;

    @Override
    public void onTimeEnd() {
        xnTimer.cancel();
        ll_left_webview.removeOnLayoutChangeListener(this);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftHyperEntity.msgID);
    }

    @Override
    public void onNext() {
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftHyperEntity.msgID);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right != RIGHT_TEXT) {
            xnTimer.doLastTimeEnd(1000, this);
        }
    }
}
