/*
 * Paged list of transactions for the card number passed in the "cardNo" extra; if the number is
 * missing, it shows a toast and closes. The presenter loads page pageIndex. A first page replaces
 * the list, and a later page is added to the end. Load-more stays on while the returned page is
 * below the page count. Pull-to-refresh resets to page 1 and load-more moves to the next page.
 * Tapping a row opens OneTradeDetailActivity for that entry.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.petcard.adapter.CardTradeDetailAdapter;
import app.zalletix.zpage.petcard.contract.CardTradeContract;
import app.zalletix.zpage.petcard.presenter.CardTradeDetailPresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Transaction details
 */
public class CardTradeDetailActivity extends BaseActivity implements CardTradeContract.CardTradeView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_card_trade_detail)
    RecyclerView rvCardTradeDetail;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    /**
     * 1-based number of the page last requested.
     */
    private int pageIndex = 1;
    private String cardNo;
    private CardTradeDetailAdapter adapter;
    private CardTradeDetailPresenter presenter;


    public static void start(Context context, String cardNo) {
        Intent intent = new Intent(context, CardTradeDetailActivity.class);
        intent.putExtra("cardNo", cardNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_cardtrade_detail, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            cardNo = intent.getStringExtra("cardNo");
        }

        // Returns before the presenter exists, so the null check in initData skips loading.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils2.getInstance().showToastDelayed("数据错误");
            finishAnimation();
            return;
        }

        tvTitle.setText("交易明细");

        presenter = new CardTradeDetailPresenter(this);

        // Starts with no data; the first loaded page fills it.
        adapter = new CardTradeDetailAdapter(this, null);

        rvCardTradeDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The divider size comes from the dp_1 dimension, turned into pixels.
        BaseDecoration baseDecoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_1));
        baseDecoration.setBackgroundColor(Color.parseColor("#f5f5f5"));
        baseDecoration.setSkipLast(true);

        rvCardTradeDetail.addItemDecoration(baseDecoration);
        rvCardTradeDetail.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, because the callback's parameter has
                // the same name and hides it.
                PetCardTradeEntity item = (PetCardTradeEntity) CardTradeDetailActivity.this.adapter.getData().get(position);
                OneTradeDetailActivity.start(CardTradeDetailActivity.this, item);
            }
        });


        srlRefresh.setOnRefreshLoadMoreListener(this);
        srlRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        srlRefresh.setRefreshFooter(new NormalClassifyFooter(this));
    }

    @Override
    public void initData() {
        super.initData();

        // Null only when initView returned early for a missing card number.
        if (presenter != null) {
            presenter.loadTradeDetails(cardNo, pageIndex, this);
        }
    }

    @OnClick(R.id.ibt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public void onTradesLoaded(PageInationEntity<PetCardTradeEntity> tradeEntity) {
        // Both indicators are stopped because this callback serves both refresh and load-more.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();

        // Decides replace or add by the page number in the response, not by the local pageIndex.
        if (tradeEntity.getPageIndex() == 1) {
            if (tradeEntity.getList() == null || tradeEntity.getList().size() == 0) {
                // Set only for an empty first page; an empty later page just adds nothing.
                adapter.setEmptyView(R.layout.empty_view);
            }
            adapter.setNewData(tradeEntity.getList());
        } else {
            adapter.addData(tradeEntity.getList());
        }

        // Example: page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
        srlRefresh.setEnableLoadMore(tradeEntity.getPageIndex() >= tradeEntity.getPages()
                ? false
                : true
        );
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Failure closes the spinners and rolls back a load-more page, so the next load-more
        // retries the page that failed.
        if (pageIndex > 1) {
            // Never goes below 1, so a failed refresh stays on page 1.
            pageIndex--;
        }
        hintLoadingDialog();
        // Guard for a failure that arrives without the refresh view in place.
        if (srlRefresh != null) {
            srlRefresh.finishLoadMore();
            srlRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Moves to the next page before the request; onError undoes this if the request fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Going back to page 1 makes the response replace the whole list.
        pageIndex = 1;
        loadData();
    }


    private void loadData() {
        if (presenter != null) {
            presenter.loadTradeDetails(cardNo, pageIndex, this);
        }
    }
}
