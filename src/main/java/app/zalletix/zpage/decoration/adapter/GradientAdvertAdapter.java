/*
 * Shows one gradient carousel block inside a vlayout DelegateAdapter. setEntities stores the
 * slides, derives their image URL list and refreshes the block. setPicUrl and setModule only store
 * values, which take effect at the next bind, for example the one setEntities triggers. On bind,
 * the banner is pushed below the status bar, an auto-playing banner is started, and the gradient
 * background is repainted from each selected slide's comma-separated colours. Tapping a slide
 * jumps through DecorationJumper using the module detail at the same index.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.BannerImageLoader;
import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.GradientEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.view.customeview.DecorationGradientView;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变轮播图
 */

public class GradientAdvertAdapter extends DelegateAdapter.Adapter {

    private List<GradientEntity> entities;

    private DecorationEntity.DecorationModule module;

    /**
     * Derived from entities in setEntities and fed to the banner; it is only rebuilt for a
     * non-empty list.
     */
    private List<String> urls;

    private String picUrl;

    /**
     * Built lazily on the first bind that has slides and then reused for the overlay picture.
     */
    private RequestOptions requestOptions;

    public GradientAdvertAdapter() {

    }

    public void setEntities(List<GradientEntity> entities) {
        this.entities = entities;

        // For a null or empty list the previous urls stay in place, but bindHolder returns early
        // anyway because entities is empty.
        if (!ListUtils.isEmpty(entities)) {
            urls = new ArrayList<>();
            for (GradientEntity entity : entities) {
                urls.add(entity.getUrl());
            }
        }

        notifyDataSetChanged();
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public GradientAdvertViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View root = DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_gradient, parent, false);

        return new GradientAdvertViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GradientAdvertViewHolder) holder, position);
    }

    public void bindHolder(@NonNull final GradientAdvertViewHolder holder, int position) {
        // Nothing is bound when there are no slides. The block still counts as one item for an
        // empty non-null list (see getItemCount), so it then shows only its layout defaults.
        if (!ListUtils.isEmpty(entities)) {

            if (null == requestOptions) {
                requestOptions = ImageOptions.transformOptions(new CenterCrop());
            }

            final Context context = holder.itemView.getContext();

            int statusBarHeight = StatusBarHelper.getStatusBarHeight(context);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.bannerLayout.getLayoutParams();
            if (null != layoutParams) {
                // Top margin = status bar height + the dp_105 dimension. For example, a 72 px
                // status bar plus a 315 px dimension gives 387 px, so the banner sits below the
                // status bar.
                layoutParams.topMargin = statusBarHeight + DecorationPageHelper.getDimenPixels(R.dimen.dp_105);
                holder.bannerLayout.setLayoutParams(layoutParams);
            }

            // The optional overlay picture is hidden whenever no URL was set.
            if (!TextUtils.isEmpty(picUrl)) {
                holder.pic.setVisibility(View.VISIBLE);
                CommodityBinder.getInstance().setContext(context).loadImage(holder.pic, picUrl, requestOptions, null, 0, 0);
            } else {
                holder.pic.setVisibility(View.GONE);
            }


            //设置滚动指示器样式
            holder.banner.setBannerStyle(0);
            // Each slide stays for 5000 ms before auto-advancing.
            holder.banner.setDelayTime(5000);
            //设置图片载入器
            holder.banner.setImageLoader(new BannerImageLoader());

            //设置图片集合
            if (!ListUtils.isEmpty(urls)) {
                // With no URLs the banner keeps whatever images it had before.
                holder.banner.setImages(urls);
            }
            //是否开启自动轮播
            holder.banner.isAutoPlay(true);
            //banner设置方法全部调用完毕时调用
            holder.banner.start();
            // The first slide supplies the starting gradient; split(",") turns a value such as
            // "a,b" into the two-entry array setColor receives.
            holder.gradientView.setColor(entities.get(0).getColor().split(","));
            holder.indicator.bindBannerWithListener(holder.banner, entities.size(), new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions past the slide count are ignored, so the gradient keeps its last
                    // colours rather than indexing out of range.
                    if (position < entities.size()) {
                        holder.gradientView.setColor(entities.get(position).getColor().split(","));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            holder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (null != module) {
                        List<DecorationEntity.DecorationDetail> details = module.getDetails();
                        // The banner position indexes module details directly, so details must be
                        // in slide order and at least as many as the slides.
                        DecorationEntity.DecorationDetail detail = details.get(position);
                        DecorationJumper.getInstance().jumpByLinkTypeInModule(context, detail, module);
                    }
                }
            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper, matching the one item reported by getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Returns 1 for any non-null list, including an empty one; only a null list hides the
        // block.
        return null != entities ? 1 : 0;
    }

    /**
     * Holds the block's views, which ButterKnife fills through the generated binding class.
     */
    class GradientAdvertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gradientView)
        DecorationGradientView gradientView;

        @BindView(R.id.banner)
        Banner banner;

        @BindView(app.eldatix.wanjiahui.R.id.indicator)
        CustomerIndicator indicator;

        @BindView(R.id.pic)
        ImageView pic;

        @BindView(R.id.bannerLayout)
        RCRelativeLayout bannerLayout;

        @BindView(R.id.parent)
        ConstraintLayout parent;

        public GradientAdvertViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
