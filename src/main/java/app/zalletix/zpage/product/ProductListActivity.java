/*
 * Shows a vertical list of the products in an order confirmation. The activity reads a
 * ConfirmShopBean passed in its starting intent under "extra_data" and hands it to
 * ProductListAdapter, which turns it into rows.
 */
package app.zalletix.zpage.product;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfirmShopBean;

import butterknife.BindView;

public class ProductListActivity extends BaseActivity {
    private ProductListAdapter adapter;
    @BindView(R.id.productListRecyclerView)
    RecyclerView productListRecyclerView;

    private ConfirmShopBean confirmShop;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BaseActivity overload takes the content layout and the title layout; initView later
        // relies on tvTitle and productListRecyclerView, which are declared with @BindView against
        // these layouts.
        onCreate(savedInstanceState, R.layout.activity_product_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("商品清单");
        // The extra may be absent; loadShop ignores a null shop, so the list then stays empty.
        confirmShop = (ConfirmShopBean) getIntent().getSerializableExtra("extra_data");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productListRecyclerView.setLayoutManager(manager);
        adapter = new ProductListAdapter();
        adapter.loadShop(confirmShop);
        productListRecyclerView.setAdapter(adapter);
    }
}
