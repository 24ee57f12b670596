/*
 * Shows a hypermedia message rendered in a WebView and covers a new message with a preview while
 * it loads. setData builds a fresh SafeWebView and passes it to NHyperMsg. For a new message the
 * web view stays invisible and its layout changes drive xnTimer, whose onTimeEnd callback stops
 * the preview, fades the view in and notifies the chat adapter observer. addWebView instead
 * installs a web view that has already rendered and sets isRender, so a later onTimeEnd skips the
 * animation.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

public class CenterHyperMediaHolder extends BaseHolder implements View.OnLayoutChangeListener,
        XNTimer.OnTimeEndListener {


    public LinearLayout ll_center_webview;
    private SafeWebView wv_center;
    private NMsg centerHyperEntity;
    private NHyperMsg nHyperMsg;
    private LeftPreviewHolder leftPreviewHolder;
    private LeftPreviewView preview;
    /**
     * Copied from the message in setData and cleared by addWebView; onTimeEnd posts 1002 to the
     * adapter observer only while this is set.
     */
    private boolean isNewMsg;// 是否是新消息
    private XNTimer xnTimer;
    /**
     * This flag belongs to each instance of this holder; setData clears it and
     * addWebView sets it.
     */
    private volatile boolean isRender = false;

    public CenterHyperMediaHolder(final View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    @Override
    public void initView(View view) {
        ll_center_webview = view.findViewById(R.id.ll_center_webview);
        preview = view.findViewById(R.id.preview);
        // This runs from the BaseHolder constructor, so msgTools is already assigned here.
        leftPreviewHolder = new LeftPreviewHolder(preview, msgTools);
        xnTimer = new XNTimer();
    }

    /**
     * 设置数据
     */
    public WebView setData(final NMsg entity) {
        isRender = false;
        this.centerHyperEntity = entity;
        // wv_center is replaced on every call, and onTimeEnd and startAnimal act on the newest web
        // view.
        wv_center = new SafeWebView(context.getApplicationContext());
        ll_center_webview.addView(wv_center);
        isNewMsg = entity.isNewMsg;
        // A new message starts hidden under the preview, and only its layout changes start the
        // timer that reveals it. An old message is shown at once, with no listener attached.
        if (isNewMsg){
            wv_center.setVisibility(View.INVISIBLE);
            wv_center.addOnLayoutChangeListener(this);
            leftPreviewHolder.setData();
            preview.setVisibility(View.VISIBLE);
        }else {
            wv_center.setVisibility(View.VISIBLE);
            preview.setVisibility(View.GONE);
        }
        // If NHyperMsg throws, the stack trace is printed and the web view is still returned.
        try {
            nHyperMsg = new NHyperMsg(wv_center, entity.hyperurl, entity.hyperhtml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wv_center;
    }

    public void addWebView(WebView webView){
        isRender = true;
        isNewMsg = false;
        preview.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // A view can have only one parent, so the web view is detached first. removeAllViews
        // clears every child of the old parent, not just this web view.
        ViewGroup viewParent = (ViewGroup) webView.getParent();
        if (viewParent != null) {
            viewParent.removeAllViews();
        }
        ll_center_webview.addView(webView);
    }

    @Override
    public void onTimeEnd() {
        // Any exception, such as wv_center still being null before setData, is printed and the
        // remaining steps are skipped.
        try {
            if (leftPreviewHolder != null) {
                leftPreviewHolder.stop();
            }
            if (!isRender){
                startAnimal();
            }
            if (isNewMsg) {
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, true);
            }
            // The listener and timer are released so that later layout passes do not start the
            // countdown again.
            wv_center.removeOnLayoutChangeListener(this);
            xnTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A right edge of 1 is ignored; any other layout pass calls doLastTimeEnd with 1000 and
        // this holder, which then receives onTimeEnd.
        if (right != 1) {
            xnTimer.doLastTimeEnd(1000, CenterHyperMediaHolder.this);
        }
    }

    private void startAnimal(){
        // The view slides up from a quarter of its height, using integer division: a 400 px view
        // starts 100 px low and ends at 0. Alpha steps through 0, 0.2, 0.4 and 1 over 400 ms.
        PropertyValuesHolder proHolder = PropertyValuesHolder.ofFloat("translationY",
                wv_center.getHeight()/4,0f);
        PropertyValuesHolder alpHolder = PropertyValuesHolder.ofFloat("alpha",0f,0.2f,0.4f,1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(wv_center,proHolder,alpHolder);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is still INVISIBLE from setData, so it is made visible when the
                // animation starts, at alpha 0.
                wv_center.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(400).start();
    }


}
