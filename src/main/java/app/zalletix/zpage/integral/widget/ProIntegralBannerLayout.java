/*
 * Shows an auto-playing image carousel for an integral product, using the com.youth.banner Banner.
 * bindData builds the image list with the main commodity image first, followed by any extra
 * picture URLs. It packs that list with timing and style settings into a BannerConfig, and
 * setBanner applies the config and starts the carousel. Images load through PicassoUtils via the
 * inner loader, and a tap on the first image is logged as a tracking event.
 */
package app.zalletix.zpage.integral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.view.banner.BannerConfig;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.belrotia.point.BuriedPointManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ProIntegralBannerLayout extends RelativeLayout{

    private  Banner banner;
    /**
     * Kept for the image loader, which loads with this layout's context rather than the one Banner
     * passes in.
     */
    private Context context;

    public ProIntegralBannerLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ProIntegralBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ProIntegralBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_integral_banner,this);
        banner = view.findViewById(R.id.banner);
    }

    public void bindData(ProIntegralDetailVo entity){
        List<String> goodImages = new ArrayList<>();
        if(entity.getCommodityPicUrls()!=null) {
            goodImages = entity.getCommodityPicUrls();
        }
        // Inserting at index 0 puts the main commodity image first, which is why only position 0
        // clicks are tracked. When the entity has picture URLs, the insert goes into the list it
        // returned.
        goodImages.add(0,entity.getCommodityUrl());
        BannerConfig bannerConfig = new BannerConfig();
        bannerConfig.setAutoPlay(true);
        // Style 2, indicator gravity 7 and the 2000 ms delay travel through BannerConfig to Banner
        // unchanged.
        bannerConfig.setBannerStyle(2);
        bannerConfig.setDelayTime(2000);
        bannerConfig.setIndicatorGravity(7);
        bannerConfig.setImageUrls(goodImages);
        setBanner(bannerConfig);
    }

    public void setBanner(BannerConfig bannerConfig){
        // A null config leaves the banner unconfigured and not started.
        if (bannerConfig != null) {
            BannerImageLoader bannerImageLoader = new BannerImageLoader();
            banner.setImageLoader(bannerImageLoader);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImages(bannerConfig.getImageUrls());
            banner.setDelayTime(bannerConfig.getDelayTime());
            banner.isAutoPlay(bannerConfig.isAutoPlay());
            banner.setIndicatorGravity(bannerConfig.getIndicatorGravity());
            banner.setBannerStyle(bannerConfig.getBannerStyle());
            banner.setOnBannerListener(position -> {
                onBannerClick(position);
            });
            // start() comes last so the loader, images and settings above are in place when the
            // carousel begins.
            banner.start();
        }
    }

    /**
     * Only position 0, the main commodity image, fires the tracking event; taps on other positions
     * do nothing.
     */
    private void onBannerClick(int position) {
        switch (position){
            case 0:
                BuriedPointManager.getInstance().onEvent(getContext(),"goods_detail_pic_click");
                break;
            default:break;
        }
    }

    private class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // CENTER_CROP fills each page and crops images whose aspect ratio differs from the
            // banner's.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.loadImage(ProIntegralBannerLayout.this.context, path, imageView);
        }
    }
}
