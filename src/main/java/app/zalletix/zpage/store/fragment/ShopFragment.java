/*
 * Shows a two-column staggered grid of shop detail cards. initData sets the layout manager and
 * spacing, fills the data list with eight empty ShopDetailsBean items through getData, and only
 * then attaches the adapter that getData created. Card heights come from ShopDetailsAdapter, which
 * picks one random height per position.
 */
package app.zalletix.zpage.store.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.ShopDetailsBean;
import app.zalletix.zpage.store.adapter.ShopDetailsAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.rc_shop_details)
    RecyclerView rc_shop_details;
    private List<ShopDetailsBean> data = new ArrayList<>();
    private ShopDetailsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_shop, false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();
        //设置瀑布流布局
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rc_shop_details.setLayoutManager(layout);
        rc_shop_details.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10 px on every side, so neighbouring cards sit 20 px apart and 10
                // px from the list edges.
                outRect.set(10,10,10,10);
            }
        });
        // Must run before setAdapter, because adapter is only created inside getData; if the order
        // were reversed, the null adapter would fail at setOnItemClickListener.
        getData();
        rc_shop_details.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }

    private void getData() {
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        data.add(new ShopDetailsBean());
        // The adapter sizes its height list from these eight items, each (int)(200 + random*40) =
        // 200–239, and adds 600 when binding, so cards are 800–839 px tall.
        adapter = new ShopDetailsAdapter(mContext, data);
    }
}
