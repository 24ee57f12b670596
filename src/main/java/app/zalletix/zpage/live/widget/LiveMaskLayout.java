/*
 * Overlay drawn over the live video that shows the anchor's name, avatar and background and
 * switches between the interrupted and ended states. Its refresh control doubles as a loading
 * indicator: showLoading swaps in one drawable and disables the control, and hideLoading swaps in
 * the other and enables it. Taps on refresh, back and close go to one MaskActionListener, and back
 * and close both end in onBack.
 */
package app.zalletix.zpage.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.CircleTransform;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class LiveMaskLayout extends FrameLayout {

    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_long)
    TextView mTvLong;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_refreshing)
    LinearLayout mLlRefreshing;
    private Context context;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    private MaskActionListener clickListener;

    public LiveMaskLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveMaskLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_mask, this, true);
        ButterKnife.bind(this, inflate);
        // The overlay starts in the loading state, so refresh cannot be tapped until hideLoading
        // is called.
        showLoading();
        mLlRefreshing.setOnClickListener(v -> onRefreshClick(v));
        mFlBack.setOnClickListener(v -> onBackClick(v));
        mIvClose.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * 点击事件
     **/
    private void onRefreshClick(View view) {
        // Without a listener the tap changes nothing, not even the loading state.
        if (clickListener != null) {
            // Loading is shown before the callback, which keeps the control disabled until the
            // host calls hideLoading.
            showLoading();
            clickListener.onRefresh();
        }
    }

    private void onBackClick(View view) {
        if (clickListener != null) {
            clickListener.onBack();
        }
    }

    private void onCloseClick(View view) {
        if (clickListener != null) {
            clickListener.onBack();
        }
    }

    /**
     * 显示主播
     */
    public void showAnchor(String nick, String headUrl, String bg) {
        mTvNick.setText(nick);
        // String.valueOf turns a null url into the text "null"; the default avatar serves as both
        // the placeholder and the error image.
        Picasso.get().load(String.valueOf(headUrl)).transform(new CircleTransform())
                .placeholder(R.drawable.center_icon_moren_touxiang)
                .error(R.drawable.center_icon_moren_touxiang).into(mIvHead);
        Picasso.get().load(bg).into(mIvBg);
    }

    /**
     * 直播中断
     */
    public void showLiveStatus(boolean isAdmin) {
        setVisibility(VISIBLE);
        mLlRefreshing.setVisibility(VISIBLE);
        // An admin keeps the loading state with refresh disabled; any other viewer gets the
        // enabled refresh control.
        if (isAdmin) {
            showLoading();
        } else {
            hideLoading();
        }
        mTvContent.setText("直播已中断");
        mIvClose.setVisibility(VISIBLE);


    }

    /**
     * 直播结束
     */
    public void showLiveEnded(String time) {
        // The ended state swaps controls: back and the duration are shown while refresh and close
        // are hidden, so only onBack can follow from here.
        mFlBack.setVisibility(VISIBLE);
        mLlRefreshing.setVisibility(GONE);
        hideLoading();
        mTvContent.setText("直播已结束");
        mTvLong.setVisibility(VISIBLE);
        // For example, a time of "01:20" shows as "直播时长: 01:20"; the string is shown as given.
        mTvLong.setText("直播时长: " + time);
        mIvClose.setVisibility(GONE);

    }


    public interface MaskActionListener {
        void onRefresh();

        void onBack();
    }

    public void setOnBtnClickListener(MaskActionListener listener) {
        this.clickListener = listener;
    }

    public void showLoading() {
        // Both the indeterminate and the progress drawable are set so the bar shows the same image
        // in either mode.
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_circle));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_circle));
        mLlRefreshing.setEnabled(false);
    }

    public void hideLoading() {
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.live_refresh2));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.live_refresh2));
        mLlRefreshing.setEnabled(true);
    }


}
