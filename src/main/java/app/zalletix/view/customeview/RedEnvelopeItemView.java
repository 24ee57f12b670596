/*
 * Shows a red-envelope card that flips once, from a back image to a front face that shows either a
 * coupon or a message. showThanks, showMissed and showCoupon each start the flip through flipCard
 * and fill the front through updateContent, and the flipped flag makes later calls return early.
 * The static helpers format a coupon's amount, spending threshold and expiry into any TextView,
 * and updateContent uses them for this card.
 */
package app.zalletix.view.customeview;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.util.CouponFormatter;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 翻转红包
 */
public class RedEnvelopeItemView extends ConstraintLayout {

    @BindView(app.eldatix.wanjiahui.R.id.back)
    ImageView back;
    @BindView(R.id.front)
    ConstraintLayout front;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.otherTip)
    TextView otherTip;

    /**
     * flipCard sets this once the animation starts; each show method checks it so the card flips
     * only once.
     */
    private boolean flipped = false;

    public RedEnvelopeItemView(Context context) {
        super(context);
        inflateView();
    }

    public RedEnvelopeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public RedEnvelopeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_red_envelope_item, this);
        ButterKnife.bind(this, rootView);
    }

    public void showThanks() {
        if (flipped) {
            return;
        }
        // The thanks face waits 300ms before flipping and passes no callback, so the caller is not
        // told when the flip ends.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                flipCard(null);
                if (otherTip != null) {
                    otherTip.setTextSize(18);
                }
                updateContent(false, null, "谢谢参与");
            }
        }, 300);

    }

    public void showMissed(ResultCallback<Boolean> callback) {
        if (flipped) {
            return;
        }
        flipCard(callback);
        if (otherTip != null) {
            // setTextSize takes sp here, so the two-line missed message is drawn at 10sp, against
            // 18sp for the thanks text.
            otherTip.setTextSize(10);
        }
        updateContent(false, null, "抱歉，红包走丢了\n到购物车领取哦~");
    }

    public void showCoupon(DiscountCouponResult result, ResultCallback<Boolean> callback) {
        if (flipped) {
            return;
        }
        flipCard(callback);
        updateContent(true, result, "");
    }

    @SuppressLint("ResourceType")
    private void flipCard(final ResultCallback<Boolean> callback) {
        // Below this API level no animation runs, flipped stays false and the callback is never
        // called, but updateContent still fills the front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Animator showAnim = AnimatorInflater.loadAnimator(getContext(), R.anim.rotate_in_anim);
            // The front rotates in while the back rotates out; playing both together gives one
            // turn of the card.
            showAnim.setTarget(front);
            Animator hideAnim = AnimatorInflater.loadAnimator(getContext(), R.anim.rotate_out_anim);
            hideAnim.setTarget(back);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The callback gets true only when the flip finishes, so a caller can wait
                    // until the face is showing before it acts.
                    if (callback != null) {
                        callback.onNext(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.playTogether(showAnim, hideAnim);
            animatorSet.start();
            flipped = true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateContent(boolean showCoupon, DiscountCouponResult result, String other) {
        int couponVisible = showCoupon ? VISIBLE : GONE;
        if (money != null) {
            money.setVisibility(couponVisible);
            if (result != null) {
                // Type 3 coupons show their discount through CouponFormatter at sizes 28 and 16;
                // other coupons show the money amount in three sizes.
                if (result.getType() == 3) {
                    money.setText(CouponFormatter.formatDiscountSpan(result.getDiscount(), 28, 16));
                } else {
                    RedEnvelopeItemView.setDiscountText(money, result, 16, 28, 20);
                }
            }
        }
        if (rule != null) {
            rule.setVisibility(couponVisible);
            if (result != null) {
                RedEnvelopeItemView.setRequiredText(rule, result);
            }
        }
        if (time != null) {
            time.setVisibility(couponVisible);
            if (result != null) {
                RedEnvelopeItemView.setExpiryText(time, result);
            }
        }
        if (otherTip != null) {
            otherTip.setVisibility(showCoupon ? GONE : VISIBLE);
            otherTip.setText(other);
        }
    }

    /**
     * Splits the currency sign plus the amount into up to three spans sized in dip: size[0] for
     * the sign, size[1] for the whole part, and size[2] for the dot and decimals. An amount
     * printing as 12.5 gives a 5-character string with q = 3, so with sizes 16, 28 and 20 the sign
     * is 16dp, "12" is 28dp and ".5" is 20dp. Without a dot, q is the length and size[2] is never
     * read.
     */
    public static void setDiscountText(TextView textView, DiscountCouponResult result, int... size) {
        // 红包的优惠额度
        String price = "\u00A5" + result.getDiscountMoney();
        int q = price.indexOf(".");
        if (q == -1) {
            q = price.length();
        }
        SpannableString styledPrice = new SpannableString(price);
        styledPrice.setSpan(new AbsoluteSizeSpan(size[0], true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (q == price.length()) {
            styledPrice.setSpan(new AbsoluteSizeSpan(size[1], true), 1, q, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styledPrice.setSpan(new AbsoluteSizeSpan(size[1], true), 1, q, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledPrice.setSpan(new AbsoluteSizeSpan(size[2], true), q, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(styledPrice);
    }

    @SuppressLint("SetTextI18n")
    public static void setRequiredText(TextView textView, DiscountCouponResult result) {
        if (result.getType() == 3) {
            textView.setText(CouponFormatter.formatThresholdCoupon(result.getRequiredMoney(), null, true));
        } else {
            // Coupons other than type 3 read "满X元可用", usable once spending reaches X yuan.
            textView.setText("满" + result.getRequiredMoney() + "元可用");
        }
    }

    @SuppressLint("SetTextI18n")
    public static void setExpiryText(TextView textView, DiscountCouponResult result) {
        String timeFormat = CountDownTimeUtils.getInstance().toDateString(result.getUseEndTime());
        // Turns each dash of the formatted date into a slot, adds one more slot at the end, and
        // fills them with 年, 月 and 日, so a yyyy-MM-dd string becomes yyyy年MM月dd日. With fewer than
        // two dashes the extra arguments are ignored; with more than two, a slot has no argument
        // and format throws.
        String value = String.format(timeFormat.replaceAll("-", "%s") + "%s", "年", "月", "日");
        textView.setText(value + "过期");
    }

}
