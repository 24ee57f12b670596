/*
 * Shows one discount row: a content label and an amount prefixed with a minus and yuan sign. Each
 * constructor inflates the discounts layout into this frame and binds both text views, so
 * setDiscount can be called right after construction. Its type argument picks a red, bold amount
 * or a 15sp label.
 */
package app.zalletix.zpage.confirmorder.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DiscountsLayout extends FrameLayout {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public DiscountsLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DiscountsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // returned view is this layout itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.discounts, this, true);
        ButterKnife.bind(this, contentView);
    }

    /**
     * @param content 内容
     * @param price   金额
     * @param type    样式类型 0:金额红色加粗 --- 其他:内容字号15sp
     */
    @SuppressLint("SetTextI18n")
    public void setDiscount(String content, String price, int type) {
        tvContent.setText(content);
        // A price of "12.5" is shown as "-¥12.5"; the string is used as given, with no number
        // formatting.
        tvPrice.setText("-¥" + price);
        // Styles are only ever applied, never undone, so a reused view called with another type
        // keeps the earlier color, typeface or size.
        if (type == 0) {
            tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.color_f23d3d));
            tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }
}
