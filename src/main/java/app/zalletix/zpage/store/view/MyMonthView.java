/*
 * Draws each day cell of a month calendar according to the cell's scheme string. "4" adds
 * checkBitmap beside the day number, "3" adds plusBitmap and repaints the number in white over
 * signinDateBitmap, and anything else draws the plain number in the library's current- or
 * other-month paint. Its static sp and dp converters are shared with MyWeekView.
 */
package app.zalletix.zpage.store.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import app.zalletix.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图，按自定义的scheme字符串绘制日期
 */
public class MyMonthView extends MonthView {

    private Paint textPaint = new Paint();
    private Paint schemePaint = new Paint();
    private Context context;
    private Bitmap signinDateBitmap;
    private Bitmap checkBitmap;
    private Bitmap plusBitmap;
    public MyMonthView(Context context) {
        super(context);
        this.context = context;
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        textPaint.setColor(ContextCompat.getColor(context, R.color.tv_color_222));
        textPaint.setTextSize(spToPx(context, 13));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        schemePaint.setColor(ContextCompat.getColor(context, R.color.white));
        schemePaint.setTextSize(spToPx(context, 13));
        schemePaint.setAntiAlias(true);
        schemePaint.setTextAlign(Paint.Align.CENTER);


        // Decoded once here and reused for every cell, instead of on each draw.
        signinDateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qiandao_riqi);
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hy_qiandao_icon_duigou);
        plusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jia_5);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // y is the top of the cell's row, so adding mTextBaseLine puts the baseline inside that
        // row; cx is the cell's horizontal centre, which matches the CENTER text alignment.
        float baseLine = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        if("4".equals(calendar.getScheme())){
            textPaint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(calendar.getDay()),cx,baseLine,textPaint);
            // The check sits at three quarters of the cell, pulled 36 px left: with x = 0 and
            // mItemWidth = 120, its left edge is 90 - 36 = 54.
            canvas.drawBitmap(checkBitmap,x + mItemWidth*3/4 - 36,y + mItemHeight*3/4,textPaint);
        }
        else if("3".equals(calendar.getScheme())){


            textPaint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(calendar.getDay()),cx,baseLine,textPaint);
            canvas.drawBitmap(plusBitmap,x + mItemWidth*3/4 - 18,y + mItemHeight*3/4,textPaint);


            schemePaint.setStrokeWidth(0);
            schemePaint.setStrokeWidth(dpToPx(this.context,1));
            // signinDateBitmap is drawn before the white day number, so the number is painted on
            // top of it and stays visible.
            canvas.drawBitmap(signinDateBitmap,x+ mItemWidth / 4,y + mItemHeight / 4 + 8, schemePaint);
            canvas.drawText(String.valueOf(calendar.getDay()),cx,baseLine,schemePaint);
        }
        else{
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


    /**
     * 将sp值转换为px值
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 13 sp at
        // scaledDensity 2.75 is 35.75, plus 0.5 is 36.25, giving 36.
        return (int) (spValue * fontScale + 0.5f);
    }


    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

}
