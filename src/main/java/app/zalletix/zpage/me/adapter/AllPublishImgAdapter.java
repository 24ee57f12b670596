/*
 * Binds each image URL in the list to its row's image view, loading it through PicassoUtils with
 * the adapter's context.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AllPublishImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected AllPublishImgAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String imageUrl) {
        // Binding goes through loadImage so that subclasses can override it.
        loadImage(baseViewHolder, imageUrl);
    }

    protected void loadImage(BaseViewHolder baseViewHolder, String imageUrl) {
        // The row's layout must contain this view id.
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_all_publish_img);
        PicassoUtils.loadImage(mContext, imageUrl, imageView);
    }
}
