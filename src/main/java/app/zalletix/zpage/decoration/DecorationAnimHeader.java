/*
 * Shows a pull-to-refresh header for SmartRefreshLayout that spins one image while a refresh runs.
 * During the pull the layout calls onMoving, which is forwarded to whichever of the two listeners
 * are set. onStartAnimator runs when the refresh starts, and either onFinish or a change to the
 * None state ends it; both of those stop the spin.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The app's pull-to-refresh header: an image that turns while the page refreshes. Callers may
 * follow the pull through {@link OnMovingListener} or {@link OnMovingOffsetListener}.
 */
public class DecorationAnimHeader extends InternalAbstract implements RefreshHeader {

    @BindView(R.id.animImage)
    ImageView animImage;
    @BindView(R.id.parent)
    ConstraintLayout parent;

    private OnMovingListener onMoving;
    private OnMovingOffsetListener onMovingOffset;

    /**
     * Gets only whether the pull is a drag and the pull's fraction.
     */
    public interface OnMovingListener {
        void onMoving(boolean isDragging, float percent);
    }

    /**
     * Also gets the offset and the header's height.
     */
    public interface OnMovingOffsetListener {
        void onMoving(boolean isDragging, float percent, int offset, int headerHeight);
    }

    public DecorationAnimHeader(Context context) {
        this(context, null);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the Translate style, the header moves down together with the pulled content.
        mSpinnerStyle = SpinnerStyle.Translate;
        LayoutInflater.from(context).inflate(R.layout.view_decoration_anim_header, this);
        // Binding comes after the inflate, because the bound views exist only once the layout has
        // been added to this view.
        ButterKnife.bind(this);
    }

    /** The header's background colour. */
    public void setBg(int color) {
        parent.setBackgroundColor(color);
    }

    public void setOnMoving(OnMovingListener listener) {
        this.onMoving = listener;
    }

    public void setOnMovingOffset(OnMovingOffsetListener listener) {
        this.onMovingOffset = listener;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Both listeners may be set, and both are called; maxDragHeight reaches neither of them.
        if (onMoving != null) onMoving.onMoving(isDragging, percent);
        if (onMovingOffset != null) onMovingOffset.onMoving(isDragging, percent, offset, height);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Turns a full circle about the image's centre every 800 ms, without end and at constant
        // speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        animImage.startAnimation(rotate);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the spin when the refresh ends, whether it succeeded or not.
        animImage.clearAnimation();
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Also stops the spin whenever the layout goes back to idle.
        if (newState == RefreshState.None) animImage.clearAnimation();
    }
}
