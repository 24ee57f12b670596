/*
 * Binds confirmed-order line items into two row kinds chosen by item type. A full row, type 1,
 * shows the picture, the name with an optional promotion tag, the spec, a price styled by the
 * customer's VIP level and a total count that includes gifts. A picture row, type 2, shows the
 * image with a gift badge. Tapping a full row's ll_s area calls the OnShopClickListener passed to
 * the constructor. Every item must be a ConfirmShopBean.ValidPartitionBean.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 订单项
 */
public class ConfirmShopAdapter extends BaseMultiItemQuickAdapter {

    /**
     * 商品
     */
    public static  int TYPE_SHOP = 1;
    /**
     * 图片
     */
    public static  int TYPE_PIC = 2;
    /** TYPE_SHOP and TYPE_PIC under the names the order lists use. */
    public static final int NUMBER_ONE = 1;
    public static final int NUMBER_ONE_PIC = 2;
    /**
     * May be null; the click handler checks it before calling.
     */
    private OnShopClickListener listener;

    public interface OnShopClickListener{
        void onShopClick();
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(ConfirmShopBean.ValidPartitionBean)item);
    }

    public ConfirmShopAdapter(List<ConfirmShopBean.ValidPartitionBean> data, OnShopClickListener listener) {
        super(data);
        //给不同item加布局
        this.listener=listener;
        // The switch in bindItem tests the literals 1 and 2, which match TYPE_SHOP and TYPE_PIC
        // only while those non-final fields keep their initial values.
        addItemType(TYPE_SHOP, R.layout.item_confirm_order_activity_shop);
        addItemType(TYPE_PIC, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(BaseViewHolder holder, ConfirmShopBean.ValidPartitionBean item){

        switch (holder.getItemViewType()){
            case 1:
                // The icon and spec IDs come from app.eldatix.wanjiahui.R and the others from
                // app.zalletix.R, so the shop row layout has to contain both.
                ImageView ivIcon = holder.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                //商品名称
                DecorationTextView ivName = holder.getView(R.id.iv_item_confirm_order_activity_shop_name);
                //规格
                TextView tvDesc = holder.getView(app.eldatix.wanjiahui.R.id.commodityDescription);
                //价格
                PriceTagsView ptvPrice = holder.getView(R.id.ptv_item_confirm_order_activity_shop_price);
                //共计**件
                TextView tvNum = holder.getView(R.id.ptv_item_confirm_order_activity_shop_num);

                // Parses the stored customer info on every bind; it has to yield an object with a
                // non-null VIP type, or this line throws.
                int vipType = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipType();
                // The sales price and the posted price, or empty when the posted price is blank,
                // are set first; a VIP type other than 1, 2 or 3 keeps only these.
                ptvPrice.hideLeftText();
                ptvPrice.setText(item.getPriceMap().getSalesPrice());
                ptvPrice.setSourceText(StringUtils.isEmpty(item.getPriceMap().getPostedPrice()) ? "" : item.getPriceMap().getPostedPrice());
                if (StringUtils.isEmpty(item.getSpecDesc())){
                    tvDesc.setVisibility(View.GONE);
                }else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getSpecDesc());
                }
                if(vipType==1){
                    // Any promotion of type 1 marks the price as special; a null promotion list
                    // leaves it false.
                    boolean isSpecial=false;
                    for (int i = 0; item.getPromotionInfos() != null && i <item.getPromotionInfos().size() ; i++) {
                       if(item.getPromotionInfos().get(i).getPromotionType()==1){
                           isSpecial=true;
                       }
                    }
                    PriceDisplayHelper.getInstance().applyPromotionPriceStyle(item.isIsPromotion(),
                          item.getPriceMap().getSalesPrice(), item.getPriceMap().getPostedPrice(),item.getPriceMap().getPlatinumVipPrice(), ptvPrice,isSpecial,null);
                }else if(vipType==2){
                    PriceDisplayHelper.getInstance().applyBjPriceStyle(item.getPriceMap().getSalesPrice(), item.getPriceMap().getPostedPrice(),  ptvPrice,null);
                }else if(vipType==3){
                    PriceDisplayHelper.getInstance().applyNormalPriceStyle(item.getPriceMap().getSalesPrice(), item.getPriceMap().getPostedPrice(), ptvPrice,null);

                }
                PicassoUtils.loadImage(mContext,item.getPicUrl(),ivIcon);
                boolean isDecora = false;
                if(item.getPromotionInfos()!=null){
                    for (ConfirmShopBean.ValidPartitionBean.PromotionInfosBean promotionInfo : item.getPromotionInfos()) {
                        // Promotion types 4, 5, 6 and 8 show their corner label as a tag before
                        // the name. When several match, each call replaces the content, so the
                        // last match is what shows.
                        if(promotionInfo.getPromotionType()==5||promotionInfo.getPromotionType()==6||promotionInfo.getPromotionType()==4|| promotionInfo.getPromotionType() == 8){
                            ivName.setContent(CommodityBinder.getInstance().applyTagBackground(ivName, promotionInfo.getCornerLabel()), item.getCommodityName());
                            isDecora = true;
                        }
                    }
                }

                // With no tagged promotion, the name is shown with an empty tag.
                if(!isDecora){
                    ivName.setContent("", item.getCommodityName());
                }
                tvNum.setText("共"+countItems(item)+"件");
                LinearLayout ll_s = holder.getView(R.id.ll_s);
                ll_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onShopClick();
                        }
                    }
                });
                break;
            case 2 :
                ImageView ivImg = holder.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                ImageView grift = holder.getView(R.id.gift);
                // Gift rows show the badge and others hide it, which also clears the state a
                // reused view may carry.
                grift.setVisibility(item.isGift() ? View.VISIBLE: View.GONE);
                PicassoUtils.loadImage(mContext,item.getPicUrl(),ivImg);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the gift quantities to the item's own quantity; e.g. quantity 2 with gifts of 1 and 3
     * gives 6, shown as 共6件.
     */
    private int countItems(ConfirmShopBean.ValidPartitionBean item) {
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftList = item.getGiftDetailVos();
        int count = 0;
        count += item.getQuantity();
        if (!ListUtils.isEmpty(giftList)){
            for (int i = 0; i < giftList.size(); i++) {
                count += giftList.get(i).getQuantity();
            }
        }
        return count;
    }
}
