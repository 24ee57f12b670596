/*
 * Shows shipment tracking for the express number passed in the launching intent under the key
 * "expressNo". initView reads that number, prepares an initially empty ExpressFlowAdapter and
 * creates an OrderExpressPresenter tied to the activity lifecycle; initData then asks the
 * presenter to load that number. As the ExpressDataView, the activity renders whatever reaches
 * showExpressData: carrier, number, optional arrival time and the list of trace steps.
 */
package app.zalletix.zpage.message.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.presenter.order.OrderExpressPresenter;
import app.zalletix.presenter.order.ExpressDataView;
import app.zalletix.zpage.message.adapter.ExpressFlowAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

public class OrderExpressDetailsActivity extends BaseActivity implements View.OnClickListener, ExpressDataView {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_read)
    TextView readTv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;

    @BindView(R.id.recycler_view_express)
    RecyclerView recycler_view_express;

    private String expressNo;

    private ExpressFlowAdapter adapterFlow;

    private OrderExpressPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order_detail, R.layout.title_message);
    }

    @Override
    public void initView() {
        super.initView();
        // getStringExtra returns null when the extra is absent, and in that case loadExpress
        // receives that null.
        expressNo = getIntent().getStringExtra("expressNo");
        title.setText("物流详情");
        readTv.setVisibility(View.GONE);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_express.setLayoutManager(recyclerViewLayoutManager);

        // The adapter starts with no rows because the quick adapter base treats null data as an
        // empty list. Rows appear only after setNewData in showExpressData.
        adapterFlow = new ExpressFlowAdapter(null);
        recycler_view_express.setAdapter(adapterFlow);

        // initData calls mPresenter, so initView has to have run before initData or that call
        // would hit a null field.
        mPresenter = new OrderExpressPresenter(this, this);
        // The presenter follows the activity's lifecycle.
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadExpress(expressNo);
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
    public void showExpressData(ExpressDataBean expressDataBean) {
        // A null bean leaves every view as it was. A missing carrier name or carrier number shows
        // only the empty label and leaves the other fields untouched.
        if (expressDataBean != null) {
            if (StringUtils.isEmpty(expressDataBean.getExpressCompany()) || StringUtils.isEmpty(expressDataBean.getExpressCompanyNo()))
                tvEmpty.setVisibility(View.VISIBLE);
            else {
                tvEmpty.setVisibility(View.GONE);
                tvExpressName.setText("承运公司：" + expressDataBean.getExpressCompany());
                // The number shown comes from the intent extra. The bean's getExpressCompanyNo is
                // only checked for emptiness above.
                tvExpressNo.setText("运单编号：" + expressNo);
                // Both branches set visibility, so a later call without an estimate hides a time
                // that an earlier call showed.
                if (StringUtils.isEmpty(expressDataBean.getEstimatedDeliveryTime())) {
                    tvArriveTime.setVisibility(View.GONE);
                } else {
                    tvArriveTime.setVisibility(View.VISIBLE);
                    tvArriveTime.setText("预计送达：" + expressDataBean.getEstimatedDeliveryTime());
                }
                // An empty or missing trace list keeps whatever rows the adapter already holds
                // instead of clearing them.
                if (!ListUtils.isEmpty(expressDataBean.getTraces())) {
                    adapterFlow.setNewData(expressDataBean.getTraces());
                }
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
