/*
 * Corner-mark overlay for a product image: four ImageViews, one per location code, each showing a
 * tag image loaded through DecorationPageHelper. For a non-empty list, setTags hides every mark,
 * then walks the tags and shows and loads the view that matches each tag's location. An empty list
 * hides the whole view. All loads share one requestOptions field, which the constructor sets from
 * the corner-radius attribute. A location 4 tag replaces it with 6dp rounded corners, and that
 * change stays for every later load.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 角标
 */
public class SubscriptView extends ConstraintLayout {
    @BindView(R.id.subscriptLeft)
    ImageView subscriptLeft;
    @BindView(R.id.subscriptRight)
    ImageView subscriptRight;
    @BindView(R.id.subscriptBottom)
    ImageView subscriptBottom;
    @BindView(R.id.subscriptAll)
    ImageView subscriptAll;

    private int cornerRadius;
    /**
     * Shared by all four views and overwritten by showAll. Loads that come after a location 4 tag,
     * in the same list or in later setTags calls, use the 6dp corners.
     */
    private RequestOptions requestOptions;

    public SubscriptView(Context context) {
        this(context, null);
    }

    public SubscriptView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptView);
        // Index 0 of the SubscriptView styleable. The default of 0 keeps plain center-crop
        // options.
        cornerRadius = typedArray.getDimensionPixelSize(0, 0);
        requestOptions = ImageOptions.transformOptions(new CenterCrop());
        if (cornerRadius > 0) {
            requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(cornerRadius));
        }
        typedArray.recycle();
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_subscript, this));
        // Runs after binding because hideAll uses the bound views. The view starts with no marks
        // shown.
        hideAll();
    }

    public void hideAll() {
        subscriptLeft.setVisibility(GONE);
        subscriptRight.setVisibility(GONE);
        subscriptBottom.setVisibility(GONE);
        subscriptAll.setVisibility(GONE);
    }

    public void setTags(List<CommodityTag> tagList) {
        // ListUtils.isEmpty decides. The whole view goes GONE, and the child marks are left as
        // they were.
        if (ListUtils.isEmpty(tagList)) {
            setVisibility(GONE);
            return;
        }

        // Clearing first means marks from a previous list do not linger when the new list lacks
        // their location.
        hideAll();
        setVisibility(VISIBLE);

        for (CommodityTag tag : tagList) {
            // Location codes 1 to 4 pick the left, right, bottom and full-size view, and any other
            // code is skipped. Two tags with the same code both load into one view, in list order.
            switch (tag.getLocation()) {
                case 1:
                    showLeft(tag.getImg());
                    break;
                case 2:
                    showRight(tag.getImg());
                    break;
                case 3:
                    showBottom(tag.getImg());
                    break;
                case 4:
                    showAll(tag.getImg());
                    break;
            }
        }
    }

    private void showLeft(String url) {
        subscriptLeft.setVisibility(VISIBLE);
        loadImage(subscriptLeft, url);
    }

    private void showRight(String url) {
        subscriptRight.setVisibility(VISIBLE);
        loadImage(subscriptRight, url);
    }

    private void showBottom(String url) {
        subscriptBottom.setVisibility(VISIBLE);
        loadImage(subscriptBottom, url);
    }

    private void showAll(String url) {
        subscriptAll.setVisibility(VISIBLE);

        requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));

        loadImage(subscriptAll, url);
    }

    private void loadImage(ImageView imageView, String url) {
        DecorationPageHelper.loadImage(getContext(), url, imageView, 0, 0, requestOptions, null);
    }

    /** setTags under the name the commodity proxy calls it by. */
    public void addSubscriptTags(List<CommodityTag> tagList) {
        setTags(tagList);
    }

    /** Whether a corner mark shows at all. */
    public boolean isHasSubscript() {
        // True only when this container is visible and at least one mark inside it is visible.
        return getVisibility() == VISIBLE && (subscriptLeft.getVisibility() == VISIBLE
                || subscriptRight.getVisibility() == VISIBLE || subscriptBottom.getVisibility() == VISIBLE
                || subscriptAll.getVisibility() == VISIBLE);
    }

    public boolean isBottomVisible() {
        if (subscriptBottom != null) {
            return subscriptBottom.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * Hides only the bottom mark. isHasSubscript still reports true while another mark shows.
     */
    public void hideBottom() {
        if (subscriptBottom != null) {
            subscriptBottom.setVisibility(GONE);
        }
    }
}
