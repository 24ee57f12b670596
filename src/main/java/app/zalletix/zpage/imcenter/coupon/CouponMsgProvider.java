/*
 * Renders a coupon IM message as a chat list item and routes taps on it. The IM kit calls newView
 * first, which inflates the layout, caches its text views in a CouponViewHolder stored as the
 * view's tag, and keeps the Context. bindView then reads that tag back and parses the message's
 * coupon JSON into an IMCouponEntity with a Gson that is created lazily. It fills in the title,
 * the amount, the threshold and the scope text. The Context comes only from newView, so fillView,
 * the spans and the navigation calls all rely on newView having run on this provider instance.
 */
package app.zalletix.zpage.imcenter.coupon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CouponsMsg.class)
public class CouponMsgProvider extends IContainerItemProvider.MessageProvider<CouponsMsg> {

    /**
     * Created on the first fillView call and reused for every later bind.
     */
    private Gson gson;
    /**
     * Sizes in dip: the first character of the amount is drawn at 14, and the rest at 28.
     */
    private int[] textSizes;
    /**
     * Set in newView and used later by fillView, the click handlers and the clickable span. It
     * stays null until newView has run.
     */
    private Context context;

    public CouponMsgProvider() {
        textSizes = new int[]{14, 28};
    }

    @Override
    public void bindView(View v, int position, CouponsMsg data, UIMessage message) {
        fillView(v, position, data, message);
    }

    @Override
    public Spannable getContentSummary(CouponsMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, CouponsMsg data, UIMessage message) {
        onCouponClick(view, position, data, message);
    }

    public void fillView(View v, int position, CouponsMsg data, UIMessage message) {
        if (gson == null) {
            gson = new Gson();
        }
        CouponViewHolder holder = (CouponViewHolder) v.getTag();
        // Without LinkMovementMethod, the ClickableSpan that buildTipText puts on the title never
        // receives touch events.
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        // This colour shows behind the clickable characters while they are pressed, and it matches
        // the colour the span draws them in.
        holder.titleView.setHighlightColor(context.getResources().getColor(R.color.color_ff5400));
        holder.titleView.setText(buildTipText("一张优惠券已发放到您的卡包："));

        // Parses the nested JSON string that CouponsMsg carries under its "coupon" key.
        IMCouponEntity entity = gson.fromJson(data.getCouponsGson(), IMCouponEntity.class);
        holder.priceView.setText(buildAmountSpan("" + entity.getDiscountMoneyDesc()));

        //满减
        if (!StringUtils.isEmpty(entity.getDiscountMoneyDesc()) && Double.parseDouble(entity.getDiscountMoneyDesc()) > 0) {
            // The threshold text is shown only when the discount text is non-empty and parses to a
            // number above zero. For example, "5" gives 5 > 0, so the required text and the
            // discount text are concatenated. With "0" the view is cleared.
            holder.priceTipsView.setText("" + entity.getRequiredMoneyDesc() + "" + entity.getDiscountMoneyDesc());
        } else {
            holder.priceTipsView.setText("");
        }
        holder.useNowButton.setOnClickListener(view -> useCouponWithProducts(entity,holder,view));
        // A scope type of 0 selects the all-products label. Any other value selects the
        // specified-products label.
        if (entity.getCommodityScopeType() == 0) {
            holder.useTypeView.setText("购买全部商品可用");
        } else {
            holder.useTypeView.setText("购买指定商品可用");
        }
        // On tap, the button routes through onUseNowClick, which decides by the coupon's scope
        // type.
        holder.useNowButton.setOnClickListener(view -> onUseNowClick(entity, holder, view));
    }

    /**
     * Opens the coupon-use screen with the coupon id and the threshold text currently displayed in
     * priceTipsView.
     */
    private void useCouponWithProducts(IMCouponEntity entity,CouponViewHolder holder,View view){
        Navigator.startCouponUse(context, entity.getCouponId(),holder.priceTipsView.getText().toString());
    }

    /**
     * Scope type 0 opens the store category screen. Any other type opens the coupon-use screen,
     * passing the text read back from priceTipsView, so this must run after fillView has set that
     * view.
     */
    private void onUseNowClick(IMCouponEntity entity, CouponViewHolder holder, View view) {
        if (entity.getCommodityScopeType() == 0) {
            Navigator.startStoreClassify(context);
        } else {
            Navigator.startCouponUse(context, entity.getCouponId(),holder.priceTipsView.getText().toString());
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Stores the Context for fillView and the click handlers, which have no Context parameter
        // of their own.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_discount, group, false);
        CouponViewHolder holder = new CouponViewHolder();
        holder.goodsLayout = view.findViewById(R.id.cl_goods);
        holder.priceView = (TextView) view.findViewById(app.eldatix.wanjiahui.R.id.tv_price);
        holder.priceTipsView = (TextView) view.findViewById(R.id.price_tips);
        holder.useNowButton = (TextView) view.findViewById(R.id.tv_usenow);
        holder.titleView = (TextView) view.findViewById(R.id.tv_coupon_title);
        holder.useTypeView = (TextView) view.findViewById(R.id.tv_use_type);
        // fillView casts this tag back to CouponViewHolder, so every view it binds must come from
        // this method.
        view.setTag(holder);
        return view;
    }


    /**
     * 设置金额样式（加大字号）
     *
     * @param amount 原内容
     */
    private SpannableString buildAmountSpan(String amount) {
        // The first character gets textSizes[0] and the remainder gets textSizes[1]. For example,
        // "50" gives "5" at 14dip and "0" at 28dip. For an empty string the span over 0..1 throws,
        // the catch logs it, and the text is returned unstyled.
        SpannableString spanStr = new SpannableString(amount);
        try {
            // The true argument makes the size be read as dip rather than pixels.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSizes[0], true);
            spanStr.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new AbsoluteSizeSpan(textSizes[1], true);
            spanStr.setSpan(span, 1, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanStr;
    }

    private SpannableStringBuilder buildTipText(String tip) {
        // Spans are set at fixed indexes: characters 0–10 are black, and characters 11–12 get the
        // color_ff5400 colour and become clickable. The tip must be at least 13 characters long,
        // because nothing here catches an out-of-range span.
        SpannableStringBuilder style = new SpannableStringBuilder(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_black));
        style.setSpan(colorSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff5400));
        style.setSpan(colorSpan, 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // By default ClickableSpan recolours the text and underlines it, so after the
                // super call the colour is set again and the underline is turned off.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_ff5400));// 设置文字颜色
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the highlighted characters opens CouponActivity.
                CouponActivity.start(context);
            }
        };
        style.setSpan(clickableSpan, 11, 13, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public Spannable buildSummary(CouponsMsg data) {
        // Returns null, so getContentSummary yields no summary text for coupon messages.
        return null;
    }


    /**
     * Holds the views that newView looks up once, so that binding does not repeat findViewById.
     */
    class CouponViewHolder {
        LinearLayout goodsLayout;
        TextView priceView;
        TextView priceTipsView;
        TextView titleView;
        TextView useTypeView;
        TextView useNowButton;
    }

    /**
     * The body is empty, so tapping the item itself does nothing. Only the button and the title
     * span react to taps.
     */
    public void onCouponClick(View view, int position, CouponsMsg data, UIMessage message) {
    }

}
