// Stand-in for CalendarView (com.haibin.calendarview), not served.
// What month and week views draw with: paints and the size of one day cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    protected Map<String, Calendar> mSchemes;
    protected Calendar mSelected;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
            paint.setFakeBoldText(true);
        }
        // Text colours, the 14sp bold text and the 52dp row height are fixed in this stub, unlike
        // the library, where they come from the CalendarView's attributes.
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSchemePaint.setColor(Color.RED);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
    }

    void setup(List<Calendar> items, Map<String, Calendar> schemes, Calendar selected) {
        mItems = items;
        mSchemes = schemes;
        mSelected = selected;
        for (Calendar item : items) {
            Calendar scheme = schemes == null ? null : schemes.get(item.toString());
            item.setScheme(scheme == null ? null : scheme.getScheme());
            if (scheme != null) item.setSchemeColor(scheme.getSchemeColor());
        }
        requestLayout();
        invalidate();
    }

    protected abstract int rows();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }
}
