/*
 * Binds a balance history list that mixes month headers, transaction rows and a no-results row,
 * with each item's type (0, 1, 2) choosing the layout. The adapter starts with an empty list, and
 * data arrives later through the base adapter. The record type given to the constructor is fixed
 * for the adapter's life. It decides whether amounts carry a minus sign and is passed on to the
 * detail screen. Binding picks what to fill by checking each item's class, not its type number.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalanceDetailFilterNoData;
import app.zalletix.entity.resulte.BalanceDetailItemEntity;
import app.zalletix.zpage.balance.BalanceRecordDetailActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

@Metadata
public final class BalanceListAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter {

    /**
     * A value of 0 marks amounts as outgoing, so they get a leading minus sign. The value also
     * goes to the detail screen unchanged.
     */
    private final int type;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindEntity(baseViewHolder, (T) (MultiItemEntity) item);
    }

    public BalanceListAdapter(int recordType) {
        super(CollectionsKt.emptyList());
        this.type = recordType;
        addItemType(0, R.layout.item_balance_detail_title);
        addItemType(1, R.layout.item_balance_list_child);
        addItemType(2, R.layout.empty_common_nothing);
    }

    protected void bindEntity(BaseViewHolder baseViewHolder, T t) {
        // Both arguments are checked first, so a null holder or entity throws before anything is
        // bound.
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(t, "entity");
        // This is registered on every row, so taps on filterLayout reach the adapter's child-click
        // listener wherever that view exists.
        baseViewHolder.addOnClickListener(R.id.filterLayout);
        if (t instanceof BalanceDetailEntity) {
            BalanceDetailEntity balanceDetailEntity = (BalanceDetailEntity) t;
            // For example, out 12.00 and in 50.00 give 消费 ¥12.00   充值 ¥50.00, with three spaces
            // between the two parts.
            baseViewHolder.setText(R.id.tvRechargeAndConsumeRecord, "消费 ¥" + balanceDetailEntity.getFormatOutAmount() + "   充值 ¥" + balanceDetailEntity.getFormatInAmount());
            baseViewHolder.setText(R.id.tvMonth, balanceDetailEntity.getMonthTime());
        }
        if (t instanceof BalanceDetailItemEntity) {
            View view = baseViewHolder.getView(R.id.imgPayType);
            BalanceDetailItemEntity balanceDetailItemEntity = (BalanceDetailItemEntity) t;
            GlideImageLoader.loadCircleAvatar((ImageView) view, balanceDetailItemEntity.getIconUrl());
            baseViewHolder.setText(R.id.tvPayType, balanceDetailItemEntity.getTypeName());
            baseViewHolder.setText(R.id.tvPayDate, balanceDetailItemEntity.getTradeTimeStr());
            // With type 0 and a formatted amount of 8.50 the text reads -8.50; any other type
            // shows 8.50 unchanged.
            baseViewHolder.setText(R.id.tvPayMoney, (this.type == 0 ? "-" : "") + balanceDetailItemEntity.getFormatAmount());
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The tapped entity and the adapter's record type go to the detail screen.
                    BalanceRecordDetailActivity.Companion.start(v.getContext(), (BalanceDetailItemEntity) t, type);
                }
            });
        }
        boolean isFilterNoData = t instanceof BalanceDetailFilterNoData;
    }
}
