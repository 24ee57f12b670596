/*
 * Draws the letters A to Z as a vertical index strip and reports which letter the finger is over.
 * onMeasure sets the row height and width, and onDraw and onTouchEvent both use them to map
 * between row index and position. A touch sets selectedIndex and touching, then invalidates the
 * view. The letter under the finger is redrawn larger and dark, while the other letters stay
 * smaller and orange.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.zalletix.R;

public class QuickIndexView extends View {
    // 索引字母表
    private String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};

    private float itemHeight;// item的高度
    private float viewWidth;// view的宽度
    private float paddingTop;
    private boolean touching = false;

    private Paint paint;
    private int selectedIndex = -1;// 当前手指按下所指向的字母索引位置

    private IndexChangeListener indexListener;

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
    }

    /**
     * 测量视图
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.paddingTop = this.getPaddingTop();
        float paddingBottom = this.getPaddingBottom();
        this.viewWidth = this.getMeasuredWidth();

        // Row height is the measured height less the bottom padding, split into 35 equal rows; a
        // 700px view with no bottom padding gives 20px rows, so the 26 letters take the top 520px.
        this.itemHeight = (getMeasuredHeight() - this.getPaddingBottom()) / 35.0F;
    }

    /**
     * 绘制图像
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制字母
        int size = viewWidth <= itemHeight ? (int) viewWidth : (int) itemHeight;

        for (int m = 0; m < indexLetters.length; m++) {
            if (m != selectedIndex) {
                try {
                    paint.setColor(getResources().getColor(R.color.color_orange));
                } catch (Exception e) {
                    paint.setColor(0xFFFF5400);
                }
                paint.setTextSize(size / 4 * 3);
            } else {
                paint.setColor(0xFF333333);
                paint.setTextSize(size);
            }


            // 拿到要绘制的字母
            String indexLetter = indexLetters[m];
            Rect letterBounds = new Rect();
            paint.getTextBounds(indexLetter, 0, indexLetter.length(), letterBounds);// 获取每个字母的边距
            int boundsWidth = letterBounds.width();
            int boundsHeight = letterBounds.height();
            // Centres each letter across the width and puts its baseline half a row plus half its
            // text height below the top of row m.
            float letterX = (viewWidth / 2) - (boundsWidth / 2);
            float letterY = (itemHeight / 2) + (boundsHeight / 2) + itemHeight * m + paddingTop;
            canvas.drawText(indexLetter, letterX, letterY, paint);
        }
        // Because it is drawn after the letters, the translucent gray covers the whole strip while
        // a finger is down.
        if (touching) {
            canvas.drawColor(0x66D0D0D0);
        } else {
            canvas.drawColor(0xFFFFFF);
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
            // ACTION_DOWN has no break, so it falls into the move case and also selects the letter
            // under the first touch.
            case MotionEvent.ACTION_MOVE:// 移动和按下时改变颜色
                // Maps y to a row: with paddingTop 10 and 20px rows, y = 55 gives (55 - 10) / 20 =
                // 2, the letter C. The cast truncates toward zero, so a touch up to one row above
                // the strip also gives 0. Rows outside 0..25 still set selectedIndex but do not
                // call the listener.
                int index = (int) ((event.getY() - paddingTop) / itemHeight);
                if (selectedIndex != index) {
                    invalidate();
                    selectedIndex = index;
                    if (indexListener != null && indexLetters != null && selectedIndex >= 0 && selectedIndex < indexLetters.length) {
                        indexListener.onIndexChanged(indexLetters[selectedIndex]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                touching = false;
                invalidate();
                break;
        }
        // Returning true claims the gesture, so the MOVE and UP events that follow keep coming
        // here.
        return true;
    }

    /**
     * 回调当前手指所指索引字母
     */
    public interface IndexChangeListener {
        void onIndexChanged(String s);
    }

    public void setOnIndexChangeListener(IndexChangeListener listener) {
        this.indexListener = listener;
    }
}
