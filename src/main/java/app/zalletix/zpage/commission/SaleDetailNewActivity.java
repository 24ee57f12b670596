/*
 * Shows sales totals grouped into sections. Each SaleDetailBean becomes a header section followed
 * by one plain section per order. initView makes an unfiltered request for page 1. A keyboard
 * search, or choosing both a start and an end time on a row, requests page 1 again, and
 * showSaleDetail rebuilds the whole list from each response. One DateFormatUtils instance serves
 * every row, and its listener is replaced on each child click so that the picked date is written
 * to the clicked row.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.model.javabean.MySection;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.SaleDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;
import app.zalletix.zpage.me.view.DateFormatUtils;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailNewActivity extends BaseActivity implements CommissionDetailContact.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SaleDetailRvAdapter mAdapter;
    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reused on every response: it is cleared, refilled and handed to the adapter again.
     */
    private List<MySection> mySections = new ArrayList<>();
    private CommissionDetailPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SaleDetailNewActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_sale_detail_new, R.layout.title_default);
    }

    private DateFormatUtils dateFormatUtils;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("销售额明细");
        mAdapter = new SaleDetailRvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new FloatDecoration(0));
        presenter = new CommissionDetailPresenter(this);
        // The initial request is page 1 with a null keyword and null start and end times.
        presenter.getSaleDetail(1,null, null, null);
        dateFormatUtils = new DateFormatUtils();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Reinstalled on every child click, capturing that click's adapter and position,
                // so the date returned by the picker lands on the bean of the row that was
                // clicked.
                dateFormatUtils.setOnClickListener(new DateFormatUtils.OnClickListener() {
                    @Override
                    public void onClick(String date, String type) {

                        // The cast holds only when the clicked section wraps a SaleDetailBean,
                        // which showSaleDetail does for header sections only.
                        MySection data = (MySection) adapter.getData().get(position);
                        SaleDetailBean saleDetailBean = (SaleDetailBean) data.getObject();
                        // Only a start time marks the bean as having a chosen start and refreshes
                        // the list. An end time is stored without a refresh.
                        if(type.equals("startTime")) {
                            saleDetailBean.setStartTime(date);
                            saleDetailBean.setHasChooseStartTime(true);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            saleDetailBean.setEndTime(date);
                        }
                        // A request is sent only once both times are set. Choosing only a start
                        // does nothing, and after that any new start or end triggers a request.
                        // The keyword is passed as null, so a date filter drops any search text.
                        if (!TextUtils.isEmpty(saleDetailBean.getStartTime()) && !TextUtils.isEmpty(saleDetailBean.getEndTime())) {
                            presenter.getSaleDetail(1,null, saleDetailBean.getStartTime(), saleDetailBean.getEndTime());
                        }
                    }
                });
                // The type strings given to the pickers match the ones the listener above compares
                // against.
                if (view.getId() == R.id.tv_startTime) {
                    TimePickerView timePickerView = dateFormatUtils.initFilterTimePicker(SaleDetailNewActivity.this, "startTime");
                    timePickerView.show();
                } else if (view.getId() == R.id.tv_endTime) {
                    TimePickerView timePickerView = dateFormatUtils.initFilterTimePicker(SaleDetailNewActivity.this, "endTime");
                    timePickerView.show();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search always asks for page 1 with no dates, and returning false leaves the
                // action unconsumed.
                presenter.getSaleDetail(1,etSearch.getText().toString(),null, null);
                return false;
            }
        });

    }

    /**
     * Left empty because this screen only requests sale details, but the view contract requires
     * the method.
     */
    @Override
    public void showCommissionDetail(List<CommissionDetailBean> commissionDetails) {

    }

    @Override
    public void showSaleDetail(List<SaleDetailBean> saleDetails) {
        // Clearing first makes each response replace the list. For example, two beans with 2 and 1
        // orders give five sections: header, order, order, header, order.
        mySections.clear();
        for (SaleDetailBean bean:saleDetails) {
            MySection mySection = new MySection(true, bean);
            mySections.add(mySection);
            for (SaleDetailBean.OrderListBean orderListBean :bean.getOrderList()) {
                MySection mySection2 = new MySection(false, orderListBean);
                mySections.add(mySection2);
            }
        }
        mAdapter.setNewData(mySections);
    }
}
