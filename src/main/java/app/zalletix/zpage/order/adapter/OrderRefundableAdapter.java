/*
 * Shows the order lines that can be returned, each with a checkbox, a quantity stepper and an
 * optional attached gift, and reports changes to one listener. The constructor seeds two maps
 * keyed by commodity id as text. selectedMap starts false for each line, and countMap starts at
 * each line's refundable count, plus one entry per gift under its gift id. bindItem reads countMap
 * to fill the stepper and the gift count. Its stepper and checkbox callbacks write back into the
 * maps before passing both to the listener. selectAll replaces selectedMap with the caller's map,
 * so later checkbox changes write into that map.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.widget.ChangeNumEditViewRefund;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRefundableAdapter extends BaseQuickAdapter {
    /**
     * Maps commodity id text to checked state. The same map object is handed to the listener on
     * every callback.
     */
    private Map<String, Boolean> selectedMap;
    /**
     * Holds commodity counts keyed by commodity id and gift counts keyed by gift id, so both kinds
     * of key share one map.
     */
    private Map<String, Integer> countMap;
    private boolean selectAll;
    /**
     * The list passed to the base adapter. selectAll walks it to set every select flag.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> items;
    private OnSelectOrderListener listener;

    public interface OnSelectOrderListener {
        void onSelectionChanged(Map<String, Boolean> selectedMap, Map<String, Integer> countMap, String editText);
    }

    /**
     * The loop calls data.size() directly, so data must be non-null here.
     */
    public OrderRefundableAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        selectedMap = new HashMap<>();
        countMap = new HashMap<>();
        items = data;
        // Lines with the same commodity id collapse to one entry, and the later line's refundable
        // count wins.
        for (int i = 0; i < data.size(); i++) {
            selectedMap.put("" + ((OrderRefundableBeanRequest.RefundOrderItem) data.get(i)).getCommodityId(), false);
            countMap.put("" + ((OrderRefundableBeanRequest.RefundOrderItem) data.get(i)).getCommodityId(), ((OrderRefundableBeanRequest.RefundOrderItem) data.get(i)).getRefundableCount());
            OrderRefundableBeanRequest.RefundOrderItem item = ((OrderRefundableBeanRequest.RefundOrderItem) data.get(i)).getRefundableGift();
            if (item != null) {
                countMap.put(item.getOrderGiftId(), item.getRefundableCount());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderRefundableBeanRequest.RefundOrderItem) item);
    }


    @SuppressLint("SetTextI18n")
    protected void bindItem(BaseViewHolder helper, OrderRefundableBeanRequest.RefundOrderItem item) {
        // The row is made non-reusable, so each holder stays tied to one item. The listeners
        // attached below capture that item, its key and its gift.
        helper.setIsRecyclable(false);
        String key = "" + item.getCommodityId();

        final CheckBox selectBox = helper.getView(R.id.ck_after_sale);
        ImageView ivPicUrl = helper.getView(app.eldatix.wanjiahui.R.id.iv_picUrl);
        TextView tvName = helper.getView(app.eldatix.wanjiahui.R.id.tv_name);
        TextView commodityDescription=helper.getView(app.eldatix.wanjiahui.R.id.commodityDescription);
        TextView tvRefundableCount = helper.getView(R.id.tv_refundableCount);
        TextView tvRefundedCount = helper.getView(R.id.tv_refundedCount);
        ChangeNumEditViewRefund etChangeNum = helper.getView(R.id.et_change_num);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        DecorationTextView giftName = helper.getView(R.id.giftName);
        ImageView giftImage = helper.getView(R.id.giftImage);
        TextView giftRefundedCount = helper.getView(R.id.gift_refundedCount);
        ConstraintLayout giftLayout = helper.getView(R.id.giftLayout);



        PicassoUtils.loadImage(mContext, item.getPicUrl(), ivPicUrl);
        tvName.setText(item.getName());
        tvPrice.setText(item.getVipPrice());

        if(StringUtils.isEmpty(item.getSpecDesc())){
            commodityDescription.setVisibility(View.GONE);
        }else {
            commodityDescription.setVisibility(View.VISIBLE);
            commodityDescription.setText(item.getSpecDesc());
        }
        // A refunded count of 2 shows 已退2件, and zero or less hides the view.
        if (item.getRefundedCount() > 0) {
            tvRefundedCount.setVisibility(View.VISIBLE);
            tvRefundedCount.setText("已退" + item.getRefundedCount() + "件");
        } else {
            tvRefundedCount.setVisibility(View.GONE);
        }
        // The range runs from 0 to refundableCount. The field shows the count stored in
        // countMap on every bind.
        etChangeNum.setNumRange(0, item.getRefundableCount());

        etChangeNum.setText(countMap.get(key) + "");

        // The checked state comes from the item's select flag, which onItemChecked and selectAll
        // keep in step with selectedMap.
        selectBox.setChecked(item.isSelect());
        final OrderRefundableBeanRequest.RefundOrderItem refundableGift = item.getRefundableGift();


        // Both callbacks also clamp the gift count to the commodity count, capped by the gift's
        // refundable count. For example, with the gift at 2 and the
        // commodity going 3 to 1 to 3, the gift goes to 1 and then back to 2.
        etChangeNum.setOnEditNumChangeListener(new ChangeNumEditViewRefund.OnEditNumChangeListener() {
            @Override
            public void onIncrease(EditText editText, int num) {
                // The stepper's new value is stored under the commodity key before the gift count
                // is derived from it.
                countMap.put(key, num);

                if (refundableGift != null) {
                    String id = refundableGift.getOrderGiftId();
                    // The gift is updated only if the constructor created its countMap entry.
                    if (countMap.containsKey(id)) {
                        //赠品数量不超过赠品可退数量
                        int oldCount = refundableGift.getRefundableCount();
                        // With a gift refundable count of 2 and num 3, newCount is 2. With num 1,
                        // it is 1.
                        int newCount = num > oldCount ? oldCount : num;
                        countMap.put(id, newCount);
                        if (giftRefundedCount != null) {
                            giftRefundedCount.setText("x" + newCount);
                        }
                    }
                }
                // The listener receives the live maps plus the stepper's current text.
                if (listener != null)
                    listener.onSelectionChanged(selectedMap, countMap, etChangeNum.getEditNumEt().getText().toString());
            }

            @Override
            public void onReduce(EditText editText, int num) {
                // Mirrors onIncrease, so a decrease updates the commodity count, clamps the gift
                // and notifies the listener the same way.
                countMap.put(key, num);
                if (refundableGift != null) {
                    String id = refundableGift.getOrderGiftId();
                    if (countMap.containsKey(id)) {
                        //赠品数量不超过赠品可退数量
                        int c = refundableGift.getRefundableCount();
                        int newCount = num > c ? c : num;
                        countMap.put(id, newCount);
                        if (giftRefundedCount != null) {
                            giftRefundedCount.setText("x" + newCount);
                        }
                    }
                }
                if (listener != null)
                    listener.onSelectionChanged(selectedMap, countMap, etChangeNum.getEditNumEt().getText().toString());
            }
        });
        // Checkbox changes go through onItemChecked, with this row's item, key and stepper bound
        // in.
        selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(item, key, etChangeNum, buttonView, isChecked));
        if (refundableGift != null) {
            giftLayout.setVisibility(View.VISIBLE);
            // The gift image and tag background are set through the shared binder. The gift line
            // shows the gift's value from countMap rather than its refundable count, so a clamped
            // value is still shown after a rebind.
            CommodityBinder.getInstance().setContext(mContext).loadImage(giftImage, refundableGift.getPicUrl(), null, null, 0, 0).applyTagBackground(giftName, "赠品");
            giftName.setTextColors(R.color.dk_color_333333, R.color.white).setTextSizes(14, 10).setCommodityMaxLines(2).getSelf().setContent("赠品", refundableGift.getName());
            giftRefundedCount.setText("x" + countMap.get(refundableGift.getOrderGiftId()));
        } else {
            giftLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the item's flag and selectedMap in agreement, then reports the stepper's text
     * alongside both maps.
     */
    private void onItemChecked(OrderRefundableBeanRequest.RefundOrderItem item, String key, final ChangeNumEditViewRefund etChangeNum, CompoundButton buttonView, boolean isChecked) {
        item.setSelect(isChecked);
        selectedMap.put(key, isChecked);
        if (listener != null)
            listener.onSelectionChanged(selectedMap, countMap, etChangeNum.getEditNumEt().getText().toString());
    }


    /**
     * Adopts the caller's map as selectedMap and fills it for every item, so the caller holds the
     * map that later callbacks change. notifyDataSetChanged rebinds rows so the checkboxes read
     * the new select flags. The listener then gets null as the text argument and must be set
     * before this call.
     */
    public void selectAll(
            Map<String, Boolean> map,
            boolean selectAll
    ) {
        this.selectAll = selectAll;
        this.selectedMap = map;
        for (int i = 0; i < items.size(); i++) {
            map.put("" + items.get(i).getCommodityId(),
                    selectAll);
            items.get(i).setSelect(selectAll);
        }
        notifyDataSetChanged();
        listener.onSelectionChanged(map, countMap, null);
    }

    public void setOnSelectOrderListener(OnSelectOrderListener listener) {
        this.listener = listener;
    }
}
