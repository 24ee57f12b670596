/*
 * Shows a product name with a tag drawn in front of it, as a span built from a bitmap and the
 * margin over the name's first character. setContent treats a tag that starts with "http" as an
 * image to load; any other non-empty tag is written into the tag TextView and captured as a bitmap
 * once that view has a size. Loading and layout finish later, so the latest tag and name are kept
 * in fields, and every callback checks them before changing the name. The styling setters return
 * this so calls can be chained before content is bound.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.util.BitmapCenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class DecorationTextView extends ConstraintLayout {
    @BindView(R.id.name)
    TextView commodityName;
    @BindView(R.id.tag)
    TextView tag;
    /**
     * Pixel space passed to each tag span; it is read when a span is built, so change it before
     * setContent.
     */
    private int margin = DecorationPageHelper.getSpaceDp5();
    // The tag and name of the latest bind; a late callback for an earlier bind is ignored.
    private String boundContent;
    private String boundCommodity;

    public DecorationTextView(Context context) {
        super(context);
        initView();
    }

    public DecorationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DecorationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and binds the name and tag fields through the
        // matching _ViewBinding class.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_decoration_text, this);
        ButterKnife.bind(this, inflate);
    }

    public void clear() {

    }

    /** clear() under the name the commodity proxy calls it by. */
    public void clearContent() {
        clear();
    }

    public DecorationTextView getSelf() {
        return this;
    }

    public DecorationTextView withDimensions(int w, int h) {
        return this;
    }

    public void setMargin(int space) {
        margin = space;
    }

    public TextView getCommodityTextView() {
        if (commodityName != null) {
            return commodityName;
        }
        return null;
    }

    public TextView getTagTextView() {
        if (tag != null) {
            return tag;
        }
        return null;
    }

    public DecorationTextView setCommodityMaxLines(int maxLines) {
        // This setter and the ones below use the views directly, so they rely on the binding done
        // in the constructor.
        getCommodityTextView().setMaxLines(maxLines);
        return this;
    }

    public DecorationTextView setTextSizes(float commoditySize, float tagSize) {
        // setTextSize(float) takes scaled pixels.
        getCommodityTextView().setTextSize(commoditySize);
        getTagTextView().setTextSize(tagSize);
        return this;
    }

    public DecorationTextView setTextColors(@ColorRes int commodityColor, @ColorRes int tagColor) {
        // The arguments are colour resource ids, resolved through this view's resources.
        getCommodityTextView().setTextColor(getResources().getColor(commodityColor));
        getTagTextView().setTextColor(getResources().getColor(tagColor));
        return this;
    }

    public DecorationTextView setLineCount(int lineCount) {
        return setCommodityMaxLines(lineCount);
    }

    // The names the cart's and coupons' adapters call.
    public DecorationTextView setMaxLineCount(int lineCount) {
        return setCommodityMaxLines(lineCount);
    }

    /**
     * Padding around the tag text (dimension resources): horizontal, vertical.
     */
    public DecorationTextView setTagPadding(int horizontalRes, int verticalRes) {
        int h = DecorationPageHelper.getDimenPixels(horizontalRes);
        int v = DecorationPageHelper.getDimenPixels(verticalRes);
        // The same horizontal padding goes on the left and right, and the same vertical padding on
        // the top and bottom.
        getTagTextView().setPadding(h, v, h, v);
        return this;
    }

    public DecorationTextView applyStyle() {
        apply();
        return this;
    }

    /**
     * Space between the tag and the name, and between the name's lines (dimension resources).
     */
    public DecorationTextView setSpacing(int tagSpacingRes, int lineSpacingRes) {
        margin = DecorationPageHelper.getDimenPixels(tagSpacingRes);
        // Adds extra line spacing in pixels with a multiplier of 1, so only the added space
        // changes.
        getCommodityTextView().setLineSpacing(DecorationPageHelper.getDimenPixels(lineSpacingRes), 1.0F);
        return this;
    }

    public void apply() {
        requestLayout();
    }

    public DecorationTextView setCommodityBold() {
        if (getCommodityTextView() != null) {
            getCommodityTextView().getPaint().setFakeBoldText(true);
        }
        return this;
    }

    @SuppressLint("SetTextI18n")
    public void setContent(String content, String commodityContent) {
        // Any tag that begins with "http" counts as an image address; an empty or null tag never
        // does.
        boolean isUrl = !TextUtils.isEmpty(content) && content.startsWith("http");
        bindContent(content, commodityContent, isUrl);
    }

    public void bindContent(String content, String commodityContent, boolean isUrl) {
        // Recorded before the view check so that pending callbacks from an earlier bind see the
        // new values and skip their work.
        boundContent = content;
        boundCommodity = commodityContent;
        if (tag == null || commodityName == null) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            // With no tag, the name is plain text, which also replaces any earlier span.
            commodityName.setText(commodityContent);
        } else {
            // The plain name is set first so the text shows even if the tag never finishes; the
            // span replaces it later.
            commodityName.setText(commodityContent);
            if (isUrl) {
                //是url标签
                BitmapCenter.loadScaledBitmap(Glide.with(this), content, new ResultCallback() {
                    @Override
                    public void onNext(Object result) {
                        Bitmap bitmap = (Bitmap) result;
                        super.onNext(bitmap);

                        // A null bitmap leaves the plain name, and a result for any tag other than
                        // the latest one is dropped.
                        if (bitmap != null && TextUtils.equals(content, boundContent)) {
                            setSpanText(commodityContent, new BitmapMarginSpan(bitmap, margin));
                        }
                    }
                }, DecorationPageHelper.getDimenPixels(R.dimen.dp_16));

            } else {
                if (!TextUtils.isEmpty(tag.getText().toString()) && content != null && tag.getText().toString().length() != content.length()) {                                 //如果样式有变, 重新设置后再绘制bitmap
                    // The width before the new text is kept so it can be compared after layout, to
                    // tell that the tag has been measured again.
                    int nowWidth = tag.getWidth();
                    tag.setText(content);
                    tag.requestLayout();
                    // post defers the check to a later pass of the main loop, after the layout
                    // request has had a chance to run.
                    tag.post(() -> retrySetTag(nowWidth, commodityContent));
                } else {
                    tag.setText(content);

                    // A tag that already has a size is captured at once; otherwise the capture
                    // waits for layout.
                    if (tag.getWidth() > 0 && tag.getHeight() > 0) {
                        setSpanText(commodityContent, new BitmapMarginSpan(BitmapCenter.captureView(tag), margin));
                    } else {
                        tag.post(() -> applySpanWhenLaidOut(commodityContent));
                    }
                }
            }
        }
    }

    /**
     * If the width has changed, the new text is laid out and is captured. Otherwise one more try
     * is made 100 ms later; a new text that measures the same width is still captured then, as
     * long as the tag and this view have a size.
     */
    private void retrySetTag(int prewWidth, String commodityContent) {
        if (tag.getWidth() > 0 && prewWidth != tag.getWidth()) {                                                     //确保布局完毕后再绘制
            setSpanText(commodityContent, new BitmapMarginSpan(BitmapCenter.captureView(tag), margin));
        } else {
            tag.postDelayed(() -> applyTagIfSized(commodityContent), 100);
        }
    }

    /**
     * This is the last attempt, so a tag that is still unsized leaves the name without a span.
     */
    private void applyTagIfSized(String commodityContent) {
        if (tag.getWidth() > 0 && getHeight() > 0) {
            setSpanText(commodityContent, new BitmapMarginSpan(BitmapCenter.captureView(tag), margin));
        }
    }


    /**
     * Uses the same two-step wait as retrySetTag but without comparing widths: capture now if the
     * tag and this view have a size, otherwise try once more after 100 ms.
     */
    private void applySpanWhenLaidOut(String commodityContent) {
        if (tag.getWidth() > 0 && getHeight() > 0) {
            setSpanText(commodityContent, new BitmapMarginSpan(BitmapCenter.captureView(tag), margin));
        } else {
            tag.postDelayed(() -> applyTextIfSized(commodityContent), 100);
        }
    }

    private void applyTextIfSized(String commodityContent) {
        if (tag.getWidth() > 0 && getHeight() > 0) {
            setSpanText(commodityContent, new BitmapMarginSpan(BitmapCenter.captureView(tag), margin));
        }
    }

    /**
     * Skips the span when the name no longer matches the latest bind. The span covers the first
     * character, so the name must not be empty.
     */
    private void setSpanText(String commodityContent, BitmapMarginSpan bitmapMarginSpan) {
        if (!TextUtils.equals(commodityContent, boundCommodity)) {
            return;
        }
        SpannableString spannableString = new SpannableString(commodityContent);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text inserted at its edges.
        spannableString.setSpan(bitmapMarginSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commodityName.setText(spannableString);
    }
}
