package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.GroupBuyInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Round avatar with an optional group tag, bound through ButterKnife once the layout is inflated.
 */
public class GroupImgLayout extends FrameLayout {

    private OnBtnClickListener listener;

    @BindView(R.id.iv_head)
     ImageView mIvHead;
    @BindView(R.id.tv_tuan)
     TextView mTvTuan;

    public GroupImgLayout(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public GroupImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public GroupImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {

        // Binding must follow inflation with attachToRoot true, since the views are looked up
        // inside this layout; the returned binder is not kept.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.groupimg, this, true));

    }

    /**
     * A null entry leaves the previous avatar in place instead of clearing it.
     */
    public void loadCustomerLogo(GroupBuyInfoBean.ListBean.DataListBean dataListBean) {
        if(dataListBean == null){
            return;
        }
        GlideImageLoader.loadCircleAvatar(mIvHead,dataListBean.getCustomerLogo());
    }
    /**
     * There is no matching hide, so a reused view keeps the tag once shown.
     */
    public void showTuanTag() {
        mTvTuan.setVisibility(VISIBLE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
    }
}
