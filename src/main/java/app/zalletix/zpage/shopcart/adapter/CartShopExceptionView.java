/*
 * A compound LinearLayout that shows why an invalid cart partition can't be bought. It inflates
 * its layout into itself and keeps references to a reason text, a choose button and a quantity
 * stepper. Taps on choose and subtract are forwarded to an ExceptionListener. bindInvalidItem sets
 * the reason and its color by invalid type, while setNum and hideNumLayout adjust the quantity
 * part separately. setmListener must be called before either control is tapped.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShoppingCartBean;

public class CartShopExceptionView extends LinearLayout implements View.OnClickListener {

    /**
     * 异常原因
     */
    private TextView reasonView;
    /**
     * 重新选择
     */
    private TextView chooseView;

    /**
     * 数量layout
     */
    private LinearLayout numLayout;
    /**
     * 数量
     */
    private TextView numView;
    /**
     * 数量减
     */
    private ImageView subtractView;
    /**
     * Receives choose and subtract taps; assigned through setmListener.
     */
    private ExceptionListener listener;

    public CartShopExceptionView(Context context) {
        super(context);
        initView(context);
    }

    public CartShopExceptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartShopExceptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the child views exist however the view is created; passing
     * this as the root attaches the inflated layout as children.
     */
    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_cart_shop_exception_view, this);
        reasonView = (TextView) inflate.findViewById(R.id.tv_cart_shop_exception_view_reason);
        chooseView = (TextView) inflate.findViewById(R.id.tv_cart_shop_exception_view_choose);

        numView = (TextView) inflate.findViewById(R.id.tv_cart_shop_exception_view_num);
        subtractView = (ImageView) inflate.findViewById(R.id.iv_cart_shop_exception_view_subtract);
        numLayout = (LinearLayout) inflate.findViewById(R.id.ll_cart_shop_exception_view_num);

        chooseView.setOnClickListener(this);
        subtractView.setOnClickListener(this);
    }

    public void bindInvalidItem(ShoppingCartBean.InvalidPartitionBean invalidPartitionBean){
        // The reason is colored with the main color by default and black for type 2. Types 1 to 3
        // hide the choose button and the quantity layout, while any other type leaves their
        // visibility as it was.
        ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetail = invalidPartitionBean.getInvalidDetail();
        reasonView.setText(invalidDetail.getInvalidReason());
        reasonView.setTextColor(getResources().getColor(R.color.main_color));

        switch (invalidDetail.getInvalidType()){
            case 1:
                reasonView.setTextColor(getResources().getColor(R.color.main_color));
                chooseView.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);
                break;
            case 2:
                reasonView.setTextColor(getResources().getColor(R.color.tv_color_black));
                chooseView.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);
                break;
            case 3:
                reasonView.setTextColor(getResources().getColor(R.color.main_color));
                chooseView.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }


    /**
     * The number is shown as plain text, so 3 is displayed as "3".
     */
    public void setNum(int num) {
        if (numView != null) {
            numView.setText("" + num);
        }
    }

    public void hideNumLayout() {
        numLayout.setVisibility(View.GONE);
    }


    public void setmListener(ExceptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the choose and subtract views register this view as their
        // click listener.
        int id = v.getId();
        if (id == R.id.tv_cart_shop_exception_view_choose) {
            listener.onChoose();
        } else if (id == R.id.iv_cart_shop_exception_view_subtract) {
            listener.onSubtract();
        }
    }


    /**
     * Callbacks for the subtract and choose taps handled in onClick.
     */
    public interface ExceptionListener {
        void onSubtract();

        void onChoose();
    }
}
