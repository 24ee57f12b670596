/*
 * Binds one after-sales refund record per row: store name, refund type label, status text, refund
 * amount, item names and count, and a picture strip. bindRefund first resets the cancel button and
 * the amount, then picks texts from the refund's backType and status, and finally builds the
 * picture list, either from the comma-separated commodityPictures string or, when the refund
 * carries commodity entries, from those entries with each gift placed right after its commodity.
 * The gift badge views of the row being bound are kept in the giftImageViews field, refilled on
 * every bind and read later in the same call.
 */
package app.zalletix.zpage.me.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.view.controls.AspectRatioLayout;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Maps indexes 0 to 3 to the four gift badge views of the row currently being bound; it is
     * overwritten on each bind, so it only describes the last bound row.
     */
    private SparseArray<ImageView> giftImageViews;

    /**
     * Every item must be an OrderRefundsRequest.Refunds; any other type fails at this cast.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindRefund(baseViewHolder, (OrderRefundsRequest.Refunds) item);
    }


    public ServiceCenterAdapter(List baseMultiItemEntityList) {
        super(baseMultiItemEntityList);
        // Only item type 0 is registered, so each record must report type 0 to get
        // item_service_center_list.
        addItemType(0, R.layout.item_service_center_list);
    }

    protected void bindRefund(BaseViewHolder helper, OrderRefundsRequest.Refunds refunds) {
        // Reports taps on the cancel button through the adapter's child click callback; the status
        // switch below decides whether the button shows and what it says.
        helper.addOnClickListener(R.id.tv_cancel_button);

        TextView tv_storeName = helper.getView(R.id.tv_storeName);
        TextView tv_backType = helper.getView(R.id.tv_backType);
        TextView tv_commodityNames = helper.getView(R.id.tv_commodityNames);
        TextView tv_totalNum = helper.getView(R.id.tv_totalNum);
        TextView tv_after_state = helper.getView(R.id.tv_after_state);
        TextView tv_cancel_button = helper.getView(R.id.tv_cancel_button);
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);

        ImageView iv_commodityPictures = helper.getView(R.id.iv_commodityPictures);

        RelativeLayout rlSimple = helper.getView(R.id.rl_simple);
        RelativeLayout rlMultiple = helper.getView(R.id.rl_multiple);
        AspectRatioLayout layout1 = helper.getView(R.id.aspect_1);
        AspectRatioLayout layout2 = helper.getView(R.id.aspect_2);
        AspectRatioLayout layout3 = helper.getView(R.id.aspect_3);
        AspectRatioLayout layout4 = helper.getView(R.id.aspect_4);
        AspectRatioLayout layoutMore = helper.getView(R.id.aspect_more);
        TextView tvCount = helper.getView(R.id.tv_count);
        ImageView iv1 = helper.getView(R.id.iv_child_1);
        ImageView iv2 = helper.getView(R.id.iv_child_2);
        ImageView iv3 = helper.getView(R.id.iv_child_3);
        ImageView iv4 = helper.getView(R.id.iv_child_4);
        LinearLayout errorTip = helper.getView(R.id.errorTip);

        ImageView iv5 = helper.getView(R.id.git_one);
        ImageView iv6 = helper.getView(R.id.git_two);
        ImageView iv7 = helper.getView(R.id.git_three);
        ImageView iv8 = helper.getView(R.id.git_four);

        // Created on the first bind and reused for every later row.
        if (giftImageViews == null) {
            giftImageViews = new SparseArray<>();
        }
        giftImageViews.put(0, iv5);
        giftImageViews.put(1, iv6);
        giftImageViews.put(2, iv7);
        giftImageViews.put(3, iv8);
        // All four badges start hidden; only gift entries found further down turn theirs back on.
        iv5.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);
        iv7.setVisibility(View.GONE);
        iv8.setVisibility(View.GONE);


        // The button starts hidden and the amount visible on every bind, because rows are recycled
        // and the status cases below change these views only for some statuses.
        tv_cancel_button.setVisibility(View.GONE);
        tv_refund_money.setVisibility(View.VISIBLE);
        // The fee is joined to a label and a currency sign before formatting, e.g. a fee of 12.5
        // gives "退款: ¥12.5" to PriceFormatter2.
        tv_refund_money.setText(PriceFormatter2.formatPriceText("退款: ¥" + refunds.getRefundFee()));
        // With supplier info the short name is preferred and the full name is the fallback;
        // without it the refund's own store name is used.
        if (refunds.getSupplierInfo() != null) {
            if (StringUtils.isEmpty(refunds.getSupplierInfo().getShortName())) {
                tv_storeName.setText(refunds.getSupplierInfo().getName());
            } else {
                tv_storeName.setText(refunds.getSupplierInfo().getShortName());
            }
        } else {
            tv_storeName.setText(refunds.getStoreName());
        }

        // The label comes from the static refundStatusText map on ServiceCenterActivity; when
        // backType is not a key the label is not set in this call.
        if (ServiceCenterActivity.refundStatusText.containsKey(refunds.getBackType())) {
            String re = "";
            // Type 0 with backType 1 or 2 appends a suffix, so backType 1 with type 0 shows the
            // mapped label followed by "(称重退差)".
            if (refunds.getType() == 0 && (refunds.getBackType() == 1 || refunds.getBackType() == 2)) {
                re = "(称重退差)";
            }
            tv_backType.setText(ServiceCenterActivity.refundStatusText.get(refunds.getBackType()) + re);
        }

        // backType 0 and the other backTypes use different status codes: waiting for the merchant
        // is 10 here and 8 below, and only backType 0 has status 0, which offers the return-goods
        // button. Statuses not listed leave the status text unchanged.
        if (refunds.getBackType() == 0) {
            switch (refunds.getStatus()) {
                case 0:
                    tv_after_state.setText("等待退回商品");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("退回商品");
                    break;
                // Statuses 3 and 4 share the rejection text.
                case 3:
                case 4:
                    tv_after_state.setText("商家拒绝退款");
                    // INVISIBLE rather than GONE hides the amount but keeps its space, so the row
                    // layout does not shift.
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tv_after_state.setText("退款完成");
                    break;
                case 5:
                    tv_after_state.setText("商家拒绝收货");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    tv_after_state.setText("等待平台退款");
                    break;
                case 10:
                    tv_after_state.setText("等待商家处理");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("撤销申请");
                    break;
                case 12:
                    tv_after_state.setText("取消售后");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            switch (refunds.getStatus()) {
                case 2:
                    tv_after_state.setText("退款完成");
                    break;
                case 8:
                    tv_after_state.setText("等待商家处理");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("撤销申请");
                    break;
                case 9:
                    tv_after_state.setText("等待平台退款");
                    break;
                case 12:
                    tv_after_state.setText("取消售后");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    tv_after_state.setText("商家拒绝退款");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // An empty names string shows the errorTip view in place of the names.
        if (!TextUtils.isEmpty(refunds.getCommodityNames())) {
            tv_commodityNames.setText(refunds.getCommodityNames());
            errorTip.setVisibility(View.GONE);
        } else {
            tv_commodityNames.setText("");
            errorTip.setVisibility(View.VISIBLE);
        }

        // The count is a string; e.g. "3" becomes "共3件", and an empty value clears the text.
        if (!TextUtils.isEmpty(refunds.getTotalNum())) {
            tv_totalNum.setText("共" + refunds.getTotalNum() + "件");
        } else {
            tv_totalNum.setText("");
        }


        if (!StringUtils.isEmpty(refunds.getCommodityPictures())) {
            // Default picture list: the comma-separated URL string split into entries, e.g. "a,b"
            // gives two pictures.
            String[] pics = refunds.getCommodityPictures().split(",");
            //新增商品的同时也需要处理赠品视觉
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList=refunds.getOrderBackCommodityList();
            // When commodity entries exist, a new list is built with each gift inserted right
            // after its commodity, and each gift is flagged with setGift(true) before it is added.
            if(!ListUtils.isEmpty(orderBackCommodityList)){
                List<OrderRefundsDetailRequest.OrderBackCommodity> newOrderBackCommodityList=new ArrayList<>();
                for(OrderRefundsDetailRequest.OrderBackCommodity orderBackCommodity:orderBackCommodityList){
                    newOrderBackCommodityList.add(orderBackCommodity);
                    if(orderBackCommodity.getGiftDto()!=null){
                        orderBackCommodity.getGiftDto().setGift(true);
                        newOrderBackCommodityList.add(orderBackCommodity.getGiftDto());
                    }
                }
                // Only with more than one entry do the entries replace the split pictures; one
                // entry without a gift keeps the split string. For commodity A with gift G plus
                // commodity B, the list is A, G, B, so pics holds their three URLs and the badge
                // at index 1 shows.
                if(newOrderBackCommodityList.size()>1&&giftImageViews!=null){
                    List<String> pictureList = new ArrayList<>();
                    for(int j=0;j<newOrderBackCommodityList.size();j++){
                        pictureList.add(newOrderBackCommodityList.get(j).getCommodityUrl());
                        // SparseArray returns null for indexes past 3, so gifts beyond the fourth
                        // picture get no badge.
                        ImageView imageView=giftImageViews.get(j);
                        if(imageView!=null){
                            imageView.setVisibility(newOrderBackCommodityList.get(j).isGift()? View.VISIBLE:View.GONE);
                        }
                    }
                    pics=pictureList.toArray(new String[pictureList.size()]);
                }
            }

            // One picture uses the single-image layout; two or more use the grid of up to four
            // tiles.
            if (pics.length > 1){
                rlSimple.setVisibility(View.GONE);
                rlMultiple.setVisibility(View.VISIBLE);
                layoutMore.setVisibility(View.GONE);

                // More than four pictures show the first three, hide the fourth tile and show the
                // more tile with the total, e.g. six pictures give three images and "共6件".
                if (pics.length > 4){
                    layoutMore.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.GONE);
                    PicassoUtils.loadImage(mContext,pics[0],iv1);
                    PicassoUtils.loadImage(mContext,pics[1],iv2);
                    PicassoUtils.loadImage(mContext,pics[2],iv3);
                    tvCount.setText("共"+pics.length+ "件");
                } else if (pics.length == 4){
                    // Exactly four fills all four tiles; the more tile stays hidden from the reset
                    // above.
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.VISIBLE);
                    PicassoUtils.loadImage(mContext,pics[0],iv1);
                    PicassoUtils.loadImage(mContext,pics[1],iv2);
                    PicassoUtils.loadImage(mContext,pics[2],iv3);
                    PicassoUtils.loadImage(mContext,pics[3],iv4);

                }else if (pics.length == 3){
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    // Unused tiles are INVISIBLE, not GONE, so the filled tiles keep their width
                    // and place in the grid.
                    layout4.setVisibility(View.INVISIBLE);
                    PicassoUtils.loadImage(mContext,pics[0],iv1);
                    PicassoUtils.loadImage(mContext,pics[1],iv2);
                    PicassoUtils.loadImage(mContext,pics[2],iv3);
                }else if (pics.length == 2){
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.INVISIBLE);
                    layout4.setVisibility(View.INVISIBLE);
                    PicassoUtils.loadImage(mContext,pics[0],iv1);
                    PicassoUtils.loadImage(mContext,pics[1],iv2);
                }
            }else{
                rlSimple.setVisibility(View.VISIBLE);
                rlMultiple.setVisibility(View.GONE);
                iv_commodityPictures.setVisibility(View.VISIBLE);
                PicassoUtils.loadImage(mContext,pics[0],iv_commodityPictures);
            }
        } else {
            // With no picture string the single image and the grid are hidden; rlSimple's
            // visibility is not changed here.
            iv_commodityPictures.setVisibility(View.GONE);
            rlMultiple.setVisibility(View.GONE);
        }
    }
}
