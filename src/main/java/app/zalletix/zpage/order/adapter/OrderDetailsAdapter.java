/*
 * Renders the goods of an order detail screen as one row per OrderItem, with gifts flattened in as
 * their own rows. flattenWithGifts builds such a list and marks gift entries, so that bindItem
 * shows a gift tag for them. setPriceMode and setGroupSize hold adapter-wide state that bindItem
 * reads on every bind. The price mode chooses between a points line and a price view, and a
 * nonzero group size tags names as a group buy. Rows use the single layout registered under view
 * type 0.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.view.controls.OrderDetailPriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderDetailsAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderItem) item);
    }

    public OrderDetailsAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_order_details_list);
    }

    /**
     * 此处将赠品和普通商品一起放到一个List中，赠品会被标记为赠品
     *
     * @param items 商品列表
     * @return 商品+赠品的列表，传入null时返回null
     */
    public List<OrderItem> flattenWithGifts(Collection<? extends OrderItem> items) {
        // Each gift follows directly after its parent, so [A with gifts g1 and g2, B] becomes [A,
        // g1, g2, B]. Items without gifts are copied through unchanged.
        if (items != null) {
            List<OrderItem> itemList = new ArrayList<>();
            for (OrderItem item : items) {
                itemList.add(item);
                if (!ListUtils.isEmpty(item.getGifts())) {
                    for (OrderItem g : item.getGifts()) {
                        g.setGift(true);
                        itemList.add(g);
                    }
                }
            }
            return itemList;
        }
        return null;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * -1 means no mode has been set. bindItem then leaves the points line and the price view
     * visibility untouched and skips the VIP check.
     */
    private int priceMode = -1;

    /**
     * 0 turns off the group tag. Any other value produces a name tag such as "3人团" for a size of
     * 3, unless the item is a gift.
     */
    private int groupSize = 0;

    public void setGroupSize(int size) {
        groupSize = size;
    }

    /**
     * Created on first bind and reused to parse each item's tag JSON.
     */
    private Gson gson;
    protected void bindItem(BaseViewHolder helper, OrderItem item) {
        OrderDetailPriceTagsView price_view=helper.getView(R.id.price_view);
        DecorationTextView  tv_name=helper.getView(app.eldatix.wanjiahui.R.id.tv_name);
        TextView  tv_count=helper.getView(R.id.tv_count);
        TextView  commodityDescription=helper.getView(app.eldatix.wanjiahui.R.id.commodityDescription);
        TextView  tv_integral=helper.getView(R.id.tv_integral);
        SubscriptView commodityPicSub = helper.getView(app.eldatix.wanjiahui.R.id.commodityPicSub);
        View view_line = helper.getView(R.id.view_line);
        // Hides the divider when the layout position equals the data size. Layout positions
        // include any header rows the base adapter adds, so with one header the last of three
        // items sits at position 3 and loses its line.
        view_line.setVisibility(helper.getLayoutPosition() == getData().size() ? View.GONE : View.VISIBLE);

        PicassoUtils.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(app.eldatix.wanjiahui.R.id.iv_picUrl));

        // Tags are reset first so a reused view drops the previous item's tags. The VIP tag is
        // hidden here and comes back below only in a non-points mode, for a customer whose VIP
        // type is 2.
        price_view.resetTags();
        //金额模式
        price_view.setText(item.getFinalPrice());
        price_view.hideVipTag();

        final String GIFT_FLAG = "赠品";
        final String GROUP_FLAG = "团";
        String nameTag = "";
        if (priceMode != -1) {
            //积分模式
            if (priceMode == 7) {
                tv_integral.setVisibility(View.VISIBLE);
                price_view.setVisibility(View.GONE);
                tv_integral.setText("消耗: " + item.getIntegral() + "积分");
            } else {
                tv_integral.setVisibility(View.GONE);
                price_view.setVisibility(View.VISIBLE);

                //设置金额的颜色
                price_view.getTv_price().setTextColor(Color.parseColor("#333333"));


                // Customer info is fetched from the session on each bind. A null result skips the
                // VIP tag.
                LoginResult.CustomerInfoBean customerInfoBean=UserSessionManager.getInstance().getCustomerInfo();
                if (customerInfoBean!=null&&customerInfoBean.getVipType().getVipType()==2){

                    price_view.showVipTag();
                }

            }

        }
        // The gift tag wins over the group tag. For a group, the label text is the size-based
        // string, but the background is chosen by the one-character group flag.
        if(item.isGift()){
            nameTag = GIFT_FLAG;
            CommodityBinder.getInstance().applyTagBackground(tv_name, nameTag);
        }else if(groupSize != 0) {
            nameTag = groupSize + "人团";
            CommodityBinder.getInstance().applyTagBackground(tv_name, GROUP_FLAG);
        }

        // The name view is configured with at most two lines, sizes 15 and 10, and its two colors
        // before setContent pairs the tag with the item name.
        tv_name.setCommodityMaxLines(2).setTextSizes(15f,10f)
                .setTextColors(R.color.tv_color_black, R.color.white).getSelf()
                .setContent(nameTag, item.getName());
        tv_count.setText("x"+item.getCount());

        // An empty spec description hides the description view rather than showing blank space.
        if(StringUtils.isEmpty(item.getSpecDesc())){
            commodityDescription.setVisibility(View.GONE);
        }else {
            commodityDescription.setVisibility(View.VISIBLE);
            commodityDescription.setText(item.getSpecDesc());
        }

        if (gson == null) {
            gson = new Gson();
        }
        // An empty tag string gives null, which goes to bindSubscript as it is. Otherwise the JSON
        // is parsed into a list of CommodityTag.
        List<CommodityTag> tags = TextUtils.isEmpty(item.getCommodityTags()) ? null :
                gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
                }.getType());
        CommodityBinder.getInstance().bindSubscript(commodityPicSub,tags);

    }
}
