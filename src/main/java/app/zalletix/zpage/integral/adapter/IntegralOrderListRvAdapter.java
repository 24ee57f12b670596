/*
 * Binds each points-exchange order from an OrderBeanRequest list into an item_integral_list row,
 * with BaseQuickAdapter calling convert for every item shown. The first commodity of an order
 * supplies the picture, title and points, and a status label is chosen from the order type, order
 * status and delivery type. Type 6 orders follow their own short status rule and fall back to a
 * bundled drawable when the picture URL is empty.
 */
package app.zalletix.zpage.integral.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralOrderListRvAdapter extends BaseQuickAdapter<OrderBeanRequest.ListBean
        , BaseViewHolder> {
    /**
     * Created on the first bind and reused; only the type 6 fallback drawable applies it, since
     * URL loads go through GlideImageLoader.
     */
    private RequestOptions requestOptions;

    public IntegralOrderListRvAdapter() {
        super(R.layout.item_integral_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean item) {
        bindItem(helper, item);
    }



    protected void bindItem(BaseViewHolder holder, OrderBeanRequest.ListBean item) {
        if (requestOptions == null) {
            requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        ImageView ivPic = holder.getView(R.id.iv_pic);
        List<OrderBeanRequest.CommodityInfo> commodityInfos = item.getCommodityInfos();
        // Orders with a null or empty commodity list leave image, title, points and time
        // untouched; with several commodities only index 0 is shown.
        if (commodityInfos != null && commodityInfos.size() >= 1) {

            if (item.getOrderType() == 6) {
                if (StringUtils.isEmpty(commodityInfos.get(0).getPicUrl())) {
                    Glide.with(ivPic.getContext())
                            .load(R.drawable.img_integral_vip)
                            .apply(requestOptions)
                            .into(ivPic);
                } else {
                    GlideImageLoader.loadDefaultImage(mContext, commodityInfos.get(0).getPicUrl(), ivPic);
                }
            } else {
                GlideImageLoader.loadDefaultImage(mContext, commodityInfos.get(0).getPicUrl(), ivPic);
            }
            holder.setText(R.id.tv_title, commodityInfos.get(0).getName());
            //兑换积分
            holder.setText(R.id.tv_integral, (commodityInfos.get(0).getIntegral()) + "积分");
            holder.setText(R.id.tv_time, item.getCreateTime());
        }
        // Cleared first so a recycled row does not keep the previous order's status when no rule
        // below matches.
        holder.setText(R.id.tv_status, "");
        // Type 12 only sets a default: 12 is not 6, so the switch below still runs and replaces it
        // for any listed status, e.g. type 12 with status 1 ends as "待付款", while status 0 keeps
        // "已完成".
        if (item.getOrderType() == 12) {
            holder.setText(R.id.tv_status, "已完成");
        }
        if (item.getOrderType() == 6) {
            // For type 6 only statuses 0 and 6 set a label; any other status leaves the label
            // empty.
            if (item.getOrderStatus() == 0 || item.getOrderStatus() == 6) {
                holder.setText(R.id.tv_status, "已完成");
            }
        } else {
            // Statuses not listed, such as 0 or 10, keep whatever label the lines above set.
            switch (item.getOrderStatus()) {
                case 3:
                    // Delivery type 3 shows the self-pickup label for both status 3 and status 5,
                    // in place of the shipping label.
                    if (item.getDeliveryType() == 3) {
                        holder.setText(R.id.tv_status, "待自提");
                    } else {
                        holder.setText(R.id.tv_status, "待发货");
                    }
                    break;
                case 1:
                    //订单未付款
                    holder.setText(R.id.tv_status, "待付款");
                    break;
                case 5:
                    if (item.getDeliveryType() == 3) {
                        holder.setText(R.id.tv_status, "待自提");
                    } else {
                        holder.setText(R.id.tv_status, "已发货");
                    }
                    break;
                case 6:
                    //订单完成
                    holder.setText(R.id.tv_status, "已完成");
                    break;
                case 7:
                    holder.setText(R.id.tv_status, "退货待审核");
                    break;
                case 8:
                    holder.setText(R.id.tv_status, "退货中");
                    break;
                case 13:
                    holder.setText(R.id.tv_status, "售后中");
                    break;
                case 99:
                    holder.setText(R.id.tv_status, "已退款");
                    break;
                case 2:
                    //"已取消"  订单取消
                    holder.setText(R.id.tv_status, "已取消");
                    break;

                case 4:
                    //订单等待退款审核
                    holder.setText(R.id.tv_status, "等待退款审核");
                    break;
                case 9:
                    //订单退款中
                    holder.setText(R.id.tv_status, "退款中");
                    break;
            }
        }
    }
}
