/*
 * Stateless helpers for the product page's views, shared through one lazily created instance. A
 * web view is prepared once and then given the wrapped rich text to load. For the title bar fade,
 * the caller computes an opacity from the scroll, passes it in, keeps the clamped value returned
 * and sends it back as lastAlpha. Repeated scroll events with no change then skip the view
 * updates.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;

/**
 * View work of the product page and the pages that show rich text like it: the rich-text web
 * view and its HTML, header measuring, the title bar fading in as the page scrolls, and the
 * saver card row.
 */
public class ProDetailsViewHelper {

    /**
     * volatile, so the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ProDetailsViewHelper instance;

    public static ProDetailsViewHelper getInstance() {
        if (instance == null) {
            synchronized (ProDetailsViewHelper.class) {
                if (instance == null) {
                    instance = new ProDetailsViewHelper();
                }
            }
        }
        return instance;
    }

    /** Sets the web view up for the rich text: scripts off, pictures fit the width. */
    public WebView setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        return webView;
    }

    /** The rich text as a page whose pictures fit the screen's width. */
    public String wrapHtml(String body) {
        // A null body yields an empty page rather than the text "null".
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;display:block;}body{margin:0;padding:0;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /** The view's height once measured (0 before it has a size). */
    public int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        // UNSPECIFIED in both directions asks for the view's natural size with no limit, so a view
        // not yet laid out still reports its wrapped content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** White at the given opacity (0 clear, 1 opaque). */
    public int getWhiteColor(float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        // For example, alpha 0.5 gives round(127.5) = 128 as the alpha byte; values outside 0..1
        // are clamped first.
        return Color.argb(Math.round(255 * a), 255, 255, 255);
    }

    /**
     * Fades the title bar's buttons in with the page's scroll; returns the opacity applied, which
     * the caller keeps for the next call. Nothing changes while the opacity stays the same.
     */
    public float applyAlphaToViews(float alpha, float lastAlpha, View[] views) {
        float a = Math.max(0f, Math.min(1f, alpha));
        // The comparison uses the clamped value, so a caller that passes back the returned value
        // skips work while the scroll stays past either end. For example, repeated alpha 1.3
        // clamps to 1 each time.
        if (a == lastAlpha || views == null) {
            return a;
        }
        for (View view : views) {
            if (view != null) {
                view.setAlpha(a);
                // At zero opacity the views are also made invisible, so fully clear buttons take
                // no touches.
                view.setVisibility(a > 0f ? View.VISIBLE : View.INVISIBLE);
            }
        }
        return a;
    }

    /**
     * The saver card row: shown to a user who has no card (vip type 0), hidden once the user has
     * one.
     */
    public void bindVipCard(Activity activity, int vipType, TextView tvSubtract, RelativeLayout rlOpenVip,
                            CategoryCommoditiesResult.ListBean commodity, ImageView ivSlide, Handler uiHandler) {
        // A finishing activity hides the row even for a user without a card.
        boolean show = vipType == 0 && activity != null && !activity.isFinishing();
        rlOpenVip.setVisibility(show ? View.VISIBLE : View.GONE);
        if (ivSlide != null) {
            ivSlide.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show) {
            // A null commodity leaves the name out, leaving only the fixed text before and after
            // it.
            tvSubtract.setText("开通省力卡，" + (commodity == null ? "" : commodity.getCommodityName()) + "更省钱");
        }
    }
}
