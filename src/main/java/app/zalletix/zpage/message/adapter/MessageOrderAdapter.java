/*
 * Binds order message rows, and tapping a row's rl_order area opens the express detail screen.
 * Only view type 0 is registered, and the bean itself is not read during binding.
 */
package app.zalletix.zpage.message.adapter;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.message.MessageOrderBean;
import app.zalletix.zpage.message.activity.OrderExpressDetailsActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageOrderAdapter extends BaseMultiItemQuickAdapter<MessageOrderBean, BaseViewHolder> {
    private List<String> data1 = new ArrayList<>();

    public MessageOrderAdapter(List<MessageOrderBean> data) {
        super(data);
        addItemType(0, R.layout.item_msg_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageOrderBean activeBean) {

        // A new listener is set on every bind, replacing the one a recycled view carried. The
        // intent is started from mContext and carries no extras.
        helper.getView(R.id.rl_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OrderExpressDetailsActivity.class));
            }
        });
    }

}
