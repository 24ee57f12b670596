/*
 * Popup window that lists a product's promotions in a vertical RecyclerView, with a close button.
 * Data arrives through setPromotions, setGiftInfo and setCommodityId; the first two reach the
 * adapter only after initViews has created it. The adapter uses each promotion's type as its view
 * type: type 7 gets the gift row and every other type gets the standard row. Tapping a standard
 * row or a gift row's details button tracks the click and opens a page through Navigator or
 * DecorationJumper. dimBackground runs on setup and restoreAlphaOnDismiss runs on dismiss.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 商品详情活动信息
 */
public class ProDetailsSelaPopWindow extends BasePopupWindow {

    private RecyclerView recyclerView;
    private SelaAdapter adapter;
    /**
     * Used for the layout manager and the DecorationJumper calls; the inherited context is used
     * for the Activity casts, tracking and Navigator.
     */
    private Context hostContext;
    /**
     * Written by setCommodityId and setCommodityUrl; it is read only in jumpToPromotion, which
     * passes it to Navigator.startPromotion.
     */
    private String commodityId;
    private ImageView closeButton;

    /**
     * The context is kept separately as hostContext for the adapter's navigation calls.
     */
    public ProDetailsSelaPopWindow(Context context, int popWindowStyle) {
        super(context, R.layout.pop_sela_pro_details, popWindowStyle);
        hostContext = context;
    }

    @Override
    public void initViews() {
        // Both lookups are used directly below, so pop_sela_pro_details must contain
        // rc_sela_pro_details and the iv_close id from the app.eldatix.wanjiahui R class.
        recyclerView = contentView.findViewById(R.id.rc_sela_pro_details);
        closeButton = contentView.findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        closeButton.setOnClickListener(this::onCloseClicked);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter exists only from here on; setPromotions and setGiftInfo calls made earlier
        // are dropped by their null checks.
        adapter = new SelaAdapter();
        recyclerView.setAdapter(adapter);

        // Casts the inherited context, so it must be an Activity here and in initEvents.
        dimBackground((Activity) context);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    public void setPromotions(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos) {
        // The type-12 entries are removed from the caller's own list before the adapter check, so
        // the list changes even when the adapter does not exist yet.
        promotionSummaryInfos = removeCouponPromotions(promotionSummaryInfos);
        if (adapter != null) {
            this.adapter.setPromotions(promotionSummaryInfos);
        }
    }

    /**
     * Walks the list with an explicit Iterator so entries can be removed during the loop, which is
     * why the list must support Iterator.remove; the same list object is returned. For example,
     * types [5, 12, 999] leave [5, 999]. Input that ListUtils.isEmpty reports as empty is returned
     * as is.
     */
    private List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> removeCouponPromotions(List<CategoryCommoditiesResult.ListBean
            .PromotionSummaryInfosBean> promotions) {
        if (!ListUtils.isEmpty(promotions)) {
            Iterator<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> iterator = promotions.iterator();
            while (iterator.hasNext()) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean = iterator.next();
                int promotionType = infosBean.getPromotionType();
                if (promotionType == 12) {
                    iterator.remove();
                }
            }
        }
        return promotions;
    }

    /**
     * Both values are stored without a refresh, so only rows bound later show them; setPromotions
     * calls notifyDataSetChanged, so calling this before it makes the next list display the gift
     * data.
     */
    public void setGiftInfo(String commodityId, String giftDesc) {
        if (adapter != null) {
            this.adapter.setGiftLink(commodityId);
            this.adapter.setGiftDesc(giftDesc);
        }
    }

    @Override
    public void initEvents() {
        // Registers the dismiss listener and also calls restoreAlphaOnDismiss once right away;
        // each later dismiss calls it again through onPopupDismissed.
        bindDismissListener();
        restoreAlphaOnDismiss((Activity) context);
    }

    private void bindDismissListener() {
        this.setOnDismissListener(this::onPopupDismissed);
    }

    private void onPopupDismissed() {
        restoreAlphaOnDismiss((Activity) context);
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /** What ProInfoLayout hands in: the commodity's url, passed on to the promotion pages. */
    public void setCommodityUrl(String commodityUrl) {
        // Writes the same commodityId field as setCommodityId.
        setCommodityId(commodityUrl);
    }

    public void setGiftCommodity(String giftStoreCommodityId, String giftName) {
        // Forwards to setGiftInfo, so the id becomes the gift-details link and the name becomes
        // the gift description text; nothing is stored before initViews has run.
        setGiftInfo(giftStoreCommodityId, giftName);
    }

    /**
     * Holds the filtered promotion list plus one gift link and one gift text shared by all gift
     * rows; getItemCount returns zero until setPromotions passes a non-null list.
     */
    class SelaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions;
        private String giftLink;
        private String giftDesc;

        public void setPromotions(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions) {
            this.promotions = promotions;
            // A full refresh, because the whole list reference is replaced; the adapter keeps the
            // caller's list, so later edits to it appear only after the next notify.
            notifyDataSetChanged();
        }

        public void setGiftLink(String giftLink) {
            this.giftLink = giftLink;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        class BuyGiftViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.activeTag)
            TextView activeTag;
            @BindView(R.id.activeDesc)
            TextView activeDesc;
            @BindView(R.id.coupon)
            TextView coupon;
            @BindView(R.id.details)
            TextView details;

            @BindView(R.id.giftTag)
            TextView giftTag;
            @BindView(R.id.giftDesc)
            TextView giftDesc;
            @BindView(R.id.giftDetails)
            TextView giftDetails;

            public BuyGiftViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class FullReductionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_active_name)
            TextView tag;
            @BindView(R.id.tv_name)
            TextView name;
            @BindView(R.id.coupon)
            TextView coupon;
            @BindView(R.id.tv_details)
            TextView tv_details;
            @BindView(R.id.tv_description)
            TextView description;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;

            public FullReductionViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflater;
            // getItemViewType returns the promotion type, so type 7 picks the gift row; every
            // other type, including 999, uses the standard row.
            if (viewType == 7) {
                inflater = DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_pro_detail_buy_gift, parent, false);
                return new BuyGiftViewHolder(inflater);
            }
            inflater = DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_sale_pro_details_list, parent, false);
            return new FullReductionViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's class, not the type number, decides which binding branch runs.
            if (holder instanceof FullReductionViewHolder) {
                FullReductionViewHolder viewHolder = (FullReductionViewHolder) holder;
                if (promotions == null) {
                    return;
                }
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotions.get(position);
                // Reset to visible on every bind, because holders are reused and an earlier
                // type-999 row may have left it invisible.
                viewHolder.tv_details.setVisibility(View.VISIBLE);
                if (promotionSummaryInfosBean != null) {
                    // The coupon label gets fixed text and is shown when isMultiplyCoupon is
                    // false, and hidden otherwise; the type-999 branch below can hide it again.
                    if (!promotionSummaryInfosBean.isMultiplyCoupon()) {
                        viewHolder.coupon.setVisibility(View.VISIBLE);
                        viewHolder.coupon.setText("不可用券");
                    } else {
                        viewHolder.coupon.setVisibility(View.GONE);
                    }
                    // Only scopes 1 and 2 show the tag; any other scope makes it invisible while
                    // keeping its space, and the earlier text stays set.
                    if (promotionSummaryInfosBean.getScope() == 2 || promotionSummaryInfosBean.getScope() == 1) {
                        // Type 999 gets fixed tag text, and its details and coupon views are
                        // hidden, which overrides the coupon choice made above.
                        if (promotionSummaryInfosBean.getPromotionType() == 999) {
                            viewHolder.tag.setText("包邮");
                            viewHolder.tv_details.setVisibility(View.INVISIBLE);
                            viewHolder.coupon.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_details.setVisibility(View.VISIBLE);
                            // Type 4 shows the label field instead of the tag field.
                            if (promotionSummaryInfosBean.getPromotionType() == 4) {
                                viewHolder.tag.setText(promotionSummaryInfosBean.getLabel());
                            } else {
                                viewHolder.tag.setText(promotionSummaryInfosBean.getTag());
                            }
                        }
                        viewHolder.tag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tag.setVisibility(View.INVISIBLE);
                    }
                    String description = promotionSummaryInfosBean.getDescription();
                    // Descriptions longer than 20 characters are cut to 20 plus "..."; for
                    // example, 25 characters become the first 20 and an ellipsis. For type 999 the
                    // full text is then set again, so its description is never cut.
                    if (!TextUtils.isEmpty(description) && description.length() > 20) {
                        description = description.substring(0, 20);
                        viewHolder.description.setText(description + "...");
                        if (promotionSummaryInfosBean.getPromotionType() == 999) {
                            viewHolder.description.setText(promotionSummaryInfosBean.getDescription());
                        }
                    } else {
                        viewHolder.description.setText(description);
                    }
                    String promotionName = promotionSummaryInfosBean.getName();
                    // Names longer than 8 characters are cut the same way; for example, a
                    // 10-character name shows its first 8 followed by "...". Shorter, empty or
                    // null names are set unchanged.
                    if (!TextUtils.isEmpty(promotionName) && promotionName.length() > 8) {
                        promotionName = promotionName.substring(0, 8);
                        viewHolder.name.setText(promotionName + "...");
                    } else {
                        viewHolder.name.setText(promotionName);
                    }
                    // Set again on each bind, so a recycled row refers to the promotion it now
                    // shows.
                    viewHolder.rl_item.setOnClickListener((view) -> {
                        onPromotionClicked(promotionSummaryInfosBean, view);
                    });
                }
            } else if (holder instanceof BuyGiftViewHolder) {
                BuyGiftViewHolder viewHolder = (BuyGiftViewHolder) holder;
                if (promotions == null) {
                    return;
                }
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotions.get(position);

                if (promotionSummaryInfosBean != null) {
                    // The gift row shows tag and description uncut; the coupon view follows the
                    // same isMultiplyCoupon rule as the standard row.
                    viewHolder.activeTag.setText(promotionSummaryInfosBean.getTag());
                    viewHolder.activeDesc.setText(promotionSummaryInfosBean.getDescription());
                    viewHolder.coupon.setVisibility(promotionSummaryInfosBean.isMultiplyCoupon() ? View.GONE : View.VISIBLE);
                    viewHolder.details.setOnClickListener((view) -> {
                        onGiftClicked(promotionSummaryInfosBean, view);
                    });
                }

                // The text comes from setGiftInfo, not from the promotion, so every gift row shows
                // the same value; beyond 16 characters it is cut to 16 plus "...".
                if (!TextUtils.isEmpty(giftDesc) && giftDesc.length() > 16) {
                    String shortDesc = giftDesc.substring(0, 16);
                    viewHolder.giftDesc.setText(shortDesc + "...");
                } else {
                    viewHolder.giftDesc.setText(giftDesc);
                }
                // The details view opens the product page only when setGiftInfo supplied a
                // non-empty link.
                viewHolder.giftDetails.setOnClickListener((view) -> {
                    onGiftDetailsClicked(view);
                });
            }
        }

        private void onPromotionClicked(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean, View view) {
            // Tracking runs before the type check, so type-999 rows are recorded even though they
            // do not navigate.
            trackPromotionClick(promotionSummaryInfosBean);
            // 包邮活动不跳转
            if (promotionSummaryInfosBean.getPromotionType() == 999) {
                return;
            }

            int promotionType = promotionSummaryInfosBean.getPromotionType();
            jumpToPromotion(promotionSummaryInfosBean, promotionType);
            // Dismissed after the jump call, even for types that jumpToPromotion does not handle.
            dismiss();
        }

        private void onGiftClicked(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean, View view) {
            trackPromotionClick(promotionSummaryInfosBean);
            // Calls openSpecialCommodity with hostContext, the fixed arguments 1, false and 0, and
            // the promotion id as a string; unlike a standard row click, the popup stays open.
            DecorationJumper.getInstance().openSpecialCommodity(hostContext, 1, promotionSummaryInfosBean.getPromotionId() + "", false, 0);
        }

        private void onGiftDetailsClicked(View view) {
            if (!TextUtils.isEmpty(giftLink)) {
                DecorationJumper.getInstance().openProductDetails(hostContext, giftLink);
            }
        }


        @Override
        public int getItemCount() {
            return promotions != null ? promotions.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (promotions != null) {
                // The raw promotion type lets onCreateViewHolder choose the layout; RecyclerView
                // also keeps recycled holders per view type, so each distinct type has its own
                // pool even when two types share a layout.
                return promotions.get(position).getPromotionType();
            }
            return super.getItemViewType(position);
        }

        /**
         * Builds a new map for each click, so parameters from one promotion never carry over to
         * the next event.
         */
        private void trackPromotionClick(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean) {
            HashMap<String, Object> objectMap = MapFactory.ofObjectMap();
            objectMap.put("活动类型", promotionSummaryInfosBean.getPromotionId());
            objectMap.put("活动名称", promotionSummaryInfosBean.getName());
            BuriedPointManager.getInstance().trackEventWithParams(context, "goods_detail_saleinfo_click", objectMap);
        }

        private void jumpToPromotion(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean, int promotionType) {
            // Each branch passes the promotion id as a decimal string; types outside the listed
            // ones fall through without navigating.
            if (promotionType == 5) {
                Navigator.startSpikeNew(context, String.valueOf(promotionSummaryInfosBean.getPromotionId()));
            } else if (promotionType == 6 || promotionType == 7 || promotionType == 8) {
                // 6、7、8 进入同一页面，仅类型参数不同
                int type = 2;
                // Maps the type to a value starting at 0: 6 gives 0, 7 gives 1, and 8 keeps the
                // default 2.
                if (promotionType == 6) {
                    type = 0;
                } else if (promotionType == 7) {
                    type = 1;
                }
                Navigator.startSpecialCommodity(context, type, String.valueOf(promotionSummaryInfosBean.getPromotionId()), true);
            } else if (promotionType == 1 || promotionType == 2 || promotionType == 3 || promotionType == 4 || promotionType == 9 || promotionType == 10
                    || promotionType == 11
            ) {
                // Only this branch passes the popup's commodityId, together with the promotion's
                // description, name and type.
                Navigator.startPromotion(context, String.valueOf(promotionSummaryInfosBean.getPromotionId()), promotionSummaryInfosBean.getDescription(),
                        commodityId, promotionSummaryInfosBean.getName(), promotionType);
            }
        }
    }
}
