/*
 * Shows shipment tracking for the waybill number passed in the intent extra "expressNo". The base
 * class drives setup: onCreate hands two layouts to BaseActivity, initView reads the extra and
 * builds the list and presenter, and initData asks the presenter to load tracking for that number.
 * The presenter answers through showExpressData, which fills the carrier, waybill and arrival-time
 * rows and the trace list. The loading, error and click hooks have empty bodies.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.presenter.order.ExpressDataView;
import app.zalletix.presenter.order.OrderExpressPresenter;
import app.zalletix.zpage.order.adapter.ExpressFlowAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

/**
 * 物流页面
 */
public class ExpressActivity extends BaseActivity implements ExpressDataView, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.recycler_view_express)
    RecyclerView recycler_view_express;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initView with this activity as both context and view, so initView must run before
     * initData calls loadExpress on it.
     */
    private OrderExpressPresenter presenter;
    private ExpressFlowAdapter flowAdapter;
    private String expressNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order_detail, R.layout.title_message);
    }

    @Override
    public void initView() {
        super.initView();
        expressNo = getIntent().getStringExtra("expressNo");
        tv_title.setText("物流详情");
        tv_read.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_express.setLayoutManager(layoutManager);
        // Starts with no data; the trace list is only filled when a result with traces arrives.
        flowAdapter = new ExpressFlowAdapter(null);
        recycler_view_express.setAdapter(flowAdapter);

        presenter = new OrderExpressPresenter(this, this);

    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadExpress(expressNo);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showExpressData(ExpressDataBean expressDataBean) {
        if (expressDataBean != null) {
            // A missing carrier name or carrier number shows only the empty hint and leaves the
            // carrier, waybill and arrival rows as the layout set them.
            if (StringUtils.isEmpty(expressDataBean.getExpressCompany()) || StringUtils.isEmpty(expressDataBean.getExpressCompanyNo())) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                tvExpressName.setText("承运公司：" + expressDataBean.getExpressCompany());
                // The waybill row shows the number taken from the intent extra, not a field of the
                // result.
                tvExpressNo.setText("运单编号：" + expressNo);
                if (StringUtils.isEmpty(expressDataBean.getEstimatedDeliveryTime())) {
                    tvArriveTime.setVisibility(View.GONE);
                } else {
                    tvArriveTime.setVisibility(View.VISIBLE);
                    tvArriveTime.setText("预计送达：" + expressDataBean.getEstimatedDeliveryTime());
                }
                // An empty or null trace list leaves the adapter's current data in place rather
                // than clearing it.
                if (!ListUtils.isEmpty(expressDataBean.getTraces())) {
                    flowAdapter.setNewData(expressDataBean.getTraces());
                }
            }
        }
    }

}
