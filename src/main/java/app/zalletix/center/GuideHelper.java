/*
 * Builds a step-by-step overlay on an activity's decor view: a GuideView highlights one rectangle
 * at a time, a tip image sits beside it, and a skip label ends the tour. Callers must call with
 * first, then add locations and tips in matching order, because rectFS, configs and imageViews are
 * read by the same index. Tapping a tip advances one step. Finishing or skipping saves a flag in
 * the qqw_login preferences, which checkIHasShow reads.
 */
package app.zalletix.center;

import android.app.Activity;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.GuideConfig;
import app.zalletix.view.customeview.GuideView;
import app.zalletix.zpage.decoration.Decoration;

import cn.hotapk.fastandrutils.utils.FSharedPrefsUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 *         新手引导布局
 */
public class GuideHelper {
    //正在展示的提示图片
    private ImageView currentShowImage;
    //引导页提示语
    private List<ImageView> imageViews;
    //跳过提示
    private TextView skipText;
    //引导页展示控件（范围控件）
    private GuideView guideView;
    //当前展示的类型
    private int current = 0;
    //总体布局
    private ViewGroup viewGroup;
    //屏幕宽度
    private int screenWidth;
    //是否显示引导页
    private boolean isShow = false;

    //引导区域
    private List<RectF> rectFS;

    //引导区域新手引导配置
    private List<GuideConfig> configs;

    /**
     * @param activity
     * @return
     */
    public GuideHelper with(Activity activity) {
        if (activity == null)
            throw new RuntimeException("activity can not null");
        viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // The width is read once here and used for right-aligned tips; it is 0 if the decor view
        // has not been laid out yet.
        screenWidth = viewGroup.getWidth();
        guideView = new GuideView(activity);
        viewGroup.addView(guideView);

        addSkipText(activity);
        return this;
    }

    /**
     * 跳过提示事件
     *
     * @param activity
     */
    private void addSkipText(Activity activity) {
        // Needs viewGroup from with(); without it the label is created but never added or made
        // clickable.
        int dp5 = Decoration.getDp5();
        skipText = new TextView(activity);
        skipText.setTextSize(11F);
        skipText.setTextColor(activity.getResources().getColor(R.color.white));
        skipText.setBackgroundResource(R.drawable.bg_skip_text);
        skipText.setPadding(dp5, dp5, dp5, dp5);
        skipText.setText("跳过提示");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.END;

        layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        layoutParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_30);
        if (viewGroup != null) {
            viewGroup.addView(skipText, layoutParams);
            // Skipping records a tracking event, marks the guide as seen and removes the overlay
            // views.
            skipText.setOnClickListener(v -> {
                ZhugeSDK.getInstance().track(activity, "mine_tutorial_skip");
                saveGuideHasShow();
                dismiss();
            });
        }

    }

    /**
     * 添加引导页范围
     *
     * @param width
     * @param height
     * @param location
     */
    public GuideHelper addGuideLocation(int width, int height, int[] location, int paddingLeftAndRight, int paddingTopAndBottom) {
        if (rectFS == null)
            rectFS = new ArrayList<>();

        // Turns a position and size into a rectangle grown by the padding on each side. For
        // example, location (100, 200), size 50x40 and padding 10 and 5 give RectF(90, 195, 160,
        // 245).
        int right = location[0] + width;
        int top = location[1];
        int bottom = location[1] + height;
        RectF rectF = new RectF(location[0] - paddingLeftAndRight, top - paddingTopAndBottom, right + paddingLeftAndRight, bottom + paddingTopAndBottom);
        rectFS.add(rectF);
        return this;
    }

    /**
     * 添加引导页范围
     *
     * @param width
     * @param height
     * @param location
     */
    public GuideHelper addGuideLocation(int width, int height, int[] location) {
        // Same rectangle, without padding.
        if (rectFS == null)
            rectFS = new ArrayList<>();

        int right = location[0] + width;
        int top = location[1];
        int bottom = location[1] + height;
        RectF rectF = new RectF(location[0], top, right, bottom);
        rectFS.add(rectF);
        return this;
    }

    /**
     * 添加引导页提示语
     *
     * @param imageView
     */
    public GuideHelper addGuideTipsView(ImageView imageView, GuideConfig config) {
        // The config and image are appended together, so their indexes stay aligned with each
        // other and with the rectangles added separately.
        if (imageViews == null)
            imageViews = new ArrayList<>();
        if (configs == null) {
            configs = new ArrayList<>();
        }
        configs.add(config);
        imageViews.add(imageView);
        //图片点击事件
        imageView.setOnClickListener(v -> {
            // Each tip's click advances the tour.
            nextStep();
        });
        return this;
    }

    public void show() {
        current = 0;
        show(current);
    }

    public void show(int current) {
        try {
            //更新用户提示范围
            if (guideView != null && rectFS != null && configs != null) {
                // An index past the end of any list throws, and the catch below only prints it.
                guideView.setRectF(rectFS.get(current));
                guideView.isCircle(configs.get(current).getRx(), configs.get(current).getRy());
            }
            //更新图片提示
            if (imageViews != null && viewGroup != null) {
                currentShowImage = imageViews.get(current);
                // The tip is added with layout params computed for this step; isShow becomes true
                // only once an image is actually added.
                viewGroup.addView(currentShowImage, getLocationWithIndex(current));
                isShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a step's tip relative to its rectangle using the step's config. Vertically, it sits
     * below the rectangle plus topMargin, or at the rectangle's top minus bottomMargin when isTop
     * is set. Horizontally, direction picks the side, offset by the fraction of the rectangle
     * width given by getSize.
     */
    private FrameLayout.LayoutParams getLocationWithIndex(int current) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            if (rectFS != null && configs != null) {
                RectF rectF = rectFS.get(current);
                GuideConfig config = configs.get(current);
                //高度设置
                if (!config.isTop()) {
                    int topMargin = (int) rectF.bottom + config.getTopMargin();
                    layoutParams.topMargin = topMargin;
                } else {
                    layoutParams.topMargin = (int) rectF.top - config.getBottomMargin();
                }
                switch (config.getDirection()) {
                    case 0:
                        layoutParams.gravity = Gravity.START;
                        // Direction 0 starts that fraction into the rectangle: left 90, width 70
                        // and size 0.5 give leftMargin 125.
                        layoutParams.leftMargin = (int) (rectF.left + rectF.width() * config.getSize());
                        break;
                    case 1:
                        layoutParams.gravity = Gravity.END;
                        float size = (rectF.width() * config.getSize());
                        // Direction 1 aligns to the end, with a margin equal to the fraction plus
                        // the gap between the rectangle's right edge and the screen's. For
                        // example, screen 1080, right 160, width 70 and size 0.5 give 35 + 920 =
                        // 955.
                        layoutParams.rightMargin = (int) (size + screenWidth - rectF.right);
                        break;
                    case 2:
                        layoutParams.gravity = Gravity.START;
                        // Direction 2 starts that fraction before the rectangle's left edge; any
                        // other value leaves gravity and the horizontal margins unset.
                        layoutParams.leftMargin = (int) (rectF.left - rectF.width() * config.getSize());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return layoutParams;
    }

    private void nextStep() {
        current++;
        // Once the index passes the last tip, the tour ends and is saved. Otherwise the previous
        // tip is removed before the next one is shown, so only one tip is on screen at a time.
        if (imageViews != null && current >= imageViews.size()) {
            //保存引导页显示结果
            saveGuideHasShow();
            dismiss();
        } else {
            if (viewGroup != null && imageViews != null) {
                viewGroup.removeView(imageViews.get(current - 1));
                show(current);
            }
        }

    }

    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        if (viewGroup != null) {
            if (currentShowImage != null) {
                viewGroup.removeView(currentShowImage);
            }
            if (guideView != null)
                viewGroup.removeView(guideView);
            if (skipText != null) {
                viewGroup.removeView(skipText);
            }
        }
        // Clearing the references makes later show and nextStep calls do nothing until with() and
        // the add methods are called again.
        viewGroup = null;
        guideView = null;
        imageViews = null;
        rectFS = null;
        configs = null;
        isShow = false;
    }

    public boolean checkIHasShow() {
        // Any stored value other than '0' counts as shown; a missing key reads as '0', which means
        // not shown.
        return !(FSharedPrefsUtils.getString("qqw_login", "show_guide", "0")
                .equals("0"));
    }

    private void saveGuideHasShow() {
        FSharedPrefsUtils.putString("qqw_login", "show_guide", "1");
    }
}
