/*
 * Compound view that shows a sales count and a stock count side by side, with a divider line, and
 * highlights the first number in each text by color and size. The constructor reads styled
 * attributes, inflates and binds the layout, then applies the base size, color, show-only flags
 * and gravity. setSaleCountContent and setStockContent both pass through setHighlightText. That
 * method shortens large numbers to the 万 form, hides the count when the number is 0, and shows the
 * divider only while both counts are visible.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.util.GoodsUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 销量和库存展示，数字部分高亮
 */
public class StockView extends ConstraintLayout {
    @BindView(R.id.sale_count)
    TextView saleCount;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.line)
    View line;

    /**
     * Compiled on first use and reused by every later call.
     */
    private Pattern numberPattern;

    private int highlightColor;
    private int highlightSize;
    /**
     * Both flags may be true, which hides both counts and the line. Each flag also makes the
     * opposite content setter return early.
     */
    private boolean onlyShowSale;
    private boolean onlyShowStock;

    public StockView(Context context) {
        this(context, null);
    }

    public StockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the StockView styleable: 5 base color, 1 highlight
        // color, 6 base size, 2 highlight size, 3 and 4 the two show-only flags, 0 gravity.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockView);
        int normalColor = typedArray.getColor(5, getResources().getColor(R.color.black_333333));
        highlightColor = typedArray.getColor(1, getResources().getColor(R.color.clear_bt));
        int normalSize = typedArray.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.tv_size_13));
        highlightSize = typedArray.getDimensionPixelSize(2, 0);
        onlyShowSale = typedArray.getBoolean(3, false);
        onlyShowStock = typedArray.getBoolean(4, false);
        // The default -1 matches no case in the switch below, so the layout's own gravity stays.
        int gravity = typedArray.getInt(0, -1);
        // A highlight size of 0, which is the default, means the number is drawn at the base size.
        if (highlightSize == 0) {
            highlightSize = normalSize;
        }
        typedArray.recycle();

        // Binding has to come before the calls below, because they use the bound views directly.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_stock, this));

        saleCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);

        saleCount.setTextColor(normalColor);
        stock.setTextColor(normalColor);

        if (onlyShowSale) {
            hideStock();
        }

        if (onlyShowStock) {
            hideSale();
        }

        // Only the sales text gets this gravity. The stock text keeps its layout gravity.
        switch (gravity) {
            case 0:
                saleCount.setGravity(Gravity.START);
                break;
            case 1:
                saleCount.setGravity(Gravity.END);
                break;
            case 2:
                saleCount.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Passing false does not show the stock text again. Only a later setHighlightText call makes a
     * count visible.
     */
    public void setOnlyShowSale(boolean onlyShowSale) {
        this.onlyShowSale = onlyShowSale;
        if (onlyShowSale) {
            hideStock();
        }
    }

    public void setOnlyShowStock(boolean onlyShowStock) {
        this.onlyShowStock = onlyShowStock;
        if (onlyShowStock) {
            hideSale();
        }
    }

    private void hideStock() {
        if (line != null)
            line.setVisibility(View.GONE);
        if (stock != null)
            stock.setVisibility(View.GONE);
    }

    private void hideSale() {
        if (line != null)
            line.setVisibility(View.GONE);
        if (saleCount != null)
            saleCount.setVisibility(View.GONE);
    }

    public void setSaleCountContent(String strSaleCount) {
        if (onlyShowStock)
            return;
        setHighlightText(saleCount, strSaleCount, true);
    }

    public void setStockContent(String content) {
        if (onlyShowSale)
            return;
        setHighlightText(stock, content, false);
    }

    private void setHighlightText(TextView textView, String text, boolean isSaleCount) {
        if (text == null || textView == null) {
            return;
        }

        if (numberPattern == null) {
            numberPattern = Pattern.compile("\\d+");
        }

        Matcher matcher = numberPattern.matcher(text);
        if (matcher.find()) {
            // The run is compared as a string. A run equal to "0" hides this count, and a later
            // call with a nonzero number shows it again.
            if (matcher.group().compareTo("0") > 0) {
                int start = matcher.start();
                int end = matcher.end();

                // The digit run must fit in an int, or Integer.valueOf throws
                // NumberFormatException.
                int num = Integer.valueOf(matcher.group());

                // From 100000 up, GoodsUtils.formatWanCount builds the short form, and the span
                // ends just past the first '+' in the rewritten text.
                if (num >= 100000) {
                    String formatNumber = GoodsUtils.formatWanCount(num, 2000000);
                    text = text.replace(matcher.group(), formatNumber);
                    end = text.indexOf("+") + 1;
                } else if (num >= 10000) {
                    // Example: 12345 divided by 10000 to two decimals, rounding half down, gives
                    // 1.23. So "12345 sold" becomes "1.23万 sold", start stays 0 and end is 5.
                    String formatNumber = new BigDecimal(matcher.group()).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN).toString() + "万";
                    text = text.replace(matcher.group(), formatNumber);
                    end = text.indexOf("万") + 1;
                }

                // Below 10000 the text is unchanged and the span covers only the digits. For
                // example, "Stock 25" spans 6 to 8.
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(highlightSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
                textView.setVisibility(View.VISIBLE);
                // The divider returns only when both counts are visible, so a hidden opposite
                // count keeps it gone.
                if (line != null && saleCount != null && stock != null
                        && saleCount.getVisibility() == View.VISIBLE && stock.getVisibility() == View.VISIBLE)
                    line.setVisibility(View.VISIBLE);
            } else {
                if (isSaleCount) {
                    hideSale();
                } else {
                    hideStock();
                }
            }
        } else {
            // Text without any digits is shown plain, and visibility is left untouched.
            textView.setText(text);
        }
    }
}
