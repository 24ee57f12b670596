/*
 * Shows the cart's expired commodities as one block of a vlayout DelegateAdapter: a header row
 * with a clear button, one row per commodity, and an expand/collapse footer when there are at
 * least two commodities. The constructor prebuilds the row lists, and visibleItems points at one
 * of them; getItemViewType, getItemCount and onBindViewHolder all read visibleItems, and a footer
 * click swaps it and refreshes. Clear confirms through a dialog and then deletes every expired
 * item, subtract sends a quantity update, and the other buttons open a search or the product page.
 * Delete and subtract reach nothing until setPresenter is called.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.entity.resulte.ShoppingCartBean.InvalidPartitionBean;
import app.zalletix.entity.resulte.ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean;
import app.zalletix.presenter.shopcart.CartCombinationRequest;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.shopcart.CheckedItemCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

public class ExpiredCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    // layout types of the rows: header, expired commodity, expand/collapse footer
    private static final int TITLE = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    /**
     * Receives delete and quantity requests; while it is null, a confirmed clear and a subtract
     * click do nothing.
     */
    private CartNPresenter presenter;

    public void setPresenter(CartNPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * True while the full list is shown; read when binding the footer, so its label matches the
     * current list.
     */
    private boolean expanded = false;

    /**
     * Title placeholder, every commodity in input order and, when there are two or more, a footer
     * placeholder; shown when expanded and used as the source for deletion.
     */
    private List<InvalidPartitionBean> allItems;

    /**
     * Title, only the first commodity, and the footer; stays null with fewer than two commodities,
     * since no footer is needed then.
     */
    private List<InvalidPartitionBean> collapsedItems;
    /**
     * Points at allItems or collapsedItems, never a copy, so switching views only reassigns this
     * reference; it stays null when the constructor gets null, which leaves the adapter empty.
     */
    private List<InvalidPartitionBean> visibleItems;
    /**
     * Created on the first clear click and reused afterwards, so its listener is set only once.
     */
    private ShopCartDeleteDialog deleteDialog;

    /**
     * Example: commodities A, B and C give allItems [title, A, B, C, footer] and collapsedItems
     * [title, A, footer], and the block starts collapsed with 3 rows. A single commodity A gives
     * [title, A] with no footer, shown directly; an empty list shows only the title.
     */
    public ExpiredCommodityAdapter(List<InvalidPartitionBean> items) {
        if (items != null) {
            allItems = new ArrayList<>();
            allItems.addAll(items);
            // Placeholders carry only a layout type, so they map to the header and footer holders
            // and are skipped by getExpiredItemIds.
            InvalidPartitionBean titleBean = new InvalidPartitionBean();
            titleBean.setLayoutType(TITLE);
            InvalidPartitionBean footerBean = new InvalidPartitionBean();
            footerBean.setLayoutType(FOOTER);
            allItems.add(0, titleBean);
            if (items.size() > 1) {
                collapsedItems = new ArrayList<>();
                collapsedItems.add(titleBean);
                // subList(0, 1) takes just the first commodity as the collapsed preview.
                collapsedItems.addAll(items.subList(0, 1));
                collapsedItems.add(footerBean);

                // The footer bean is the same object in both lists, so it stays the last row
                // whichever list is visible.
                allItems.add(footerBean);
                visibleItems = collapsedItems;
            } else {
                visibleItems = allItems;
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        int space = DecorationPageHelper.getSpaceDp15();
        // The same spacing is used on the left and right, with no padding on top or bottom.
        layoutHelper.setPadding(space, 0, space, 0);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TITLE or FOOTER, ITEM included, gets the commodity row layout.
        if (viewType == TITLE) {
            return new ExpiredTitleAdapter(DecorationPageHelper
                    .inflate(parent.getContext(), R.layout.item_cart_commodity_expire_title, parent, false));
        } else if (viewType == FOOTER) {
            return new FooterViewHolder(DecorationPageHelper
                    .inflate(parent.getContext(), R.layout.view_failure_footer, parent, false));
        } else {
            return new ExpiredCommodityViewHolder(
                    DecorationPageHelper.inflate(parent.getContext(),
                            R.layout.item_shop_cart_fragment_item_exception_new, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The layout type stored on each bean picks the holder; the base type is used only when
        // there is no list, in which case getItemCount is 0 anyway.
        if (visibleItems != null) {
            return visibleItems.get(position).getLayoutType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (visibleItems == null) {
            return;
        }
        // The clear listener is set again on every bind and does not depend on position.
        if (holder instanceof ExpiredTitleAdapter) {
            ((ExpiredTitleAdapter) holder).clear.setOnClickListener((view) -> onDeleteClicked(context, view));
        } else if (holder instanceof ExpiredCommodityViewHolder) {
            ExpiredCommodityViewHolder commodityHolder = (ExpiredCommodityViewHolder) holder;

            InvalidPartitionBean invalidPartitionBean = visibleItems.get(position);
            if (invalidPartitionBean == null) {
                return;
            }
            // Each expired row that is bound is marked unchecked in the shared cache, so that
            // cache never keeps an expired item checked.
            CheckedItemCache.getInstance().setItemChecked(invalidPartitionBean.getItemId(), false);
            // The picture is loaded at dp_100 by dp_100 pixels into the icon.
            DecorationPageHelper.loadImage(context, invalidPartitionBean.getPicUrl(), commodityHolder.icon, DecorationPageHelper.getDimenPixels(R.dimen.dp_100), DecorationPageHelper.getDimenPixels(R.dimen.dp_100), null, null);
            if (commodityHolder.commodityName != null)
                commodityHolder.commodityName.setText(invalidPartitionBean.getCommodityName());

            InvalidDetailBean invalidDetailBean = invalidPartitionBean.getInvalidDetail();
            //原因
            if (invalidDetailBean != null && !TextUtils.isEmpty(invalidDetailBean.getInvalidReason())) {

                commodityHolder.reason.setVisibility(View.VISIBLE);
                commodityHolder.reason.setText(invalidDetailBean.getInvalidReason());
                // Invalid type 5 shows the quantity controls and the reason at full opacity and
                // hides the similar button; any other type dims the reason to half opacity and
                // shows the similar button instead of the controls. Both branches set all three
                // views, because a recycled holder keeps whatever its previous row set.
                if (invalidDetailBean.getInvalidType() != 5) {
                    commodityHolder.reason.setAlpha(0.5f);
                    commodityHolder.addSubLayout.setVisibility(View.GONE);
                    commodityHolder.tv_similar.setVisibility(View.VISIBLE);
                } else {
                    commodityHolder.reason.setAlpha(1f);
                    commodityHolder.addSubLayout.setVisibility(View.VISIBLE);
                    commodityHolder.tv_similar.setVisibility(View.GONE);
                }
            } else {
                //没有失效原因的时候，隐藏
                commodityHolder.reason.setVisibility(View.GONE);
            }
            if (commodityHolder.commodityNum != null)
                commodityHolder.commodityNum.setText(String.valueOf(invalidPartitionBean.getQuantity()));
            // These listeners capture this row's bean, so they must be set on every bind;
            // otherwise a recycled holder would act on its previous commodity.
            commodityHolder.subtract.setOnClickListener((view) -> onSubtractClicked(invalidPartitionBean, view));
            commodityHolder.tv_similar.setOnClickListener((view -> onSimilarClicked(context, invalidPartitionBean, view)));
            commodityHolder.constraint.setOnClickListener((view -> onItemClicked(context, invalidPartitionBean, view)));
        } else if (holder instanceof FooterViewHolder) {
            // The label follows expanded: the collapse text with the collapse arrow when expanded,
            // and the see-more text with the unfold arrow otherwise.
            if (expanded) {
                ((FooterViewHolder) holder).failureMoreContent.setText("收起");
                ((FooterViewHolder) holder).failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_collapse), null);
            } else {
                ((FooterViewHolder) holder).failureMoreContent.setText("查看更多");
                ((FooterViewHolder) holder).failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_unflod), null);
            }
            ((FooterViewHolder) holder).failureMore.setOnClickListener((view) -> {
                // The holder is passed along so the click can update its label before the full
                // refresh.
                onFooterClicked(holder, context, view);
            });
        }
    }

    private void onDeleteClicked(Context context, View view) {
        if (deleteDialog == null) {
            deleteDialog = new ShopCartDeleteDialog(context);
            deleteDialog.setListener(this::deleteSelected);
        }
        // The guard keeps repeated taps from showing the same dialog twice.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * Runs when the dialog is confirmed and deletes all expired items, including rows hidden by
     * the collapsed view.
     */
    private void deleteSelected() {
        List<String> itemIds = getExpiredItemIds();
        // No request is sent when there is no presenter or no commodity rows, for example when the
        // adapter was built from an empty list.
        if (presenter == null
                || itemIds.isEmpty()) {
            return;
        }
        presenter.deleteItems(itemIds);
    }

    /**
     * Reads allItems rather than visibleItems, so rows hidden in the collapsed view are included,
     * and keeps only ITEM entries. Example: [title, A, B, footer] yields the ids of A and B.
     */
    public List<String> getExpiredItemIds() {
        List<String> itemIds = new ArrayList<>();
        for (InvalidPartitionBean bean : allItems) {
            if (bean.getLayoutType() == ITEM) {
                itemIds.add(bean.getItemId());
            }
        }
        return itemIds;
    }

    private void onSubtractClicked(InvalidPartitionBean invalidPartitionBean, View view) {
        // Example: quantity 3 sends 2, and quantity 1 sends 0; quantity 0 would give -1 and is
        // dropped. The bean's own quantity is not changed here.
        int newQuantity = invalidPartitionBean.getQuantity() - 1;
        if (newQuantity >= 0 && presenter != null) {

            final CartCombinationRequest request = new CartCombinationRequest();
            request.setItemId(invalidPartitionBean.getItemId());
            request.setQuantity(newQuantity);
            request.setStoreId(invalidPartitionBean.getStoreId());
            presenter.updateCart(request, false);
        }

    }

    private static void onSimilarClicked(Context context, InvalidPartitionBean invalidPartitionBean, View view) {
        // The click is tracked even when the name is empty, but the search opens only with a
        // non-empty name.
        BuriedPointManager.getInstance().trackEvent(context, "cart_similartities_click");
        if (!TextUtils.isEmpty(invalidPartitionBean.getCommodityName()))
            SearchResultActivity.start(context, invalidPartitionBean.getCommodityName(), true);
    }

    private static void onItemClicked(Context context, InvalidPartitionBean invalidPartitionBean, View view) {
        // The row's context must be an Activity for this cast; the store commodity id is passed as
        // a string.
        Navigator.startProductDetail((Activity) context, invalidPartitionBean.getStoreCommodityId() + "");

    }

    private void onFooterClicked(RecyclerView.ViewHolder holder, Context context, View view) {
        // Toggles between the two prebuilt lists and updates the tapped footer's label at the same
        // time.
        if (!expanded) {
            expanded = true;
            ((FooterViewHolder) holder).failureMoreContent.setText("收起");
            ((FooterViewHolder) holder).failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_collapse), null);
            visibleItems = allItems;
        } else {
            expanded = false;
            ((FooterViewHolder) holder).failureMoreContent.setText("查看更多");
            ((FooterViewHolder) holder).failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_unflod), null);
            visibleItems = collapsedItems;
        }
        // A full refresh is needed because the row count changes, for example from 3 to 5 rows
        // with three commodities.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero when the constructor got a null list.
        return visibleItems != null ? visibleItems.size() : 0;
    }

    /**
     * Footer holder; its two fields are filled by ButterKnife when the holder is constructed.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.failureMore)
        ConstraintLayout failureMore;
        @BindView(R.id.failureMoreContent)
        TextView failureMoreContent;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's clear button, whose listener is attached in onBindViewHolder.
     */
    class ExpiredTitleAdapter extends RecyclerView.ViewHolder {
        @BindView(app.zalletix.R.id.clear)
        TextView clear;

        public ExpiredTitleAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Commodity row holder whose fields are all bound in the constructor and then filled and wired
     * by onBindViewHolder.
     */
    class ExpiredCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.zalletix.R.id.failure)
        TextView failure;
        @BindView(app.zalletix.R.id.iv_item_shop_cart_fragment_item_exception_icon)
        ImageView icon;
        @BindView(app.zalletix.R.id.commodityName)
        TextView commodityName;
        @BindView(app.zalletix.R.id.cev_item_shop_cart_fragment_item_exception_reason)
        TextView reason;
        @BindView(app.zalletix.R.id.subtract)
        ImageView subtract;
        @BindView(app.zalletix.R.id.commodityNum)
        TextView commodityNum;
        @BindView(app.zalletix.R.id.tv_similar)
        TextView tv_similar;
        @BindView(app.zalletix.R.id.addSubLayout)
        LinearLayout addSubLayout;
        @BindView(app.zalletix.R.id.constraint)
        ConstraintLayout constraint;

        public ExpiredCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
