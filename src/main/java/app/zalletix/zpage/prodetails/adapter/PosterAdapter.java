/*
 * Binds image strings to poster rows. The row at adapter position 0 is loaded through Glide with a
 * RoundedTransform built from a 20dp radius, converted to pixels, for its first two arguments and
 * 0 for the last two. Every other row goes through the default image loader.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.zpage.prodetails.widget.RoundedTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PosterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> images;

    public PosterAdapter(@Nullable List<String> data) {
        super(R.layout.item_poster, data);
        this.images = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        bindPoster(helper, s);
    }

    protected void bindPoster(BaseViewHolder holder, String image) {
        final ImageView ivPic = holder.getView(R.id.iv_pic);
        final int dpRadius = DimensionUtils.dpToPx(20.0f);  //圆角大小
        // The position is read at bind time, so only the first item gets the rounded transform.
        if (holder.getAdapterPosition() == 0) {
            //设置圆角属性
            RequestOptions transform = RequestOptions.bitmapTransform(new RoundedTransform(dpRadius, dpRadius, 0, 0));
            Glide.with(mContext).load(image).apply(transform).into(ivPic);
        } else {
            GlideImageLoader.loadDefaultImage(mContext, image, ivPic);
        }
    }

}
