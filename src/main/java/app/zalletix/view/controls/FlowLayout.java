/*
 * Fills a TAGFlowLayout with one square ImageView per image URL, each loaded through PicassoUtils.
 * setSpWidth and setFlag only store values, so they must be called before setUrls to affect the
 * heads it builds.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.List;

/**
 * The heads of a group's members, row after row: one square image a member, spWidth dp wide;
 * with the flag set the first head (the group's leader) is marked as selected.
 */
public class FlowLayout extends TAGFlowLayout {

    private int spWidth = 40;
    private boolean flag;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width of a head, in dp. */
    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
    }

    /** Marks the first head as the leader's. */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setUrls(List<String> urls) {
        // Every call rebuilds the heads from scratch; a null list leaves the layout empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        // Converts dp to pixels, cut to an int: 40 dp at density 3.0 gives 120 px, and the gap on
        // every side is 120 / 8 = 15 px.
        int size = (int) (spWidth * getResources().getDisplayMetrics().density);
        int gap = size / 8;
        for (int i = 0; i < urls.size(); i++) {
            ImageView head = new ImageView(getContext());
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            head.setImageResource(R.drawable.img_coupon);
            // Only index 0 can be selected, and only when the flag was set before this call.
            head.setSelected(flag && i == 0);
            MarginLayoutParams lp = new MarginLayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            addView(head, lp);
            PicassoUtils.loadImage(getContext(), urls.get(i), head);
        }
    }
}
