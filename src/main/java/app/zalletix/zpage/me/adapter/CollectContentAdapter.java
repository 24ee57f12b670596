/*
 * Binds collected content rows, showing a selection checkbox that follows each item's isSelect
 * value; the row layout comes from the caller.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.me.CollectContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏
 */
public class CollectContentAdapter extends BaseQuickAdapter {


    private boolean editMode;

    public CollectContentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindContent(holder, (CollectContentBean) item);
    }

    protected void bindContent(BaseViewHolder holder, CollectContentBean item) {
        CheckBox ckItemFragmentCollectContent = holder.getView(R.id.ck_item_fragment_collect_content_ck);
        // The checkbox is visible, with the item's selection, only while editMode is false.
        // setEditMode only sets the flag, so rows already on screen change only after they are
        // bound again.
        if(!editMode){
            ckItemFragmentCollectContent.setVisibility(View.VISIBLE);
            ckItemFragmentCollectContent.setChecked(item.isSelect());
        }else{
            ckItemFragmentCollectContent.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean type) {
        editMode = type;
    }
}
