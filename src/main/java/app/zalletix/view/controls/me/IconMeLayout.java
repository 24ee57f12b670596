/*
 * A compound row for the "me" page. It inflates a fixed layout into itself, takes its icon and
 * title from XML attributes, and exposes setters for a count badge and a hint label. Every
 * constructor goes through initView, so the child view fields are set before any setter can run.
 */
package app.zalletix.view.controls.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

public class IconMeLayout extends RelativeLayout {
    private TextView paymentNumView;
    private TextView hintView;
    private TextView titleView;
    private ImageView iconView;
    private String title;
    private int iconResId;

    public IconMeLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public IconMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IconMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }


    @SuppressLint("Recycle")
    private void initView(Context context, AttributeSet attrs) {
        // Below API 19 this view is drawn with a software layer instead of hardware acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Index 0 of the IconMeLayout styleable is read as the icon resource, which is 0 when
        // unset. Index 1 is read as the title, which is null when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconMeLayout);
        iconResId = typedArray.getResourceId(0, 0);
        title = typedArray.getString(1);

        // Passing this as the root attaches the layout's children directly to this view, so the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_icon, this);
        paymentNumView = (TextView) view.findViewById(R.id.tv_payment_num);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);

        iconView.setImageResource(iconResId);
        titleView.setText(title);
    }

    /**
     * 订单数量显示
     */
    public void setOrderNum(int num) {
        // Zero and negative counts hide the badge instead of showing a number. For example, 3
        // shows "3" and 0 collapses the badge with GONE.
        if (num > 0) {
            paymentNumView.setVisibility(VISIBLE);
            paymentNumView.setText(String.valueOf(num));
        } else {
            paymentNumView.setVisibility(GONE);
        }
    }

    /**
     * 设置提示文字是否可见
     */
    public void setHintTextVisibility(int visibility) {
        hintView.setVisibility(visibility);
    }
}
