/*
 * Draws three white rounded bars that rise and fall out of phase. A main-looper Handler reposts
 * mRunnable every 30 ms while mRunning is true; each tick advances mCount through 0–23 and
 * invalidates, and onDraw maps the count to a bar height through calcYRate. onMeasure sizes the
 * drawing into a square of 14 units centred in the view. Nothing is drawn until start() runs, and
 * stop() cancels pending ticks and redraws without bars.
 */
package cn.lorrolor.chatoperator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColumnView extends View {

    private static final int DURATION = 30;
    private static final int COLOR = 0xFFFFFFFF;
    private static final int SCALE = 3;
    private float mUnitLength, mLeftX, mBottomY;
    /** 是否正在运动 */
    private boolean mRunning;
    private Paint mPaint;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Path mPath = new Path();
    private int mCount = 0;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCount++;
            // One cycle is 24 ticks, about 720 ms at 30 ms per tick.
            mCount = mCount % 24;
            invalidate();
            if (mRunning) {
                mHandler.postDelayed(this, DURATION);
            }
        }
    };

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 开始 */
    public void start() {
        mRunning = true;
        mCount = 0;
        mHandler.post(mRunnable);
    }

    /** 结束 */
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        invalidate();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        // 防抖动
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(COLOR);
    }

    private void calcDimensions() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Integer division keeps the unit whole: a 300 px side gives 300/14 = 21, then 21/3 = 7 px
        // per unit, so the drawing spans 98 px.
        mUnitLength =  Math.min(width,height)/14/SCALE;
        // Left and bottom are offset 7 units from the centre, so three 2-unit bars at 0, 6 and 12
        // units exactly fill the 14-unit square.
        mLeftX = width/2.0f - mUnitLength*7;
        mBottomY = height/2.0f + mUnitLength*7;
    }

    private void drawPath(Canvas canvas, final float curX, final float count) {
        try {
            mPath.reset();
            mPath.moveTo(curX, mBottomY - mUnitLength);
            // count shortens the bar: at 0 the top cap reaches 14 units above the bottom, and at
            // 12 the bar is just the two caps, 2 units tall.
            mPath.lineTo(curX, mBottomY - (13 - count) * mUnitLength);
            // Starting at 180 degrees and sweeping 180 clockwise draws the rounded top; the next
            // arc, starting from 0, draws the rounded bottom.
            mPath.arcTo(curX, mBottomY - (14 - count) * mUnitLength, curX + mUnitLength * 2, mBottomY - (12 - count) * mUnitLength, 180, 180, false);
            mPath.lineTo(curX + mUnitLength * 2, mBottomY - mUnitLength);
            mPath.arcTo(curX, mBottomY - mUnitLength * 2, curX + mUnitLength * 2, mBottomY, 0, 180, false);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calcDimensions();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRunning) {
            drawPath(canvas, mLeftX, calcYRate(mCount));
            // Phase offsets of 8 and 4 ticks make the three bars peak at different moments.
            drawPath(canvas, mLeftX + mUnitLength * 6, calcYRate((mCount + 8) % 24));
            drawPath(canvas, mLeftX + mUnitLength * 12, calcYRate((mCount + 4) % 24));
        } else {
            canvas.drawARGB(0, 0, 0, 0);
        }

    }

    private int calcYRate(int count) {
        // Folds 0–23 into a triangle wave 0..12..0 so each bar shrinks and grows back smoothly;
        // e.g. 15 gives 9.
        if (count < 12) {
            return count;
        } else {
            return 24 - count;
        }
    }
}
