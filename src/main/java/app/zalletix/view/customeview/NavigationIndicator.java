/*
 * A fixed-size scroll indicator: a rounded slider drawn over a wider rounded track. setProgress
 * moves the slider across the free space left of it and redraws, and onMeasure always reports the
 * track's own size.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

/**
 * 快捷入口指示器
 */
public class NavigationIndicator extends View {
    //指示器滑块
    private int activeWidth = DecorationPageHelper.getDimenPixels(R.dimen.dp_25);
    //指示器总宽
    private int trackWidth = DecorationPageHelper.getDimenPixels(R.dimen.dp_35);
    //指示器高度
    private int barHeight = DecorationPageHelper.getDimenPixels(R.dimen.dp_4);
    //最大宽度
    private RectF trackRect = new RectF(0, 0, trackWidth, barHeight);
    //圆角
    private float cornerRadius = DecorationPageHelper.getDimenPixels(R.dimen.dp_2);
    //进度
    private RectF progressRect = new RectF(0, 0, activeWidth, barHeight);
    private Paint paint;

    public NavigationIndicator(Context context) {
        super(context);
        initPaint();
    }

    public NavigationIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NavigationIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
       //绘制底图
        paint.setColor(getResources().getColor(R.color.color_f5f5f5));
        // The track is drawn first so the slider painted next sits on top of it.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        //绘制进度
        paint.setColor(getResources().getColor(R.color.main_color));
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    //设置指示器位置
    public void setProgress(float progress) {
        if (progress <= 0) {
            return;
        }
        int offset = trackWidth - activeWidth;
        progressRect.left = progress * offset;
        progressRect.right = progressRect.left + activeWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs from the parent are overridden, so the view always takes exactly the
        // track width and bar height.
        setMeasuredDimension(trackWidth, barHeight);
    }
}
