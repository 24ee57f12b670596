/*
 * Marks only the row whose adapter position equals selectedPosition: its name is set as selected
 * and its underline is shown.
 */
package app.zalletix.zpage.store.adapter;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The first-level categories as a strip of names; the one at the selected position is marked.
 */
public class StoreFirstClassifyAdapter extends BaseQuickAdapter<StorePrimaryClassificationBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is marked before setSelectedPosition is ever called.
     */
    private int selectedPosition;

    public StoreFirstClassifyAdapter(@Nullable List<StorePrimaryClassificationBean> data) {
        super(R.layout.item_store_first_classify, data);
    }

    /**
     * Only stores the position. Rows already on screen keep their old mark until the adapter binds
     * them again, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePrimaryClassificationBean bean) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_first_classify_name, bean.getName());
        helper.getView(R.id.tv_first_classify_name).setSelected(selected);
        // Both the selected and unselected states are set on every bind, because a recycled row
        // still carries the state of the row it showed before.
        helper.setVisible(R.id.view_first_classify_line, selected);
    }
}
