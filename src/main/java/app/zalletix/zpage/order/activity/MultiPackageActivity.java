/*
 * Lists the packages an order has been split into, for the order number passed to start() as the
 * "orderNo" extra. onCreate reads the extra before handing layouts to BaseActivity, initView sets
 * up the list, and initData fetches the package details and fills the notice line and adapter.
 * When the order and its first split carry particular status codes, a second request fetches the
 * self-pickup deadline and may show a timeout notice. The details result is kept in orderDetails,
 * which that timeout check reads.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.util.TimeCenter;
import app.zalletix.zpage.order.adapter.MultiPackageAdapter;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 多包裹列表
 */
public class MultiPackageActivity extends BaseActivity {
    /**
     * Entry point for callers; the extra key written here must match the one read in onCreate.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, MultiPackageActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_notice_timeout)
    TextView tv_notice_timeout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private MultiPackageAdapter adapter;
    private String orderNo;
    private OrderDetailsBeanRequest orderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo = getIntent().getStringExtra("orderNo");
        onCreate(savedInstanceState, R.layout.activity_multipackage, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("包裹详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiPackageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Without an order number no request is made and the list stays empty.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        ApiServices.service.getOrderPackageDetails(orderNo)
                .subscribe(new ActivityCallback<OrderDetailsBeanRequest>(this) {
                    @Override
                    public void onSuccess(OrderDetailsBeanRequest data) {
                        // Order status 3 together with outbound status 6 on the first split starts
                        // the pickup-deadline request; get(0) reads the first split, so the split
                        // list needs at least one entry here.
                        if (data.getOrderStatus() == 3 && data.getOrderSplits().get(0).getOutboundStatus() == 6) {
                            checkPickupTimeout();
                        }


                        orderDetails = data;
                        // A count of zero gives a wording without a number, while a count of 2
                        // yields the text ending in "2个包裹待提货".
                        if (data.getOrderPackage().getNotSendPackageNum() == 0) {
                            tvNotice.setText("该订单已拆成多个包裹备货,还有包裹待提货");
                        } else {
                            tvNotice.setText("该订单已拆成多个包裹备货，" + data.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
                        }
                        adapter.setNewData(data.getOrderPackage().getPackageList());
                    }

                });
    }

    private void checkPickupTimeout() {
        ApiServices.service.getSelfPickBackTime(orderNo).subscribe(new BaseObserver<SelfPickBackTimeVo>() {
            @Override
            public void onSuccess(SelfPickBackTimeVo kv) {
                // orderDetails is only assigned in the details callback; while it is still null
                // the timeout notice is hidden.
                if (orderDetails != null) {

                    String serverTime = DateUtils.formatLong2String(TimeCenter.getServerTime());
                    // The current server time, formatted as a string, is checked against the end
                    // of the booked pickup window on the first split; only a true result shows the
                    // notice with the deadline from the second response, and a false result leaves
                    // its visibility unchanged.
                    boolean result = DateUtils.isDateOneBigger(serverTime, orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo());
                    if (result) {
                        tv_notice_timeout.setVisibility(View.VISIBLE);
                        tv_notice_timeout.setText("尚未提货,请在" + kv.getOverTime() + "前提货，超时将自动退款");
                    }
                } else {
                    tv_notice_timeout.setVisibility(View.GONE);
                }

            }
        });
    }

}
