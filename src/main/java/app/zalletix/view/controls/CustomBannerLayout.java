/*
 * Wraps a Banner carousel inflated from layout_custom_banner and fills it from product data.
 * bindBannerData builds the image list with the main commodity image first and sets auto-play,
 * delay and indicator options on a BannerModel. It passes the model to setBanner with a click
 * handler that tracks the clicked URL. setBanner copies the model onto the Banner, installs a
 * Glide-backed loader and a click listener, then starts it.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.model.BannerModel;
import app.draleria.bussinessutils.utils.GlideUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import com.android.buriedpoint.MapFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

public class CustomBannerLayout extends RelativeLayout {
    private Banner banner;
    private OnCustomBannerListener onCustomBannerListener;
    /**
     * Kept for MyImageLoader, which uses it instead of the context the Banner passes in.
     */
    private Context mContext;

    public CustomBannerLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public CustomBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public CustomBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this makes the layout a child of this RelativeLayout, so findViewById
        // searches within this widget.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_banner, this);
        banner = (Banner) view.findViewById(R.id.banner);
    }

    public void bindBannerData(CategoryCommoditiesResult.ListBean spuInfo) {
        List<String> picUrls = spuInfo.getCommodityPicUrls();
        // Changes the list from spuInfo in place. With three detail images, the banner shows four,
        // and position 0 is the main image.
        picUrls.add(0 , spuInfo.getCommodityUrl());
        BannerModel bannerModel = new BannerModel();
        bannerModel.setAutoPlay(true);
        // number indicator
        bannerModel.setBannerStyle(2);
        bannerModel.setDelayTime(2000);
        // indicator on the right
        bannerModel.setIndicatorGravity(7);
        bannerModel.setImageUrls(picUrls);
        setBanner(bannerModel, position -> {
            // Checks that the position is inside the image list before its URL is read for
            // tracking.
            if (!ListUtils.isEmpty(picUrls) && position < picUrls.size()) {
                HashMap<String, Object> bannerDataMap = MapFactory.ofObjectMap();
                bannerDataMap.put("商品链接", picUrls.get(position));
                ZhugeSDK.getInstance().track(getContext(), "商品详情_点击主图", bannerDataMap);
            }
        });
    }

    public void setBanner(BannerModel bannerModel, OnCustomBannerListener onBannerListener) {
        // A null model leaves the banner untouched and registers no listener.
        if (bannerModel != null) {
            MyImageLoader mMyImageLoader = new MyImageLoader();
            banner.setImageLoader(mMyImageLoader);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImages(bannerModel.getImageUrls());
            banner.setDelayTime(bannerModel.getDelayTime());
            banner.isAutoPlay(bannerModel.isAutoPlay());
            banner.setIndicatorGravity(bannerModel.getIndicatorGravity());
            banner.setBannerStyle(bannerModel.getBannerStyle());
            banner.setOnBannerListener(position -> {
                if (onBannerListener != null) {
                    onBannerListener.onBannerClick(position);
                }
                // Position 0 also fires this event, so tapping the first slide after
                // bindBannerData records both this event and the URL event.
                if (position == 0) {
                    ZhugeSDK.getInstance().track(getContext(), "goods_detail_pic_click");
                }
            });
            // Called last, after all settings above are applied.
            banner.start();
        }
    }

    public interface OnCustomBannerListener {
        void onBannerClick(int position);
    }

    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // CENTER_CROP fills the slide and trims the overflow, so every image takes the same
            // size.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(mContext, path, imageView);
        }
    }

}
