/*
 * Lets the user pick which items of an order to return and how many, then opens
 * ApplyRefundActivity with them. The orderNo and couponId extras are read in onCreate. initView
 * builds the presenter that initData uses to load the refundable items by orderNo, and
 * showRefundable puts them into an OrderRefundableAdapter. The adapter reports check and count
 * changes through onSelectionChanged, which keeps its checked and count maps, syncs the select-all
 * box and rebuilds selectedItems. The next button sends those items, the order number, the coupon
 * id and a floored total, and records an analytics event.
 */
package app.zalletix.zpage.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.presenter.order.OrderRefundablePresenter;
import app.zalletix.presenter.order.RefundableView;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.order.adapter.OrderRefundableAdapter;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRefundableActivity extends BaseActivity implements View.OnClickListener, RefundableView, OrderRefundableAdapter.OnSelectOrderListener {

    @BindView(R.id.rc_refundable)
    RecyclerView rc_refundable;
    @BindView(R.id.ck_all)
    CheckBox ck_all;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private OrderRefundableAdapter adapter;
    private OrderRefundablePresenter presenter;
    private String orderNo;
    /**
     * The adapter's selection state, keyed by commodity id as a string; the whole map is replaced
     * by the one passed to onSelectionChanged, and it stays empty until the first call.
     */
    private Map<String, Boolean> checkedMap = new HashMap<>();
    /**
     * Chosen return quantity per key; it holds commodity ids and, for gifts, order gift ids.
     */
    private Map<String, Integer> countMap = new HashMap<>();
    /**
     * Rebuilt from scratch on each selection change and null until then, which the next button
     * treats as nothing selected.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> selectedItems;
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout overload is called, so they are in place when
        // initData loads the list.
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_order_refundable, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("选择退货商品");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_refundable.setLayoutManager(layoutManager);
        presenter = new OrderRefundablePresenter(this, this);
        ck_all.setOnClickListener((view) -> onSelectAllClick(view));
    }

    /**
     * 点击全选回调方法
     *
     * @param view 点击全选
     */
    private void onSelectAllClick(View view) {
        if (adapter != null) {
            // The box has already toggled when the click fires, so isChecked is the new state
            // passed as the target. Before data arrives the adapter is null, and the click only
            // toggles the box.
            adapter.selectAll(checkedMap, ck_all.isChecked());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // presenter is created in initView, so initView has to run before this.
        presenter.loadRefundable(orderNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same key, so the visit is timed from resume to pause.
        BuriedPointManager.getInstance().onPageStart("partial-refund_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("partial-refund_view");
    }

    @Override
    public void showRefundable(OrderRefundableBeanRequest orderRefundableBeanRequest) {
        // A new adapter is created on each load and replaces any earlier one on the RecyclerView.
        adapter = new OrderRefundableAdapter(R.layout.item_order_after_sale_list, orderRefundableBeanRequest.getRefundOrderItemList());
        adapter.setOnSelectOrderListener(this);
        rc_refundable.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(Map<String, Boolean> checkedMap, Map<String, Integer> countMap, String orderCommodityId) {
        this.checkedMap = checkedMap;
        this.countMap = countMap;
        // The select-all box ends up checked only if no entry is false, because the loop stops at
        // the first false and clears it. An empty map leaves the box as it was.
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (!entry.getValue()) {
                ck_all.setChecked(false);
                break;
            } else {
                ck_all.setChecked(true);
            }
        }
        // Example: checkedMap {"11"=true, "12"=false} and countMap {"11"=2} yield one item,
        // commodity 11 with count 2. A checked item with count 0 is left out.
        selectedItems = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            String key = ((OrderRefundableBeanRequest.RefundOrderItem) adapter.getData().get(i)).getCommodityId() + "";

            if (checkedMap.get(key) && countMap.get(key) > 0) {
                OrderRefundableBeanRequest.RefundOrderItem selectItem = (OrderRefundableBeanRequest.RefundOrderItem) adapter.getData().get(i);
                // The count is written into the adapter's own item object, so the chosen quantity
                // travels with it to the next screen.
                selectItem.setCount(countMap.get(key));

                OrderRefundableBeanRequest.RefundOrderItem refundableGift = selectItem.getRefundableGift();
                //赠品有对应的数量时，一并设置赠品数量
                if (refundableGift != null) {
                    // A gift's quantity is looked up by its order gift id and is left unchanged
                    // when countMap has no entry for it.
                    if (countMap.containsKey(refundableGift.getOrderGiftId())) {
                        refundableGift.setCount(countMap.get(refundableGift.getOrderGiftId()));
                    }
                }
                selectedItems.add(selectItem);
            }
        }
    }

    @OnClick({R.id.tv_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (selectedItems == null || selectedItems.size() == 0) {
                    ToastUtils.init().show("请选择退货商品");
                } else {
                    Intent intent = new Intent(this, ApplyRefundActivity.class);
                    // The cast holds because onSelectionChanged always builds selectedItems as an
                    // ArrayList.
                    intent.putParcelableArrayListExtra("backCommodities", (ArrayList<? extends Parcelable>) selectedItems);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("couponId", couponId);
                    //总额
                    BigDecimal totalAmout = BigDecimal.ZERO;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // vipPrice is a string parsed as a double, and each line adds price ×
                        // count. Example: "19.9" × 2 plus "5" × 1 gives 44.80.
                        totalAmout = totalAmout.add(BigDecimal.valueOf(Double.valueOf(selectedItems.get(i).getVipPrice()))
                                .multiply(BigDecimal.valueOf(selectedItems.get(i).getCount())));
                    }
                    intent.putExtra("after_sales_amount", formatAmount(totalAmout));
                    startActivity(intent, true);
                    // The event records the chosen commodity ids after the next screen has been
                    // started.
                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                    map.put("商品ID", joinCommodityIds((ArrayList<OrderRefundableBeanRequest.RefundOrderItem>) selectedItems));
                    BuriedPointManager.getInstance().onEvent(this, "partial-refund_click", map);
                }
                break;
        }
    }


    /**
     * 拼接商品ID，以逗号分隔
     */
    private String joinCommodityIds(ArrayList<OrderRefundableBeanRequest.RefundOrderItem> selectedItems) {
        // Each id is followed by a comma, so ids 11 and 12 give "11,12,", and an empty or null
        // list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i) instanceof OrderRefundableBeanRequest.RefundOrderItem) {
                    sb.append(selectedItems.get(i).getCommodityId());
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    private String formatAmount(BigDecimal price) {
        // FLOOR drops digits past two decimals instead of rounding, so 12.349 becomes "12.34" and
        // 3 becomes "3.00"; a grouping size of 0 keeps thousands separators out.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);//不显示千分位
        df.setRoundingMode(RoundingMode.FLOOR);//不四舍五入
        return df.format(price);
    }
}
