/*
 * Shows each suggestion keyword as text in tv_search_lenovo, inside whatever row layout the caller
 * passes in, so that layout must contain that view.
 */
package app.zalletix.zpage.search.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.presenter.search.LenovoKeyword;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchLenovoAdapter extends BaseQuickAdapter {
    public SearchLenovoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a LenovoKeyword, or this cast throws ClassCastException.
        LenovoKeyword result=(LenovoKeyword)item;
        bindItem(helper, result);
    }

    protected void bindItem(BaseViewHolder helper, final LenovoKeyword result) {
        TextView text=helper.getView(R.id.tv_search_lenovo);
        text.setText(result.getKeyWord());
    }
}
