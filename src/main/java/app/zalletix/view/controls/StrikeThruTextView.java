/*
 * A text view that draws its text struck through; the paint is set once, when the view is built.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is struck through (an original price).
 */
public class StrikeThruTextView extends AppCompatTextView {

    public StrikeThruTextView(Context context) {
        this(context, null);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flags are ORed into the paint's current ones so existing paint flags stay, and
        // anti-aliasing keeps the line smooth.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
