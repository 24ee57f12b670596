/*
 * Android screen that lists sales detail records, each followed by its orders, with filtering by
 * date range and by search text. initView builds the list and the presenter and asks for page 1
 * with no filters. The presenter answers through onSaleDetails, which flattens the records into
 * header and item rows. Picking a date on a header row stores it on that record and reloads once
 * both dates are set. An editor action in the search box reloads using its text.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.model.javabean.MySection;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.callback.CommissionDetailContract;
import app.zalletix.zpage.commission.adapter.SaleDetailRvAdapter;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;
import app.zalletix.zpage.me.view.BirthdayPickerBuilder;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售额明细
 */
public class SaleDetailActivity extends BaseActivity implements CommissionDetailContract.DetailCallback {

    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SaleDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in initView with this activity as the callback, so results arrive in onSaleDetails.
     */
    private CommissionDetailPresenter presenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * One list is reused for every result: it is cleared and refilled, then passed to the adapter
     * again.
     */
    private List<MySection> sections = new ArrayList<>();

    /**
     * One picker is shared by all rows; each child click replaces its listener, so a selection
     * applies to the row clicked last.
     */
    private BirthdayPickerBuilder datePicker;
    private SaleDetailRvAdapter adapter;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_sale_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("销售额明细");
        adapter = new SaleDetailRvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new FloatDecoration( 0));

        presenter = new CommissionDetailPresenter(this);
        presenter.loadSaleDetails(1, null, null, null);
        datePicker = new BirthdayPickerBuilder();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                // The listener is set before the picker is shown so that the chosen date reaches
                // the record at this position.
                datePicker.setOnClickListener(new BirthdayPickerBuilder.DateSelectListener() {
                    @Override
                    public void onClick(String selectDate, String type) {
                        // Casts the clicked row to a section holding a SaleDetailBean, so these
                        // child clicks are expected on header rows.
                        SaleDetailBean bean= (SaleDetailBean) ((MySection) quickAdapter.getData().get(position)).getObject();
                        // The type is the tag passed to createPicker below, either "startTime" or
                        // "endTime".
                        if (type.equals("startTime")){
                            bean.setStartTime(selectDate);
                            bean.setHasChooseStartTime(true);
                            adapter.notifyDataSetChanged();
                        }else {
                            bean.setEndTime(selectDate);
                        }

                        // reload once both ends of the range are chosen
                        if (!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime()))
                            presenter.loadSaleDetails(1, null, bean.getStartTime(),bean.getEndTime());
                    }
                });
                // Other view ids show no picker, but the listener has still been replaced.
                if (view.getId()== R.id.tv_startTime) {
                    datePicker.createPicker(SaleDetailActivity.this,"startTime").show();
                }else if (view.getId()== R.id.tv_endTime){
                    datePicker.createPicker(SaleDetailActivity.this,"endTime").show();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts at page 1 and sends no date range.
                presenter.loadSaleDetails(1, etSearch.getText().toString(), null,null);
                // Returning false lets the default editor action still run.
                return false;
            }
        });
    }


    @Override
    public void onSaleDetails(List<SaleDetailBean> detailBeans) {
        // Clearing first stops a new result from being added onto the rows of the previous one.
        sections.clear();
        if (detailBeans != null && detailBeans.size() != 0) {
            for (SaleDetailBean data : detailBeans) {
                // True marks a header row; its order rows follow as non-header sections. Example:
                // two records with 3 and 0 orders give 5 rows: header, 3 orders, header.
                MySection section = new MySection(true, data);
                sections.add(section);
                for (SaleDetailBean.OrderListBean orderListBean : data.getOrderList()) {
                    section = new MySection(false, orderListBean);
                    sections.add(section);
                }

            }
            adapter.setNewData(sections);
        } else {
            // For a null or empty result, the data is cleared and the shared empty layout is shown
            // instead.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty_common_nothing, mRecyclerView);
        }
    }

    /**
     * Left empty because this screen only requests sale details.
     */
    @Override
    public void onCommissionDetails(List<CommissionDetailBean> detailBeans) {

    }


}
