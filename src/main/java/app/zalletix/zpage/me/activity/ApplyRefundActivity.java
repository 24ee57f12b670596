/*
 * Runs the after-sales refund form for the goods passed in the intent. The goods are shown either
 * as one detail list or, for several items, as a horizontal picture strip that can be unfolded
 * into the detail list. Refund reasons come back from OrderRefundsReasonPresenter into
 * showRefundReasons, and the user picks one from a popup, which sets reasonId. The submit button
 * needs reasonId to be set first. It then sends an OrderBackRequest through
 * OrderApplyRefundsPresenter, and a non-empty reply message in showMessage opens
 * ServiceCenterActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.zalletix.presenter.order.OrderApplyRefundsPresenter;
import app.zalletix.presenter.order.OrderRefundsReasonPresenter;
import app.zalletix.presenter.order.OrderBackRequest;
import app.zalletix.presenter.order.MessageView;
import app.zalletix.presenter.order.RefundReasonView;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.zpage.me.adapter.RefundAdapter;
import app.zalletix.zpage.me.adapter.RefundPicAdapter;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, MessageView, RefundReasonView {

    @BindView(R.id.root_sc)
    LinearLayout root_sc;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;

    @BindView(R.id.moreList)
    RecyclerView moreList;

    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;

    @BindView(R.id.tvUp)
    TextView tvUp;

    @BindView(R.id.tvUnfold)
    TextView tvUnfold;

    @BindView(R.id.tvOrder)
    TextView tvOrder;

    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;

    @BindView(R.id.tv_refund_name)
    TextView tv_refund_name;


    /**
     * The goods as displayed by RefundAdapter and RefundPicAdapter; initData reads its size to
     * pick the layout.
     */
    private List<OrderItem> orderItems;
    /**
     * The goods sent with the request; it is set only when the intent list holds RefundOrderItems.
     */
    private List<OrderBackRequest.BackCommodity> backCommodities;
    private OrderRefundsReasonPresenter reasonPresenter;
    private String orderNo;
    private String couponId;
    private String afterSalesAmount;
    private List<RefundReasonBean> reasons;
    /**
     * The id of the chosen reason, written by onItemClicked. The submit click checks it.
     */
    private String reasonId;
    private OrderApplyRefundsPresenter applyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<?> goods = (List<?>) getIntent().getSerializableExtra("backCommodities");
        // the goods chosen on OrderRefundableActivity come as its RefundOrderItems: shown as order
        // items, and sent as the goods the refund covers
        if (!goods.isEmpty() && goods.get(0) instanceof OrderRefundableBeanRequest.RefundOrderItem) {
            // A Gson round trip turns each RefundOrderItem into a BackCommodity and an OrderItem
            // by matching JSON field names. Fields that have no match in the target type are
            // dropped.
            String json = new Gson().toJson(goods);
            this.backCommodities = new Gson().fromJson(json, new TypeToken<List<OrderBackRequest.BackCommodity>>() {}.getType());
            goods = new Gson().fromJson(json, new TypeToken<List<OrderItem>>() {}.getType());
        }
        // If the first element is not a RefundOrderItem, the list is taken to already hold
        // OrderItems, and backCommodities stays null.
        this.orderItems = (List<OrderItem>) goods;
        // The extras are stored before the layout overload runs, because initView and initData
        // read orderNo, afterSalesAmount and orderItems.
        this.afterSalesAmount=getIntent().getStringExtra("after_sales_amount");
        this.orderNo=getIntent().getStringExtra("orderNo");
        this.couponId=getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_apply_refund, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请售后");

        this.reasonPresenter=new OrderRefundsReasonPresenter(this,this);
        this.applyPresenter=new OrderApplyRefundsPresenter(this,this);

        // The reasons arrive in showRefundReasons. Until then, the reason row click returns
        // without opening a popup.
        reasonPresenter.loadRefundReasons();

        if(!StringUtils.isEmpty(this.afterSalesAmount)) {
            // The amount text is shown with a yuan suffix, so "128.00" becomes "128.00元". With no
            // amount the view keeps its layout text.
            tv_refund_amount.setText(this.afterSalesAmount + "元");
        }

        if(!StringUtils.isEmpty(orderNo)){
            tvOrder.setText(orderNo);
        }

        // The folded state is the default: picture strip shown, detail list hidden. initData
        // overrides this when there is a single item.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        // With exactly one item, the detail list is shown and the strip and its fold controls are
        // hidden. Otherwise the strip is shown and the hidden detail list stays ready for
        // tvUnfold.
        if(orderItems.size()==1){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rc_refund_details.setLayoutManager(linearLayoutManager);

            // This layout manager turns off the list's own vertical scrolling. It replaces the
            // manager set just above, because a RecyclerView keeps only the last one set.
            LinearLayoutManager moreLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            moreLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rc_refund_details.setLayoutManager(moreLayoutManager);
            RefundAdapter refundAdapter=new RefundAdapter(orderItems);
            rc_refund_details.setAdapter(refundAdapter);
            rc_refund_details.setVisibility(View.VISIBLE);
            moreList.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }else{
            LinearLayoutManager picLayoutManager = new LinearLayoutManager(this);// 创建布局管理
            picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            moreList.setLayoutManager(picLayoutManager);
            RefundPicAdapter orderPicAdapter = new RefundPicAdapter(orderItems);
            moreList.setAdapter(orderPicAdapter);

            LinearLayoutManager moreLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            moreLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rc_refund_details.setLayoutManager(moreLayoutManager);
            RefundAdapter refundAdapter=new RefundAdapter(orderItems);
            rc_refund_details.setAdapter(refundAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife routes four ids here: submit, reason row, fold and unfold.
     */
    @OnClick({R.id.btn_after_sales, R.id.rl_refund_reason, R.id.tvUp, R.id.tvUnfold})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_after_sales) {
            if (StringUtils.isEmpty(this.reasonId)) {
                ToastUtils.init().show("请选择退款/退货原因");
                return;
            }
            OrderBackRequest orderBackRequest = new OrderBackRequest();
            // The apply type is fixed at 1 for every request built here.
            orderBackRequest.setApplyBackType(1);
            // couponId is sent only when the intent carried a non-empty value.
            if (!StringUtils.isEmpty(couponId)) {
                orderBackRequest.setCouponId(couponId);
            }
            orderBackRequest.setOrderNo(orderNo);
            orderBackRequest.setBackCommodities(backCommodities);
            orderBackRequest.setBackReason(this.reasonId);
            applyPresenter.applyRefund(orderBackRequest);
        } else if (i == R.id.rl_refund_reason) {
            // No popup is opened while reasons are unloaded or empty.
            if (this.reasons == null || this.reasons.size() <= 0) return;
            RefundReasonPopWindow popupWindow = PopUtils.getInstance().getRefundReasonPopWindow(this, R.style.PopAnim);
            // The listener is attached and the popup shown only if it is not already showing.
            // updateReasons runs on every click and also gets tv_refund_name.
            if (!popupWindow.isShowing()) {
                popupWindow.setOnItemClickListener((v1, position) -> this.onItemClicked(v1, position));

                popupWindow.showAtLocation(root_sc, Gravity.BOTTOM, 0, 0);
            }
            popupWindow.updateReasons(this.reasons, tv_refund_name);
        } else {
            // tvUp folds the view back to the picture strip, and tvUnfold shows the full detail
            // list. The two buttons swap visibility, so only one of them is visible at a time.
            if (i == R.id.tvUp) {
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
            } else if (i == R.id.tvUnfold) {
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The position indexes this.reasons, which is the same list handed to the popup in
     * updateReasons, so both use the same order.
     */
    private void onItemClicked(View view, int position) {
        this.reasonId = reasons.get(position).getId();
    }

    /**
     * The previous list is replaced. Each map entry becomes one bean, with the key as id and the
     * value as name, so maps holding several entries are flattened. For example,
     * [{"1":"A","2":"B"},{"3":"C"}] gives three reasons. Within one map, the order follows that
     * map's iteration order.
     */
    @Override
    public void showRefundReasons(List<Map<String, String>> list) {
        this.reasons = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (Map.Entry<String, String> entry : list.get(i).entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                RefundReasonBean refundReasonBean = new RefundReasonBean();
                refundReasonBean.setId(k);
                refundReasonBean.setName(v);
                this.reasons.add(refundReasonBean);
            }
        }
    }


    @Override
    public void showMessage(String message) {
        // Any non-empty message opens the service center. A null or empty message does nothing.
        if (!StringUtils.isEmpty(message)){
            startActivity(new Intent(this, ServiceCenterActivity.class),true);
        }
    }
}
