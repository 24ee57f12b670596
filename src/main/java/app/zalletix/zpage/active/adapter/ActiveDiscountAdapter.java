/*
 * Binds discounted promotion products (PromotionListResult.ListBean) into
 * item_active_discount_list rows. Each bind loads the image and title, then reads the stored
 * customer info JSON to choose which member price and tag the PriceTagsView shows. It also shows
 * the origin price, the discount label, and either the add button or the light image, depending on
 * stock. Taps on the add button reach the listener set through setAddClickListener; before one is
 * set, taps do nothing.
 */
package app.zalletix.zpage.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.controls.StrikeThruTextView;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class ActiveDiscountAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Single receiver for add taps; a later setAddClickListener call replaces it.
     */
    private AddClickListener listener;

    public interface AddClickListener{
        void onAddClick(PromotionListResult.ListBean t);
    }

    public void setAddClickListener(AddClickListener listener) {
        this.listener = listener;
    }

    public ActiveDiscountAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_active_discount_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDiscount(helper, (PromotionListResult.ListBean) item);
    }

    protected void bindDiscount(BaseViewHolder helper, PromotionListResult.ListBean item) {

        ImageView iv_img = helper.getView(R.id.iv_item_discount_list_img);
        TextView tv_title = helper.getView(R.id.tv_item_discount_list_title);
        TextView tv_preSale = helper.getView(R.id.tv_item_discount_list_txt_PreSale);
        PriceTagsView priceView = helper.getView(R.id.item_active_discount_list_price_view);
        StrikeThruTextView strike_thru = helper.getView(R.id.item_active_discount_list_strike);
        ImageView iv_add = helper.getView(R.id.iv_item_active_discount_list_add);
        ImageView iv_qg_light = helper.getView(R.id.iv_light);

        PicassoUtils.loadImage(mContext, item.getCommodityImgUrl(), iv_img);
        tv_title.setText(item.getCommodityName());

        PromotionListResult.ListBean.PriceMapBean price = item.getPriceMap();

        Gson gson = new Gson();
        // The customer info is parsed again on every row bind, so a change to the stored info
        // shows on the next bind.
        LoginResult.CustomerInfoBean cus = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        int vipType = cus.getVipType().getVipType();

        // vipType 1 shows price _$1 with no tag, 2 shows _$2 with the Bj tag, and 3 shows _$3 with
        // the Hj tag; any other value leaves the price view as it was.
        if (vipType==1){
            priceView.hideAllTags();
            priceView.setText(price.get_$1());
        }else if (vipType==2){
            priceView.showBjTag();
            priceView.setText(price.get_$2());
        }else if (vipType==3){
            priceView.showHjTag();
            priceView.setText(price.get_$3());
        }

        // A stock of exactly 0 hides the add button and shows the light image; any other stock
        // value does the reverse.
        iv_add.setVisibility(item.getPromotionStock()==0?View.GONE:View.VISIBLE);
        iv_qg_light.setVisibility(item.getPromotionStock()==0?View.VISIBLE:View.GONE);


        strike_thru.setText("￥"+item.getOriginPrice());
        // For example, a discount of 8.5 is shown as "8.5折".
        tv_preSale.setText(item.getDiscount()+"折");

        // The listener is set again on every bind, so a recycled row always forwards its current
        // item.
        iv_add.setOnClickListener(v->notifyAddClick(item,v));
    }

    /**
     * Forwards only the item to the listener.
     */
    private void notifyAddClick(PromotionListResult.ListBean item, View v) {
        if (listener!=null)
            listener.onAddClick(item);
    }

}
