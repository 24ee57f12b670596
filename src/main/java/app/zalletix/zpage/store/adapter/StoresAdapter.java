/*
 * Binds store search results to rows, showing the logo, name, distance, address and star rating.
 * Each element is cast to StoresBeanResult.StroeListBean.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoresAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertStore(helper, (StoresBeanResult.StroeListBean) item);
    }

    public StoresAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_search_store_list);
    }

    protected void convertStore(BaseViewHolder helper, StoresBeanResult.StroeListBean item) {
        ImageView mImageView = helper.getView(R.id.iv_store_logo);
        TextView mStoreName = helper.getView(app.eldatix.wanjiahui.R.id.tv_store_name);
        TextView mDistance = helper.getView(R.id.tv_distance);
        TextView mAddress = helper.getView(app.eldatix.wanjiahui.R.id.tv_address);
        RatingBar mRatingBar = helper.getView(R.id.rt_evaluate_store);
        PicassoUtils.loadImage(mContext,item.getStoreUrl(),mImageView);
        mStoreName.setText(item.getName());
        // The distance is shown as its raw value followed by "m".
        mDistance.setText(item.getDistance()+"m");
        mAddress.setText(item.getAddress());
        // The rating is set only when present. It is parsed with Float.valueOf, so a non-numeric
        // string throws NumberFormatException.
        if(item.getStarRating()!=null){
            mRatingBar.setStar(Float.valueOf(item.getStarRating()));
        }
    }
}
