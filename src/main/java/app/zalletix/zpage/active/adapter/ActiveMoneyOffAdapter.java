/*
 * Binds full-reduction promotion products (PromotionListResult.ListBean) into
 * item_active_money_off_list rows. Each bind loads the image and title, reads the stored customer
 * info JSON to choose which member price to show, and fills the origin price and the "满…减…" label.
 * A tap on the add icon does not go to a listener. It posts an ActiveMoneyEvent.AddShopCartEvent
 * on the default RxBus, so whichever subscriber handles it does the cart work.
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
import app.zalletix.zpage.active.event.ActiveMoneyEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class ActiveMoneyOffAdapter extends BaseMultiItemQuickAdapter {

    public ActiveMoneyOffAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_active_money_off_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMoneyOff(helper, (PromotionListResult.ListBean) item);
    }

    protected void bindMoneyOff(BaseViewHolder helper, PromotionListResult.ListBean item) {

        ImageView iv_img = helper.getView(R.id.iv_item_active_money_img);
        TextView tv_title = helper.getView(R.id.tv_item_active_money_title);
        TextView tv_preSale = helper.getView(R.id.txt_PreSale);
        PriceTagsView priceView = helper.getView(R.id.item_active_money_price_view);
        StrikeThruTextView strike_thru = helper.getView(R.id.item_active_money_strike_thru);
        ImageView iv_add = helper.getView(R.id.iv_item_active_money_add);

        PicassoUtils.loadImage(mContext, item.getCommodityImgUrl(), iv_img);
        tv_title.setText(item.getCommodityName());

        PromotionListResult.ListBean.PriceMapBean price = item.getPriceMap();

        Gson gson = new Gson();
        LoginResult.CustomerInfoBean cus = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        // The customer info is parsed again on every bind, so its member level is always current.
        int vipType = cus.getVipType().getVipType();

        // Unlike the discount list, no price tags are toggled here. vipType 1, 2 or 3 picks price
        // _$1, _$2 or _$3, and any other value leaves the view unchanged.
        if (vipType == 1)
            priceView.setText(price.get_$1());
        else if (vipType == 2)
            priceView.setText(price.get_$2());
        else if (vipType == 3)
            priceView.setText(price.get_$3());

        strike_thru.setText("￥" + item.getOriginPrice());
        // For example, a full amount of 100 and a cut amount of 10 are shown as "满100减10".
        tv_preSale.setText("满" + item.getFullAmount() + "减" + item.getCutAmount());

        // The handler is set on every bind, so a recycled row posts its current item.
        iv_add.setOnClickListener(v -> postAddCartEvent(item,v));

    }

    /**
     * Static because it needs no adapter state; the event is built as an inner instance of a new
     * ActiveMoneyEvent and carries true plus the item.
     */
    private static void postAddCartEvent( PromotionListResult.ListBean item, View v) {
        RxBus.getDefault().post(new ActiveMoneyEvent().new AddShopCartEvent(true,item));
    }

}
