/*
 * Renders product-card IM messages and opens product details when one is tapped. newView inflates
 * the layout, caches the views in a GoodsViewHolder stored as the tag, and keeps the Context.
 * fillView picks a left or right bubble by message direction, parses goodsGson into IMGoodsEntity,
 * loads the image and styles the price. A tap parses the same JSON into a ListBean and passes its
 * commodity id to openProductDetails. That method sends a commission query for the current store
 * and that commodity, and on success starts ProDetailsActivity with the first returned value.
 */
package app.zalletix.zpage.imcenter.goods;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.AppConfig2;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.IMGoodsEntity;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = GoodsMsg.class)
public class GoodsMsgProvider extends IContainerItemProvider.MessageProvider<GoodsMsg> {

    /**
     * Created on the first fillView call and then reused.
     */
    private Gson gson;
    /**
     * Sizes in dip: the first character of the price is drawn at 12, and the rest at 15.
     */
    private int[] textSizes;
    /**
     * Set in newView. Image loading, the activity launch and the analytics event all depend on it.
     */
    private Context context;

    public GoodsMsgProvider() {
        textSizes = new int[]{12, 15};
    }

    @Override
    public void bindView(View v, int position, GoodsMsg data, UIMessage message) {
        fillView(v, position, data, message);
    }

    @Override
    public Spannable getContentSummary(GoodsMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, GoodsMsg data, UIMessage message) {
        onGoodsClick(view, position, data, message);
    }

    public void fillView(View v, int position, GoodsMsg data, UIMessage message) {
        if (gson == null) {
            gson = new Gson();
        }
        GoodsViewHolder holder = (GoodsViewHolder) v.getTag();
        // The bubble background is applied only when the inflated root is a ConstraintLayout. Sent
        // messages get the right bubble and received ones the left.
        if (v instanceof ConstraintLayout) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.layout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
            } else {
                holder.layout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
            }
        }
        IMGoodsEntity goodsEntity = gson.fromJson(data.getGoodsGson(), IMGoodsEntity.class);
        holder.nameView.setText(goodsEntity.getCommodityName());
        GlideImageLoader.loadDefaultImage(context, goodsEntity.getCommodityUrl(), holder.goodsImage);
        // For a final price such as "19.9", "1" is drawn at 12dip and "9.9" at 15dip.
        holder.priceView.setText(buildPriceSpan("" + goodsEntity.getFinalPrice() + ""));
    }

    public void onGoodsClick(View view, int position, GoodsMsg data, UIMessage message) {
        // The same goods JSON is parsed again, this time into the category list bean, to get the
        // id and name.
        CategoryCommoditiesResult.ListBean entity = JsonUtils.fromJson2(data.getGoodsGson(), CategoryCommoditiesResult.ListBean.class);
        // TextUtils.isEmpty is true for both null and "", so a card without an id ignores the tap.
        if (TextUtils.isEmpty(entity.getCommodityId())) return;
        openProductDetails(entity.getCommodityId(), entity.getCommodityName());
    }

    private void openProductDetails(String commodityId, String commodityName) {
        ArrayList<Integer> storeIds = new ArrayList<>();
        ArrayList<Integer> commodityIds = new ArrayList<>();
        // Each list holds exactly one element. Both the store id and the commodity id must be
        // decimal integer strings, or Integer.valueOf throws NumberFormatException.
        storeIds.add(Integer.valueOf(AppConfig2.getStoreId()));
        commodityIds.add(Integer.valueOf(commodityId));
        ApiServices.apiService.queryCommission(new CommissionQuery(storeIds, commodityIds))
                .subscribe(new BaseObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> list) {
                        // Only the first returned value is used. An empty result shows a toast
                        // with empty text instead of opening anything.
                        if (list.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(context, ProDetailsActivity.class);
                            // The value is passed as a String extra, not as a long.
                            intent.putExtra("storeCommodityId", "" + String.valueOf(list.get(0)));
                            context.startActivity(intent);
                            // Records the "message_goods_click" analytics event after the details
                            // screen is started.
                            BuriedPointManager.getInstance().onEvent(context, "message_goods_click");
                        } else {
                            ToastUtils2.getInstance().showToastDelayed("");
                        }
                    }
                });
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Keeps the Context for later binds and for the network callback.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_goodsmsg, group, false);
        GoodsViewHolder holder = new GoodsViewHolder();
        holder.layout = view.findViewById(R.id.cl_goods);
        holder.goodsImage = (ImageView) view.findViewById(R.id.iv_goodsImg);
        holder.nameView = (TextView) view.findViewById(R.id.tv_goodsName);
        holder.priceView = (TextView) view.findViewById(R.id.tv_goodsPrice);
        holder.layout = view.findViewById(R.id.cl_goods);
        // fillView casts this tag back to GoodsViewHolder.
        view.setTag(holder);
        return view;
    }

    /**
     * 设置金额样式（加大字号）
     *
     * @param price 原内容
     */
    private SpannableString buildPriceSpan(String price) {
        // On an empty price, the span over 0..1 throws, and the catch returns the text unstyled.
        SpannableString spanStr = new SpannableString(price);
        try {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSizes[0], true);
            spanStr.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new AbsoluteSizeSpan(textSizes[1], true);
            spanStr.setSpan(span, 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanStr;
    }

    public Spannable buildSummary(GoodsMsg data) {
        // Returns null, so getContentSummary gives no summary for product messages.
        return null;
    }


    /**
     * Caches the views looked up in newView so that each bind reads them from the tag.
     */
    class GoodsViewHolder {
        ConstraintLayout layout;
        ImageView goodsImage;
        TextView nameView;
        TextView priceView;
    }

}
