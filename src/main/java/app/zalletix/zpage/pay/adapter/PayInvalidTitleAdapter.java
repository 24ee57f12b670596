/*
 * A vlayout DelegateAdapter that adds exactly one row, the title view inflated from
 * item_pay_invalid_title, placed by a SingleLayoutHelper; the row shows no data.
 */
package app.zalletix.zpage.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 支付订单时不能选择的商品标题
 */
public final class PayInvalidTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_invalid_title, parent, false);
        return new PayInvalidTitleHolder(inflate);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A SingleLayoutHelper lays out a single item, which matches the fixed count below.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data, so the title shows even when the list below it is
        // empty.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // static title, nothing to bind
    }

    public static final class PayInvalidTitleHolder extends RecyclerView.ViewHolder {
        public PayInvalidTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
