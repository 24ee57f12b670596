/*
 * Draws a rounded bar under a tab strip, acting as the indicator for the MagicIndicator navigator;
 * the bar slides and resizes between tabs as the pager scrolls. The navigator hands over each
 * tab's position data through onPositionDataProvide. Each onPageScrolled turns the current and
 * next tab's data into mLineRect by interpolating its left and right edges, then requests a redraw
 * that paints that rectangle. Color comes from mColors blended between tabs or, when gradientColor
 * is set, from a linear gradient across the bar. Setters only store values, which take effect on
 * the next scroll callback.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * 水平方向的线条
 */
public class CustomerLinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Defaults to 0; setMode accepts only 0, 1 and 2.
     */
    private int mMode;
    private float mYOffset;
    private float mXOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;

    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private Paint mPaint;
    private RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    //颜色过渡
    private List<Integer> mColors;
    private int[] gradientColor;

    public CustomerLinePagerIndicator(Context context) {
        super(context);
        initLine(context);
    }

    private void initLine(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setGradientColor(int... colors) {
        if(colors != null)
            gradientColor = Arrays.copyOf(colors, colors.length);
    }

    public int[] getGradientColor() {
        return gradientColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is rebuilt from the current rectangle on each draw, so it spans the bar
        // wherever the bar is. Only the first two colors are used, and a single color gives a flat
        // fill. The shader overrides any paint color set from mColors.
        if (gradientColor != null) {
            LinearGradient linearGradient = new LinearGradient(
                    mLineRect.left,
                    mLineRect.top,
                    mLineRect.right,
                    mLineRect.bottom,
                    gradientColor[0],
                    gradientColor.length > 1 ? gradientColor[1] : gradientColor[0],
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing is computed until position data has arrived, so the bar keeps its last
        // rectangle.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && mColors.size() > 0) {
            // Colors cycle through the list by tab position and blend by the scroll offset. With
            // colors red and blue, scrolling halfway from tab 0 gives their midpoint, and tab 2
            // uses red again.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            mPaint.setColor(color);
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == 0) { // 线条跟随条目左右边缘
            // mXOffset insets both ends, so it narrows the bar in modes 0 and 1 and is ignored in
            // mode 2.
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;;
        } else if (mMode == 1) { // 线条跟随内容左右边缘
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else { // 固定线宽，居中于条目
            // Example: a tab at 100 with width 80 and a line width of 10 gives left 135 and right
            // 145.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }

        // Separate interpolators for the two edges let left and right move at different rates,
        // stretching the bar mid-scroll. With linear ones and offset 0.5, a left edge going from
        // 135 to 215 sits at 175.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // mYOffset lifts the bar from the view's bottom: height 40, line height 6 and offset 2
        // give top 32 and bottom 38.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode == 0 || mode == 1 || mode == 2) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        // The list is a fixed-size view over the passed array.
        mColors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        // A null interpolator falls back to linear, so onPageScrolled never sees null.
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }
}
