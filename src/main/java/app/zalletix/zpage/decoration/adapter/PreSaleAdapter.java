/*
 * Renders a pre-sale block as one vlayout row containing a title, a horizontal list of commodities
 * and a more link. setCommodities stores the list and refreshes, and the row exists only while
 * that list is non-empty. Each bind builds a fresh horizontal LinearLayoutManager and a new
 * PreSaleDetailAdapter fed with the commodities and the decoration module, so setDecoration has to
 * be called before the bind it should affect. The more link opens the promotion at jumpUrl, with a
 * type derived from sourceType.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class PreSaleAdapter extends DelegateAdapter.Adapter {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so this section
     * uses whatever layout the host chose.
     */
    private LayoutHelper layoutHelper;
    private List<PromotionCommodityEntity> commodities;
    private DecorationExtendEntity extendEntity;
    private String jumpUrl;
    private int sourceType;
    private DecorationEntity.DecorationModule decoration;

    public PreSaleAdapter(LayoutHelper layoutHelper, DecorationExtendEntity extendEntity, String jumpUrl, int sourceType) {
        this.layoutHelper = layoutHelper;
        this.extendEntity = extendEntity;
        this.jumpUrl = jumpUrl;
        this.sourceType = sourceType;
    }

    public void setCommodities(List<PromotionCommodityEntity> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setDecoration(DecorationEntity.DecorationModule decoration) {
        // No refresh is triggered here; the value reaches the inner adapter only on the next bind.
        this.decoration = decoration;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public PreSaleAdapter.PreSaleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreSaleViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_pre_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PreSaleViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull PreSaleAdapter.PreSaleViewHolder holder, int position) {
        if (commodities != null) {
            Context context = holder.itemView.getContext();
            if (extendEntity != null) {
                holder.title.setText(extendEntity.getTitle());
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            // The cart button is allowed when there is no extend entity or when it enables the
            // shopping cart, so a null extendEntity counts as allowed.
            PreSaleDetailAdapter adapter = new PreSaleDetailAdapter(extendEntity == null || extendEntity.isShowShoppingCart());
            adapter.setDecoration(decoration);
            adapter.setCommodities(commodities);
            // A new inner adapter replaces the old one on every bind, so the nested list always
            // reflects the current commodities and decoration.
            holder.recyclerView.setAdapter(adapter);
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing while jumpUrl is null or empty.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        int type;
                        // Example: a sourceType of 32 gives type 1, 12 gives 2, and any other
                        // value, such as 0, gives -1.
                        switch (sourceType) {
                            case 32: {
                                type = 1;
                                break;
                            }
                            case 12: {
                                type = 2;
                                break;
                            }
                            default:
                                type = -1;
                        }

                        // context is the item view's context, captured from the enclosing bind.
                        Navigator.startPromotionWithType(
                                context,
                                type,
                                jumpUrl,
                                null,
                                null,
                                null,
                                4);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The section has at most one row, and shows it only when there are commodities to list.
        return ListUtils.isEmpty(commodities) ? 0 : 1;
    }

    class PreSaleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleLayout)
        ConstraintLayout titleLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.moreLayout)
        LinearLayout moreLayout;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;

        public PreSaleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
