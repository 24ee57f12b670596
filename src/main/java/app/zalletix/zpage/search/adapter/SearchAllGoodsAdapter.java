/*
 * Binds a search result list with two row kinds, a goods row and a more row, and the button in
 * each opens the store screen.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.SearchAllGoodsResult;
import app.zalletix.zpage.store.StoreActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAllGoodsAdapter extends BaseMultiItemQuickAdapter {
    public SearchAllGoodsAdapter(List data) {
        super(data);
        // Item type 0 uses the list row layout and type 1 the more row layout; bindItem switches
        // on the same two values.
        addItemType(0, R.layout.item_fragment_goods_all_list);
        addItemType(1, R.layout.item_fragment_goods_all_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a SearchAllGoodsResult, or this cast throws ClassCastException.
        SearchAllGoodsResult result=(SearchAllGoodsResult)item;
        bindItem(helper, result);
    }

    protected void bindItem(BaseViewHolder helper, final SearchAllGoodsResult result) {
        switch (helper.getItemViewType()) {
            case 0:
                View tv_store = helper.getView(R.id.tv_store);
                tv_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries no extras, so StoreActivity is opened without being
                        // told which store to show.
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1:
                TextView tv = helper.getView(R.id.tv_item_fragment_goods_all_more);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same destination as the goods row's store button, also opened without
                        // extras.
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
