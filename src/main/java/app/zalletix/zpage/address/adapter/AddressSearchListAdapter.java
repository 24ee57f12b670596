/*
 * Shows the name of each NewLocationResult search hit in one text view; convert casts the item and
 * bindSearchResult sets the text.
 */
package app.zalletix.zpage.address.adapter;

import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.NewLocationResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description: 地址搜索结果的adapter
 */

public class AddressSearchListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder view, Object item) {
        NewLocationResult bean = (NewLocationResult) item;
        bindSearchResult(view, bean);
    }

    protected void bindSearchResult(BaseViewHolder view, final NewLocationResult bean) {
        ((TextView)view.getView(R.id.tv_item_address_search_activity_search_name)).setText(bean.getName());
    }

    /**
     * Passes layout id 0 and no data; being protected, it is reachable only from subclasses or
     * this package.
     */
    protected AddressSearchListAdapter() {
        super(0);
    }

}
