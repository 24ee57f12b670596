/*
 * Builds an image grid in code and fills it from a list of decoration details. The first column is
 * one full-height image. Each later column is either one image or, when more than one row weight
 * is set, a vertical stack of images; in one row style, every row after the first holds two
 * images. Callers set the details (which also creates the image list), the weights, gaps, margins
 * and corner radius, then call layoutItems with a height. relayoutItems sizes every child from the
 * screen width and those settings, loads the details into the images in build order, and reports
 * taps to the listener by index.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorationOnePlusNView extends LinearLayout {
    private RequestOptions cornerOptions;
    private int viewType;
    /**
     * Weights are shares of the space left after the gaps are taken out. Gaps are pixels:
     * horizontalGaps[i-1] goes before column i and verticalGaps[ii-1] before row ii. An empty
     * weight array builds no columns or rows, and an empty gap array adds no space.
     */
    private int[] columnWeights = new int[0], rowWeights = new int[0];
    private int[] horizontalGaps = new int[0], verticalGaps = new int[0];

    /**
     * Holds the images in build order, which is the order used to match details and click
     * positions. It is null until setItemCount, and relayoutItems does nothing while it is null.
     */
    private List<ImageView> itemViews;
    private List<DecorationEntity.DecorationDetail> detailList;

    /**
     * These pixels are taken off the screen width and the given height before the space is shared
     * out; they are not applied to this view as layout margins here.
     */
    private int marginLeft, marginTop, marginRight, marginBottom;

    /**
     * Created on the first build and then reused as the loading placeholder for every image.
     */
    private LoadingPlaceholderDrawable decorationHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * True once the children are built, so a plain layoutItems call then returns at once.
     */
    private boolean laidOut = false;


    public DecorationOnePlusNView(Context context) {
        super(context);
        initView();
    }

    public DecorationOnePlusNView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DecorationOnePlusNView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    public void setItemCount(int count) {
        // The count is only the list's initial capacity; the number of images comes from the
        // weights when relayoutItems runs.
        itemViews = new ArrayList<>(count);
    }

    public void setDetailList(List<DecorationEntity.DecorationDetail> list) {
        detailList = list;
        if (list != null) {
            // A null list leaves the image list as it was; if none exists yet, relayoutItems
            // builds nothing.
            setItemCount(list.size());
        }
    }

    public void setRoundCorner(int radius) {
        // A radius of zero or less keeps the previous options, which start as null.
        if (radius > 0) {
            cornerOptions = ImageOptions.roundedOptions(radius);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setColumnWeights(int[] columnWeights, int... horizontalGaps) {
        // The arrays are copied, so later changes to the caller's arrays do not alter the layout;
        // a null argument keeps the current array.
        if (columnWeights != null) {
            this.columnWeights = Arrays.copyOf(columnWeights, columnWeights.length);
        }
        if (horizontalGaps != null) {
            this.horizontalGaps = Arrays.copyOf(horizontalGaps, horizontalGaps.length);
        }
    }

    public void setRowWeights(int[] rowWeights, int... verticalGaps) {
        if (rowWeights != null) {
            this.rowWeights = Arrays.copyOf(rowWeights, rowWeights.length);
        }
        if (verticalGaps != null) {
            this.verticalGaps = Arrays.copyOf(verticalGaps, verticalGaps.length);
        }
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    //在显示前生成图片容器
    public void layoutItems(int maxHeight) {
        // Builds only once; later calls do nothing until relayoutItems is called with force.
        relayoutItems(maxHeight, false);
    }

    public boolean hasLaidOutItems() {
        return laidOut;
    }

    @SuppressLint("CheckResult")
    public void relayoutItems(int maxHeight, boolean force) {
        // Forcing removes the built children and their list entries so the whole grid is built
        // again, for example after new weights are set.
        if (force) {
            laidOut = false;
            removeAllViews();
            if (itemViews != null) itemViews.clear();
        }
        if (laidOut) {
            return;
        }
        if (itemViews == null) {
            return;
        }
        // Set before building so a repeated call cannot add a second set of children. A forced
        // call removes the children already added, so it builds the set anew.
        laidOut = true;
        // Requires layout params that are already set and are LinearLayout params, because the
        // height is written into them; this view's height becomes maxHeight.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) getLayoutParams();
        lParams.height = maxHeight;
        setLayoutParams(lParams);

        // Columns are sized from the full screen width, not from this view's measured width.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int hSum = sumOrDefault(horizontalGaps, 0);
        int vSum = sumOrDefault(verticalGaps, 0);

        int availableWidth = screenWidth - marginLeft - marginRight;
        int availableHeight = maxHeight - marginTop - marginBottom;

        // Integer division: a 1080 px screen, margins 30 and 30, gaps {20} and weights {1, 1} give
        // (1080 - 60 - 20) / 2 = 500 px per weight unit; any remainder goes unused. A weight sum
        // of zero counts as 1, so the division never divides by zero.
        int columnWeightBase = (availableWidth - hSum) / sumOrDefault(columnWeights, 1);
        // Rows work the same way: height 400, no margins, gaps {10} and weights {1, 1} give (400 -
        // 10) / 2 = 195 px per row.
        int rowWeightBase = (availableHeight - vSum) / sumOrDefault(rowWeights, 1);

        // Column 0 is always one full-height image, whatever the row weights are; only later
        // columns can be split into rows.
        for (int i = 0; i < columnWeights.length; i++) {
            int viewWidth = columnWeightBase * columnWeights[i];
            if (i > 0) {
                int leftMargin = (i - 1) < horizontalGaps.length ? horizontalGaps[i - 1] : 0;
                // With one row weight or none, the column is a single image; with two or more, it
                // becomes a vertical stack sized by the row weights.
                if (rowWeights.length > 1) {
                    LinearLayout layout = addRowLayout(this, viewWidth, ViewGroup.LayoutParams.MATCH_PARENT, VERTICAL, 0, leftMargin);
                    for (int ii = 0; ii < rowWeights.length; ii++) {
                        int topMargin = (ii - 1 >= 0 && ii - 1 < verticalGaps.length) ? verticalGaps[ii - 1] : 0;
                        // 类型7: 首行之后的每一行拆成左右两张图
                        if (ii > 0 && viewType == 7) {
                            LinearLayout rL = addRowLayout(layout, ViewGroup.LayoutParams.MATCH_PARENT, rowWeightBase * rowWeights[ii], LinearLayout.HORIZONTAL, topMargin, 0);
                            int spaceDp10 = DecorationPageHelper.getSpaceDp10();
                            // The two halves share the column width minus one spacer, for example
                            // (300 - 20) / 2 = 140 each; the row takes its weight's share of the
                            // height, as the unsplit rows do.
                            int childWidth = (viewWidth - spaceDp10) / 2;
                            for (int j = 0; j < 2; j++) {
                                int cLeftMargin = j > 0 ? spaceDp10 : 0;
                                addColumnImage(rL, childWidth, cLeftMargin);
                            }
                        } else {
                            int viewHeight = rowWeightBase * rowWeights[ii];
                            // Row images fill the column width and stack downward, so images are
                            // listed column by column, top to bottom.
                            addRowImage(layout, viewHeight, topMargin);
                        }
                    }
                } else {
                    addColumnImage(this, viewWidth, leftMargin);
                }
            } else {
                addColumnImage(this, viewWidth, 0);
            }
        }

        if (decorationHelper == null) {
            decorationHelper = DecorationPageHelper.createPlaceholderView(getContext());
        }

        // Details are matched to images by build order. Images past the end of the detail list
        // stay empty and get no click listener, and details past the last image are ignored.
        for (int i = 0; i < itemViews.size(); i++) {
            ImageView imageView = itemViews.get(i);

            if (detailList != null && i < detailList.size()) {
                DecorationEntity.DecorationDetail detail = detailList.get(i);
                DecorationPageHelper.loadImage(getContext(), detail.getValue(), imageView, 0, 0, cornerOptions, decorationHelper);
                // Copied into an effectively final local so that each lambda reports its own
                // index.
                int position = i;
                imageView.setOnClickListener(v -> onItemClicked(position, v));
            }
        }
    }

    /**
     * The view argument is not used; the listener gets only the index, which is also the detail's
     * index.
     */
    private void onItemClicked(int position, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    /**
     * Adds a LinearLayout with the given size, margins and orientation to viewGroup and returns
     * it, so images can be added inside it.
     */
    private LinearLayout addRowLayout(final ViewGroup viewGroup, int width, int height, int orientation, int topMargin, int leftMargin) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, height);
        lParams.leftMargin = leftMargin;
        lParams.topMargin = topMargin;
        linearLayout.setOrientation(orientation);
        viewGroup.addView(linearLayout, lParams);
        return linearLayout;
    }

    /**
     * Adds a full-height image of a fixed width and records it in itemViews; FIT_XY stretches each
     * picture to fill its cell.
     */
    private void addColumnImage(final ViewGroup viewGroup, int width, int leftMargin) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.leftMargin = leftMargin;
        viewGroup.addView(imageView, lParams);

        if (itemViews != null) itemViews.add(imageView);
    }

    /**
     * Adds a full-width image of a fixed height; like addColumnImage, it records the image so the
     * image receives a detail.
     */
    private void addRowImage(final ViewGroup viewGroup, int height, int topMargin) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lParams.topMargin = topMargin;
        viewGroup.addView(imageView, lParams);

        if (itemViews != null) itemViews.add(imageView);
    }

    /**
     * Returns def when the sum is zero, which includes an empty array: 1 for weights keeps the
     * division valid, and 0 for gaps means no space.
     */
    private int sumOrDefault(int[] intArray, int def) {
        int sum = 0;
        for (int i = 0; i < intArray.length; i++) {
            sum += intArray[i];
        }
        return sum != 0 ? sum : def;
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * The click lambdas read this field when a tap happens, so a listener set after layout still
     * receives clicks.
     */
    public void setOnOnePlusClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
