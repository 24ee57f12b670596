/*
 * Shows a paged list of after-sales refund requests, optionally limited to one order, and lets the
 * user open a request's detail screen or cancel it. BaseRefreshRecActvity drives the paging.
 * onDataPrepare asks the presenter for a page using orderNo, pageIndex and pageSize, and
 * showRefundList passes that page to executeOnLoadDataSuccess. Row taps open one of three detail
 * screens chosen from backType and deliveryType. Child taps either ask for confirmation to cancel
 * or open the same detail screen. Any presenter message triggers a reload through getData(true).
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.presenter.order.OrderRefundsListPresenter;
import app.zalletix.presenter.order.RefundListView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.adapter.ServiceCenterAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class ServiceCenterActivity extends BaseRefreshRecActvity implements RefundListView {
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private OrderRefundsListPresenter presenter;

    private String orderNo;

    /**
     * Maps a request type code to its label. Codes 1 and 2 share the same label, and any other key
     * gives null from get.
     */
    public static final HashMap<Integer,String> refundStatusText = new HashMap<Integer,String>(){
        {
            put(0, "退款退货");
            put(1, "仅退款");
            put(2, "仅退款");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_service_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("售后中心");
        tv_empty.setText("您没有相关的售后单~");
        iv_empty.setImageResource(R.drawable.img_default_indent);
        // May be null when the caller sends no order number; onDataPrepare then sends an empty
        // string.
        orderNo = getIntent().getStringExtra("orderNo");
        initAdapter(new ServiceCenterAdapter(null),1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        initListener();
    }

    private void initListener() {
        // Despite its name, this method only creates the presenter that onDataPrepare and the
        // cancel dialog use.
        presenter = new OrderRefundsListPresenter(this,this);
    }

    @Override
    public void initData() {
        super.initData();
        // Row taps and taps on child views get separate handlers.
        adapter.setOnItemClickListener((adapter, view, position) -> openRefundDetail(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void openRefundDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        OrderRefundsRequest.Refunds refunds = (OrderRefundsRequest.Refunds) adapter.getData().get(position);
        intent.putExtra("storeId", refunds.getStoreId());
        intent.putExtra("orderBackId", refunds.getOrderBackId());
        // backType 1 always opens the refund screen, whatever the delivery type. Otherwise
        // deliveryType 1 opens the express return screen, and any other value opens the store
        // return screen. For example, backType 0 with deliveryType 2 leads to the store screen.
        if (refunds.getBackType() == 1) {
            intent.setClass(this, RefundDetailsActivity.class);
        } else if (refunds.getDeliveryType() == 1) {
            intent.setClass(this, ReturnedGoodsDetailsExpressActivity.class);
        } else {
            intent.setClass(this, ReturnedGoodsDetailsStoreActivity.class);
        }
        startActivity(intent, false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every child view that reports clicks is a TextView, because its label decides
        // the action.
        TextView status = (TextView) view;
        OrderRefundsRequest.Refunds refunds = (OrderRefundsRequest.Refunds) adapter.getData().get(position);
        // Only the cancel label opens the confirmation dialog; any other label routes exactly like
        // a row tap.
        if(status.getText().equals("撤销申请")){
            showCancelRefundDialog(refunds.getOrderBackId());
        }else {
            Intent intent = new Intent();
            intent.putExtra("storeId", refunds.getStoreId());
            intent.putExtra("orderBackId", refunds.getOrderBackId());
            if (refunds.getBackType() == 1) {
                intent.setClass(this, RefundDetailsActivity.class);
            } else if (refunds.getDeliveryType() == 1) {
                intent.setClass(this, ReturnedGoodsDetailsExpressActivity.class);
            } else {
                intent.setClass(this, ReturnedGoodsDetailsStoreActivity.class);
            }
            startActivity(intent, false);
        }
    }

    private void showCancelRefundDialog(final String orderBackId) {
        final HintDialog dialog = DialogFactory.getInstance().createHintDialog(this,
                "撤销本次售后申请！","如果问题未解决，您还可以再次发起申请","再想想","继续",null);
        dialog.setLeftTextColor(Color.parseColor("#007aff"));
        dialog.setRightTextColor(Color.parseColor("#007aff"));
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
            @Override
            public void onRightClick() {
                // Only the right button sends the cancel request, using the id captured when the
                // dialog was built.
                presenter.cancelRefund(orderBackId);
            }

            @Override
            public void onCenterClick() {
                // not use
            }
        });
        dialog.show();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so showRefundList, which runs when the presenter answers, can pass the same flag
        // on.
        this.isDrawDown = isDrawDown;
        // Replaces a null or empty order number with "", so the presenter never receives null.
        presenter.loadRefundList(StringUtils.isEmpty(orderNo)? "":orderNo,pageIndex,pageSize);
    }

    @Override
    public void showRefundList(OrderRefundsRequest request) {
        executeOnLoadDataSuccess(request.getList(), pageOffset, isDrawDown);
    }

    @Override
    public void showMessage(String msg) {
        // The message text is not shown here; any message only reloads the list through
        // getData(true).
        getData(true);
    }

    @Override
    protected void setOnNetWorkClick() {
        // not use
    }

    @Override
    protected void setOnRetryClick() {
        // not use
    }
}
