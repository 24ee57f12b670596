/*
 * Product gallery: a ViewPager holding an optional video page first, then the main image, then the
 * other pictures, with a one-based "n/total" counter. A voice toggle controls the video's volume.
 * An external subscript view is shown only while the first image page is selected. setData builds
 * the pages and must run before any voice click, since it creates the player. setBanner configures
 * a separate auto-playing Banner.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.view.banner.BannerConfig;
import app.zalletix.view.customeview.SubscriptView;
import app.draleria.bussinessutils.utils.PicassoUtils;

import cn.jzvd.JZVideoPlayerStandard;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProBannerLayout extends RelativeLayout {

    /**
     * Kept from the constructor and used by BannerImageLoader in place of the context passed to
     * it.
     */
    private Context context;
    private ViewPager viewPager;
    private ImageView voiceView;
    private TextView cornerText;
    private Banner banner;
    private MyJZVideo videoPlayer;


    /**
     * Pages given to the pager adapter. The list is cleared and rebuilt on every setData, and its
     * size is the total in the counter.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Starts true, is flipped by each voice click and is passed to the player through setIsMulti.
     */
    private boolean voiceOn = true;
    /**
     * When true, page 0 is the video and each image page moves up by one index.
     */
    private boolean hasVideo = false;

    private SubscriptView subscriptView;

    public ProBannerLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ProBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ProBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View View = LayoutInflater.from(context).inflate(R.layout.layout_pro_banner, this);
        viewPager = (ViewPager) View.findViewById(app.eldatix.wanjiahui.R.id.viewPager);
        voiceView = (ImageView) View.findViewById(R.id.iv_voice);
        cornerText = (TextView) View.findViewById(R.id.tv_corner);
        banner = (Banner) View.findViewById(R.id.banner);
        // The voice view starts disabled.
        voiceView.setEnabled(false);
        initListeners();
    }

    private void initListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based and the counter is one-based: index 2 out of 4 pages
                // shows "3/4".
                cornerText.setText((position + 1) + "/" + pageViews.size());
                // With a video, index 0 is the player, so the voice view shows there. Leaving it
                // releases every player and shows the subscript only on index 1, the first image.
                // Example: a video and 3 images give 4 pages, and selecting index 1 shows "2/4",
                // stops the video and reveals the subscript. Without a video, the first image is
                // index 0.
                if (hasVideo) {
                    if (position == 0) {
                        voiceView.setVisibility(VISIBLE);
                        setSubscriptVisible(false);
                    } else {
                        voiceView.setVisibility(INVISIBLE);
                        JZVideoPlayerStandard.releaseAllVideos();
                        setSubscriptVisible(position == 1);
                    }
                } else {
                    setSubscriptVisible(position == 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        voiceView.setOnClickListener(view -> onVoiceClick(view));
    }

    /**
     * When voiceOn is true, the volume is set to full (1,1), the icon changes and the flag is
     * cleared. Otherwise the volume is set to 0,0 and the flag is set. The new flag is then passed
     * to the player. videoPlayer exists only after a setData with a video URL.
     */
    private void onVoiceClick(View view) {
        if (voiceOn) {
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
            voiceView.setImageResource(R.drawable.voice);
            voiceOn = false;
        } else {
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
            voiceView.setImageResource(R.drawable.voice_multi);
            voiceOn = true;
        }
        videoPlayer.setIsMulti(voiceOn);
    }

    private void setSubscriptVisible(boolean visible) {
        if (subscriptView != null) {
            subscriptView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The subscript view reference is replaced on each call, so visibility changes always go to
     * the latest one.
     */
    public void setData(ListBean commodity, SubscriptView subscriptView) {
        List<String> bannerUrls = new ArrayList<>();
        // A null picture list throws at addAll. The main commodity URL is then put at index 0,
        // ahead of the other pictures.
        bannerUrls.addAll(commodity.getCommodityPicUrls());
        bannerUrls.add(0, commodity.getCommodityUrl());

        String videoUrl = commodity.getCommodityVideo();

        this.subscriptView = subscriptView;

        pageViews.clear();
        // Hidden first, then shown only in the no-video branch. This matches onPageSelected, where
        // the subscript belongs to the first image page and that page is index 0 only when there
        // is no video.
        setSubscriptVisible(false);

        if (!TextUtils.isEmpty(videoUrl)) {
            hasVideo = true;
            voiceView.setVisibility(VISIBLE);
            // The video page is inflated without a parent; the pager attaches it later through the
            // adapter.
            View videoPage = LayoutInflater.from(getContext()).inflate(R.layout.layout_video, null);
            videoPlayer = (MyJZVideo) videoPage.findViewById(R.id.videoplayer);
            videoPlayer.setVoiceView(voiceView);
            videoPlayer.setUp(videoUrl, 0, new Object[]{});
            // The player gets the current voice flag, so the volume state survives a new setData.
            videoPlayer.setIsMulti(voiceOn);
            // The video URL itself is used as the thumbnail source.
            Glide.with(getContext())
                    .load(videoUrl)
                    .into(videoPlayer.thumbImageView);

            pageViews.add(videoPage);
        } else {
            setSubscriptVisible(true);
        }

        for (int i = 0; i < bannerUrls.size(); i++) {
            View imagePage = LayoutInflater.from(getContext()).inflate(R.layout.layout_image, null);
            ImageView iv_content = (ImageView) imagePage.findViewById(R.id.iv_center);
            GlideImageLoader.loadDefaultImage(getContext(), bannerUrls.get(i), iv_content);
            pageViews.add(imagePage);
        }
        viewPager.setAdapter(new BannerAdapter(pageViews));
        // The counter is reset to the first page because the new adapter starts at index 0.
        cornerText.setText("1/" + pageViews.size());
    }

    public void stopVideo() {
        // Releases all video players, not just this layout's.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    public void pauseVideo() {
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    /**
     * A null config leaves the banner untouched. Otherwise the loader, images, timing, indicator
     * and click tracking are set before start.
     */
    public void setBanner(BannerConfig bannerConfig) {
        if (bannerConfig != null) {
            BannerImageLoader loader = new BannerImageLoader();
            banner.setImageLoader(loader);
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            banner.setImages(bannerConfig.getImageUrls());
            banner.setDelayTime(bannerConfig.getDelayTime());
            banner.isAutoPlay(bannerConfig.isAutoPlay());
            banner.setIndicatorGravity(bannerConfig.getIndicatorGravity());
            banner.setBannerStyle(bannerConfig.getBannerStyle());
            banner.setOnBannerListener(position -> trackPicClick(position));
            banner.start();
        }
    }

    private void trackPicClick(int position) {
        // Only a click on the first banner picture sends a tracking event.
        if (position == 0) {
            BuriedPointManager.getInstance().trackEvent(getContext(), "goods_detail_pic_click");
        }
    }

    /**
     * Shows each banner image centre-cropped through PicassoUtils, using the outer layout's
     * context.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.loadImage(ProBannerLayout.this.context, path, imageView);
        }
    }
}
