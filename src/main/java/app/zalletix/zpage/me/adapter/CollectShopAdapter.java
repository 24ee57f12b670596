/*
 * Single-layout adapter for collected goods, with the layout id supplied by the caller. Each item
 * is cast to CollectShopBean, so the list must hold only that type.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.me.CollectShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏-商品
 */
public class CollectShopAdapter extends BaseQuickAdapter {


    public CollectShopAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindShop(holder, (CollectShopBean) item);
    }

    protected void bindShop(BaseViewHolder holder, CollectShopBean item) {
        CheckBox ckItemFragmentCollectContent = holder.getView(R.id.ck_item_fragment_collect_content_ck);
    }
}
