/*
 * Shows a paged list of stores for a commodity, either read-only or for picking one store. A
 * caller starts it with one of three static launchers, which put the mode into intent extras.
 * initView reads them back and sets up the title, buttons, pull-to-refresh and adapter; initData
 * then requests page 1 through ChooseStorePresenter. Results come back through onStoreListLoaded,
 * which replaces or extends the adapter and decides whether more pages may load. When the adapter
 * reports a child click, that store goes back to the caller and the screen closes.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.prodetails.adapter.ChooseStoreAdapter;
import app.zalletix.zpage.prodetails.callback.StoreCallbacks;
import app.zalletix.zpage.prodetails.presenter.ChooseStorePresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreActivity extends BaseActivity implements StoreCallbacks.StoreListCallback, OnLoadMoreListener, OnRefreshLoadMoreListener {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(app.eldatix.wanjiahui.R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The adapter receives canSelect, storeId and showStyle once, in initRecycler, so they must be
     * read from the intent before that and are not reapplied later.
     */
    private boolean canSelect;
    //是否可选
    private String storeId;
    //已经选中的storeId
    private int showStyle = 1;
    //显示类型，1 查看门店，2 选择门店
    private ChooseStorePresenter presenter;
    private ChooseStoreAdapter adapter;
    private String commodityId;

    /**
     * pageIndex is the page last requested, starting at 1. totalPages is the highest page the next
     * load-more may request, and it stays 0 until a full page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalPages;
    private String diffStoreNo;
    private String diffChannelId;   //门店所在分线id


    /**
     * 加入参数商品id
     *
     * @param activity
     * @param storeCommodityId
     */
    public static void startView(Activity activity, String storeCommodityId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", false);
        intent.putExtra("showStyle", 1);
        activity.startActivityForResult(intent, 90);
    }


    /**
     * Opens the screen for picking, with storeId marked as chosen. diffChannelId and diffStoreNo
     * go to the presenter as the merchant id and store number.
     */
    public static void startSelect(Activity activity, String storeCommodityId, String storeId, String diffStoreNo, String diffChannelId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", true);
        intent.putExtra("storeId", storeId);
        intent.putExtra("showStyle", 1);
        intent.putExtra("diffStoreNo", diffStoreNo);
        intent.putExtra("diffChannelId", diffChannelId);
        activity.startActivityForResult(intent, 90);
    }

    /**
     * Works like startSelect, but uses showStyle 2, which titles the screen for choosing, and
     * sends no branch values.
     */
    public static void startSelectByStore(Activity activity, String storeCommodityId, String storeId) {
        Intent intent = new Intent(activity, ChooseStoreActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        intent.putExtra("canSelect", true);
        intent.putExtra("storeId", storeId);
        intent.putExtra("showStyle", 2);
        activity.startActivityForResult(intent, 90);
    }

    private List<WriteStoreVo.ListBean> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_choosestore, R.layout.title_default);
        setStatusBar();
        setStatusBarMode();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The extras must be read first, because the title, the button visibility and the adapter
        // all depend on them.
        readIntentExtras();
        if (showStyle == 1)
            tvTitle.setText("查看门店");
        else
            tvTitle.setText("选择门店");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ibt_back.setOnClickListener(this::onBackClick);

        // Only read-only mode makes btn_back visible; its finish listener is attached in both
        // modes.
        if (!canSelect) {
            btn_back.setVisibility(View.VISIBLE);
        }
        btn_back.setOnClickListener(this::onCancelClick);

        initRefresh();
        initRecycler();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void readIntentExtras() {
        this.commodityId = getIntent().getStringExtra("storeCommodityId");
        this.storeId = getIntent().getStringExtra("storeId");
        this.canSelect = getIntent().getBooleanExtra("canSelect",false);
        this.showStyle = getIntent().getIntExtra("showStyle",1);
        this.diffStoreNo = getIntent().getStringExtra("diffStoreNo");
        this.diffChannelId = getIntent().getStringExtra("diffChannelId");
    }

    private void initRefresh(){
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(this));

    }

    private void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new ChooseStoreAdapter(this, canSelect, storeId, showStyle);
        recycler.setAdapter(adapter);
        adapter.setOnChildClickListener(this::returnSelectedBean);
    }

    /**
     * The chosen store is put into the result as a Serializable under "listBean" with result code
     * 91, and then the screen closes.
     */
    private void returnSelectedBean(WriteStoreVo.ListBean bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("listBean", bean);
        intent.putExtras(bundle);
        setResult(91, intent);
        finish();

    }

    @Override
    public void initData() {
        super.initData();
        loadStores();
    }

    /**
     * The presenter is created on first use and then reused. The branch values are set before
     * every request, so refresh and load-more send the same filters.
     */
    private void loadStores() {
        if (presenter == null)
            presenter = new ChooseStorePresenter(this);
        presenter.setMerchantId(diffChannelId);
        presenter.setStoreNo(diffStoreNo);
        presenter.loadStores(getString(R.string.easy_channel_id), commodityId, this, pageIndex, pageSize);
    }

    /**
     * 加载到数据
     *
     * @param listBeans
     */
    @Override
    public void onStoreListLoaded(List<WriteStoreVo.ListBean> listBeans) {
        if (listBeans != null)
            this.stores.addAll(listBeans);
        stopRefreshing();
        if (listBeans != null) {
            if (adapter != null) {
                // Page 1 replaces the adapter contents, which is how a refresh clears old rows;
                // later pages are appended.
                if (pageIndex == 1) {
                    //第一页，直接清空并加载数据
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
                }
            }
            // A page shorter than pageSize ends loading: with pageSize 10, a page of 4 stops it. A
            // full page 1 of 10 sets totalPages to 2, which allows exactly one more request.
            if (listBeans.size() < pageSize) {
                //已加载全部数据
                if (adapter != null) {
                    adapter.loadMoreEnd();
                }
                RefreshUtils.resetNoMoreData(smartRefresh);
            } else {
                totalPages = pageIndex + 1;
                finishRefreshDelayed(0);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a full page 1, totalPages is 2, so pageIndex becomes 2 and that page loads. If
        // page 2 was short, the next call raises pageIndex to 3, steps it back to 2 and closes the
        // footer after 100 ms.
        pageIndex++;
        if (pageIndex <= totalPages) {
            loadStores();
        } else {
            pageIndex--;
            finishRefreshDelayed(100);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only pageIndex is reset; the page 1 result then replaces the adapter data in
        // onStoreListLoaded.
        this.pageIndex = 1;
        loadStores();
    }

    private void finishRefreshDelayed(int delayed) {
        RefreshUtils.finishLoadMoreDelayed(smartRefresh, delayed);
    }

    private void stopRefreshing() {
        RefreshUtils.finishRefresh(smartRefresh);
    }
}
