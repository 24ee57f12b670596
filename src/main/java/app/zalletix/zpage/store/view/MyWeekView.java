/*
 * Draws the day cells of a one-row week calendar with the same scheme rules as MyMonthView and
 * reuses its sp and dp converters. Because the view is a single row, vertical positions are
 * measured from the top of the view, not from a row offset. Scheme "3" differs from the month
 * view: the dark day number is not drawn first, and plusBitmap sits at different offsets.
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
import com.haibin.calendarview.WeekView;

public class MyWeekView extends WeekView {


    private Paint textPaint = new Paint();
    private Paint schemePaint = new Paint();
    private Context context;
    private Bitmap signinDateBitmap;
    private Bitmap checkBitmap;
    private Bitmap plusBitmap;

    public MyWeekView(Context context) {
        super(context);
        this.context = context;
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        textPaint.setColor(ContextCompat.getColor(context, R.color.tv_color_222));
        textPaint.setTextSize(MyMonthView.spToPx(context, 13));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        schemePaint.setColor(ContextCompat.getColor(context, R.color.white));
        schemePaint.setTextSize(MyMonthView.spToPx(context, 13));
        schemePaint.setAntiAlias(true);
        schemePaint.setTextAlign(Paint.Align.CENTER);

        signinDateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qiandao_riqi);
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hy_qiandao_icon_duigou);
        plusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jia_5);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // There is no y argument here, so the baseline is mTextBaseLine itself.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        if ("4".equals(calendar.getScheme())) {
            textPaint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, textPaint);
            // With x = 200, mItemWidth = 100 and mItemHeight = 120, the check's top-left corner is
            // (200 + 75 - 36, 90 - 20) = (239, 70).
            canvas.drawBitmap(checkBitmap, x + mItemWidth * 3 / 4 - 36, mItemHeight * 3 / 4 - 20 , textPaint);
        } else if ("3".equals(calendar.getScheme())) {


            schemePaint.setStrokeWidth(0);
            schemePaint.setStrokeWidth(MyMonthView.dpToPx(context, 1));
            canvas.drawBitmap(plusBitmap, x + mItemWidth * 3 / 4 - 2, mItemHeight * 3 / 4 - 24, textPaint);
            // Drawn before the white day number so that the number stays on top of the bitmap.
            canvas.drawBitmap(signinDateBitmap, x + mItemWidth / 4, mItemHeight / 4 + 8, schemePaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, schemePaint);
        } else {
            // A null or any other scheme value ends up here, because "4".equals and "3".equals
            // return false for it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return false;
    }

}
