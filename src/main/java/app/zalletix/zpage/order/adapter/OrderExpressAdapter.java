/*
 * Lists express carriers by name, coloring the selected row red and the others grey. convert casts
 * each item to OrderExpressBean, and bindItem compares the row's layout position with
 * selectedPosition.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderExpressBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderExpressAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderExpressBean) item);
    }

    protected void bindItem(BaseViewHolder helper, OrderExpressBean item) {

        TextView tv_express=helper.getView(R.id.tv_express);

        // Only the row whose layout position matches gets the red color, so header rows added by
        // the base adapter shift which item that is.
        if (selectedPosition==helper.getLayoutPosition()){
            tv_express.setTextColor(Color.parseColor("#f23d3d"));
        }else {
            tv_express.setTextColor(Color.parseColor("#999999"));
        }

        tv_express.setText(item.getExpressName());

    }

    /**
     * Holds a layout position. As an int field it starts at 0, so the row at position 0 is the one
     * shown red.
     */
    private int selectedPosition;

    protected OrderExpressAdapter() {
        super(null);
    }
}
