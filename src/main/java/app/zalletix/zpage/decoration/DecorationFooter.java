/*
 * Serves as the load-more footer of a SmartRefreshLayout. The constructor inflates its layout into
 * this view, binds three children and shows either a spinner or an end-of-list row. The only state
 * is the enable and noMoreData flags. Each setter stores one flag and calls show(), which
 * recomputes all three visibilities from both flags, so the setters can be called in any order.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The app's load-more footer: a progress bar while loading, a "no more data" row at the end.
 */
public class DecorationFooter extends InternalAbstract implements RefreshFooter {

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.noMoreData)
    LinearLayout noMoreDataLayout;
    @BindView(R.id.root)
    ConstraintLayout root;

    private boolean noMoreData;
    /**
     * True by default, so the footer stays visible until setEnable(false) hides root.
     */
    private boolean enable = true;

    public DecorationFooter(Context context) {
        this(context, null);
    }

    public DecorationFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating must come before ButterKnife.bind, and bind must come before show(), because
     * show() uses the bound views.
     */
    public DecorationFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        LayoutInflater.from(context).inflate(R.layout.view_decoration_footer, this);
        ButterKnife.bind(this);
        show();
    }

    /** The footer's background colour. */
    public void setBackground(int color) {
        // Colours the inflated root child, not this view itself.
        root.setBackgroundColor(color);
    }

    /** Whether the footer shows at all. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        show();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        show();
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0, asking the layout for no extra delay after loading finishes.
        return 0;
    }

    private void show() {
        root.setVisibility(enable ? View.VISIBLE : View.GONE);
        // For example, enable true and noMoreData true gives a visible root, no spinner and a
        // visible end row; enable false hides everything through root.
        loading.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        noMoreDataLayout.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
    }
}
