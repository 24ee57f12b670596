/*
 * Lists the order items carried by a CartValidationResult in a RecyclerView. It also sums them
 * into a message giving the overall commodity count, the quantity of these items and their total
 * price. Both the pay text and the close icon only dismiss the dialog.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.zpage.pay.adapter.InvalidateItemsAdapter;
import app.draleria.bussinessutils.base.BaseDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PayPageInvalidateItemsDialog extends BaseDialog {
    private CartValidationResult bean;
    private List<? extends CartValidationResult.CommodityItem> items;

    public PayPageInvalidateItemsDialog(Context context, CartValidationResult successBean) {
        super(context);
        this.bean = successBean;
        setContentView(R.layout.dialog_pay_invalidate_items);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDismissible(true);
        // items must be set before initViews, which sums it and hands it to the adapter.
        this.items = this.bean.getOrderItemDtos();
        initViews();
    }

    /**
     * Sums quantities, not list entries: two lines with quantities 3 and 1 give 4. An empty list
     * gives 0.
     */
    private final int countInvalidItems() {
        int size = this.items.size();
        int sum = 0;
        for (int i = 0; i < size; i++) {
            CartValidationResult.CommodityItem it = this.items.get(i);
            sum += it.getQuantity();
        }
        return sum;
    }

    /**
     * BigDecimal keeps the price × quantity sum exact; for example, 2.5 × 2 + 1 × 1 gives 6. An
     * empty list yields "0".
     */
    private final String calculateAmount() {
        BigDecimal price = new BigDecimal("0");
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            price = price.add(new BigDecimal(this.items.get(i).getPrice()).multiply(new BigDecimal(String.valueOf(this.items.get(i).getQuantity()))));
        }
        return price.toEngineeringString();
    }

    private final void initViews() {
        int invalidItems = countInvalidItems();
        String totalPrice = calculateAmount();
        // The message shows the total commodity count, the summed quantity labelled as
        // invalidated, and the amount. The total comes from the bean, not from items.
        String sb = new StringBuilder().append("共").append(this.bean.getCommodityTotalSize()).append("件商品，失效").append(invalidItems).append("件金额¥").append(totalPrice).toString();
        TextView textView = (TextView) findViewById(R.id.tv_invalidate_msg);
        textView.setText(sb);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter on the VirtualLayoutManager hosts a single InvalidateItemsAdapter
        // that lists the same items.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        InvalidateItemsAdapter invalidateItemsAdapter = new InvalidateItemsAdapter(1, this.items);
        List adapters = new ArrayList();
        adapters.add(invalidateItemsAdapter);
        adapter.setAdapters(adapters);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView2.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }
}
