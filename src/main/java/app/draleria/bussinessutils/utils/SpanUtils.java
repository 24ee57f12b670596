/*
 * Styling follows the most recent append: start moves on every append, and each setter spans from
 * start to the builder's current end. So setters must be called after the append they style and
 * before the next one.
 */
package app.draleria.bussinessutils.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text piece by piece: each append() starts a piece that the setters that follow style;
 * create() puts the whole text on the view.
 */
public class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Before any append this is 0, so a setter then covers an empty range.
     */
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // Null adds nothing but still moves start, so the setters that follow style an empty
        // piece.
        builder.append(text == null ? "" : text);
        return this;
    }

    /** Size of the current piece in px. */
    public SpanUtils setFontSize(int size) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of this span.
        builder.setSpan(new AbsoluteSizeSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setFontSize(float size) {
        // The cast truncates, so 14.9 becomes 14.
        return setFontSize((int) size);
    }

    public SpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Without a view, the text is only returned.
        if (view != null) {
            view.setText(builder);
        }
        return builder;
    }
}
