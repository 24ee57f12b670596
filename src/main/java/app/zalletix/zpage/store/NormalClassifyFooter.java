package app.zalletix.zpage.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class NormalClassifyFooter extends InternalAbstract implements RefreshFooter {
    @BindView(R.id.ll_classify_footer_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_classify_footer_normal)
    TextView tvNormal;

    private boolean loading = false;

    /**
     * The layout is inflated with this view as its parent, so its children belong to the footer
     * before they are bound to the fields.
     */
    protected NormalClassifyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mSpinnerStyle = SpinnerStyle.Translate;
        View root = LayoutInflater.from(context).inflate(R.layout.view_classify_normal_footer, this);
        ButterKnife.bind(this, root);
    }

    /**
     * The shorter constructors pass null attributes and a zero default style down to the protected
     * one.
     */
    public NormalClassifyFooter(Context context) {
        this(context, null);
    }

    public NormalClassifyFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // loading holds the last noMoreData value and starts false, so a first call with false
        // changes nothing and the layout's own default visibility stays. Repeated values are
        // skipped, and true is returned in every case.
        if (loading != noMoreData) {
            loading = noMoreData;
            llLoading.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
            tvNormal.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
            tvNormal.setText(noMoreData ? "Copyright © 示例科技提供技术支持" : "");
        }
        return true;
    }
}
