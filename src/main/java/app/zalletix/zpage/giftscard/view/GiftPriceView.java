/*
 * Shows a price or a price range as a yuan amount, with the integer digits drawn larger than the
 * symbol, separator and decimals. setPrice hands the raw string to formatPrice, which prefixes ¥,
 * appends .00 to any part without a decimal point, and joins the first and last comma-separated
 * parts with a tilde. applySizeSpans then finds each part's decimal point to place the size spans.
 * Both sizes live in one static array shared by every instance.
 */
package app.zalletix.zpage.giftscard.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.zalletix.R;

import kotlin.text.StringsKt;

import java.util.List;

public final class GiftPriceView extends FrameLayout {

    public static final Companion Companion = new Companion();

    /**
     * Index 0 is the big size for integer digits and index 1 the small size, both in dp since each
     * span is created with dip true.
     */
    private static int[] priceSizes = new int[]{16, 12};
    private TextView priceText;

    public GiftPriceView(Context context) {
        this(context, null, 0);
    }

    public GiftPriceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.view_gifts_price,this);
        this.priceText = root.findViewById(R.id.tv_gifts_price);
    }

    public final void setPriceSizes(int bigSize, int smallSize) {
        // Replaces the shared array, so the new sizes apply to every instance, but only to prices
        // set afterwards.
        priceSizes = new int[]{bigSize, smallSize};
    }

    public final void setPrice(String price, boolean isShowSymbol) {
        // A null or empty price leaves the current text unchanged.
        if (!TextUtils.isEmpty(price)) {
            // If formatting throws, formatPrice returns null and the text is cleared.
            this.priceText.setText(formatPrice(price, isShowSymbol));
        }
    }

    public final void setTextColor(@ColorInt int color) {
        this.priceText.setTextColor(color);
    }

    private SpannableString formatPrice(String price, boolean isShowSymbol) {
        try {
            // A comma marks a range, as in "10,50.5"; a limit of 0 puts no cap on the number of
            // parts.
            List parts = StringsKt.split(price, new String[]{","}, false, 0);
            // With more than two parts, only the first and last are used.
            if (!parts.isEmpty() && parts.size() > 1) {
                String firstPart = (String) parts.get(0);
                String lastPart = (String) parts.get(parts.size() - 1);
                boolean firstHasDecimal = StringsKt.contains(firstPart, ".", false);
                boolean lastHasDecimal = StringsKt.contains(lastPart, ".", false);
                // isShowSymbol only picks the separator. "10,50.5" becomes "¥10.00 ~ ¥50.5" when
                // true and "¥10.00~¥50.5" when false, and both keep the ¥ signs.
                if (isShowSymbol) {
                    price = (firstHasDecimal ? "¥" + parts.get(0) : "¥" + parts.get(0) + ".00") + (lastHasDecimal ? " ~ ¥" + parts.get(parts.size() - 1) : " ~ ¥" + parts.get(parts.size() - 1) + ".00");
                } else {
                    price = (firstHasDecimal ? "¥" + parts.get(0) : "¥" + parts.get(0) + ".00") + (lastHasDecimal ? "~¥" + parts.get(parts.size() - 1) : "~¥" + parts.get(parts.size() - 1) + ".00");
                }
            } else if (StringsKt.contains((CharSequence) parts.get(0), ".", false)) {
                price = "¥" + price;
            } else {
                price = "¥" + price + ".00";
            }
            return applySizeSpans(price, isShowSymbol);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Symbol and decimals use the small size, the integer part the big size.
    private SpannableString applySizeSpans(String text, boolean isShowSymbol) {
        SpannableString spannableString = new SpannableString(text);
        List parts = StringsKt.split(text, new String[]{"~"}, false, 0);
        if (parts.size() == 1) {
            // For "¥8.00" the dot is at 2, so ¥ spans 0 to 1 small, "8" spans 1 to 2 big, and
            // ".00" spans 2 to 5 small.
            int dotIndex = StringsKt.indexOf(text, ".", 0, false);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), 1, dotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), dotIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // firstPart keeps any trailing space: "¥10.00 ~ ¥50.5" splits into "¥10.00 " of length
            // 7 and " ¥50.5".
            String firstPart = (String) parts.get(0);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int firstDotIndex = StringsKt.indexOf(firstPart, ".", 0, false);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), 1, firstDotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), firstDotIndex, firstPart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String secondPart = (String) parts.get(1);
            if (isShowSymbol) {
                // The 3 chars after firstPart are "~ ¥". Second-part indexes shift by
                // firstPart.length() + 1 for the tilde, so its dot at 4 ends the big "50" at 12.
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), firstPart.length(), firstPart.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int secondDotIndex = StringsKt.indexOf(secondPart, ".", 0, false);
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), firstPart.length() + 3, firstPart.length() + 1 + secondDotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), firstPart.length() + 1 + secondDotIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Without spaces, "¥10.00~¥50.5" has a firstPart of length 6. "~¥" spans 6 to 8
                // small, "50" 8 to 10 big, and ".5" runs small to the end.
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), firstPart.length(), firstPart.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int secondDotIndex = StringsKt.indexOf(secondPart, ".", 0, false);
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), firstPart.length() + 2, firstPart.length() + 1 + secondDotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), firstPart.length() + 1 + secondDotIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
