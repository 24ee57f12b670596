/*
 * Shows a text label and a horizontally scrolling row of commodities, inflated from layout_saleout
 * into this LinearLayout. initView connects the RecyclerView to a single adapter during
 * construction. setCommodities later passes lists to that adapter, or hides the container when the
 * list is empty. The getters give callers the label, ll_move and the view bound as view so they
 * can position or change them.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SaleOutLayout extends LinearLayout {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_saleout)
    TextView tv_saleout;
    @BindView(R.id.ll_move)
    LinearLayout ll_move;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.view)
    View view;
    private boolean visible = true;
    private HorizontalScrollCommodityAdapter adapter;
    private List<CategoryCommoditiesResult.ListBean> commodities;


    public SaleOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleOutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater =  LayoutInflater.from(getContext());
        // Inflating with attachToRoot true adds the layout's views as children of this widget and
        // returns this, so ButterKnife looks up the bound ids inside this widget.
        View rootView = inflater.inflate(R.layout.layout_saleout, this, true);
        ButterKnife.bind(this,rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Sets how many items the horizontal manager prefetches when this list sits inside another
        // scrolling RecyclerView.
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        adapter = new HorizontalScrollCommodityAdapter(true);
        mRecycler.setAdapter(adapter);
        if (commodities != null) {
            adapter.setCommodities(commodities);
        }

    }


    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        // When ListUtils.isEmpty reports the list empty, the container is hidden and the method
        // returns before storing the list. The adapter keeps whatever list it had, and nothing in
        // this class makes the container visible again.
        if (ListUtils.isEmpty(commodities)) {
            ll_container.setVisibility(GONE);
            return;
        }
        this.commodities = commodities;
        if (adapter != null) {
            adapter.setCommodities(commodities);
        }
    }

    public void setSaleOutText(String text) {
        tv_saleout.setText(text);
    }

    public View getMoveLayout() {
        return ll_move;
    }

    public View getView() {
        return view;
    }

    public TextView getTvSaleOut() {
        return tv_saleout;
    }
}
