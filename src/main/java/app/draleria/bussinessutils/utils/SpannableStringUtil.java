/*
 * Applies a colour or an absolute pixel size to a range of a text, clamping the range to the
 * text's bounds.
 */
package app.draleria.bussinessutils.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

    /** The text with the characters from start to end (exclusive) in the colour. */
    public static SpannableStringBuilder getColoredText(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), clamp(start, text), clamp(end, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The text with the characters from start to end (exclusive) in the size (px). */
    public static SpannableStringBuilder getDifferentSizeText(SpannableStringBuilder text, int size, int start, int end) {
        // This styles the given builder in place and returns the same object. So the result of
        // getColoredText can be passed in to add a size to it.
        text.setSpan(new AbsoluteSizeSpan(size), clamp(start, text), clamp(end, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private static int clamp(int i, CharSequence text) {
        // Moves an index into 0..length: with length 5, a start of -2 and an end of 9 become 0 and
        // 5. It does not reorder them, so start must not come after end.
        return Math.max(0, Math.min(i, text.length()));
    }
}
