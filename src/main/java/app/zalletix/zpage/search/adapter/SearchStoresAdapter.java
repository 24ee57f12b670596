/*
 * Binds store search results, each row showing the store's logo, name and distance plus a nested
 * vertical list of that store's commodities. A tap on the store button opens the store screen with
 * the store id. A tap on a nested commodity opens product detail with its store commodity id.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityQueryResultDtos;
import app.zalletix.entity.resulte.SearchStoreGoodsBean;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.StoreActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchStoresAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Supplied by the caller and used for image loading and for the nested adapter; intents and
     * the layout manager use the library's mContext instead.
     */
    private Context context;

    private List<CommodityQueryResultDtos> commodities=new ArrayList<>();
    /**
     * Replaced on every bind, so each row's nested list gets its own adapter instance.
     */
    private SearchStoresHotProductAdapter hotProductAdapter;
    public SearchStoresAdapter(Context context, List<SearchStoreGoodsBean> data) {
        super(data);
        this.context=context;
        addItemType(0, R.layout.item_searchsecond_store_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SearchStoreGoodsBean bean=(SearchStoreGoodsBean) item;
        bindItem(helper, bean);
    }

    protected void bindItem(BaseViewHolder helper,final  SearchStoreGoodsBean bean) {
        RecyclerView recycler_view2=helper.getView(R.id.recycler_view2);
        ImageView iv_store=helper.getView(R.id.iv_store);
        TextView tv_store_name=helper.getView(app.eldatix.wanjiahui.R.id.tv_store_name);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        TextView tv_store=helper.getView(R.id.tv_store);
        // Every row requires a non-null store info object, because the logo, name, distance and
        // store id are all read from it.
        PicassoUtils.loadImage(context,bean.getStoreInfoDto().getStoreLogo(),iv_store);
        tv_store_name.setText(bean.getStoreInfoDto().getStoreName());
        // The distance comes in metres and is divided by 1000 to display km, e.g. 2500 shows as "2.5km".
        tv_distance.setText("距您"+Double.valueOf(bean.getStoreInfoDto().getDistance()).doubleValue()/ 1000.0+"km");
            commodities = bean.getCommodityQueryResultDtos();
        // A new nested adapter and layout manager are created on every bind, including when a
        // recycled row is rebound.
        hotProductAdapter=new SearchStoresHotProductAdapter(context,commodities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view2.setLayoutManager(linearLayoutManager);
        recycler_view2.setAdapter(hotProductAdapter);
        tv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,StoreActivity.class);
                // StoreActivity receives the store to open under the storeId extra.
                intent.putExtra("storeId", bean.getStoreInfoDto().getStoreId());
                mContext.startActivity(intent);
            }
        });
        hotProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ProDetailsActivity is opened with the clicked commodity's id under the
                // storeCommodityId extra.
                Intent intent = new Intent(mContext, ProDetailsActivity.class);
                // read from the clicked row's own adapter; the shared field holds the last bound row
                intent.putExtra("storeCommodityId", ((CommodityQueryResultDtos) adapter.getItem(position)).getStoreCommodityId());
                mContext.startActivity(intent);
            }
        });
    }

}
