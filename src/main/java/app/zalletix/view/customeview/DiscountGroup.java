/*
 * A LinearLayout that always stacks its children vertically and can read a spacing dimension from
 * XML attributes.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.zalletix.R;

public class DiscountGroup extends LinearLayout {
    private int spacing = 0;

    public DiscountGroup(Context context) {
        super(context);
        setVerticalOrientation();
    }

    public DiscountGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalOrientation();
    }

    public DiscountGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor reads the attribute; the other two leave spacing at
        // 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscountGroup);
        if (typedArray != null) {
            // Index 0 is the first attribute of the DiscountGroup styleable; its value is
            // converted to whole pixels, with 0 when the attribute is absent.
            spacing = typedArray.getDimensionPixelOffset(0, 0);
            // Recycled right after reading, as TypedArray requires.
            typedArray.recycle();
        }
        setVerticalOrientation();
    }

    private void setVerticalOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }
}
