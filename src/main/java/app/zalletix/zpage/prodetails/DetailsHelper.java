/*
 * Holds view and data helpers for the product detail screen, reached through one lazily created
 * shared instance with no other state. They configure the detail WebView and wrap HTML so images
 * fit the width, build a fixed product query sorted by sales, fade tab text colours with a scroll
 * alpha, and show or hide the VIP, original-price and purchase-limit views from a product's
 * promotion list. When the VIP type is 1, switchVip also starts a slide hint that keeps reposting
 * itself on the caller's Handler.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsHelper {

    /**
     * Volatile, so that under the double-checked locking below, a thread that reads a non-null
     * reference also sees a fully built object.
     */
    private static volatile DetailsHelper instance;

    public static DetailsHelper getInstance() {
        if (instance == null) {
            synchronized (DetailsHelper.class) {
                // Second check inside the lock: two threads that both saw null on entry would
                // otherwise each create an instance.
                if (null == instance) {
                    instance = new DetailsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 每5秒重复播放一次左滑动画
     */
    public void startAnimation(final Activity activity, final ImageView mSlideAnim, final Handler handler) {
        // Each run plays the left-slide animation once and then schedules itself again on the same
        // Handler.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With a null ImageView nothing is shown and nothing is reposted, so the loop ends
                // after its first run.
                if (mSlideAnim != null) {
                    mSlideAnim.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_left);
                    mSlideAnim.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding at the end keeps the hint visible only while it is moving.
                            mSlideAnim.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Reposts 5000 ms after this run, with no stop condition of its own, so it
                    // repeats for as long as the Handler keeps delivering it.
                    handler.postDelayed(this, 5 * 1000);
                }
            }
        };
        // The first run is posted at once rather than after the first 5-second delay.
        handler.post(runnable);
    }

    /**
     * 详情初始化webview
     */
    public WebView initWebView(WebView wv_productdetail) {
        wv_productdetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked URL itself instead of passing
                // it elsewhere.
                return false;// 返回false
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = wv_productdetail.getSettings();
        settings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);// 优先使用广viewport
        // 设置是否适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置列的排列模式
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setJavaScriptEnabled(true);//设置WebView是否支持使用JavaScript
        // The mixed content mode setting only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return wv_productdetail;
    }

    /**
     * When not logged in the TextView is left untouched; otherwise BusinessCommon fills in the
     * cart count.
     */
    public void getShoppingCartNum(Activity activity, TextView cartNum) {
        if (Constants.getLoginStatus()) {
            BusinessCommon businessCommon = new BusinessCommon();
            businessCommon.getShopCarNum(cartNum);
        }
    }

    /**
     * 能省则省 文字
     */
    public SpannableStringBuilder getSpannableStringBuilder(String subtract) {
        String textStr = "| 能省则省，开通会员立减 ";
        String text = textStr + subtract + "元!";
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // The white span starts after the prefix and stops one character short of the end. For
        // subtract "12.50": the prefix is 14 chars and the text is 21, so indices 14 to 20 colour
        // "12.50元" but not the final "!".
        spanText.setSpan(colorSpan, textStr.length(), text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 固定CategoryCommoditiesModule
     */
    public CategoryCommoditiesModule crateModule(String sku) {
        CategoryCommoditiesModule module = new CategoryCommoditiesModule();
        module.setStoreId(Constants.getStoreId());
        module.setCategoryCode(sku);
        module.setPageIndex("1");
        module.setCategoryType("2");
        ArrayList<String> allDesc = new ArrayList<>();
        allDesc.add("salesNum");
        module.setDesc(allDesc);
        return module;
    }

    /**
     * 图片自适应
     * @param bodyHTML
     * @return
     */
    public String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and disables user scaling. The CSS
        // caps each image at 100% width with auto height, so wide images shrink and keep their
        // aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public int getAlphaColor(float alphaprogress) {
        // Maps a 0–1 progress onto white with alpha 0–255; the int cast truncates, so 0.5 gives
        // alpha 127.
        return Color.argb((int) (255 * alphaprogress), 255, 255, 255);
    }

    public int getMeasureHeight(LinearLayout view) {
        // Both specs are UNSPECIFIED, so the layout reports its natural height, free of any parent
        // limit.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * Repaints only when progress has moved by at least 0.1 from the given previous value, and
     * then returns the new progress; otherwise it returns 0 and changes nothing. With previous
     * 0.3, a progress of 0.35 returns 0, while 0.45 repaints and returns 0.45. Every child of the
     * group is cast to RadioButton.
     */
    public float setRadioButtonTextColor(float alphaProgress, float mAlphaProgress, RadioGroup radioGroup) {
        float checkeAlphaProgress;
        if (Math.abs(alphaProgress - mAlphaProgress) >= 0.1f) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                radioButton.setTextColor(radioButton.isChecked() ?
                        getRadioCheckedAlphaColor(alphaProgress) : getRadioAlphaColor(alphaProgress));
                // Sets size 18 on every repaint, along with the colour.
                radioButton.setTextSize(18);
            }
            checkeAlphaProgress = alphaProgress;
        } else {
            checkeAlphaProgress = 0;
        }
        return checkeAlphaProgress;
    }

    /**
     * 获取选中RadioButton字体透明度颜色值,
     *
     * @param alphaprogress 字体透明度
     * @return
     */
    public int getRadioCheckedAlphaColor(float alphaprogress) {
        // Checked tabs fade toward dark grey (34,34,34), while unchecked tabs fade toward the
        // lighter grey (153,153,153) below.
        int color = Color.argb((int) (255 * alphaprogress), 34, 34, 34);//34,34,34
        return color;
    }

    public int getRadioAlphaColor(float alphaprogress) {
        int color = Color.argb((int) (255 * alphaprogress), 153, 153, 153);//153,153,153
        return color;
    }

    /**
     * Only vipType 1 shows the open-VIP bar; every other value hides it and starts no animation.
     */
    public void switchVip(Activity activity, int vipType, TextView tv_me_save_vip, RelativeLayout rl_open_vip,
                          CategoryCommoditiesResult.ListBean listBean, ImageView mSlideAnim, Handler handler) {
        switch (vipType) {
            case 1:
                BigDecimal finalPriceDecimal = new BigDecimal(listBean.getFinalPrice());
                BigDecimal priceDecimal = new BigDecimal(listBean.getPriceMap().get_$2());
                DecimalFormat df1 = new DecimalFormat("0.00");
                // The saving is finalPrice minus the price-map value, formatted to two decimals.
                // For example, 59.9 and 49.9 give "10.00".
                String subtract = df1.format(finalPriceDecimal.subtract(priceDecimal));
                for (int j = 0; j < listBean.getPromotionSummaryInfos().size(); j++) {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = listBean.getPromotionSummaryInfos().get(j);
                    switch (promotionSummaryInfosBean.getPromotionType()) {
                        case 1:
                            break;
                        case 4:
                            break;
                        case 3:
                            break;
                        case 6:
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                }
                tv_me_save_vip.setTextColor(tv_me_save_vip.getContext().getResources().getColor(R.color.me_save_vip));
                rl_open_vip.setVisibility(View.VISIBLE);
                // A zero saving shows a generic VIP invitation; otherwise it shows the spanned
                // "save N元" text.
                tv_me_save_vip.setText(StringUtils.isEquals(subtract, "0.00") ? "开通白金会员，立享多种权益。" : getSpannableStringBuilder(subtract));
                // Starts the repeating slide hint on the Handler passed in.
                startAnimation(activity, mSlideAnim, handler);
                break;
            default:
                rl_open_vip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each loop pass overwrites the visibility, so the last promotion decides. The original price
     * shows unless that promotion's type is 5, and a null or empty list leaves the view unchanged.
     */
    public void originPrice(CategoryCommoditiesResult.ListBean listBean, TextView tv_original_price) {//删除线

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();
        if (ListUtils.isEmpty(promotionSummaryInfos)) return;
        if (promotionSummaryInfos.size() > 0) {
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                if (promotionSummaryInfos.get(i).getPromotionType() != 5) {
                    tv_original_price.setVisibility(View.VISIBLE);
                } else {
                    tv_original_price.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据促销的限购数量显示限购提示
     *
     * @param mPromotionSummaryInfos 促销信息列表
     */
    public void dealPurchase(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> mPromotionSummaryInfos, TextView mDetailsPurchase) {
        // This check runs before the loop, so a null or empty list returns early.
        if (ListUtils.isEmpty(mPromotionSummaryInfos))
            return;
        // Keeps the index of the last promotion whose scope is 1. If none has scope 1, index 0 is
        // used. For scopes [2,1,1], max ends at 2.
        int max = 0;
        for (int i = 0; i < mPromotionSummaryInfos.size(); i++) {
            if (mPromotionSummaryInfos.get(i).getScope() == 1) {
                max = i;
            }
        }
        // A limit of 0 or -1 hides the purchase-limit text.
        if (mPromotionSummaryInfos.get(max).getLimitBuyNum() == 0 ||
                mPromotionSummaryInfos.get(max).getLimitBuyNum() == -1) {
            mDetailsPurchase.setVisibility(View.GONE);
        } else {
            mDetailsPurchase.setVisibility(View.VISIBLE);
            // Formatting of the limit text is left to ShopPriceCenter, which gets the limit, the
            // promotion type and the over-limit flag.
            ShopPriceCenter.getInstance().dealPurchase(mPromotionSummaryInfos.get(max).getLimitBuyNum(),
                    mPromotionSummaryInfos.get(max).getPromotionType(),
                    mPromotionSummaryInfos.get(max).isOverLimitAvailable(),
                    mDetailsPurchase);
        }
    }

}
