/*
 * A vlayout section that always renders exactly one row, and that row holds a horizontally
 * scrolling RecyclerView of gift cards. The holder inflates item_gift_card_horizontal. On bind,
 * the inner list gets a horizontal LinearLayoutManager, a spacing decoration and a
 * GiftCardItemAdapter. That adapter receives the same list reference held here, so the cards shown
 * are whatever the list contains at bind time.
 */
package app.zalletix.zpage.giftscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.GiftCardItem;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public final class GiftCardHorizontalAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GiftCardItem> cardItems;

    public GiftCardHorizontalAdapter(Context context, List<GiftCardItem> datas) {
        this.context = context;
        this.cardItems = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_card_horizontal, viewGroup, false);
        return new GiftCardHorizontalHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, which matches the fixed count of 1 returned by
        // getItemCount.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holer, int position) {
        // A new layout manager and adapter are set on every bind; the divider decoration is added
        // only once per holder.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((RecyclerView) holer.itemView.findViewById(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        // The spacing value comes from the dp_15 dimension resource. A new decoration object is
        // built on each bind even when the check below skips adding it.
        BaseDecoration divider = new BaseDecoration(1, DecorationPageHelper.getDimenPixels(R.dimen.dp_15));
        // A recycled holder keeps its decorations, so adding one unconditionally would stack the
        // gaps on each rebind.
        if (((RecyclerView) holer.itemView.findViewById(R.id.recyclerView)).getItemDecorationCount() == 0) {
            ((RecyclerView) holer.itemView.findViewById(R.id.recyclerView)).addItemDecoration(divider);
        }
        ((RecyclerView) holer.itemView.findViewById(R.id.recyclerView)).setAdapter(new GiftCardItemAdapter(context,cardItems));
    }

    @Override
    public int getItemCount() {
        // The section is one row whatever the list size. With an empty or null list the row still
        // appears, and the inner adapter reports zero cards.
        return 1;
    }

    public static final class GiftCardHorizontalHolder extends RecyclerView.ViewHolder {
        public GiftCardHorizontalHolder(View itemView) {
            super(itemView);
        }
    }
}
