/*
 * Binds the commodities of one order in an order list, either as full rows or as picture-only
 * rows. The constructor maps type 1 to a full commodity layout and type 2 to a picture layout, and
 * it stores one subtitle shared by every full row. bindItem switches on the holder's view type.
 * Type 1 fills price, description, image, name, count and subscript tags, while type 2 shows the
 * image, a gift badge and subscript tags. Items must be OrderBeanRequest.CommodityInfo, since
 * convert casts each one without checking.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderListItemAdapter extends BaseMultiItemQuickAdapter {
    /**
     * These are the registered view type keys. bindItem switches on the literal values 1 and 2, so
     * the constants and the cases must stay equal.
     */
    public static int ITEM_TYPE_COMMODITY = 1;
    public static int ITEM_TYPE_GIFT = 2;
    private Gson gson;

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderBeanRequest.CommodityInfo) item);

    }

    public OrderListItemAdapter(List<OrderBeanRequest.CommodityInfo> data, String subtitle) {
        super(data);
        this.subtitle = subtitle;
        addItemType(ITEM_TYPE_COMMODITY, R.layout.item_confirm_order_activity_shop);
        addItemType(ITEM_TYPE_GIFT, R.layout.item_confirm_order_activity_item_shop_pic);
    }
    /**
     * One subtitle covers the whole adapter. Every type 1 row shows the same text, and an empty
     * value hides the description view.
     */
    private String subtitle;

    @SuppressLint("SetTextI18n")
    protected void bindItem(BaseViewHolder helper, OrderBeanRequest.CommodityInfo item) {
        // nameTag stays empty, so commodity names carry no tag.
        String nameTag = "";
        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_icon = helper.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                DecorationTextView iv_item_confirm_order_activity_shop_name = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
                TextView commodityDescription = helper.getView(app.eldatix.wanjiahui.R.id.commodityDescription);
                PriceTagsView ptv_item_confirm_order_activity_shop_price = helper.getView(R.id.ptv_item_confirm_order_activity_shop_price);
                TextView ptv_item_confirm_order_activity_shop_num = helper.getView(R.id.ptv_item_confirm_order_activity_shop_num);
                SubscriptView commodityPicSub = helper.getView(app.eldatix.wanjiahui.R.id.commodityPicSub);

                Gson gson1 = new Gson();
                // The stored customer info is parsed again on every type 1 bind. If it is missing,
                // or has no vipType, vipType is not read. vipType is read but not used further.
                LoginResult.CustomerInfoBean data = gson1.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
                if (data != null && data.getVipType() != null) {
                    int vipType = data.getVipType().getVipType();
                }

                // The left label of the price view is hidden. The final price is the main text,
                // and an empty original price is passed as an empty string.
                ptv_item_confirm_order_activity_shop_price.hideLeftText();
                ptv_item_confirm_order_activity_shop_price.setText(item.getFinalPrice());
                ptv_item_confirm_order_activity_shop_price.setSourceText(StringUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());

                if(StringUtils.isEmpty(subtitle)){
                    commodityDescription.setVisibility(View.GONE);
                }else {
                    commodityDescription.setVisibility(View.VISIBLE);
                    commodityDescription.setText(subtitle);
                }

                // The image is loaded with rounded corners into the row's icon view.
                GlideImageLoader.loadRoundedImage(mContext, item.getPicUrl(),
                        iv_icon);

                iv_item_confirm_order_activity_shop_name.setContent(nameTag, item.getName());
                // A count of 3 shows as 共3件.
                ptv_item_confirm_order_activity_shop_num.setText("共" + item.getCount() + "件");
                if (gson == null) {
                    gson = new Gson();
                }
                // Tags arrive as a ready list on the item and go straight to bindSubscript, with
                // no JSON parsing step.
                List<CommodityTag> tags = item.getCommodityTags();
                CommodityBinder.getInstance().bindSubscript(commodityPicSub,tags);
                break;
            case 2:
                ImageView iv_iconn = helper.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                ImageView gift = helper.getView(R.id.gift);
                SubscriptView commodityPicSubn = helper.getView(app.eldatix.wanjiahui.R.id.commodityPicSub);

                // The gift badge shows only for items flagged as gifts, so a type 2 row can also
                // display a plain commodity picture.
                gift.setVisibility(item.isGift() ? View.VISIBLE : View.GONE);
                GlideImageLoader.loadRoundedImage(mContext, item.getPicUrl(),
                        iv_iconn);
                if (gson == null) {
                    gson = new Gson();
                }
                List<CommodityTag> tagss = item.getCommodityTags();
                CommodityBinder.getInstance().bindSubscript(commodityPicSubn,tagss);
                break;
        }
    }

}
