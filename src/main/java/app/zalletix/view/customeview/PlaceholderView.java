/*
 * Fills itself with one of two placeholder layouts and replaces its current children each time.
 * showNetworkError shows a network-error page: tapping it spins a circle three times and then
 * calls the NetworkClickListener. showErrorView shows a load-error page whose refresh text calls
 * the RetryClickListener. Both listeners are read only when the event fires, so a caller can set
 * them before or after the show call.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

public class PlaceholderView extends RelativeLayout {

    private TextView errorRefreshText;
    private TextView networkRefreshText;

    private RetryClickListener retryListener;
    private NetworkClickListener networkClickListener;

    public interface RetryClickListener {
        void retryClick(View view);
    }

    public interface NetworkClickListener {
        void netWorkClick(View view);

    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //网络异常时，页面显示
    public void showNetworkError(Context c) {
        // Clearing the children first keeps the two layouts from stacking when the page moves
        // between states.
        removeAllViews();
        View.inflate(c, R.layout.layout_placeholder_network, this);
        networkRefreshText = findViewById(R.id.tv_placeholder_refresh_network);
        ImageView ivCircle = findViewById(R.id.ivCircle);
        ConstraintLayout constraint = findViewById(app.eldatix.wanjiahui.R.id.constraint);
        Animation networkAnimation = AnimationUtils.loadAnimation(ivCircle.getContext(), R.anim.network_loading);
        LinearInterpolator lin = new LinearInterpolator();
        networkAnimation.setInterpolator(lin);
        networkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view passed on is the spinning circle, not the area that was tapped.
                if (networkClickListener != null) {
                    networkClickListener.netWorkClick(ivCircle);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A repeat count of 2 plays the animation three times in all; onAnimationEnd, and with it
        // the network callback, fires once after the last run.
        networkAnimation.setRepeatCount(2);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setText("网络异常，请切换网络~");
        // Each tap restarts the same animation, so the callback comes after the spin finishes, not
        // at the moment of the tap.
        constraint.setOnClickListener(v -> startLoadingAnimation(ivCircle, networkAnimation, v));
    }

    /**
     * 开始加载动画
     */
    private static void startLoadingAnimation(ImageView ivCircle, Animation networkAnimation, View view) {
        ivCircle.startAnimation(networkAnimation);
    }

    //页面加载错误时，页面显示
    public void showErrorView(Context c) {
        removeAllViews();
        View.inflate(c, R.layout.layout_placeholder_errorview, this);
        errorRefreshText = findViewById(R.id.tv_placeholder_refresh);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setText("页面加载错误，刷新试试~");
        // Unlike the network page, retry fires at once on tap and passes the tapped text view.
        errorRefreshText.setOnClickListener((view) -> onRetryClick(view));
    }

    public void setOnRetryClickListener(RetryClickListener retryClickListener) {
        this.retryListener = retryClickListener;
    }

    public void setOnNetWorkClickListener(NetworkClickListener networkClickListener) {
        this.networkClickListener = networkClickListener;
    }

    private void onRetryClick(View v) {
        if (retryListener != null) {
            retryListener.retryClick(v);
        }
    }

}
