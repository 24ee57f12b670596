/*
 * Fills its whole area with a diagonal two-colour linear gradient. setColor parses colour strings
 * into start and end colours and invalidates. onMeasure takes the spec sizes as the view size and
 * records the rectangle that onDraw needs before it paints anything.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DecorationGradientView extends View {

    private Rect bounds;
    private int[] colors;
    /**
     * Put in place of any empty entry in the array passed to setColor.
     */
    private String defaultColor = "#ffffff";
    private Paint paint;//画笔
    public DecorationGradientView(Context context) {
        super(context);
        initPaint();
    }

    public DecorationGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DecorationGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿效果
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used in every mode, so wrap_content ends up as large as the space the
        // parent offers.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(wSize, hSize);
        bounds = new Rect(0, 0, wSize, hSize);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds != null && paint != null) {
            if (colors != null) {
                // Runs from the top-left corner to the bottom-right, clamped past both ends, and
                // is rebuilt on each draw so a new size or colour pair takes effect.
                LinearGradient gradient = new LinearGradient(0, 0, bounds.width(), bounds.bottom, colors[0], colors[1], Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }
            canvas.drawRect(bounds, paint);
        }
    }

    /**
     * 设置渐变色
     */
    public void setColor(String[] colorStrings) {
        if (colorStrings != null) {
            // Empty entries are overwritten with white in the caller's own array before parsing; a
            // string Color.parseColor cannot read throws IllegalArgumentException.
            if (TextUtils.isEmpty(colorStrings[0])) {
                colorStrings[0] = defaultColor;
            }
            int color1 = Color.parseColor(colorStrings[0].trim());
            // The end colour starts equal to the start colour, so a one-element array such as
            // {"#ff0000"} gives a flat red fill.
            int color2 = Color.parseColor(colorStrings[0].trim());
            if (colorStrings.length > 1) {
                if (TextUtils.isEmpty(colorStrings[1])) {
                    colorStrings[1] = defaultColor;
                }
                color2 = Color.parseColor(colorStrings[1].trim());
            }

            colors = new int[]{color1, color2};
            invalidate();
        }
    }

}
