/*
 * Binds collected stores: each row loads the store image through PicassoUtils and shows the store
 * name and a selection checkbox. The row layout comes from the caller, and every item must be a
 * CollectStoreResult.ListBean. An editMode flag, set through setEditMode, decides whether the
 * checkbox appears.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏-门店
 */
public class CollectStoreAdapter extends BaseQuickAdapter {

    private boolean editMode;

    public CollectStoreAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindStore(holder, (CollectStoreResult.ListBean) item);
    }

    protected void bindStore(BaseViewHolder holder, CollectStoreResult.ListBean item) {
        CheckBox ckItemFragmentCollectContent = holder.getView(R.id.ck_item_fragment_collect_content_ck);
        ImageView ivItemFragmentCollectStoreIcon = holder.getView(R.id.iv_item_fragment_collect_store_icon);
        TextView tvItemFragmentCollectStoreTitle = holder.getView(R.id.tv_item_fragment_collect_store_title);
        PicassoUtils.loadImage(mContext, item.getStoreUrl(), ivItemFragmentCollectStoreIcon);
        tvItemFragmentCollectStoreTitle.setText(item.getName()); 
        // While editMode is false the checkbox shows the item's isSelect value; when it is true
        // the checkbox is hidden. The flag is read only here, so a change shows on a row only
        // after that row is bound again.
        if (!editMode) {
            ckItemFragmentCollectContent.setVisibility(View.VISIBLE);
            ckItemFragmentCollectContent.setChecked(item.isSelect());
        } else {
            ckItemFragmentCollectContent.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean type) {
        editMode = type;
    }
}
